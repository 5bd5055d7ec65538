/*
 * Shows one guide entry passed in as JSON and offers two buttons, read and refuse. initView parses
 * the entry into appGuideModel, wires both buttons and loads guide_img into the image view with
 * Picasso. Either button sets type, sends a guide record for the entry's id with that type and
 * opens a route with an animation. Read also hands the entry's landing page to
 * ClickDistributeHelper as ad data. The back key is swallowed.
 */
package com.garvirel.android.modules.main.app.controller.appguide;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ycbjie.ycstatusbarlib.bar.YCAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.AppGuideModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAViewUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

@Route(path = "/app/guide/detail")
public class AppGuideDetailActivity extends MBABaseActivity implements View.OnClickListener {
    private TextView tvRead;
    private ImageView ivGuideImage;
    private TextView tvRefuse;
    private float mx;
    private float my;
    private String model;
    /**
     * Set by onClick just before guideRecord(), which sends it.
     */
    private String type = "";
    private AppGuideModel appGuideModel;

    @Override
    protected int layoutId() {
        return R.layout.activity_new_guide_detail;
    }

    @Override
    protected void initView() {
        YCAppBar.translucentStatusBar(context, true);
        model = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Every later step reads appGuideModel, so the parameter must hold a valid entry.
        appGuideModel = JSON.parseObject(model, AppGuideModel.class);
        ivGuideImage = findViewById(R.id.iv_guide_image);
        tvRead = findViewById(R.id.tv_read);
        tvRefuse = findViewById(R.id.tv_refuse);
        MBAViewUtil.setCorner(tvRefuse, 22f);
        tvRead.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivGuideImage.getLayoutParams();
        // The image loads asynchronously; load errors are ignored.
        Picasso.get().load(appGuideModel.getGuide_img()).into(ivGuideImage, new Callback() {
            @Override
            public void onSuccess() {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MBADimension.dip2px(ivGuideImage.getMeasuredWidth());
                        MBADimension.dip2px(ivGuideImage.getMeasuredHeight());
                        MBADimension.getScreenWith();
                    }
                }, 300);
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_read) {
            // type must be assigned before guideRecord() because the record call reads the field.
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
            guideRecord();
            MBARouterManager.getInstance().openWithAnim(this, StringFog.decrypt(new byte[]{}, new byte[]{}), null, R.anim.animal_in, R.anim.animal_out);
            // The landing page is serialised to JSON and passed to ClickDistributeHelper as
            // AD_DATA after the route is opened.
            ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(MBAJsonUtils.objectToString(appGuideModel.getGuide_landpage())).click();
        } else if (id == R.id.tv_refuse) {
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
            guideRecord();
            // Refuse records and navigates but sends no landing-page click.
            MBARouterManager.getInstance().openWithAnim(this, StringFog.decrypt(new byte[]{}, new byte[]{}), null, R.anim.animal_in, R.anim.animal_out);
        }
    }

    /**
     * Empty body, so the back key leaves the user here until read or refuse is tapped.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Sends the entry's guide id with the current type; the response is ignored.
     */
    private void guideRecord() {
        BeanContext.getBean(MainService.class).guideRecord(appGuideModel.getGuide_id(), type, new MBAUICallback<JSONObject>() {
            @Override
            public void onFailure(int errcode, String msg) {
            }

            @Override
            public void onSuccess(Boolean status, JSONObject result) {
            }
        });
    }

}
