/*
 * Lists icon-and-name entries and reports each tap to a single listener, together with the
 * adapter-wide type string and the tapped position.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.model.MyFragmentKeModel;

public class MyfragmentKeAdapter extends MBABaseAdapter<MyFragmentKeModel> {
    /**
     * The listener and type are shared by all holders and read at click time, so both must be set
     * before a row is tapped.
     */
    private OnItemKeClickListener listener;
    private String type;

    public void setOnItemKeClickListener(OnItemKeClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int layoutId() {
        return R.layout.item_my_item_ke;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new MyKeHolder(view);
    }

    public void setType(String type) {
        this.type = type;
    }

    class MyKeHolder extends MBABaseViewHolder<MyFragmentKeModel> {
        private ImageView imageView;
        private TextView tvName;
        @Override
        protected void bindData(MyFragmentKeModel model) {

            // getImage() is used as a drawable resource id, not as a URL.
            imageView.setImageResource(model.getImage());
            tvName.setText(model.getName());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read when the click happens, so the reported position
                    // reflects inserts or removals made after the bind.
                    listener.itemClick(type,getAdapterPosition());
                }
            });

        }

        public MyKeHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_item_name);
        }
    }


    public interface OnItemKeClickListener {
        void itemClick (String type,int position);
    }
}
