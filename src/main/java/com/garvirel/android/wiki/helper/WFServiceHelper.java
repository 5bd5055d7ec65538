/*
 * Reports request failures to a callback: each method builds a new exception of the matching type
 * and hands it to onFailure, and does nothing when the handler is null. Two overloads of
 * handleServerException cover the two callback types.
 */
package com.garvirel.android.wiki.helper;

import com.garvirel.android.wiki.Exception.WFParamNullException;
import com.garvirel.android.wiki.Exception.WFServerException;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.dramerix.http.WFHttpResponseHandler;

public class WFServiceHelper 
{
	public static void handleParamNullExecption(WFUICallBackHandle handle)
	{
		if(handle != null) handle.onFailure(new WFParamNullException());
	}
	public static void handleServerException(WFUICallBackHandle handle)
	{
		if(handle != null) handle.onFailure(new WFServerException());
	}
	public static void handleServerException(WFHttpResponseHandler handle)
	{
		if(handle != null) handle.onFailure(new WFServerException());
	}


}
