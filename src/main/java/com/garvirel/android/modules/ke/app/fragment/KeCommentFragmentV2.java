/*
 * Lists the comments for a course and lets the user post a new one from a dialog at the bottom of
 * the screen. initView reads the arguments, builds the list and the refresh helper, and shows the
 * tip header. lazyLoadData then starts loading, and each page request goes through onRefreshData
 * to getComment. Tapping tvComment calls showSendDialog. Its commit button uses this fragment as
 * the click listener, so it reaches submitComment. That method validates the text, blocks repeat
 * posts with isRequest, posts through CourseService.addComment and refreshes the list when the
 * post succeeds. The moment field is set by the dialog's share toggle and read by submitComment.
 */
package com.garvirel.android.modules.ke.app.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.CommentListAdapter_V2;
import com.garvirel.android.modules.ke.app.controller.keplay.KePlayActivityV2;
import com.garvirel.android.modules.ke.app.model.CourseCommenBean;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.main.app.controller.base.BaseLazyFragment;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.news.app.model.CommentModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBARefreshLayout;

public class KeCommentFragmentV2 extends BaseLazyFragment implements OnMBARefreshListener, View.OnClickListener {

    private CommentListAdapter_V2 adapter;
    private String cid;
    private MBARefreshLayout refreshLayout;
    private MBARefreshHelper<CourseCommenBean.DataBean> refreshHelper;
    private RecyclerView recycler;
    private TextView tvComment;
    private LinearLayout llEmpty;
    private EditText etComment; // 评论编辑框
    private Dialog dialog;
    private TextView tvCommit; // 发表按钮
    private InputMethodManager imm;
    /**
     * Set just before addComment and cleared in both of its callbacks. While it is true, further
     * taps on the commit button only show a toast.
     */
    private boolean isRequest; // 是否已经请求
    private LinearLayout llShareMoment; //分享到朋友圈
    private ImageView ivShareMoment;
    /**
     * Sent with every comment. The share toggle in showSendDialog sets it to a fixed string when
     * activated and to "" when deactivated.
     */
    private String moment = StringFog.decrypt(new byte[]{}, new byte[]{});
    private int fromFlag;
    /**
     * Together with the login state, decides in onResume whether the recommend block is shown.
     */
    private boolean hasCoursePay;

    /**
     * Picks one of two fixed type strings depending on whether the host KePlayActivityV2 reports
     * isCourse(), and passes it to getCourseCommentV2. The cast assumes the fragment is always
     * attached to KePlayActivityV2; any other host throws ClassCastException.
     */
    private String getType() {
        String type;
        if (((KePlayActivityV2) context).isCourse()) {
            type = StringFog.decrypt(new byte[]{
                    0x66, -111, 0x63, -53, -9, -22
            }, new byte[]{});
        } else {
            type = StringFog.decrypt(new byte[]{
                    -58, 100, 0x12, -72, -70, -82
            }, new byte[]{});
        }
        return type;
    }

