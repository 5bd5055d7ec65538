/*
 * Shows WikiCatalogModel entries as single-line titles in a shared item layout. The entry whose
 * isCurItem is true is marked through the title's selected state.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.model.WikiCatalogModel;

public class CatalogAdapter extends MBABaseAdapter<WikiCatalogModel> {

  @Override protected int layoutId() {
    return R.layout.adapter_window_view_detail_item;
  }

  @Override protected MBABaseViewHolder getViewHolder(View inflate) {
    return new CatalogHolder(inflate);
  }

  class CatalogHolder extends MBABaseViewHolder<WikiCatalogModel> {

    private TextView tvTitle;

    public CatalogHolder(View view) {
      super(view);

      // The shared layout has a time field and one more view that this list does not use, so both
      // are hidden once when each holder is built.
      view.findViewById(R.id.tv_time).setVisibility(View.GONE);
      view.findViewById(2131297401).setVisibility(View.GONE);
      tvTitle = view.findViewById(2131297403);
    }

    @Override protected void bindData(WikiCatalogModel model) {
      tvTitle.setText(model.getText());
      // Selected state follows isCurItem and is reset on every bind, so a recycled holder never
      // keeps an old highlight.
      tvTitle.setSelected(model.isCurItem());
    }

  }
}
