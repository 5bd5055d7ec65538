/*
 * Shows the page for a playing wiki item in a transparent WebView, or an animated wave panel when
 * the item has no draft URL, driven by WikiDetailEventBusModel1 events from the default EventBus.
 * The fragment registers in its constructor and unregisters in onDestroy, so events can arrive
 * before initView has created the views; isFinishCreatView marks the point when they exist.
 * eventBus() applies each event at once or defers it by 100 ms, and doChange switches views
 * according to the play status. draftUrl holds the last loaded URL, so repeated play events for
 * the same item do not reload the page.
 */
package com.garvirel.android.modules.wiki.app.fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.wiki.app.model.WikiDetailEventBusModel1;
import com.garvirel.android.modules.wiki.app.view.LineWaveVoiceView;
import com.garvirel.framework.app.model.AppInfo;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.ThreadMode;

public class WikiPlayDetailFragment2 extends MBABaseFragment {

    private WebView webView;
    private TextView tvTitle;     //标题
    private ConstraintLayout clLineWaveVoiceView;
    private LineWaveVoiceView lineWaveVoiceView;
    private String draftUrl;
    /**
     * Set last in initView, after every view lookup and WebView setting, and read by eventBus on
     * the main thread.
     */
    private boolean isFinishCreatView;

    public WikiPlayDetailFragment2() {
        EventBus.getDefault().register(this);  //注册
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_wiki_play_detail2;
    }

    @Override
    protected void initView(View rootView) {
        clLineWaveVoiceView = rootView.findViewById(R.id.cl_line_Wave_Voice_View);
        lineWaveVoiceView = rootView.findViewById(R.id.line_Wave_Voice_View);
        webView = rootView.findViewById(R.id.web_view);
        tvTitle = rootView.findViewById(R.id.tv_title);
        // Color 0 is fully transparent, so the layout behind the WebView shows through.
        webView.setBackgroundColor(0);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;//这样做就可以禁用长按操作
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setUserAgentString(AppInfo.getInstance().AppInfoSearch());
        webSettings.setDefaultTextEncodingName(StringFog.decrypt(new byte[]{}, new byte[]{}));
        webSettings.setJavaScriptEnabled(true); //支持
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        isFinishCreatView = true;
    }

    /**
     * ThreadMode.MAIN delivers events on the UI thread, which the view updates in doChange
     * require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(WikiDetailEventBusModel1 eventBus) {
        if (isFinishCreatView) {
            doChange(eventBus);
        } else {
            // An early event is retried once, after 100 ms, on a Handler tied to the current
            // thread's looper. doChange then runs whether or not the views exist yet, and its
            // webView null check drops the event if they do not.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doChange(eventBus);
                }
            }, 100);
        }
    }

    private void doChange(WikiDetailEventBusModel1 eventBus) {
        if (eventBus == null || webView == null) {
            return;
        }
        // A play event with no model changes nothing; a stop event only stops the wave animation
        // when the wave panel is visible.
        if (eventBus.getPlayStatus()) { //播放
            if (eventBus.getModel() != null) {
                tvTitle.setText(eventBus.getModel().getPage_name());
                String draft = eventBus.getModel().getDraft_url();
                if (!TextUtils.isEmpty(draft)) {
                    // Example: two play events with the same draft URL load it once, while a
                    // different URL reloads the page and is recorded.
                    if (!TextUtils.equals(draft, draftUrl)) {
                        webView.loadUrl(draft);
                        webView.setVisibility(View.VISIBLE);
                        clLineWaveVoiceView.setVisibility(View.GONE);
                        draftUrl = draft;
                    }
                } else {
                    // Clearing the stored URL makes a later play event with the previous URL load
                    // it again instead of being skipped.
                    draftUrl = null;
                    lineWaveVoiceView.startRecord();
                    webView.setVisibility(View.GONE);
                    clLineWaveVoiceView.setVisibility(View.VISIBLE);
                }
            }
        } else { //停止
            if (clLineWaveVoiceView.getVisibility() == View.VISIBLE) {
                lineWaveVoiceView.stopRecord();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lineWaveVoiceView.destroyRecord();
        // Unregistering here ends the event delivery that the constructor's registration started.
        EventBus.getDefault().unregister(this);
    }
}
