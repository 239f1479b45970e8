package com.galvalio.bp.old.stats;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * An event that could not be sent is dropped.
 */
class EventCallback implements Callback {

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        response.close();
    }
}
