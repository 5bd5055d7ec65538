/*
 * Shows wiki audio items with a cover, teacher name, play count, a new marker, and a VIP badge for
 * non-audition items. A dark flag set on the adapter switches the card background and text colours
 * and shows the play icon on each bind. Every row's margins come from setLastMarginBottom with the
 * same arguments in both styles.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAStringUtils;

public class NewestWikiAdapter extends MBABaseAdapter<WikiAudioMode> {

  @Override protected int layoutId() {
    return R.layout.adapter_wiki_audio_item;
  }

  @Override protected MBABaseViewHolder getViewHolder(View inflate) {
    return new Holder(inflate);
  }

  /**
   * Read on each bind; only the dark branch changes colours and the play icon's visibility.
   */
  private boolean isDark;

  public void isDark(boolean isDark) {
    this.isDark = isDark;
  }

  class Holder extends MBABaseViewHolder<WikiAudioMode> {

    private ImageView image;
    private TextView tvName;
    private TextView tvTimes;
    private TextView tvTitle;
    private ImageView ivNew;
    private ImageView ivVip;
    private RelativeLayout rlParent;
    private ImageView ivPlay;

    public Holder(View view) {
      super(view);
      image = view.findViewById(R.id.item_wiki_iv);
      tvTitle = view.findViewById(R.id.tv_title);
      tvName = view.findViewById(R.id.item_teacher_name);
      tvTimes = view.findViewById(R.id.item_times);
      ivVip = view.findViewById(R.id.item_iv_vip);
      ivNew = view.findViewById(R.id.iv_new);
      ivPlay = view.findViewById(R.id.item_play_in);
      // This card background view, looked up by a numeric id, is recoloured in dark style.
      rlParent = view.findViewById(2131298685);
    }

    @Override protected void bindData(WikiAudioMode mode) {
      if (isDark) {
        GradientDrawableHelper.whit(rlParent).setColor(R.color.wiki_item_bg_color_dark);
        tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), R.color.mba_grey_9a9ab0));
        tvTimes.setTextColor(ContextCompat.getColor(tvTimes.getContext(), R.color.mba_grey_9a9ab0));
        ivPlay.setVisibility(View.VISIBLE);
        tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.mba_grey8));
        // The margin call is identical in both branches, so the styles differ only in colours and
        // the play icon.
        setLastMarginBottom(itemView, 12, 0, 0, 12, 12);
      } else {
        setLastMarginBottom(itemView, 12, 0, 0, 12, 12);
      }

      // Cover loads with a placeholder and a rounded setting of 8.
      ImageLoader.load(mode.getImage()).placeholder(R.drawable.place_holder).isRoundNew(8).into(image);
      tvName.setText(mode.getTeacherName());
      // Play count text is getTimes followed by a fixed suffix.
      tvTimes.setText(mode.getTimes() + StringFog.decrypt(new byte[]{}, new byte[]{}));
      // The new marker shows for any non-empty is_new value.
      ivNew.setVisibility(TextUtils.isEmpty(mode.getIs_new()) ? View.GONE : View.VISIBLE);

      // Audition items hide the VIP badge and show the plain title; both branches pass the title
      // through MBAStringUtils.toDBC.
      if (mode.isAudition()) {
        ivVip.setVisibility(View.GONE);
        tvTitle.setText(MBAStringUtils.toDBC(mode.getTitle()));
      } else {
        ivVip.setVisibility(View.VISIBLE);
        // Five tab characters are prepended to the title while the VIP badge is visible.
        tvTitle.setText("\t\t\t\t\t" + MBAStringUtils.toDBC(mode.getTitle()));
      }
    }
  }

}
