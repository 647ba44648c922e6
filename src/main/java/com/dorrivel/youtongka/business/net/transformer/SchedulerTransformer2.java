package com.dorrivel.youtongka.business.net.transformer;

import com.dorrivel.youtongka.business.data.BaseResponse;
import com.dorrivel.youtongka.business.data.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the request on an io thread and hands the answer's data to the main thread. A failing
 * code becomes an ApiException with the server's message.
 */
public class SchedulerTransformer2<T> implements ObservableTransformer<BaseResponse<T>, T> {
    private static final String SUCCESS = "200";

    @Override
    public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseResponse<T> response) {
                        if (!SUCCESS.equals(response.code)) {
                            return Observable.error(new ApiException(response.message));
                        }
                        // RxJava 2 emits no null, so an answer without data only completes.
                        return response.data == null ? Observable.<T>empty() : Observable.just(response.data);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
