/*
 * Renders a package's contents as a mixed list of section headers and course rows through
 * MBABaseMulAdapter, which maps each view type to a layout via layoutId and to a holder via
 * getViewHolder. Type 0 is a SectionModel header that shows its date. Type 1 is a
 * PackageListItemModel row with logo, title, learn count and a status line. The hasBuy flag, set
 * through setHasBuy before binding, decides whether that status line shows a fixed label or the
 * progress percentage.
 */
package com.garvirel.android.modules.ke.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.PackageListItemModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAViewUtil;

public class CoursePackageListAdapter extends MBABaseMulAdapter {

    /**
     * true:已购买   false:未购买
     */
    private boolean hasBuy;

    @Override
    protected MBABaseMulViewHolder getViewHolder(View view, int viewType) {
        // Must match layoutId: only types 0 and 1 have holders, and any other type gets null here
        // and layout 0 below.
        if (viewType == 0) {
            return new SectionHolder(view);
        } else if (viewType == 1) {
            return new ListHolder(view);
        } else {
            return null;
        }
    }

    @Override
    protected int layoutId(int mulType) {
        if (mulType == 0) {
            return 2131493644;
        } else if (mulType == 1) {
            return 2131493621;
        } else {
            return 0;
        }
    }

    public void setHasBuy(boolean hasBuy) {
        this.hasBuy = hasBuy;
    }

    class SectionHolder extends MBABaseMulViewHolder<SectionModel> {

        private TextView tv_title;

        public SectionHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(2131300061);
        }

        @Override
        public void bindData(SectionModel data) {
            tv_title.setText(data.getDate());
        }
    }

    class ListHolder extends MBABaseMulViewHolder<PackageListItemModel> {

        ImageView ivIcon;
        ImageView ivCoupon;
        TextView tvTitle;
        TextView tvNum;
        TextView tvMoney;

        public ListHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(2131297558);
            ivCoupon = (ImageView) itemView.findViewById(2131297513);
            tvTitle = (TextView) itemView.findViewById(2131300061);
            tvNum = (TextView) itemView.findViewById(2131299838);
            tvMoney = (TextView) itemView.findViewById(2131299784);
            // Sets the default money colour once per holder. One branch of bindData overrides it,
            // and nothing here restores it afterwards.
            tvMoney.setTextColor(ContextCompat.getColor(itemView.getContext(),2131100307));
            // Two views from the row layout are hidden on every row of this adapter.
            itemView.findViewById(2131297442).setVisibility(View.GONE);
            itemView.findViewById(2131297295).setVisibility(View.GONE);
        }

        @Override
        public void bindData(PackageListItemModel data) {
            ImageLoader.load(data.getLogo()).into(ivIcon);
            tvTitle.setText(data.getTitle());
            tvNum.setText(data.getLearn_times() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            // A null process hides the status line whether or not the package was bought.
            if (data.getProcess() == null) {
                tvMoney.setVisibility(View.GONE);
            } else {
                tvMoney.setVisibility(View.VISIBLE);
                if (hasBuy) {
                    // When bought, a signup value equal to the fixed string shows a fixed label in
                    // the highlight colour. Any other value shows a fixed prefix plus the
                    // process's bfb value, highlighted from index 4.
                    if (TextUtils.equals(data.getSignup(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        String str = StringFog.decrypt(new byte[]{}, new byte[]{});
                        tvMoney.setText(str);
                        int color = ContextCompat.getColor(itemView.getContext(),2131100297);
                        tvMoney.setTextColor(color);
                    } else {
                        setstyle(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getProcess().getBfb());
                    }
                } else {
                    String str = StringFog.decrypt(new byte[]{}, new byte[]{});
                    // When not bought, the text is styled but the view stays hidden, so the row
                    // shows no status.
                    tvMoney.setVisibility(View.GONE);
                    setstyle(str);
                }
            }
        }

        private void setstyle(String str) {
            int textcoloer = ContextCompat.getColor(itemView.getContext(),2131100297);
            // Highlights from index 4 to the end: a 10-character string gets indices 4 to 9
            // coloured, and its first four characters keep the default colour.
            SpannableStringBuilder style = MBAViewUtil.setTextHightLines(str, 4, str.length(), textcoloer);
            tvMoney.setText(style);
        }
    }
}
