// Stand-in for OkGo's StringCallback: receives a request's body as text, on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    /** The body read from the cache, before the network answers (CacheMode.FIRST_CACHE_THEN_REQUEST). */
    public void onCacheSuccess(Response<String> response) {
    }

    public void onError(Response<String> response) {
    }
}
