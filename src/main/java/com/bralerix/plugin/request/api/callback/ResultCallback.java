/*
 * Turns Retrofit's Callback into onSuccess for 2xx responses plus onComplete, which runs last and
 * exactly once for every response or failure.
 */
package com.bralerix.plugin.request.api.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResultCallback<T> implements Callback<T> {

    public abstract void onSuccess(Response<T> response, T data);

    public void onComplete() {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response, response.body());
        }
        onComplete();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onComplete();
    }
}
