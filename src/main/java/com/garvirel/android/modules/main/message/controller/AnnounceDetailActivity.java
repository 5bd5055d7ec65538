/*
 * Shows one announcement in detail. It loads it as a class notice through KeService when a notice
 * id is passed, or as a message through MainService when only a message id is passed. initView
 * reads the launch parameters, sets up the toolbar and the header click through init, then calls
 * loadData. The model that arrives is kept in detailModel or messageDetailModel, and both the
 * header click and the toolbar edit action read from that field. When a child screen returns
 * result code 4389, the activity hands the same code to its own caller and reloads.
 */
package com.garvirel.android.modules.main.message.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.RegularUtil;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.main.message.model.AnnounceModel;
import com.garvirel.android.modules.main.message.model.MessageDetailModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.AdModel;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/announce/detail")
public class AnnounceDetailActivity extends MBABaseActivity implements View.OnClickListener {
    /**
     * Filled only by the notice branch of loadData; read by the header click and by onClick when a
     * notice id was given.
     */
    private AnnounceModel detailModel;
    private ImageView ivHead;
    private TextView tvName, tvDate, tvTitle, tvContent;
    private String noticeId;
    private String messageId;
    private boolean fromClass;
    /**
     * Controls whether the right arrow is shown after loading, and the arrow's visibility is the
     * only gate on the header click.
     */
    private boolean isFromNoClass;//外面消息通知 不在班级内

    private ConstraintLayout clHead;
    private ImageView iv_arrow_right;

    /**
     * Filled only by the message branch of loadData; when non-null the header click uses its
     * landing page instead of building one.
     */
    private MessageDetailModel messageDetailModel;

    @Override
    protected int layoutId() {
        return R.layout.activity_announcedetail;
    }

    /**
     * Binds the views and the header click; the click does nothing until a successful load has
     * made the arrow visible.
     */
    private void init(){
        ivHead = findViewById(R.id.iv_icon);
        iv_arrow_right = findViewById(R.id.iv_arrow_right);
        tvName = findViewById(R.id.tv_name);
        tvDate = findViewById(R.id.tv_date);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        clHead = findViewById(R.id.cl_user_info);

        clHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iv_arrow_right.getVisibility() == View.VISIBLE){
                    AdModel model = new AdModel();
                    // A loaded message supplies its own group landing page; otherwise an ad model
                    // is built from the notice's class id, which relies on detailModel having been
                    // set by the notice load.
                    if (messageDetailModel != null){
                        model = messageDetailModel.getGroup_landpage();
                    }else {
                        AdModel.DataEntity entity = new AdModel.DataEntity();
                        entity.setCid(detailModel.getClass_id());
                        model.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        model.setData(entity);
                    }
                    // The chosen model is handed to the shared click dispatcher as ad data, which
                    // decides where to navigate.
                    ClickDistributeHelper.getInstance().setDataModel(model).setDataType(DataType.AD_DATA).click();
                }
            }
        });
    }

    /**
     * Shows the progress dialog, then fetches by whichever id is present; each success path hides
     * it and fills the header, date, title and content.
     */
    private void loadData(){
        MBALoadingDialog.showProgressDialog(context);

        // The notice id is checked first, so a message id is used only when no notice id was
        // passed.
        if (!TextUtils.isEmpty(noticeId)){
            BeanContext.getBean(KeService.class).noticeDetail(noticeId, new MBAUICallback<AnnounceModel>() {
                @Override
                public void onSuccess(Boolean aBoolean, AnnounceModel model) {
                    MBALoadingDialog.hideProgressDislog();
                    detailModel = model;
                    //图片加载
                    ImageLoader.load(model.getClass_logo_url())
                            .isRoundNew(MBADimension.dip2px(2))
                            .into(ivHead);
                    tvName.setText(model.getClass_name());
                    tvDate.setText(DateFormatUtis.dateStringToString1(model.getCreatetime()));
                    tvTitle.setText(model.getTitle());
                    //是否显示箭头
                    if (isFromNoClass){
                        iv_arrow_right.setVisibility(View.VISIBLE);
                    }

                    // Content goes through RegularUtil.judgeUrls rather than a plain setText.
                    RegularUtil.judgeUrls(tvContent,model.getContent());
                }

                @Override
                public void onFailure(int i, String s) {
                    MBALoadingDialog.hideProgressDislog();
                    MBAToast.show(s);
                    // A failed notice load closes the screen, since there is nothing to show.
                    finish();
                }
            });
        }else if (!TextUtils.isEmpty(messageId)){
            BeanContext.getBean(MainService.class).getMessageDetail(messageId, new MBAUICallback<MessageDetailModel>() {
                @Override
                public void onSuccess(Boolean aBoolean, MessageDetailModel model) {
                    MBALoadingDialog.hideProgressDislog();
                    messageDetailModel = model;
                    //图片加载
                    ImageLoader.load(model.getGroup_logo())
                            .isRoundNew(MBADimension.dip2px(2))
                            .into(ivHead);
                    tvName.setText(model.getGroup_name());
                    tvDate.setText(DateFormatUtis.dateStringToString1(model.getMessage_createtime()));
                    tvTitle.setText(model.getMessage_title());
                    //是否显示箭头
                    if (isFromNoClass){
                        iv_arrow_right.setVisibility(View.VISIBLE);
                    }

                    RegularUtil.judgeUrls(tvContent,model.getMessage_content());
                }

                @Override
                public void onFailure(int i, String s) {

                }
            });
        }
    }

    /**
     * Parameters must be read before init and loadData, because the click handlers and the branch
     * choice in loadData depend on them.
     */
    @Override
    protected void initView() {
        noticeId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        messageId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        fromClass = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        isFromNoClass = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ToolBarManager manager = ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));

        init();
        // The edit action appears only for a class admin or creator who came from the class; this
        // activity is its click listener, so it leads to onClick.
        if (ClassInfoHelper.isAdminOrCreater() && fromClass){
            manager.setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}), R.color.mba_blue_5683b1, this);
        }
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4389 is passed on with setResult so the caller can refresh too, and the detail is
        // reloaded to show the edited text.
        if (resultCode == 4389){
            setResult(4389);
            loadData();
        }

    }

    /**
     * Sends both ids plus the current title and content of the loaded model to the edit route,
     * opened for a result so onActivityResult sees 4389.
     */
    @Override
    public void onClick(View v) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), noticeId);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), messageId);
        // Uses the same priority as loadData, so the title and content come from the model that
        // was actually loaded.
        if (!TextUtils.isEmpty(noticeId)){
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), detailModel.getTitle());
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), detailModel.getContent());
        }else if (!TextUtils.isEmpty(messageId)){
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), messageDetailModel.getMessage_title());
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), messageDetailModel.getMessage_content());
        }
        MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
    }
}
