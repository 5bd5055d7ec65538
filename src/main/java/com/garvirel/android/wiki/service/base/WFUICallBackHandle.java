/*
 * Base for UI callbacks: every method is an empty default, so subclasses override only the
 * outcomes they handle.
 */
package com.garvirel.android.wiki.service.base;

public abstract class WFUICallBackHandle {

    public void onFailure(Throwable error) {

    }

    public void onFailure() {

    }

    public void onSuccess(Object responseObject, boolean isInCache) {

    }

    public void onSuccess(Object responseObject) {

    }

    public void onSuccess() {

    }

}
