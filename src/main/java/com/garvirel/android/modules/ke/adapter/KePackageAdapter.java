/*
 * Shows a list of course packages: logo, title, course count, styled price, an optional coupon
 * image and a foldable row of tags. A tap logs one of two custom events, chosen by setHome, and
 * then hands the model to ClickDistributeHelper as a course-list item. The tag layout is filled
 * while invisible and revealed after a short delay, and the fold icon appears only when the tags
 * reach the layout's line limit.
 */
package com.garvirel.android.modules.ke.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.KeListModel;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.view.KeTagFlowLayout;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.CustomEventUtil;

public class KePackageAdapter extends MBABaseAdapter<KeListModel> {

    /**
     * Picks which custom event a row click logs; it is read at click time, so changing it also
     * affects rows already bound.
     */
    private boolean isHome;

    public void setHome(boolean isHome) {
        this.isHome = isHome;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View v) {
        return new PackageHolder(v);
    }

    @Override
    protected int layoutId() {
        return 2131493621;
    }

    class PackageHolder extends MBABaseViewHolder<KeListModel> {
        ImageView ivIcon;
        ImageView ivCoupon;
        TextView tvTitle;
        TextView tvNum;
        TextView tvMoney;
        KeTagFlowLayout flowlayout;
        ImageView ivFold;

        public PackageHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            ivCoupon = view.findViewById(R.id.iv_coupon);
            tvTitle = view.findViewById(R.id.tv_title);
            tvNum = view.findViewById(R.id.tv_num);
            tvMoney = view.findViewById(R.id.tv_money);
            flowlayout = view.findViewById(R.id.flowlayout);
            ivFold = view.findViewById(R.id.iv_fold);
        }

        @Override
        protected void bindData(final KeListModel model) {
            // Logs the event first, then dispatches the tapped model with the COURSE_LIST type
            // through the shared click helper.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomEventUtil.setCustomEvent(isHome ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
                    ClickDistributeHelper.getInstance().setDataType(DataType.COURSE_LIST)
                            .setDataModel(model)
                            .click();
                }
            });
            // The placeholder shows until the logo loads; the icon is drawn rounded.
            ImageLoader.load(model.getLogo()).placeholder(2131232149).isRound().into(ivIcon);
            tvTitle.setText(model.getTitle());
            tvNum.setText(model.getCourses() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            //price
            tvMoney.setText(CourseStringUtil.getMoneyWithStyle(model.getPrice()));
            //coupon
            if (model.getExist_coupon() == 1) {//有优惠券
                // set image
                ImageLoader.load(model.getCoupon_img()).into(ivCoupon);
            } else {
                // Resource 0 clears the image, so a recycled row never keeps the coupon of its
                // previous package.
                ivCoupon.setImageResource(0);
            }
            //tag
            flowlayout.setFold(false);
            // Both views start invisible rather than gone, because an invisible view is still
            // measured and laid out. The tags therefore take their space before they are revealed.
            // The fold state is reset first because the holder may be recycled.
            ivFold.setVisibility(View.INVISIBLE);
            flowlayout.setVisibility(View.INVISIBLE);
            flowlayout.setOpenList(model.getActives());
            flowlayout.setAdapter(model.getActives());
            // With no tags, both views are removed from the layout and no delayed check is
            // scheduled.
            if (model.getActives() == null || model.getActives().size() == 0) {
                flowlayout.setVisibility(View.GONE);
                ivFold.setVisibility(View.GONE);
            } else {
                // Runs 200 ms later on this thread's looper, after binding has returned. The fold
                // icon stays visible only when maxLines() is true, and in that case the tags are
                // folded with the click flag false.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivFold.setVisibility(View.VISIBLE);
                        flowlayout.setVisibility(View.VISIBLE);
                        ivFold.setVisibility(flowlayout.maxLines() ? View.VISIBLE : View.INVISIBLE);
                        if (flowlayout.maxLines()) {
                            flowlayout.toggleFold(ivFold, false);
                        }
                    }
                }, 200);
            }

            // Each tap toggles the fold with the click flag true, unlike the automatic fold after
            // the delay.
            ivFold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flowlayout.toggleFold(ivFold, true);
                }
            });

        }

    }
}
