/*
 * Lists the user's collection folders, made of an add row and folder rows that show a name, an
 * item count and one of two open-state labels. View type 1 produces the add row, which binds
 * nothing, and every other type produces a folder row. The edit flag given at construction decides
 * whether folder rows show delete and drag controls. Adapter position 0 always shows the default
 * tag, and in edit mode it shows a lock in place of delete and drag. Delete taps go to the
 * registered listener by position.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.MyCollectFolderModel;
import com.garvirel.framework.utils.MBAViewUtil;

public class MyCollectListAdapter extends MBABaseMulAdapter {

    private OnDeleteClickListener listener;

    /**
     * Only the constructor sets this, so changing mode means building a new adapter.
     */
    private boolean isEdit;

    public MyCollectListAdapter(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    protected int layoutId(int itemType) {
        // Type 1 selects the add-row layout and any other value the folder layout. getViewHolder
        // splits on the same value, so the two methods must change together.
        if (itemType == 1) {
            return 2131493467;
        } else {
            return 2131493468;
        }
    }


    @Override
    protected MBABaseMulViewHolder getViewHolder(View convertView, int viewType) {
        if (viewType == 1) {
            return new AddHolderView(convertView);
        } else {
            return new ItemHolderView(convertView);
        }

    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int itemPosition);
    }

    public class ItemHolderView extends MBABaseMulViewHolder<MyCollectFolderModel> {
        private TextView tvName;
        private TextView tvNumber;
        private ImageView ivLock;
        private ImageView ivDelete;
        private ImageView ivDrag;
        private TextView tvIsOpen;
        private TextView tvDefault;

        public ItemHolderView(View convertView) {
            super(convertView);
            tvName = (TextView) convertView.findViewById(R.id.tvName);
            tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
            ivLock = (ImageView) convertView.findViewById(R.id.ivLock);
            ivDelete = (ImageView) convertView.findViewById(R.id.ivDelete);
            ivDrag = (ImageView) convertView.findViewById(R.id.ivDrag);
            tvIsOpen = (TextView) convertView.findViewById(R.id.tvIsOpen);
            tvDefault = (TextView) convertView.findViewById(R.id.tvDefault);
            // The tag's corners are rounded once at creation, because that style does not depend
            // on the bound folder.
            MBAViewUtil.setCorner(tvDefault,2);
        }

        @Override
        public void bindData(MyCollectFolderModel model) {
            tvName.setText(model.getName());
            // The count is followed by a decoded suffix string.
            tvNumber.setText(model.getCount() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            // getOpen's result is compared with a decoded constant to pick one of two labels.
            // equals is called on that result, so the model must carry a non-null open value.
            if (model.getOpen().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvIsOpen.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvIsOpen.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (isEdit) {
                // In edit mode, position 0 hides delete and drag and shows the lock and default
                // tag, so the first folder offers no delete or drag control. Every other row shows
                // delete and drag.
                if (getAdapterPosition() == 0) {
                    ivDelete.setVisibility(View.GONE);
                    ivDrag.setVisibility(View.GONE);
                    ivLock.setVisibility(View.VISIBLE);
                    tvDefault.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                    ivDrag.setVisibility(View.VISIBLE);
                    ivLock.setVisibility(View.GONE);
                    tvDefault.setVisibility(View.GONE);
                }
            } else {
                // Outside edit mode, delete and drag are hidden on every row, and only position 0
                // shows the default tag.
                if (getAdapterPosition() == 0) {
                    tvDefault.setVisibility(View.VISIBLE);
                } else {
                    tvDefault.setVisibility(View.GONE);
                }
                ivDelete.setVisibility(View.GONE);
                ivDrag.setVisibility(View.GONE);
            }

            // The handler is attached even while the icon is hidden, and it reports the position
            // at tap time.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onDeleteClick(getAdapterPosition());
                }
            });
        }
    }

    public class AddHolderView extends MBABaseMulViewHolder {

        public AddHolderView(View convertView) {
            super(convertView);
        }

        /**
         * The add row has no data, so binding leaves it exactly as inflated.
         */
        @Override
        public void bindData(Object model) {

        }
    }

}
