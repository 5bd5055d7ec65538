/*
 * A list of income entries, one DivideIntoModel per row. Each row shows a user name, an avatar,
 * the day and month cut from createtime, a money amount and a source line. The holder's
 * constructor sets once the things that are the same for every row: the divider and icon are made
 * visible and the status background is coloured. bindData then only sets text and images.
 */
package com.garvirel.android.modules.ke.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.DivideIntoModel;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.imageloader.ImageLoader;

public class DistributionDetailAdapter extends MBABaseAdapter<DivideIntoModel> {

  @Override protected int layoutId() {
    return R.layout.ke_item_with_draw;
  }

  @Override protected MBABaseViewHolder getViewHolder(View v) {
    return new WithdrawDetailHolder(v);
  }

  class WithdrawDetailHolder extends MBABaseViewHolder<DivideIntoModel> {
    TextView tvTitle;
    TextView tvChannel;
    TextView tvStatus;
    ImageView ivIcon;
    TextView tvDay;
    TextView tvMonth;

    @Override protected void bindData(DivideIntoModel model) {
      tvTitle.setText(model.getUsername());
      // An empty or null avatar shows the default image directly. Otherwise the same image serves
      // as a placeholder while the circular image loads.
      if (TextUtils.isEmpty(model.getAvatar())) {
        ivIcon.setImageResource(2131232801);
      } else {
        ImageLoader.load(model.getAvatar())
            .isCircle()
            .placeholder(2131232801)
            .into(ivIcon);
      }

      // createtime needs at least eight characters, or substring throws. For "12345678" the month
      // is built from "56" and the day is "78". The month text has a fixed substring removed and
      // then a fixed suffix appended.
      String month = model.getCreatetime().substring(4, 6).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), "") + StringFog.decrypt(new byte[]{}, new byte[]{});
      String day = model.getCreatetime().substring(6, 8);

      tvDay.setText(day);
      tvMonth.setText(month);

      // The amount is formatted by CourseStringUtil.getMoney and shown in the status view.
      tvStatus.setText(CourseStringUtil.getMoney(model.getMoney()));
      tvChannel.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getSource());
    }

    public WithdrawDetailHolder(View v) {
      super(v);
      tvTitle = v.findViewById(R.id.tv_title);
      tvChannel = v.findViewById(2131299530);
      tvStatus = v.findViewById(R.id.tv_status);
      v.findViewById(R.id.ke_line).setVisibility(View.VISIBLE);
      ivIcon = v.findViewById(R.id.iv_icon);
      ivIcon.setVisibility(View.VISIBLE);

      tvDay = v.findViewById(R.id.tv_day);
      tvMonth = v.findViewById(R.id.tv_month);

      // The background colour is set once per holder, because every row uses the same colour.
      GradientDrawable drawable = (GradientDrawable) tvStatus.getBackground();
      int color = ContextCompat.getColor(v.getContext(), 2131099982);
      drawable.setColor(color);
    }
  }
}
