package com.galvalio.bp.network;

import com.galvalio.bp.R;
import com.mirero.base.utils.NetworkUtils;
import com.mirero.base.util.ResourceUtils;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback that hands a parsed body to onSuccess, and an HTTP error, an empty body or a
 * failed call to onFailure with a readable message.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    public abstract void onSuccess(T result);

    public abstract void onFailure(String message);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (response.isSuccessful() && body != null) {
            onSuccess(body);
        } else if (!response.isSuccessful()) {
            onFailure(ResourceUtils.getString(R.string.error_message_network_link));
        } else {
            onFailure(ResourceUtils.getString(R.string.error_message_text_network_data_fail));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (!NetworkUtils.isNetworkAvailable()) {
            onFailure(ResourceUtils.getString(R.string.error_message_network));
        } else if (t instanceof SocketTimeoutException) {
            onFailure(ResourceUtils.getString(R.string.error_message_timeout));
        } else {
            onFailure(ResourceUtils.getString(R.string.error_message_unknown));
        }
    }
}
