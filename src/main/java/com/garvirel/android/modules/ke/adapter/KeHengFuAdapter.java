/*
 * Shows a list of full-width banner images, each of which opens a course entrance when tapped. The
 * HengFuHolder constructor reshapes the shared item layout once per view: it hides the title
 * strip, whitens the background, and sizes and pads the image. bindData then loads the image and
 * installs a click listener. That listener logs an event, stores the item's source on MbaApp, and
 * dispatches the item as COURSE_ENTRANCE, serialised to JSON, through ClickDistributeHelper.
 */
package com.garvirel.android.modules.ke.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.PublicConverModel;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;

public class KeHengFuAdapter extends MBABaseAdapter<PublicConverModel.DataBeanX> {
    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new HengFuHolder(view);
    }

    @Override
    protected int layoutId() {
        return 2131493636;
    }


    class HengFuHolder extends MBABaseViewHolder<PublicConverModel.DataBeanX> {

        ImageView ivImage, ivCoupon;

        public HengFuHolder(View view) {
            super(view);
            LinearLayout llTitle = view.findViewById(R.id.ll);
            llTitle.setVisibility(View.GONE);
            RelativeLayout rlHengfu = view.findViewById(R.id.rl);
            rlHengfu.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.white_color));
            ViewGroup.LayoutParams params = rlHengfu.getLayoutParams();
            // -1 and -2 are the ViewGroup.LayoutParams values MATCH_PARENT and WRAP_CONTENT, so
            // the container fills the width and wraps its height.
            params.width = -1;
            params.height = -2;
            rlHengfu.setLayoutParams(params);
            ivImage = view.findViewById(R.id.iv_item_topic_image);
            ivCoupon = view.findViewById(R.id.iv_coupon);
            // Banner spans the full width with a height of a third of the screen width
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
            layoutParams.width = -1;
            // For a screen 1080 pixels wide, the banner is 360 pixels tall.
            layoutParams.height = MBADimension.getScreenWith() / 3;
            ivImage.setLayoutParams(layoutParams);

            // The padding sits inside that fixed height, so with FIT_XY the image is stretched
            // into whatever area the 10 dp vertical and 15 dp horizontal padding leaves.
            int dimen = MBADimension.dip2px(10);
            int paddLeft = MBADimension.dip2px(15);
            ivImage.setPadding(paddLeft, dimen, paddLeft, dimen);

            ivImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void bindData(PublicConverModel.DataBeanX model) {
            ImageLoader.load(model.getImage()).placeholder(0).into(ivImage);

            // A new listener is set on every bind, so a recycled row always dispatches the model
            // it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // The source is stored before the click is dispatched, so the handler can see
                    // it.
                    setFromSource(model);
                    // Here the model is passed as a JSON string from MBAJsonUtils.objectToString
                    // rather than as the object itself.
                    ClickDistributeHelper.getInstance().setDataType(DataType.COURSE_ENTRANCE)
                            .setDataModel(MBAJsonUtils.objectToString(model))
                            .click();
                }
            });
        }

        /**
         * Forwards the item's getData() value to the app-wide MbaApp.setFromSource.
         */
        private void setFromSource(PublicConverModel.DataBeanX dataBean) {
            MbaApp.setFromSource(dataBean.getData());
        }
    }


}
