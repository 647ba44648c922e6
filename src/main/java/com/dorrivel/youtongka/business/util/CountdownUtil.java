/*
 * Emits a countdown, one value per second, as an Observable delivered on the Android main thread.
 */
package com.dorrivel.youtongka.business.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 描述：倒计时工具
 * <p>
 */
public class CountdownUtil {

    /**
     * 开始倒计时
     *
     * @param duration 倒计时时长（秒）
     */
    public static Observable<Integer> countdown(int duration) {
        if (duration < 0) {
            duration = 0;
        }

        final int start = duration;
        // interval emits 0, 1, 2 and so on, starting at once. Each tick becomes start minus tick,
        // and take keeps duration + 1 values. So duration 3 emits 3, 2, 1, 0 and completes, and a
        // clamped 0 emits a single 0.
        return Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long tick) throws Exception {
                        return (int) (start - tick);
                    }
                }).take(duration + 1)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
