/*
 * Binds course list rows showing an icon, a title, a learn count, a price or fixed text for free
 * items, an optional coupon, and a foldable row of activity tags. setWikiHome sets the isWikiHome
 * flag, which decides which analytics call a tap makes. After that call, every tap stores the
 * item's params as the source and dispatches the model as COURSE_LIST. The tag row is hidden at
 * bind time and only revealed 200 ms later, after it has had time to lay out.
 */
package com.garvirel.android.modules.ke.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.KeListModel;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.view.KeTagFlowLayout;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.CustomEventUtil;

public class KeListAdapter extends MBABaseAdapter<KeListModel> {
    /**
     * The flag is read when a row is tapped, not when it is bound, so changing it also affects
     * later taps on rows already shown.
     */
    private boolean isWikiHome;

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new KeListHolde(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.ke_list_item;
    }

    public void setWikiHome(boolean wikiHome) {
        isWikiHome = wikiHome;
    }

    class KeListHolde extends MBABaseViewHolder<KeListModel> {
        ImageView ivIcon, ivCoupon, ivFold;
        TextView tvTitle, tvNum, tvMoney;
        KeTagFlowLayout flowlayout;

        public KeListHolde(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            ivCoupon = view.findViewById(2131296926);
            tvTitle = (TextView) view.findViewById(R.id.tv_desc);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
            tvMoney = (TextView) view.findViewById(R.id.tv_money);
            flowlayout = view.findViewById(2131297295);
            ivFold = view.findViewById(R.id.iv_fold);
        }

        @Override
        public void bindData(final KeListModel model) {
            ImageLoader.load(model.getLogo()).placeholder(R.drawable.topic_default_news_symbol).isRound().into(ivIcon);
            tvTitle.setText(model.getTitle());
            tvNum.setText(model.getLearn_times() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            String price = model.getPrice();
            // A null or empty price counts as 0. A value such as "0.00" also parses to 0 and shows
            // the fixed free text, while "99" goes through getMoneyWithStyle.
            float fPrice = TextUtils.isEmpty(price) ? 0 : Float.parseFloat(price);
            if (fPrice == 0) {
                tvMoney.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvMoney.setText(CourseStringUtil.getMoneyWithStyle(model.getPrice()));
            }

            // The coupon image loads only when getExist_coupon is exactly 1. Otherwise
            // setImageResource(0) clears the view, so a recycled row does not keep the previous
            // item's coupon.
            if (model.getExist_coupon() == 1) {
                ImageLoader.load(model.getCoupon_img()).into(ivCoupon);
            } else ivCoupon.setImageResource(0);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // On the wiki home, a tap logs a custom event. Elsewhere, it reports the
                    // course type through ClickEventHelper instead.
                    if (isWikiHome) {
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        ClickEventHelper.clickTocourseDetailPage(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    MbaApp.setFromSource(model.getParams());
                    ClickDistributeHelper.getInstance().setDataType(DataType.COURSE_LIST).setDataModel(model).click();
                }
            });
            // The fold state is reset and both views are hidden on every bind, before the new tags
            // are set, so a recycled row starts from the same state.
            flowlayout.setFold(false);
            ivFold.setVisibility(View.INVISIBLE);
            flowlayout.setVisibility(View.INVISIBLE);
            flowlayout.setOpenList(model.getActives());
            flowlayout.setAdapter(model.getActives());
            // With no tags, both views become GONE and take no space. With tags, they stay
            // INVISIBLE during the delay, keeping their space while the layout is measured.
            if (model.getActives() == null || model.getActives().size() == 0) {
                flowlayout.setVisibility(View.GONE);
                ivFold.setVisibility(View.GONE);
            } else {
                // Wait for the tag layout to be measured before deciding whether it can fold
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivFold.setVisibility(View.VISIBLE);
                        flowlayout.setVisibility(View.VISIBLE);
                        // The fold arrow is visible only when maxLines() reports true, and only
                        // then is the layout folded with toggleFold(ivFold, false).
                        ivFold.setVisibility(flowlayout.maxLines() ? View.VISIBLE : View.INVISIBLE);
                        if (flowlayout.maxLines()) {
                            flowlayout.toggleFold(ivFold, false);
                        }
                    }
                }, 200);
            }
            // A tap on the arrow calls toggleFold with true, unlike the automatic fold made after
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
