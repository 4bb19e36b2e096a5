package com.jalverix.doubleexposure.network.observer;

import com.jalverix.doubleexposure.network.base.remote.response.BaseErrorResponse;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.base.remote.response.BaseResponse;

import h.a.l_2;
import h.a.q;
import h.a.r;
import h.a.z.n_2;

public class RxHelper {
    public static <T> r<T, T> applySchedulers() {
        return new r<T, T>() {
            @Override
            public q<T> a(l_2<T> upstream) {
                return upstream.subscribeOn(h.a.e0.a.b())
                        .observeOn(h.a.x.b.a.a());
            }
        };
    }

    public static <T> n_2<BaseResponse<T>, l_2<T>> unwrapResponse() {
        return new n_2<BaseResponse<T>, l_2<T>>() {
            @Override
            public l_2<T> apply(BaseResponse<T> response) {
                String status_code = response.getStatus_code();
                if (! "200".equals(status_code)) {
                    // server error
                    BaseErrorResponse errorResponse = new BaseErrorResponse();
                    String status = response.getStatus();
                    String message = status;
                    if (response.getErrors() != null && response.getErrors().size() > 0) {
                        message = response.getErrors().get(0);
                    }
                    errorResponse.setError(response.getStatus_code(), message);
                    return l_2.error(BaseException.toServerError(errorResponse));
                }

                T r = response.getData();
                if (r == null) {
                    return l_2.empty();
                }
                return l_2.just(r);
            }
        };
    }
}
