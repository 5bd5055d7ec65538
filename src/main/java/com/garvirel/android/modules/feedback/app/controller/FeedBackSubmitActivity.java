/*
 * Screen for writing new feedback, or a reply to existing feedback when the route's boolean flag
 * read in initView is true. initView reads route parameters, sets the toolbar whose right-hand
 * action calls submit or submitReply, builds the type, contact, content and image sections, then
 * requests the list of feedback types. A type picked on another routed screen comes back through
 * onActivityResult, is kept in typeModel and drawn by reloadTopUI. One type name also needs a
 * sub-type row, toggled by setIsShowComplain. Images live in the adapter's data list beside an
 * "add" placeholder entry, which setImageNum, onMove and both submit paths account for.
 */
package com.garvirel.android.modules.feedback.app.controller;

import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.feedback.adapter.FeedBackImageAdapter;
import com.garvirel.android.modules.feedback.app.model.FeedbackImageModel;
import com.garvirel.android.modules.feedback.app.model.HelpModel;
import com.garvirel.android.modules.feedback.service.FeedBackService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.ClickTimeUtil;
import com.garvirel.android.modules.main.callback.ItemTouchCallBack;
import com.garvirel.android.modules.main.callback.OnRecyclerItemClickListener;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opened by this router path; it listens for drag moves from ItemTouchCallBack and for raw touches
 * on the content box and the image grid.
 */
@Route(path = "/feedback/submit")
public class FeedBackSubmitActivity extends MBABaseActivity implements ItemTouchCallBack.OnItemTouchListener, View.OnTouchListener {

    private EditText edType;
    /**
     * Shown only while the selected type needs a sub-type; tapping it opens the sub-type picker.
     */
    private EditText etSubType;// 副类型
    private View layoutSubTyp;
    private EditText edConnect;
    private EditText edContent;
    /**
     * Hidden unless the route parameters hold the key checked in initConnect, whose value then
     * fills it.
     */
    private TextView et_channel;

    /**
     * Current top-level type, null until the picker returns one or requestType preselects one; its
     * mySelSubType holds the chosen sub-type.
     */
    private HelpModel typeModel;
    /**
     * Filled by requestType and handed to the type picker; stays null if that request fails.
     */
    private List typeList;

    private TextView tvImageNum;
    private LinearLayout llDragTip;
    /**
     * Makes showDragTip run at most once per activity instance.
     */
    private boolean isAlreadyShowDrag;

    /**
     * Image slot limit: the grid size, the upper bound in the counter, and the size below which
     * setImageNum keeps an add placeholder.
     */
    private static final int IMAGE_NUM = 9;
    private FeedBackImageAdapter adapterImage;
    /**
     * Recomputed on each setImageNum call.
     */
    private boolean hasAddImage;
    /**
     * Used only by submitReply.
     */
    private String feedbackId;   // 反馈ID
    private boolean fromDetail;   // 来自反馈详情
    /**
     * Set when the route parameters contain a given key; makes requestType preselect a matching
     * type.
     */
    private boolean isReport;

    /**
     * Used both as the result code expected from the type pickers and as the result returned after
     * a successful reply.
     */
    public static final int REFRESH = 10001;


    /**
     * 判断EditText是否可以滑动，如果可以滑动则return true，反之return false
     */
    private boolean canVerticalScroll(EditText et) {
        //滚动的距离
        int scrollY = et.getScrollY();
        //控件内容的总高度
        int scrollRange = et.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = et.getHeight() - et.getCompoundPaddingTop() - et.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Content exactly as tall as the visible area cannot scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // Example: content 300 px, visible 200 px, difference 100; at scrollY 0 the test 0 < 99
        // holds, at scrollY 99 the test scrollY > 0 holds. Shorter content gives a negative
        // difference and scrollY 0, so it returns false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }


    /**
     * Builds the three-column image grid, with drag reordering wired through ItemTouchHelper into
     * onMove and long press starting the drag.
     */
    private void initAdapter() {
        tvImageNum = findViewById(R.id.tv_image_num);

        RecyclerView recyclerView = findViewById(R.id.rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapterImage = new FeedBackImageAdapter();
        adapterImage.setFromSubmit(true);
        adapterImage.setContext(context);
        recyclerView.setAdapter(adapterImage);

        ItemTouchCallBack itemTouchCallBack = new ItemTouchCallBack();
        itemTouchCallBack.setOnItemTouchListener(this);
        androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper = new androidx.recyclerview.widget.ItemTouchHelper(itemTouchCallBack);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Grid touches reach onTouch, which hides the drag tip.
        recyclerView.setOnTouchListener(this);

        adapterImage.setImageSize(IMAGE_NUM);
        adapterImage.setOnDeleteImageClickListener(new FeedBackImageAdapter.OnDeleteImageClickListener() {
            @Override
            public void delete(int postion) {
                // Recount after deleting so the counter updates and an add placeholder returns
                // once the list is below the limit.
                adapterImage.deleteItem(postion);
                setImageNum();
            }
        });

        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // The adapter position indexes the same list that onMove reorders.
                FeedbackImageModel item = adapterImage.getDataList().get(vh.getAdapterPosition());
                // The add placeholder cannot be dragged.
                if (item.isAdd()) {
                    return;
                }

                itemTouchHelper.startDrag(vh);
            }
        });

