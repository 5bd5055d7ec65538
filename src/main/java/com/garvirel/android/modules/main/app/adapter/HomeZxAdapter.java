/*
 * Shows news items as a list with a single row type, where each row binds only the item's title.
 * The title is converted from full-width to half-width characters before it is shown.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvirel.android.modules.news.app.model.NewsInfoModel;
import com.garvirel.framework.utils.MBAStringUtils;

public class HomeZxAdapter extends MBABaseAdapter<NewsInfoModel> {

  @Override
  protected MBABaseViewHolder getViewHolder(View itemView) {
    return new HomeZxAdHolder(itemView);
  }

  @Override
  protected int layoutId() {
    return 2131493417;
  }

  class HomeZxAdHolder extends MBABaseViewHolder<NewsInfoModel> {

    TextView tvTitle;

    public HomeZxAdHolder(View itemView) {
      super(itemView);
      tvTitle = itemView.findViewById(2131297278);

    }

    @Override
    protected void bindData(final NewsInfoModel data) {
      // The title is converted to half-width before display, and the row has no click handling.
      tvTitle.setText(MBAStringUtils.toDBC(data.getTitle()));


    }

  }
}
