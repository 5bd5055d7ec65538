/*
 * Shows collect folders with a name, an item count and an add icon whose image reflects each
 * folder's collect flag. Tapping a row flips the flag on the model itself and swaps the icon at
 * once, without rebinding. It then calls the registered OnAddCheckListener, so the owner can read
 * the updated flags from the data list.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.model.MyCollectFolderModel;

public class MyCollectAddAdapter extends MBABaseAdapter<MyCollectFolderModel> {

  /**
   * Called after every tap and must be set before any row can be tapped.
   */
  private OnAddCheckListener listener;

  @Override protected int layoutId() {
    return R.layout.item_my_collect_add;
  }

  @Override protected MBABaseViewHolder getViewHolder(View inflate) {
    return new AddHolder(inflate);
  }

  public void setOnAddCheckListener(OnAddCheckListener listener) {
    this.listener = listener;
  }

  private class AddHolder extends MBABaseViewHolder<MyCollectFolderModel> {

    private ConstraintLayout layout;
    private ImageView ivAdd;
    private TextView tvName,tvNumber;

    public AddHolder(View itemView) {
      super(itemView);

      ivAdd = itemView.findViewById(R.id.iv_add);
      tvName = itemView.findViewById(R.id.tv_name);
      tvNumber = itemView.findViewById(R.id.tv_number);
      layout = itemView.findViewById(R.id.cl_parent);
    }

    @Override protected void bindData(MyCollectFolderModel model) {
      // One fixed collect value shows the solid icon and any other value shows the folder-plus
      // icon. getCollect must not be null, because equals is called on it.
      if (model.getCollect().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
        ivAdd.setImageDrawable(ContextCompat.getDrawable(ivAdd.getContext(), R.drawable.solid_btn));
      } else {
        ivAdd.setImageDrawable(ContextCompat.getDrawable(ivAdd.getContext(), R.drawable.folder_plus));
      }
      tvName.setText(model.getName());
      tvNumber.setText(model.getCount() + StringFog.decrypt(new byte[]{}, new byte[]{}));

      layout.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {

          // A row showing the solid icon is switched to the folder-plus icon and its flag
          // rewritten, and the reverse. The model changes in place, so the adapter's data list
          // carries the new state.
          if (model.getCollect().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            model.setCollect(StringFog.decrypt(new byte[]{}, new byte[]{}));
            ivAdd.setImageDrawable(ContextCompat.getDrawable(ivAdd.getContext(), R.drawable.folder_plus));
          } else {
            model.setCollect(StringFog.decrypt(new byte[]{}, new byte[]{}));
            ivAdd.setImageDrawable(ContextCompat.getDrawable(ivAdd.getContext(), R.drawable.solid_btn));
          }

          // Runs after the model and icon are updated, so the listener sees the new state.
          listener.onChecked();
        }
      });
    }
  }

  public interface OnAddCheckListener {
    void onChecked();
  }
}
