/*
 * Rows of add-on duration options taken from an order payment model. Each row shows the duration
 * label, a price between fixed strings, an optional struck-through original price, and a selected
 * or unselected icon chosen from isSelect. Selection is only read here and never changed. Padding
 * with rounded corners and the strike-through style are applied once per holder, not on every
 * bind.
 */
package com.garvirel.android.modules.ke.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.passport.model.KeOrderPayModel;

public class DocAddConfigAdapter extends MBABaseAdapter<KeOrderPayModel.Add_configsEntity> {

  public DocAddConfigAdapter() {
  }

  @Override
  protected int layoutId() {
    return R.layout.ke_item_doc_add_config;
  }

  @Override
  protected MBABaseViewHolder getViewHolder(View view) {
    return new Holder(view);
  }

  private class Holder extends MBABaseViewHolder<KeOrderPayModel.Add_configsEntity> {
    private TextView tvTitle;
    private TextView tvVipPrice;
    private TextView tvOriginPrice;
    private ImageView ivSelect;
    private ConstraintLayout clParent;

    public Holder(View itemView) {
      super(itemView);

      tvTitle = itemView.findViewById(R.id.tv_title);
      tvVipPrice = itemView.findViewById(R.id.tv_vip_price);
      tvOriginPrice = itemView.findViewById(R.id.tv_original_price);
      ivSelect = itemView.findViewById(R.id.iv_select);
      clParent = itemView.findViewById(R.id.cl_parent);

      // A 4dp corner radius, converted to pixels with dip2px, is applied to the row background.
      GradientDrawableHelper.whit(clParent).setCornerRadius(MBADimension.dip2px(4.0F));
      // setFlags replaces the paint's flags with only the strike-through flag. It runs once
      // because the paint stays with this view.
      tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    protected void bindData(KeOrderPayModel.Add_configsEntity model) {
      tvTitle.setText(model.getShowDuration());
      tvVipPrice.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getPrice() + StringFog.decrypt(new byte[]{}, new byte[]{}));
      // An empty or null original price hides the view. The else branch restores visibility,
      // because a recycled holder may have it hidden.
      if (TextUtils.isEmpty(model.getOriginal())) {
        tvOriginPrice.setVisibility(View.GONE);
      } else {
        tvOriginPrice.setText(model.getOriginal() + StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvOriginPrice.setVisibility(View.VISIBLE);
      }


      // The icon is set in both branches, so a recycled row never shows a stale selection.
      if (model.isSelect()) {
        ivSelect.setImageResource(2131231399);
      } else {
        ivSelect.setImageResource(2131231400);
      }


    }
  }
}
