/*
 * Names the four cache-handling modes a request can be configured with.
 */
package com.dramerix.http;

public enum WFHttpCachePolicy {
   
	WFAsyncCachePolicyType_Default,
	WFAsyncCachePolicyType_ReturnCache_ElseLoad,  
	WFAsyncCachePolicyType_ReturnCache_DidLoad,  
	WFAsyncCachePolicyType_Reload_IgnoringLocalCache ,  

}
