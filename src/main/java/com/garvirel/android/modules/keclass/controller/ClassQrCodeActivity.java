/*
 * Builds a share card for a class (or one of its groups) and shares it as an image. initView reads
 * the class id from the page parameters and restyles the page when a group id is also given. It
 * sets up a horizontal row of share targets and then requests the class details. When the details
 * arrive, setQrDate fills the card with the class logo, name and code, and draws a QR code of the
 * class home link. Tapping a share target snapshots the card layout into a bitmap and hands it to
 * the Umeng share helper or the image-save helper.
 */
package com.garvirel.android.modules.keclass.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.ClassDetailModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.adapter.ShareItemAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.model.RecommendModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAImageUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.UmengUtil;
import com.garvirel.framework.view.MBALoadingDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.garvirel.android.modules.main.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 班级二维码分享页面
 */
@Route(path = "/keclass/qrcode")
public class ClassQrCodeActivity extends MBABaseActivity {

    /**
     * groupId stays null unless the parameters carry a non-empty group id; setGroupStyle and
     * setQrDate both branch on it.
     */
    private String classId, groupId;
    private ToolBarManager toolBarManager;
    private TextView tvCode, tvClassName;
    private ImageView ivQrCode,ivClassLogo;
    private ConstraintLayout clQcode;

    /**
     * Holds the latest snapshot of the card; each tap in doPageClick overwrites it.
     */
    private Bitmap bitmap;
    private List<RecommendModel> shareList = new ArrayList<>();

    /**
     * The resId passed in is the drawable id of the tapped share item, so the drawable ids used in
     * initShare double as action keys here.
     */
    @SuppressLint("NonConstantResourceId")
    private void doPageClick(int resId) {

        // The snapshot is taken on every tap, so it reflects the card as currently shown,
        // including a QR code that has not loaded yet.
        bitmap = getBitmap();
        if (bitmap == null) {
            MBAToast.show(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            return;
        }
        // A drawable id that matches none of the cases does nothing after the snapshot has been
        // taken.
        switch (resId) {
            case R.drawable.ic_qcode_weixin:

                //分享微信好友
                UmengUtil.shareLongImage(context,bitmap, SHARE_MEDIA.WEIXIN);

                break;
            case R.drawable.ic_qcode_pengyouquan:

                //分享微信朋友圈
                UmengUtil.shareLongImage(context, bitmap, SHARE_MEDIA.WEIXIN_CIRCLE);

                break;
            case R.drawable.ic_qcode_qq:

                //分享QQ好友
                UmengUtil.shareLongImage(context, bitmap, SHARE_MEDIA.QQ);

                break;
            case R.drawable.ic_qcode_save:

                //保存图片
                MBAImageUtil.getInstance().requestSDPermission(context, bitmap);

                break;
        }

    }

    /**
     * Renders clQcode through the view drawing cache and returns the cached bitmap; any exception
     * is printed and turned into null, which doPageClick reports with a toast.
     */
    private Bitmap getBitmap() {
        try {
            clQcode.setDrawingCacheEnabled(true);
            clQcode.buildDrawingCache();
            Bitmap bm = clQcode.getDrawingCache();

            return bm;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_class_qr_code;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // Assigned before the super call, so any use of the flag inside the base onCreate already
        // sees false.
        isShowBottomFragment = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

        // The toolbar manager must exist before setGroupStyle runs, because setGroupStyle changes
        // the title through it.
        toolBarManager = ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{},
                new byte[]{}));

        classId = mParameters.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        clQcode = findViewById(R.id.cl_qcode);

        ivQrCode = findViewById(R.id.iv_qrcode);
        ivClassLogo = findViewById(R.id.iv_class_logo);
        // tvClassName and tvCode are looked up before setGroupStyle, which changes their line
        // limit and margin.
        tvClassName = findViewById(R.id.tv_class_name);
        tvCode = findViewById(R.id.tv_code);
        setGroupStyle();

        ConstraintLayout.LayoutParams ivQrLp = (ConstraintLayout.LayoutParams) ivQrCode.getLayoutParams();
        // The QR view is made a square sized from the screen height. For example, a 2000 px tall
        // screen gives 2000 × 0.3 = 600 px for both width and height.
        ivQrLp.height = (int) (MBADimension.getScreenHight() * 0.3);
        ivQrLp.width = (int) (MBADimension.getScreenHight() * 0.3);
        ivQrCode.setLayoutParams(ivQrLp);

        initShare();

        getClassInfo();
    }

