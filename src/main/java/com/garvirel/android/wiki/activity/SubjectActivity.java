/*
 * Loads one subject (topic) whose key arrives in the "subject" intent extra, using simplified or
 * traditional text depending on the stored language flag. initData asks WikiHttpService for the
 * data and passes this activity as the callback. backComitResult switches between the content
 * scroll view and the no-network view, and a tap on the no-network view repeats the request.
 */
package com.garvirel.android.wiki.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WikiCallbackActivity;
import com.garvirel.android.wiki.service.WikiHttpService;
import com.garvirel.android.wiki.util.ImgScrollView;

import org.json.JSONException;
import org.json.JSONObject;

public class SubjectActivity extends WikiCallbackActivity implements View.OnClickListener {

    // 布局中的大部分控件
    private RelativeLayout mNoNet;

    private String mKey;

    private String font;

    private boolean isComplexFont;

    private ListView mListView;

    private ImageView mSubjectImage;

    private TextView mSubjectTitle;

    private TextView mSubjectSubtitle;

    private TextView mSubjectTime;

    private ImgScrollView mScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);

        // Defaults to false, so without a stored language setting the request uses "simple" text.
        isComplexFont = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Language, false);
        if (isComplexFont) {
            font = "complex";
        }
        else {
            font = "simple";
        }

        // The views must exist before initData, because a reply arriving in backComitResult
        // toggles mNoNet and mScrollView.
        initUI();

        mKey = getIntent().getStringExtra("subject");
        initData();
    }

    private void initUI() {
        TextView title = (TextView) findViewById(R.id.title_title);
        Button btn = (Button) findViewById(R.id.title_dele);
        mScrollView = (ImgScrollView) findViewById(R.id.scrollView1);
        mSubjectTitle = (TextView) findViewById(R.id.subject_title);
        mSubjectSubtitle = (TextView) findViewById(R.id.subject_subtitle);
        mSubjectTime = (TextView) findViewById(R.id.subject_time);
        mListView = (ListView) findViewById(R.id.subject_list);
        mSubjectImage = (ImageView) findViewById(R.id.subject_img);
        mNoNet = (RelativeLayout) findViewById(R.id.nonet);

        // 设置标题，隐藏标题栏右侧按钮
        title.setText(getResources().getString(R.string.subject_title));
        btn.setVisibility(View.GONE);

        // 监听事件
        mNoNet.setOnClickListener(this);

    }

    private void initData() {
        WikiHttpService httpService = new WikiHttpService();
        // mKey may be null if the launching intent has no "subject" extra; it is passed on
        // unchanged.
        httpService.getData4Ui(mKey, 14, 0, this, font, isComplexFont, true);
    }

    @Override
    public void backComitResult(String result) {
        super.backComitResult(result);
        // An empty result shows the retry view and hides the content; a later success hides the
        // retry view and shows the content again.
        if (TextUtils.isEmpty(result)) {
            mNoNet.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
        }
        else {
            mNoNet.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
            analyseJson(result);
        }
    }

    /**
     * getJSONObject throws when "topic" or its "wiki" object is missing; the exception is caught
     * and printed, so a malformed reply leaves the screen as it is.
     */
    private void analyseJson(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject topicJsonObject = jsonObject.getJSONObject("topic");
            String time = topicJsonObject.optString("time");
            String title = topicJsonObject.optString("title");
            String subTitle = topicJsonObject.optString("description");
            String imgUrl = topicJsonObject.optString("image");
            JSONObject detailJsonObject = topicJsonObject.getJSONObject("wiki");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.nonet:
            // Repeats the same request, and its result goes through backComitResult again.
            initData();
            break;

        default:
            break;
        }
    }

}
