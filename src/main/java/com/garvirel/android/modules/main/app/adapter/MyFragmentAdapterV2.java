/*
 * Drives a profile-style list with three view types: a user header, spacer dividers and grid item
 * cells. On every bind the header reads account state from MBAAccountHelper rather than from its
 * row model. Logged out, it shows a default avatar and fixed texts; logged in, it shows the
 * avatar, display name and industry. layoutId and getViewHolder both branch on the type constants,
 * and any unmatched type falls back to the header.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.MyItemContentModel;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.view.MBAGridItemView;
import com.garvirel.passport.model.UserBaseInfoModel;
import com.garvirel.passport.model.UserInfo2;

public class MyFragmentAdapterV2 extends MBABaseMulAdapter {

    /**
     * The values chain from TYPE_HEADER to give 0, 1 and 2, and row models must report these
     * numbers for the branches below to match.
     */
    public static int TYPE_HEADER = 0;
    public static int TYPE_DIVIDER = TYPE_HEADER + 1;
    public static int TYPE_ITEM = TYPE_DIVIDER + 1;

    @Override
    protected int layoutId(int itemType) {
        if (itemType == TYPE_DIVIDER) {
            return 2131493626;
        } else if (itemType == TYPE_ITEM) {
            return 2131493351;
        } else {
            return 2131493656;
        }
    }

    @Override
    protected MBABaseMulViewHolder getViewHolder(View convertView, int viewType) {
        if (viewType == TYPE_DIVIDER) {
            return new DividerHolder(convertView);
        } else if (viewType == TYPE_ITEM) {
            return new MyContentHolder(convertView);
        } else {
            return new HeaderHolder(convertView);
        }
    }

    class HeaderHolder extends MBABaseMulViewHolder<MBAMulModel> {

        ImageView ivUserLogo;

        TextView tvNickName;
        TextView tvUserDesc;

        /**
         * Fetched again on each bind, so the header follows login changes whenever the list
         * rebinds.
         */
        UserInfo2 userInfo2;

        public HeaderHolder(View convertView) {
            super(convertView);
            ivUserLogo = convertView.findViewById(R.id.ivUserLogo);
            tvNickName = convertView.findViewById(R.id.tvNickName);
            tvUserDesc = convertView.findViewById(R.id.tvUserDesc);

        }

        @Override
        public void bindData(MBAMulModel model) {
            // The model argument is not used; all header content comes from the account helper.
            userInfo2 = MBAAccountHelper.getUserInfo2();
            if (!MBAAccountHelper.isLogin()) {
                ivUserLogo.setImageResource(2131231896);
                tvNickName.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvUserDesc.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                // The avatar is drawn circular, with the same default logo resource the logged-out
                // branch shows as its placeholder.
                ImageLoader.load(userInfo2.getAvatar()).placeholder(2131231896).isCircle().into(ivUserLogo);
                tvNickName.setText(userInfo2.getShowname());
                // The description starts empty and gains only a non-empty industry name. An
                // industry of "Finance" gives "Finance", while missing basic information or an
                // empty industry leaves the line blank.
                String iUserDesc = "";
                String industry = "";

                UserBaseInfoModel baseInfo = userInfo2.getBasic_information();
                if (baseInfo != null) {
                    if (!TextUtils.isEmpty(baseInfo.getIndustry_name())) {
                        industry = baseInfo.getIndustry_name();
                    }

                    if (!TextUtils.isEmpty(industry)) {
                        iUserDesc += (industry);
                    }
                }

                tvUserDesc.setText(iUserDesc);
            }

        }

        private String getGender(int gender) {
            if (gender == 1) {
                return StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (gender == 2) {
                return StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                return StringFog.decrypt(new byte[]{}, new byte[]{});
            }
        }
    }


    class MyContentHolder extends MBABaseMulViewHolder<MyItemContentModel> {
        MBAGridItemView gridItemView;

        public MyContentHolder(View convertView) {
            super(convertView);
            gridItemView = convertView.findViewById(R.id.mbaGridItemView);
            gridItemView.setIconWidth(MBADimension.dip2px(30));
            gridItemView.setIconHight(MBADimension.dip2px(30));
            // The background is transparent; icon sizing and binding otherwise match
            // MyFragmentAdapter's cell.
            gridItemView.setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        public void bindData(MyItemContentModel model) {

            int drawable;
            // A drawable id of 0 falls back to a shared placeholder resource.
            if (model.getDrawableId() != 0) {
                drawable = model.getDrawableId();
            } else {
                drawable = 2131232357;
            }

            ImageLoader.load(model.getImage())
                    .placeholder(drawable)
                    .into(gridItemView.getIvIcon());
            gridItemView.setTitle(model.getTitle());
        }
    }

    class DividerHolder extends MBABaseMulViewHolder<MBAMulModel> {

        public DividerHolder(View convertView) {
            super(convertView);
            View view = convertView.findViewById(R.id.viewSpace);
            // The cast expects the spacer to carry RecyclerView.LayoutParams; params of any other
            // type would throw ClassCastException here.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Margins derive from 5 dp: 5 dp vertical and three times that, 15 dp, horizontal. At
            // a density of 2 that traces to 10 px top and bottom and 30 px left and right.
            int dividerV = MBADimension.dip2px(5);
            int dividerH = dividerV * 3;

            layoutParams.setMargins(dividerH, dividerV, dividerH, dividerV);
            // The changed params are assigned back so the view applies the new margins.
            view.setLayoutParams(layoutParams);
        }

        /**
         * Dividers carry no data, since all their sizing is done once in the constructor.
         */
        @Override
        public void bindData(MBAMulModel model) {

        }
    }

}