    /**
     * The progress dialog is hidden on both the success and the failure path. The model is passed
     * to setQrDate without a null check.
     */
    private void getClassInfo() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).getClassInfo(classId, new MBAUICallback<ClassDetailModel>() {
            @Override
            public void onSuccess(Boolean isFromCache, ClassDetailModel classDetailModel) {
                MBALoadingDialog.hideProgressDislog();
                setQrDate(classDetailModel);
            }

            @Override
            public void onFailure(int type, String errorMsg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMsg);
            }
        });
    }

    /**
     * Returns at once for a plain class page. Otherwise it shows the group name and hint, limits
     * the class name to one line and moves the code label up by clearing its top margin.
     */
    private void setGroupStyle() {
        groupId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (MBAStringUtils.isEmpty(groupId)) {
            return;
        }
        String groupName = mParameters.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        TextView tvGroupName = findViewById(R.id.tv_group_name);
        TextView tvGroupHint = findViewById(R.id.tv_group_hint);
        TextView tvReturnClass = findViewById(R.id.tv_return_class);
        tvGroupName.setVisibility(View.VISIBLE);
        tvGroupHint.setVisibility(View.VISIBLE);

        tvGroupName.setText(StringFog.decrypt(new byte[]{},
                new byte[]{}) + groupName);
        tvClassName.setMaxLines(1);
        toolBarManager.setTitle(groupName + StringFog.decrypt(new byte[]{},
                new byte[]{}));
        tvReturnClass.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ConstraintLayout.LayoutParams ablp = (ConstraintLayout.LayoutParams) tvCode.getLayoutParams();
        ablp.topMargin = 0;
        tvCode.setLayoutParams(ablp);
    }

    private void initShare() {

        ((TextView) findViewById(R.id.tv_share_title)).setText(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        // The order of these adds sets the on-screen order: save, WeChat friends, WeChat Moments,
        // QQ. Each resId must match a case in doPageClick.
        shareList.add(new RecommendModel(R.drawable.ic_qcode_save, StringFog.decrypt(new byte[]{},
                new byte[]{})));
        shareList.add(new RecommendModel(R.drawable.ic_qcode_weixin, StringFog.decrypt(new byte[]{}, new byte[]{})));
        shareList.add(new RecommendModel(R.drawable.ic_qcode_pengyouquan, StringFog.decrypt(new byte[]{},
                new byte[]{})));
        shareList.add(new RecommendModel(R.drawable.ic_qcode_qq, StringFog.decrypt(new byte[]{}, new byte[]{})));

        RecyclerView recyclerView = findViewById(R.id.recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        ShareItemAdapter adapter = new ShareItemAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setDataList(shareList);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The item is read back from the adapter by position, and only its resId is
                // forwarded.
                doPageClick(((RecommendModel) adapter.getDataList().get(pos)).getResId());
            }
        });

    }

    private void setQrDate(ClassDetailModel classDetailModel) {

        // The code label is a fixed prefix followed by the class id.
        tvCode.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + classDetailModel.getClass_id());
        ImageLoader.load(classDetailModel.getLogo()).placeholder(R.drawable.normal_avatar).isRoundNew(10).into(ivClassLogo);
        tvClassName.setText(classDetailModel.getName());

        String text = classDetailModel.getKe_class_home();//二维码内容
        // For a group page, a fixed separator and the group id are appended to the home link, so
        // the scanned content names the group as well as the class.
        if (!MBAStringUtils.isEmpty(groupId)) {
            text += StringFog.decrypt(new byte[]{},
                    new byte[]{}) + groupId;
        }

        // The QR bitmap is generated at 400 × 400 with no logo overlay, independent of the
        // on-screen size set in initView.
        Bitmap qrBitmap = CodeUtils.createImage(text, 400, 400, null);

        ivQrCode.setImageBitmap(qrBitmap);
    }

    /**
     * 将结果转交友盟分享处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the Umeng share SDK, so share callbacks from other apps reach
        // it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
