/*
 * Builds discovery-list rows from FindModl.DataEntity: an icon, a title, and a second line that
 * hint text or a hint image may replace. A red dot is placed according to whether that image
 * shows. Margins depend on the item's interval flag and its position, and the background depends
 * on getCirle(). A tap logs an event, clears any red dot and saves the clear time through
 * MBAAccountHelper, posts a FindFragment event, and dispatches a landing ad, using the hint
 * landing page when a dot was showing.
 */
package com.garvirel.android.modules.main.app.adapter;

import org.greenrobot.eventbus.EventBus;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.fragment.FindFragment;
import com.garvirel.android.modules.main.app.model.FindModl;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.passport.model.AdModel;

public class FindAdapter extends MBABaseAdapter<FindModl.DataEntity> {
    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_find;
    }

    class Holder extends MBABaseViewHolder<FindModl.DataEntity> {
        private TextView title;
        private TextView subTitle;
        private ImageView icon;
        private ImageView subImage;
        private LinearLayout ll_parent;
        /**
         * redDot is shown when no second-line image is visible, and redDotSub is shown when one
         * is.
         */
        private View redDot,redDotSub;

        public Holder(View view) {
            super(view);
            ll_parent = view.findViewById(R.id.ll_parent);
            title = view.findViewById(R.id.find_title);
            subTitle = view.findViewById(R.id.tv_sub_title);
            subImage = view.findViewById(R.id.iv_sub_image);
            icon = view.findViewById(R.id.iv_image);
            redDot = view.findViewById(R.id.redDot);
            redDotSub = view.findViewById(R.id.redDotSub);
        }

        @Override
        protected void bindData(final FindModl.DataEntity model) {
            // The row's margin params are fetched once here, adjusted by the position rules below,
            // and reassigned before the click listener is set.
            ViewGroup.MarginLayoutParams lpItem = (RecyclerView.LayoutParams) ll_parent.getLayoutParams();
            ImageLoader.load(model.getImage()).into(icon);
            title.setText(model.getTitle());
            if(model.getHint() != null){
                // A non-empty hint subtitle takes precedence over the model's own subtitle.
                if(TextUtils.isEmpty(model.getHint().getHint_subTitle())){
                    subTitle.setText(model.getSubTitle());
                }else{
                    subTitle.setText(model.getHint().getHint_subTitle());
                }
                // The image is chosen in order: the hint image first, then the model's sub-image,
                // otherwise the view is hidden. Either image is loaded as a circle.
                if(!TextUtils.isEmpty(model.getHint().getHint_image())){
                    ImageLoader.load(model.getHint().getHint_image()).isCircle().into(subImage);
                    subImage.setVisibility(View.VISIBLE);
                }else if(!TextUtils.isEmpty(model.getSubImage())){
                    ImageLoader.load(model.getSubImage()).isCircle().into(subImage);
                    subImage.setVisibility(View.VISIBLE);
                }else{
                    subImage.setVisibility(View.GONE);
                }

                // A missing redShow, or any value other than 1, undoes the choices above: the
                // sub-image is hidden and the plain subtitle restored. Hint text and hint images
                // therefore appear only together with a red dot.
                if(model.getHint().getRedShow() == null || model.getHint().getRedShow() != 1){//不展示小红点
                    redDot.setVisibility(View.GONE);
                    redDotSub.setVisibility(View.GONE);
                    subImage.setVisibility(View.GONE);
                    subTitle.setText(model.getSubTitle());
                }else{//根据该模块是否显示第二行图片判断小红点位置
                    ConstraintLayout.LayoutParams lpRed = (ConstraintLayout.LayoutParams) redDot.getLayoutParams();
                    ConstraintLayout.LayoutParams lpSubTitle = (ConstraintLayout.LayoutParams)subTitle.getLayoutParams();
                    // The dot follows the image. With the image visible, redDotSub shows and the
                    // subtitle's end margin is 6dp; otherwise redDot shows and the end margin is
                    // 16dp. The start margin is 10dp in both cases.
                    if(subImage.getVisibility() == View.VISIBLE){
                        redDotSub.setVisibility(View.VISIBLE);
                        redDot.setVisibility(View.GONE);
                        lpSubTitle.setMargins(MBADimension.dip2px(10), 0, MBADimension.dip2px(6), 0);
                    }else{
                        redDot.setVisibility(View.VISIBLE);
                        redDotSub.setVisibility(View.GONE);
                        lpSubTitle.setMargins(MBADimension.dip2px(10), 0, MBADimension.dip2px(16), 0);
                    }
                }
            }else{
                subTitle.setText(model.getSubTitle());
                redDot.setVisibility(View.GONE);
                redDotSub.setVisibility(View.GONE);
                subImage.setVisibility(View.GONE);
            }

            // With interval 1, every row has a 12dp top gap, and the last row also gets 16dp below
            // it. Otherwise rows touch, with 16dp above the first row and 16dp below the last. For
            // example, in a 3-item list with interval 0, position 0 gets top 16, position 1 gets
            // none, and position 2 gets bottom 16. A single-item list gets only the top 16,
            // because the first-position check wins.
            if(model.getInterval() == 1){
                if(getPosition() == getDataList().size() - 1 ) {
                    lpItem.setMargins(0, MBADimension.dip2px(12), 0, MBADimension.dip2px(16));
                } else {
                    lpItem.setMargins(0, MBADimension.dip2px(12), 0, 0);
                }
            }else{
                if (getPosition() == 0) {
                    lpItem.setMargins(0, MBADimension.dip2px(16), 0, 0);
                } else if (getPosition() == getDataList().size() - 1) {
                    lpItem.setMargins(0, 0, 0, MBADimension.dip2px(16));
                } else {
                    lpItem.setMargins(0, 0, 0, 0);
                }
            }

            // getCirle() is compared with three decoded constants to choose one of three rounded
            // backgrounds. Any other value gives a plain white background.
            if (TextUtils.equals(model.getCirle(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                ll_parent.setBackground(ContextCompat.getDrawable(ll_parent.getContext(), R.drawable.shape_cir_ff_5));
            }else if (TextUtils.equals(model.getCirle(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                ll_parent.setBackground(ContextCompat.getDrawable(ll_parent.getContext(), R.drawable.shape_cir_ff0_5));
            }else if (TextUtils.equals(model.getCirle(), StringFog.decrypt(new byte[]{}, new byte[]{}))){
                ll_parent.setBackground(ContextCompat.getDrawable(ll_parent.getContext(), R.drawable.shape_cir_8f8_5));
            }else{
                ll_parent.setBackgroundColor(ContextCompat.getColor(ll_parent.getContext(), R.color.white));
            }
            ll_parent.setLayoutParams(lpItem);

            ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getIdentity());
                    AdModel ad = model.getLandpage();
                    // The dot's visibility at tap time shows whether the item had an unseen hint.
                    // Only then is the row reset and the seen time saved.
                    if(redDot.getVisibility() == View.VISIBLE || redDotSub.getVisibility() == View.VISIBLE) {
                        // With no plain subtitle, the line is hidden rather than left showing hint
                        // text.
                        if(!TextUtils.isEmpty(model.getSubTitle())) {
                            subTitle.setText(model.getSubTitle());
                        }else{
                            subTitle.setVisibility(View.GONE);
                        }
                        if(subImage.getVisibility() == View.VISIBLE){
                            subImage.setVisibility(View.GONE);
                        }
                        redDot.setVisibility(View.GONE);
                        redDotSub.setVisibility(View.GONE);
                        // The time is saved as whole seconds since the epoch in string form, keyed
                        // by the item's identity.
                        String currentTimeStr = String.valueOf(System.currentTimeMillis() / 1000);
                        MBAAccountHelper.saveIsShowRedDot(model.getIdentity(),currentTimeStr);
                        // The hint landing page replaces the default only when it and its data are
                        // both non-null, so a partial hint keeps getLandpage().
                        if (model.getHint() != null && model.getHint().getHint_landpage() != null && model.getHint().getHint_landpage().getData() != null) {
                            ad = model.getHint().getHint_landpage();
                        }
                    }
                    // The event is posted on every tap, whether or not a dot was showing, and
                    // before the click is dispatched.
                    EventBus.getDefault().post(new FindFragment.EventBusType(true));
                    ClickDistributeHelper.getInstance().setDataModel(ad).setDataType(DataType.AD_DATA).click();
                }
            });
        }

    }
}
