// Stand-in for the NetEase live player SDK's config (not served); the code sets nothing on it.
package com.netease.neliveplayer.sdk.model;

public class NESDKConfig {
}