    /**
     * Puts cid, tip and hasCoursePay into the arguments bundle. initView reads them back, so the
     * keys used here must match the ones used there.
     */
    public static KeCommentFragmentV2 newInstance(String cid, String tip, boolean hasCoursePay) {
        Bundle bundle = new Bundle();
        bundle.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), cid);
        bundle.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), tip);
        bundle.putBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), hasCoursePay);
        KeCommentFragmentV2 fragment = new KeCommentFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Only toggles the empty layout. Unlike the package activity, the RecyclerView stays visible
     * either way.
     */
    private void setEmpty() {
        if (adapter.getDataList().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Each call inflates a new view and Dialog and replaces the etComment, tvCommit, dialog and
     * share-toggle fields. submitComment works on those fields, so it depends on the dialog having
     * been shown at least once.
     */
    private void showSendDialog() {
        View view = context.getLayoutInflater().inflate(R.layout.layout_dialog_edit_comment, null);
        dialog = new Dialog(context, R.style.CustomDialogStyle2);
        etComment = view.findViewById(R.id.et_dialog_edit);
        etComment.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
        etComment.requestFocus();
        MBAViewUtil.setCorner(etComment, 4.0F);
        tvCommit = view.findViewById(R.id.tv_dialog_commit);
        tvCommit.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvCommit.setOnClickListener(this);
        // 限制Edit大小
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) etComment.getLayoutParams();
        // The edit box width is the screen width minus 100dp in pixels. For example, if 100dp
        // converts to 300px, a 1080px-wide screen gives 780px.
        lp.width = MBADimension.getScreenWith() - MBADimension.dip2px(100.0F);
        etComment.setLayoutParams(lp);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }

        //分享到朋友圈
        llShareMoment = view.findViewById(R.id.ll_comment_moment);
        // This listener refers to ivShareMoment, which is only assigned a few lines below. That
        // works because the field is read at click time, not when the listener is created.
        llShareMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivShareMoment.setActivated(!ivShareMoment.isActivated());
                if (ivShareMoment.isActivated()) {
                    moment = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else {
                    moment = "";
                }
            }
        });
        ivShareMoment = view.findViewById(R.id.iv_dialog_moment);
        // The toggle starts activated each time the dialog opens.
        ivShareMoment.setActivated(true);
        dialog.setContentView(view);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 200);
            }
        });
        dialog.show();

        // The keyboard is requested 200 ms after show(), once the dialog window is up. The
        // InputMethodManager field is fetched again here and replaces the earlier one.
        etComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) context.getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
                imm.showSoftInput(etComment, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }

    /**
     * The event is logged before any check, so every tap is counted. The checks run in order: an
     * empty trimmed text, then emoji, then a request already in flight. Each one stops with a
     * toast.
     */
    private void submitComment() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (MBAStringUtils.containsEmoji(content)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (isRequest) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        isRequest = true;
        // The comment is posted to the course of the material currently playing, as given by
        // KePlayDataHelper, not to the cid argument.
        MaterialListModel curPlayMaterial = KePlayDataHelper.getCurPlayMaterial();
        BeanContext.getBean(CourseService.class).addComment(curPlayMaterial.getCourseId(), content, moment, new MBAUICallback<CommentModel>() {
            @Override
            public void onSuccess(Boolean isCache, CommentModel model) {
                dialog.dismiss();
                isRequest = false;
                etComment.setText("");
                if (model.getState() != null && model.getState().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    if (!TextUtils.isEmpty(model.getShowInfo()))
                        MBAToast.show(model.getShowInfo());
                    refreshHelper.auroRefresh();
                } else {
                    MBAToast.show(model.getStatus());
                }
                imm.hideSoftInputFromWindow(etComment.getWindowToken(), 2);
            }

            @Override
            public void onFailure(int code, String msg) {
                isRequest = false;
                MBAToast.show(msg);
            }
        });
    }

    /**
     * Asks for one page of comments for cid with the type chosen by getType. Success gives the
     * data to the refresh helper; failure shows the message and stops loading. The empty view is
     * re-evaluated in both cases.
     */
    public void getComment(int page, int norm) {
        BeanContext.getBean(CourseService.class).getCourseCommentV2(cid, page, norm, getType(), new MBAUICallback<CourseCommenBean>() {
            @Override
            public void onSuccess(Boolean isCache, CourseCommenBean info) {
                refreshHelper.setSetData(adapter, info.getData());
                setEmpty();
            }

            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
                refreshHelper.finishLoading();
                setEmpty();
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_ke_comment;
    }

    @Override
    protected void initView(View rootView) {
        // The keys read here must match the ones newInstance writes.
        cid = getArguments().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String tip = getArguments().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        fromFlag = getArguments().getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
        hasCoursePay = getArguments().getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        llEmpty = rootView.findViewById(R.id.ll_fragment_empty);
        refreshLayout = rootView.findViewById(R.id.rl_modules_refresh);
        // The helper is given this fragment as its OnMBARefreshListener, so page requests arrive
        // in onRefreshData.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        recycler = rootView.findViewById(R.id.rv_modules_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommentListAdapter_V2();
        recycler.setAdapter(adapter);
        rootView.findViewById(R.id.tv_comment_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
        tvComment = rootView.findViewById(R.id.tv_comment_comment);
        GradientDrawableHelper.whit(tvComment).setColor(2131099956);
        imm = (InputMethodManager) context.getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // TextUtils.isEmpty treats both null and "" as empty, so a missing tip also hides the
        // theme header.
        if (TextUtils.isEmpty(tip)) {
            rootView.findViewById(R.id.cly_comment_theme).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.cly_comment_theme).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.tv_comment_theme)).setText(tip);
        }
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                showSendDialog();
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        // The first load waits for the lazy-load hook instead of initView. It uses the same
        // auroRefresh call that follows a successful post.
        refreshHelper.auroRefresh();
    }

    @Override
    public void onClick(View view) {
        submitComment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This check runs on every resume, so a login or payment-state change made while the user
        // was away is applied when they come back.
        if (MBAAccountHelper.isLogin() && hasCoursePay) {
            mView.findViewById(R.id.ll_recommend_ke).setVisibility(View.VISIBLE);
        } else {
            mView.findViewById(R.id.ll_recommend_ke).setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefreshData(int page, int norm) {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        getComment(page, norm);
    }
}