        // On an empty list this adds the placeholder and shows a count of zero.
        setImageNum();
    }


    private void initConnect() {
        edConnect = findViewById(R.id.ed_connect);

        View view = findViewById(R.id.layout_contact);
        // Reply mode has no contact section.
        if (fromDetail) {
            edConnect.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            return;
        }

        // et_channel is assigned in initType, which initView runs first; if the key is present its
        // value is shown in the channel field.
        if(mParameters.getmParameters().containsKey(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            setIsShowChannel(true);
            et_channel.setText(mParameters.getmParameters().get(StringFog.decrypt(new byte[]{}, new byte[]{})).toString());
        }else {
            setIsShowChannel(false);
        }

        TextView tv = view.findViewById(R.id.tv_label);
        tv.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // Same light rounded background used by the other input boxes.
        GradientDrawableHelper.whit(edConnect).setColor(R.color.color_f9f9f9).setCornerRadius(MBADimension.dip2px(5));
    }


    private void initContent() {
        edContent = findViewById(R.id.ed_content);
        View view = findViewById(R.id.ll_content);
        TextView tv = view.findViewById(R.id.tv_label);
        tv.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        GradientDrawableHelper.whit(edContent).setColor(R.color.color_f9f9f9).setCornerRadius(MBADimension.dip2px(5));
        // Lets onTouch stop parent containers stealing scroll gestures from a long text.
        edContent.setOnTouchListener(this);

        // Reply mode shows a different hint.
        if (fromDetail) {
            edContent.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * The tip stays hidden here and is revealed only by showDragTip.
     */
    private void initDragTip() {
        llDragTip = findViewById(R.id.ll_drag_tip);
        View viewLeft = findViewById(R.id.v_drag_tip_left);
        View viewRight = findViewById(R.id.v_drag_tip_right);
        GradientDrawableHelper.whit(viewLeft).setColor(R.color.colorPrimary);
        GradientDrawableHelper.whit(viewRight).setColor(R.color.colorPrimary);
    }


    // 问题类型  先选大  再选小
    private void initType() {
        // Reply mode hides the type, sub-type and channel rows; otherwise sub-type and channel
        // start hidden and are shown later as needed.
        edType = findViewById(R.id.ed_type);
        View viewTyp = findViewById(R.id.layout_type);
        etSubType = findViewById(R.id.et_sub_type);// 副类型
        layoutSubTyp = findViewById(R.id.layout_sub_type);
        et_channel = findViewById(R.id.et_channel);

        if (fromDetail) {
            edType.setVisibility(View.GONE);
            viewTyp.setVisibility(View.GONE);
            etSubType.setVisibility(View.GONE);
            layoutSubTyp.setVisibility(View.GONE);
            et_channel.setVisibility(View.GONE);
            return;
        }
        // initConnect may show the channel row again right after this.
        setIsShowChannel(false);
        setIsShowComplain(false);

        TextView tv = viewTyp.findViewById(R.id.tv_label);
        tv.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        GradientDrawableHelper.whit(edType).setColor(R.color.color_f9f9f9).setCornerRadius(MBADimension.dip2px(5));

        edType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker gets the current selection and the loaded type list; its choice comes
                // back through onActivityResult.
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), typeModel);
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), typeList);
                MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }
        });
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_add_suggestion;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result sends no data, so nothing changes.
        if (data == null) {
            return;
        }

        // The picker's JSON extra is parsed into a new HelpModel that replaces typeModel,
        // including any sub-type it carries.
        if (resultCode == REFRESH) {
            String schedule = data.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
            typeModel = MBAJsonUtils.jsonToModel(schedule, HelpModel.class);
            reloadTopUI();
        }

    }


    private void reloadTopUI() {
        // Nothing selected yet, so the top rows keep their initial state.
        if (typeModel == null) {
            return;
        }
        edType.setText(typeModel.getFeedback_type_name());

        // Only this type name needs a sub-type; the sub-type row shows the chosen name in black,
        // or a prompt in grey when none is chosen or its name is empty.
        if (typeModel.getFeedback_type_name().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            setIsShowComplain(true);
            if (typeModel.mySelSubType != null && !typeModel.mySelSubType.getFeedback_type_name().isEmpty()) {
                etSubType.setText(typeModel.mySelSubType.getFeedback_type_name());
                etSubType.setTextColor(ContextCompat.getColor(context, R.color.color_black));
            } else {
                etSubType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                etSubType.setTextColor(ContextCompat.getColor(context, R.color.color_a6));
            }
        } else {
            // Any other type hides the sub-type row again.
            setIsShowComplain(false);
        }
    }


    @Override
    protected void initView() {
        isShowBottomFragment = false;


        // Only the key's presence matters, not its value.
        if(mParameters.getmParameters().containsKey(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            isReport=true;
        }

        String helpTitle = StringFog.decrypt(new byte[]{}, new byte[]{});
        String title = helpTitle;
        // A missing flag reads as false, giving the new-feedback mode.
        fromDetail = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        feedbackId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (fromDetail) {
            title = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        // The toolbar action depends on fromDetail, so the same button sends either a new report
        // or a reply.
        ToolBarManager.with(context)
                .setTitle(title)
                .setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131099806, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fromDetail) {
                            submitReply();
                        } else {
                            submit();
                        }
                    }
                });


        // Order matters: initType assigns et_channel before initConnect uses it, and initAdapter
        // sets tvImageNum before its own setImageNum call.
        initType();
        initConnect();
        initContent();
        initAdapter();
        initDragTip();

        // Runs after the views exist, since a report preselection calls reloadTopUI.
        requestType();
    }


    private void requestType() {
        BeanContext.getBean(FeedBackService.class).getFeedbackType(new MBAUICallback<HelpModel>() {
            @Override
            public void onSuccess(Boolean success, List<HelpModel> data) {
                // Stored even when not reporting, so the type picker has the list.
                typeList = data;
                if (!isReport){
                    return;
                }
                // Report mode selects the first type whose name matches and stops; with no match
                // the selection stays empty.
                for (HelpModel model : data) {
                    if (model.getFeedback_type_name().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        typeModel = model;
                        reloadTopUI();
                        return;
                    }
                }


            }

            // A failed request leaves typeList null and shows nothing.
            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }


    private void submit() {
        // Repeated taps within the click interval are ignored before any check.
        if (!ClickTimeUtil.canClick()) {
            return;
        }

        HelpModel model = typeModel;
        if (model == null) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // The top-level id is sent unless the type needs a sub-type, in which case the sub-type's
        // id replaces it.
        String id = model.getFeedback_type_id();
        if(model.getFeedback_type_name().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            HelpModel mySelSubType = model.mySelSubType;
            if (mySelSubType == null || mySelSubType.getFeedback_type_id() == null) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
            id = mySelSubType.getFeedback_type_id();
        }

        String connect = edConnect.getText().toString();
        String content = edContent.getText().toString();
        if (MBAStringUtils.isEmpty(content)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // Length counts UTF-16 chars; for example, nine characters are rejected and ten pass.
        if (content.length() < 10) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // The placeholder is skipped; images go in their current on-screen order, after any drags.
        List<String> list = new ArrayList<>();
        for (FeedbackImageModel model1 : adapterImage.getDataList()) {
            if (model1.isAdd()) {
                continue;
            }
            list.add(model1.getImage());
        }


        MBALoadingDialog.showProgressDialog(context);
        // All route parameters are sent along with the form fields.
        BeanContext.getBean(FeedBackService.class).submitFeedback(id, content, connect, list,mParameters.getmParameters(), new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean success, JSONObject object) {
                // The loading dialog is hidden on both outcomes; success opens another routed page
                // and closes this one.
                MBALoadingDialog.hideProgressDislog();
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                FeedBackSubmitActivity.this.finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });

    }


    /**
     * Counts real images, and adds an add placeholder when the list is below IMAGE_NUM and has
     * none. Example: nine real images give size 9, so no placeholder is added and the counter
     * shows 9 of 9.
     */
    private void setImageNum() {
        hasAddImage = false;
        int num = 0;
        for (FeedbackImageModel model : adapterImage.getDataList()) {
            if (model.isAdd()) {
                hasAddImage = true;
                continue;
            }

            num++;
        }

        if (adapterImage.getDataList().size() < IMAGE_NUM && !hasAddImage) {
            adapterImage.addData(new FeedbackImageModel(true));
        }

        // Counter text is the count, a separator string, then the limit.
        tvImageNum.setText(num + StringFog.decrypt(new byte[]{}, new byte[]{}) + IMAGE_NUM);
    }


    /**
     * The click listener is set again each time the row is shown; it opens the sub-type picker
     * with the current typeModel, and the result arrives in onActivityResult.
     */
    private void setIsShowComplain(boolean isShow) {
        if (isShow) {
            etSubType.setVisibility(View.VISIBLE);
            layoutSubTyp.setVisibility(View.VISIBLE);
            TextView tv = layoutSubTyp.findViewById(R.id.tv_label);
            tv.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            GradientDrawableHelper.whit(etSubType).setColor(R.color.color_f9f9f9).setCornerRadius(MBADimension.dip2px(5));

            etSubType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> map = new HashMap<>();
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), typeModel);
                    MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }
            });
        } else {
            etSubType.setVisibility(View.GONE);
            layoutSubTyp.setVisibility(View.GONE);
        }
    }

    /**
     * Only visibility and background are set here; callers supply the text.
     */
    private void setIsShowChannel(boolean isShow) {
        if (isShow) {
            et_channel.setVisibility(View.VISIBLE);
            GradientDrawableHelper.whit(et_channel).setColor(R.color.color_f9f9f9).setCornerRadius(MBADimension.dip2px(5));
        } else {
            et_channel.setVisibility(View.GONE);
        }
    }

    /**
     * super is not called, so back always asks first; the left button just dismisses, the right
     * dismisses and closes the screen.
     */
    @Override
    public void onBackPressed() {
        final AskDialog askDialog= AskDialog.with(context)
                .setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));


        askDialog.setOnleftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askDialog.dismiss();
            }
        });
        askDialog.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askDialog.dismiss();
                finish();
            }
        });


        askDialog.show();
    }

    @Override
    public void onMove(int from, int to) {

        // A move targeting the last position is ignored, since that slot normally holds the add
        // placeholder.
        if (to == adapterImage.getDataList().size() - 1) {
            return;
        }

        // Adjacent swaps shift the items between; moving index 0 to 2 in [A,B,C] swaps (0,1) then
        // (1,2), giving [B,C,A].
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(adapterImage.getDataList(), i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(adapterImage.getDataList(), i, i - 1);
            }
        }

        // Tells the grid about the single move so it animates without a full reload.
        adapterImage.notifyItemMoved(from, to);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.ed_content) {
            //触摸的是EditText而且当前EditText能够滚动，则将事件交给EditText处理。否则将事件由上层处理
            if (canVerticalScroll(edContent)) {
                // While the content box can scroll, parents may not intercept, and ACTION_UP hands
                // control back.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        } else {
            if (v.getId() == R.id.rv) {
                hideDragTip();
            }
        }
        // Returning false lets each view still handle the event itself.
        return false;
    }


    public void showDragTip() {
        if (isAlreadyShowDrag) {
            return;
        }

        // Size includes the placeholder, so one real image plus the placeholder is enough.
        if (adapterImage.getDataList().size() < 2) {
            return;
        }

        isAlreadyShowDrag = true;
        llDragTip.setVisibility(View.VISIBLE);

        // Grows horizontally from zero to full width over 700 ms, and fill-after keeps the final
        // frame.
        Animation scaleLeft = new ScaleAnimation(
                0.0f, 1.0f, 1.0f, 1.0f//动画开始与结束的缩放尺寸
        );
        scaleLeft.setDuration(700);
        scaleLeft.setFillAfter(true);
        llDragTip.startAnimation(scaleLeft);//开始动画
    }


    public void hideDragTip() {
        // Already hidden, so the shrink animation is not replayed.
        if (llDragTip.getVisibility() == View.GONE) {
            return;
        }

        Animation scaleLeft = new ScaleAnimation(
                1.0f, 0.0f, 1.0f, 1.0f//动画开始与结束的缩放尺寸
        );
        scaleLeft.setDuration(700);
        scaleLeft.setFillAfter(true);
        llDragTip.startAnimation(scaleLeft);//开始动画

        // Hiding waits the same 700 ms as the animation so the shrink is visible first.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                llDragTip.setVisibility(View.GONE);
            }
        }, 700);
    }

    // 回复
    private void submitReply() {
        // Replies only need non-empty text, with no type or minimum length check.
        if (!ClickTimeUtil.canClick()) {
            return;
        }

        String content = edContent.getText().toString();
        if (MBAStringUtils.isEmpty(content)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        List<String> list = new ArrayList<>();
        for (FeedbackImageModel model1 : adapterImage.getDataList()) {
            if (model1.isAdd()) {
                continue;
            }
            list.add(model1.getImage());
        }

        MBALoadingDialog.showProgressDialog(context);
        // feedbackId links the reply to its thread; success returns REFRESH to the caller so it
        // can reload, then closes.
        BeanContext.getBean(FeedBackService.class).submitFeedbackReply(feedbackId, content, list, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean success, JSONObject data) {
                MBALoadingDialog.hideProgressDislog();
                FeedBackSubmitActivity.this.setResult(REFRESH);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }
}
