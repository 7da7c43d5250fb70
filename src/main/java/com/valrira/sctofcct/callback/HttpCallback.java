package com.valrira.sctofcct.callback;

import android.os.Handler;
import android.os.Looper;

import com.valrira.sctofcct.baseclass.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns a Retrofit answer into onSuccess (status_code 0 in the body) or onError (any other status,
 * an HTTP error or a failed call). Both run on the main looper, whichever thread Retrofit answers on.
 */
public abstract class HttpCallback<T extends BaseResponse> implements Callback<T> {
    private static final int SUCCESS = 0;

    public abstract void onSuccess(Call<T> call, T response);

    public abstract void onError(int status_code, String msg);

    @Override
    public void onResponse(final Call<T> call, final Response<T> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                T body = response.body();
                if (!response.isSuccessful() || body == null) {
                    onError(response.code(), response.message());
                } else if (body.getStatus_code() == SUCCESS) {
                    onSuccess(call, body);
                } else {
                    onError(body.getStatus_code(), body.getMsg());
                }
            }
        });
    }

    @Override
    public void onFailure(Call<T> call, final Throwable t) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onError(-1, "网络连接失败：" + t.getMessage());
            }
        });
    }
}
