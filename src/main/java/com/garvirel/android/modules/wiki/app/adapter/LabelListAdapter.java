/*
 * Lists wiki labels with a name and a count, in a mode set on the adapter: normal, sort (count
 * hidden, drag handle shown) or batch (check box shown). The mode is read once, when each holder
 * is built. setType must therefore be called before rows are created, or existing rows keep their
 * old look. In sort mode, a touch-down on the drag handle asks the attached SwipeMenuRecyclerView
 * to start dragging that row.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.app.model.WikiLabelModel;
import com.garvirel.framework.utils.MBADimension;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class LabelListAdapter extends MBABaseAdapter<WikiLabelModel> {

  @Override protected int layoutId() {
    return R.layout.adapter_label_item;
  }

  @Override protected MBABaseViewHolder getViewHolder(View inflate) {
    return new LabelListHolder(inflate);
  }

  /**
   * Values other than 2 or 3 leave the layout's default visibility, just as mode 1 does.
   */
  private int type = 1;//1:正常模式;2:排序模式;3:批量模式
  /**
   * Optional; while it is null, touching the drag handle does nothing.
   */
  private SwipeMenuRecyclerView swipeMenuRecyclerView;

  public void setSwipeMenuRecyclerView(SwipeMenuRecyclerView swipeMenuRecyclerView) {
    this.swipeMenuRecyclerView = swipeMenuRecyclerView;
  }

  public void setType(int type) {
    this.type = type;
  }

  class LabelListHolder extends MBABaseViewHolder<WikiLabelModel> implements View.OnTouchListener {

    TextView tvTitle;
    TextView tvNum;
    ImageView ivDrag;
    CheckBox checkBox;
    View parentLayout;

    public LabelListHolder(View view) {
      super(view);
      tvTitle = view.findViewById(R.id.tv_title);
      tvNum = view.findViewById(R.id.tv_label_num);
      ivDrag = view.findViewById(R.id.ak_iv);
      checkBox = view.findViewById(R.id.cb_coll_check);
      parentLayout = view.findViewById(R.id.tv_line);

      // The listener is attached in every mode but only has an effect where the handle is visible.
      ivDrag.setOnTouchListener(this);

      if (type != 1) {
        if (type == 2) {//排序模式
          tvNum.setVisibility(View.GONE);
          ivDrag.setVisibility(View.VISIBLE);
        } else if (type == 3) {//批量管理模式
          checkBox.setVisibility(View.VISIBLE);
        }
      }
    }

    @Override protected void bindData(WikiLabelModel model) {
      tvTitle.setText(model.getName());
      // Count text is the total followed by a fixed suffix.
      tvNum.setText(model.getTotal() + StringFog.decrypt(new byte[]{}, new byte[]{}));
      checkBox.setChecked(model.isChoose());
      // Rows whose tid equals a fixed tag hide the count and get 10 dp vertical margins instead of
      // 5.
      tvNum.setVisibility(TextUtils.equals(model.getTid(), StringFog.decrypt(new byte[]{}, new byte[]{})) ? View.GONE : View.VISIBLE);

      int leftRight = MBADimension.dip2px(10);
      int topBottom = TextUtils.equals(model.getTid(), StringFog.decrypt(new byte[]{}, new byte[]{})) ? MBADimension.dip2px(10) : MBADimension.dip2px(5);
      // The cast requires parentLayout to sit inside a LinearLayout.
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) parentLayout.getLayoutParams();
      layoutParams.setMargins(leftRight, topBottom, leftRight,
          topBottom);
      parentLayout.setLayoutParams(layoutParams);
    }

    @Override public boolean onTouch(View v, MotionEvent event) {
      // Dragging starts on touch-down rather than after a long press. Returning false leaves the
      // event to other handlers.
      if (event.getAction() == MotionEvent.ACTION_DOWN && swipeMenuRecyclerView != null) {
        swipeMenuRecyclerView.startDrag(LabelListHolder.this);
      }
      return false;
    }
  }
}
