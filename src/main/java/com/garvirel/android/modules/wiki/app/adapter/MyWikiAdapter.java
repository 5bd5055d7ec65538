/*
 * Multi-type list for the user's wiki page. Type 1 rows are date section headers, type 2 rows are
 * saved pages with an edit-mode check box, and type 3 rows are labels with a count. layoutId and
 * getViewHolder must agree on these codes, and each holder binds its own model class. isEdit is
 * read on every bind, while isLabelDetail is read both when a label holder is built and on each
 * label bind.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.view.MBAListItem;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModel;
import com.garvirel.android.modules.wiki.app.model.WikiLabelModel;

public class MyWikiAdapter extends MBABaseMulAdapter {

  /**
   * 是否处于编辑状态
   */
  private boolean isEdit;

  /**
   * Label detail style: no icon and text size 18 for label rows. It must be set before label
   * holders are created, because their constructor reads it.
   */
  private boolean isLabelDetail;

  public boolean isEdit() {
    return isEdit;
  }

  /**
   * Refreshes every row so that saved-page rows show or hide their check boxes.
   */
  public void setEdit(boolean edit) {
    isEdit = edit;
    notifyDataSetChanged();
  }

  public void setLabelDetail(boolean labelDetail) {
    isLabelDetail = labelDetail;
  }

  /**
   * Any other type code gives layout id 0 here and a null holder in getViewHolder.
   */
  @Override protected int layoutId(int type) {
    int layoutId = 0;
    switch (type) {
      case 1:
        layoutId = R.layout.item_header_view;
        break;
      case 2:
        layoutId = R.layout.item_my_wiki;
        break;
      case 3:
        layoutId = R.layout.item_label;
        break;
    }
    return layoutId;
  }

  @Override protected MBABaseMulViewHolder getViewHolder(View inflate, int type) {
    MBABaseMulViewHolder viewHolder = null;
    switch (type) {
      case 1:
        viewHolder = new AboutMyHeaderHolder(inflate);
        break;
      case 2:
        viewHolder = new AboutMyContentHolder(inflate);
        break;
      case 3:
        viewHolder = new TagHolder(inflate);
        break;
    }
    return viewHolder;
  }

  class AboutMyHeaderHolder extends MBABaseMulViewHolder<SectionModel> {

    TextView tvDate;

    public AboutMyHeaderHolder(View inflate) {
      super(inflate);

      tvDate = inflate.findViewById(R.id.tv_date);
    }

    @Override public void bindData(SectionModel model) {
      tvDate.setText(model.getDate());
    }
  }

  class AboutMyContentHolder extends MBABaseMulViewHolder<WebPageInfoModel> {

    private CheckBox cbChoose;
    private TextView tvTitle;

    public AboutMyContentHolder(View view) {
      super(view);

      cbChoose = view.findViewById(R.id.cb_coll_check);
      tvTitle = view.findViewById(R.id.tv_coll_title);
    }

    @Override public void bindData(WebPageInfoModel model) {
      cbChoose.setChecked(model.getIsChoose());
      tvTitle.setText(model.getTitle());
      // Check state is bound before visibility, so a hidden box already holds the model's state
      // when edit mode shows it.
      if (isEdit) {
        cbChoose.setVisibility(View.VISIBLE);
      } else {
        cbChoose.setVisibility(View.GONE);
      }
    }
  }

  class TagHolder extends MBABaseMulViewHolder<WikiLabelModel> {

    MBAListItem mbaListItem;

    public TagHolder(View view) {
      super(view);
      mbaListItem = view.findViewById(R.id.mab_list_item);

      // Applied once per holder; bindData repeats the icon choice for rows that have a total.
      if (isLabelDetail) {
        mbaListItem.setIcon(0);
        mbaListItem.setContentTextSize(18);
      }
    }

    @Override public void bindData(WikiLabelModel model) {
      mbaListItem.setContentText(model.getName());
      // A row with an empty total returns after setting the name, leaving the message text and
      // icon untouched.
      if (TextUtils.isEmpty(model.getTotal())) {
        return;
      }
      // Count shows as the total plus a fixed suffix; the icon is the tag icon except in label
      // detail style.
      mbaListItem.setMessageText(model.getTotal() + StringFog.decrypt(new byte[]{}, new byte[]{}));
      mbaListItem.setIcon(isLabelDetail ? 0 : R.drawable.mw_ic_my_tag);
    }
  }
}
