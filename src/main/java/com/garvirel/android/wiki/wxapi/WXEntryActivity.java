package com.garvirel.android.wiki.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信登录、微信分享回调Activity
 */
public class WXEntryActivity extends WXCallbackActivity {
}
