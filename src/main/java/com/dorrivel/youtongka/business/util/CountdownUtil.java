package com.dorrivel.youtongka.business.util;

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
    public static a.a.c_2<Integer> countdown(int duration) {
        // Negative durations clamp to 0, so the count passed below is always at least 1.
        if (duration < 0) {
            duration = 0;
        }

        // Copied into a final local because duration is reassigned above and the anonymous class
        // can only capture an effectively final value.
        final int start = duration;
        return a.a.c_2.a(0L, 1L, TimeUnit.SECONDS)
                .b(new a.a.d.e<Long, Integer>() {
                    @Override
                    public Integer a(Long aLong) throws Exception {
                        // Turns tick number n into remaining seconds: with start 3, tick 0 gives 3
                        // and tick 3 gives 0.
                        return (int) (start - aLong);
                    }
                }).a(duration + 1)
                .a(a.a.a.b.a_2.a());
    }
}
