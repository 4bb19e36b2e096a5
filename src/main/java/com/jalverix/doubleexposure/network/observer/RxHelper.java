/*
 * Provides two RxJava building blocks for API calls. The first is a transformer that runs
 * subscription work on the io scheduler and delivers results on the Android main thread. The
 * second is a function for flatMap that turns a BaseResponse envelope into either its data payload
 * or a server-error BaseException.
 */
package com.jalverix.doubleexposure.network.observer;

import com.jalverix.doubleexposure.network.base.remote.response.BaseErrorResponse;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.base.remote.response.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> Function<BaseResponse<T>, Observable<T>> unwrapResponse() {
        return new Function<BaseResponse<T>, Observable<T>>() {
            @Override
            public Observable<T> apply(BaseResponse<T> response) {
                String status_code = response.getStatus_code();
                // The status code is compared as a string, so null or any value other than "200"
                // is treated as a server failure.
                if (! "200".equals(status_code)) {
                    // server error
                    BaseErrorResponse errorResponse = new BaseErrorResponse();
                    String status = response.getStatus();
                    String message = status;
                    // Example: status_code "500", status "error" and errors ["Invalid id"] give an
                    // error with code "500" and message "Invalid id". With a null or empty list
                    // the message is "error".
                    if (response.getErrors() != null && response.getErrors().size() > 0) {
                        message = response.getErrors().get(0);
                    }
                    errorResponse.setError(response.getStatus_code(), message);
                    return Observable.error(BaseException.toServerError(errorResponse));
                }

                T r = response.getData();
                if (r == null) {
                    // A success response with no data completes without emitting, so the
                    // downstream observer gets onComplete but no onNext.
                    return Observable.empty();
                }
                return Observable.just(r);
            }
        };
    }
}
