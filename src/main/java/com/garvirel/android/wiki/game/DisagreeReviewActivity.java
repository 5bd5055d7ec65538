/*
 * Screen where a reviewer rejects a submitted subject: they pick one reason from a list loaded
 * through WFGameService, may type a comment, and then tap the title bar's text button to submit.
 * On submit it reads the HPReviewSubjectData passed in the launching intent under
 * "ReviewSubjectData", sets the reason and comment on it, shows a dialog, and sends it with
 * Action_DisagreeReview. On success it returns the response as a string under
 * "ReviewSubjectResultData" with result code 2 and closes. On failure it hides the dialog and
 * shows a toast whose message depends on the type of error.
 */
package com.garvirel.android.wiki.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garvirel.android.wiki.Exception.WFUnloginException;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.SwipeBackActivity;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.game.bean.HPReviewSubjectData;
import com.garvirel.android.wiki.service.WFGameService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.SettingEditTextHintSize;
import com.garvirel.android.wiki.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 审核不同意.
 */
public class DisagreeReviewActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * 评论输入框
     */
    private EditText mEtComment;

    /**
     * 反对理由类view
     */
    private WFMoreChooseOneView mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks this screen to portrait whatever the tablet flag says.
        setPortrait();
        // The content view has to be set before initUI, because initUI looks up views in it.
        setContentView(R.layout.activity_disagree_review);
        initUI();
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        ((TextView)findViewById(R.id.title_title)).
                setText(R.string.disagreeReview_title);
        // The title bar's text button is shown here and used as the submit button;
        // setTextSize(float) uses sp units, so its text is 16sp.
        TextView mBtnDele = (TextView) findViewById(R.id.title_dele);
        mBtnDele.setVisibility(View.VISIBLE);
        mBtnDele.setOnClickListener(this);
        mBtnDele.setTextSize(16);
        setDisagreeReasonLayout();
        mEtComment = (EditText) findViewById(R.id.et_disagreeReview);
        // Only the hint gets the smaller 14 size; the text the user types keeps the size set in
        // the layout.
        SettingEditTextHintSize.SetHintSize(mEtComment,
                this.getResources().getString(R.string.perfectsubjectinfo_edittext_hint), 14);
        // With ADJUST_PAN the window is shifted up instead of resized when the keyboard opens,
        // which keeps the comment box in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * 设置理由列表布局
     */
    private void setDisagreeReasonLayout() {
        mList = (WFMoreChooseOneView) findViewById(R.id.disagree_reason);
        // The reason list is filled once, during setup; getChosenData later reads the user's pick
        // from this same view.
        ArrayList<String> disagreeReason = WFGameService.getDisagreeReason(this);
        mList.setData(disagreeReason);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_dele:
                if (mList != null) {
                    // The dialog is shown before the request starts, and both onSuccess and
                    // onFailure hide it.
                    DialogUtils.showNoTitleDialog(this, null, false, true);
                    // The launching intent must carry an HPReviewSubjectData under
                    // "ReviewSubjectData"; its reason and comment are overwritten before it is
                    // sent.
                    HPReviewSubjectData data = (HPReviewSubjectData) getIntent().getSerializableExtra("ReviewSubjectData");
                    String chosenReason = mList.getChosenData();
                    // Surrounding whitespace is trimmed, so a comment of only spaces is sent as an
                    // empty string.
                    String commentStr = mEtComment.getText().toString().trim();
                    data.setReason(chosenReason);
                    data.setComment(commentStr);
                    WFGameService.Action_DisagreeReview(data, new WFUICallBackHandle() {
                        @Override
                        public void onFailure(Throwable t) {
                            super.onFailure(t);
                            DialogUtils.hideDialog();
                            // Checked in order: a server error bean shows its own message, a
                            // not-logged-in exception asks the user to log in again, and anything
                            // else, including null, shows a generic network-error message.
                            if (t != null && t instanceof GarviRelErrorBean) {
                                GarviRelErrorBean bean = (GarviRelErrorBean) t;
                                ToastUtils.showToast(DisagreeReviewActivity.this, bean.getError());
                            } else if (t != null && t instanceof WFUnloginException) {
                                ToastUtils.showToast(DisagreeReviewActivity.this, "未登录，请重新登录");
                            } else {
                                ToastUtils.showToast(DisagreeReviewActivity.this, "网络连接出错，请重试");
                            }
                        }

                        @Override
                        public void onSuccess(Object responseObject) {
                            super.onSuccess(responseObject);
                            DialogUtils.hideDialog();
                            // If the response is null the dialog is still hidden, but the screen
                            // stays open and no result is set.
                            if (responseObject != null) {
                                String jsonStr = responseObject.toString();
                                Intent data = new Intent();
                                data.putExtra("ReviewSubjectResultData", jsonStr);
                                // The screen that started this one must check for result code 2
                                // and read the JSON string stored under "ReviewSubjectResultData".
                                DisagreeReviewActivity.this.setResult(2, data);
                                DisagreeReviewActivity.this.finish();
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // The onPause and onResume calls to MobclickAgent pair up, so the analytics library can
        // time how long this page is in the foreground.
        super.onPause();
        //友盟
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onResume(this);
    }
}
