/*
 * Shows a bottom popup for rating a topic: the average score, the rating count, a per-level score
 * breakdown and a star bar the user can submit. Callers chain with(activity), setTopicId,
 * setModel, setOnInfoChangeListener and show; setModel fills the views, and topicId is needed by
 * both network calls. Submitting posts the chosen score through DocServiceImpl.topicScore, and
 * when the returned state matches the expected value it reloads the topic through getTopicDetail,
 * refreshes the views and hands the new model to the listener. A user score above zero switches
 * the popup to read-only, and showing and dismissing toggle the host background through
 * WikiPlayHelper.
 */
package com.garvirel.android.modules.document.app.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.ScoreProgressAdapter;
import com.garvirel.android.modules.document.app.model.DocTopicModel;
import com.garvirel.android.modules.document.app.service.DocServiceImpl;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.AndRagingBar.AndRatingBar;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;

public class DocTopicCommentPopHelper implements View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * Minimum number of rows in the score breakdown; shorter lists are padded with zeros up to
     * this count.
     */
    private static final int START_NUMBER = 5;
    private Activity activity;
    private PopupWindow popuWindow;

    private TextView tvScore; // 平均分数
    private TextView tvNumber; // 评论数量
    private AndRatingBar ratingBar; // 评分
    private RecyclerView recyclerProgress; // 评分进度条
    private TextView tvSubmit; // 提交评分按钮
    private TextView tvWantComment; // 我要点评
    private ScoreProgressAdapter progressAdapter;
    private ImageView ivScore;

    private DocTopicModel model; // 话题的信息
    /**
     * Last value reported by the star bar; it stays 0 until the user rates, and submit refuses to
     * send 0.
     */
    private float score; // 选择的评分
    private String topicId; // 话题id
    private OnInfoChangeListener listener;

    private DocTopicCommentPopHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    /**
     * Read-only mode: hides the submit button, replaces the prompt text and makes the star bar
     * indicator-only, so the score can no longer change.
     */
    private void alreadyComment() {
        tvSubmit.setVisibility(View.GONE);
        tvWantComment.setText(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        ratingBar.setIsIndicator(true);
    }

    private void init() {
        View view = activity.getLayoutInflater().inflate(R.layout.layout_pop_doc_topic_comment, null);

        popuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.setFocusable(true);
        // 测量View的宽高  否则许多属性无法获取到 比如宽高
        view.measure(0, 0);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setBackgroundDrawable(new BitmapDrawable());
        popuWindow.setAnimationStyle(R.style.PopupAnimation);

        view.findViewById(R.id.iv_doc_comment_back).setOnClickListener(this);
        tvScore = (TextView) view.findViewById(R.id.tv_doc_comment_score);
        tvNumber = (TextView) view.findViewById(R.id.tv_doc_comment_number);
        tvSubmit = (TextView) view.findViewById(R.id.tv_doc_comment_submit);
        tvWantComment = (TextView) view.findViewById(R.id.tv_doc_comment_want_comment);
        ivScore = (ImageView) view.findViewById(R.id.iv_doc_comment_score);
        ratingBar = (AndRatingBar) view.findViewById(R.id.ratingbar);
        recyclerProgress = (RecyclerView) view.findViewById(R.id.recycler_pop);

        tvSubmit.setText(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        initScore();
        initListener();

        initTable();
    }

    private void initData() {
        // The constructor reaches here before setModel, so the views stay empty until setModel or
        // loadData provides a model.
        if (model == null) {
            return;
        }

        DocTopicModel.InfoEntity info = model.getInfo();
        tvScore.setText(info.getScore());
        tvNumber.setText(info.getRatecount() + StringFog.decrypt(new byte[]{},
                new byte[]{}));

        // A null breakdown counts as zero entries. With 3 entries, 5 - 3 = 2 zeros are appended,
        // giving 5 rows; lists of 5 or more are left unchanged. The padding is written into the
        // model's own list.
        int userScore = info.getScore_scales() == null ? 0 : info.getScore_scales().size();
        if (userScore < START_NUMBER) { // 不足START_NUMBER项时补0
            if (info.getScore_scales() == null) {
                info.setScore_scales(new ArrayList<Integer>());
            }
            for (int i = 0; i < START_NUMBER - userScore; i++) {
                info.getScore_scales().add(0);
            }
        }
        progressAdapter.setDataList(info.getScore_scales());

        ratingBar.setRating(model.getUser_score());

        // A user who already rated gets the read-only view; anyone else starts with submit
        // disabled until the star listener enables it.
        if (model.getUser_score() > 0) {
            alreadyComment();
        } else {
            tvSubmit.setEnabled(false);// 未选择评分前不能提交
        }
    }

    private void initListener() {
        popuWindow.setOnDismissListener(this);
        tvSubmit.setOnClickListener(this);
    }

    private void initScore() {
        progressAdapter = new ScoreProgressAdapter();
        recyclerProgress.setLayoutManager(new LinearLayoutManager(activity));
        recyclerProgress.setAdapter(progressAdapter);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A rating under 1, such as 0 or 0.5, disables submit and 1 or more enables it;
                // score is stored either way.
                if (rating < 1) {
                    tvSubmit.setEnabled(false);
                } else {
                    tvSubmit.setEnabled(true);
                }
                score = rating;
            }
        });
    }

    private void initTable() {
        // On tablets the breakdown is narrowed to half the screen width minus dip2px(60); for a
        // 1600px width and dip2px(60) of 120 that is 800 - 120 = 680px.
        if (MBAAppUtils.isTabletDevice()) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) recyclerProgress.getLayoutParams();
            layoutParams.width = (MBADimension.getScreenWith() / 2) - MBADimension.dip2px(60);
            recyclerProgress.setLayoutParams(layoutParams);
        }
    }

    /**
     * Runs only after a successful submit, which is why alreadyComment is applied before the fresh
     * model is stored and drawn.
     */
    private void loadData() {
        MBALoadingDialog.showProgressDialog(activity);

        DocServiceImpl.getInstance().getTopicDetail(topicId, new MBAUICallback<DocTopicModel>() {
            @Override
            public void onSuccess(Boolean fromCache, DocTopicModel obj) {
                MBALoadingDialog.hideProgressDislog();
                alreadyComment();
                model = obj;
                initData();
                // The listener must be registered before a submit can succeed, since it is called
                // without a check.
                listener.change(obj);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errMsg);
            }
        });
    }

    private void submit() {
        // When needLogin returns true nothing is sent and the dialog is never shown.
        if (MbaApp.needLogin()) {
            return;
        }

        // Second guard against sending a zero score; the button is normally disabled in that case.
        if (score == 0) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        MBALoadingDialog.showProgressDialog(activity);

        DocServiceImpl.getInstance().topicScore(topicId, score, new MBAUICallback<NormalDataModel>() {
            @Override
            public void onSuccess(Boolean fromCache, NormalDataModel obj) {
                MBALoadingDialog.hideProgressDislog();
                // Only a state equal to the expected value reloads the topic; any other state just
                // closes the loading dialog with no message.
                if (obj.getState().equals(StringFog.decrypt(new byte[]{},
                        new byte[]{}))) {
                    loadData();
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errMsg);
            }
        });
    }

    public static DocTopicCommentPopHelper with(Activity activity) {
        return new DocTopicCommentPopHelper(activity);
    }

    /**
     * No-op when the popup is not showing.
     */
    public void dismiss() {
        if (popuWindow != null && popuWindow.isShowing()) {
            popuWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_doc_comment_back:
                dismiss();
                break;
            case R.id.tv_doc_comment_submit:
                submit();
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Undoes addBackground from show whichever way the popup closes.
        WikiPlayHelper.with(activity).cancelBackground();
    }

    /**
     * Fills the views at once; a null model leaves them as they are, and a non-null one must have
     * a non-null info entry.
     */
    public DocTopicCommentPopHelper setModel(DocTopicModel model) {
        this.model = model;
        initData();
        return this;
    }

    /**
     * Must be set before submit, because both topicScore and getTopicDetail use it.
     */
    public DocTopicCommentPopHelper setTopicId(String topicId) {
        this.topicId = topicId;
        return this;
    }

    public DocTopicCommentPopHelper show(View parent) {
        WikiPlayHelper.with(activity).addBackground();
        popuWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return this;
    }

    public void setOnInfoChangeListener(OnInfoChangeListener listener) {
        this.listener = listener;
    }

    public interface OnInfoChangeListener {
        void change(DocTopicModel model);
    }
}
