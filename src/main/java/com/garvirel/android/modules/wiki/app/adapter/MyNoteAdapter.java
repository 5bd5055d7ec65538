/*
 * Lists saved notes with a URL-decoded title, one line of content, and a check box shown only in
 * edit mode. The adapter's edit flag is read on every bind. Turning it off clears every note's
 * choose flag before the list refreshes.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.app.model.MyNoteModel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class MyNoteAdapter extends MBABaseAdapter<MyNoteModel> {

  private boolean isEdit = false;

  public boolean isEdit() {
    return isEdit;
  }

  public void setEdit(boolean edit) {
    isEdit = edit;
    // Choices are cleared only when leaving edit mode. The refresh runs in both directions so that
    // check boxes appear or disappear.
    if (!isEdit) {
      for (MyNoteModel mode : getDataList()) {
        mode.setChoose(false);
      }
    }
    notifyDataSetChanged();
  }

  @Override protected int layoutId() {
    return R.layout.adapter_my_note_item;
  }

  @Override protected MBABaseViewHolder getViewHolder(View inflate) {
    return new BrilliantNewsHolder(inflate);
  }

  class BrilliantNewsHolder extends MBABaseViewHolder<MyNoteModel> {

    TextView tvTitle;
    TextView tvContent;
    CheckBox cbCheack;

    public BrilliantNewsHolder(View view) {
      super(view);
      // The layout's report check box is hidden, and the title and content styling is set once per
      // holder rather than on each bind.
      view.findViewById(R.id.cb_report).setVisibility(View.GONE);
      cbCheack = view.findViewById(R.id.cb_coll_check);
      tvContent = view.findViewById(R.id.tv_note_description);
      tvTitle = view.findViewById(R.id.tv_note_article_title);
      tvTitle.setTextSize(14);
      tvContent.setLines(1);
      tvContent.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override protected void bindData(MyNoteModel model) {
      try {
        // The key is URL-decoded with a fixed charset name. If that charset is unsupported, the
        // stack trace is printed and the title keeps whatever text it had.
        String title = URLDecoder.decode(model.getKey(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvTitle.setText(title);
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }

      tvContent.setText(model.getContent());
      // Checked state comes from the model even while the box is hidden, so it is already right
      // when edit mode shows it.
      cbCheack.setChecked(model.isChoose());
      if (isEdit()) {
        cbCheack.setVisibility(View.VISIBLE);
      } else {
        cbCheack.setVisibility(View.GONE);
      }
    }
  }
}
