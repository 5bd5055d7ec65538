/*
 * Shows a user's shipping addresses, one row per address with name, phone, address text, a default
 * tag and a selection icon. Delete, edit and set-default taps are passed to the host as adapter
 * positions through three listener interfaces, which the host registers with the setters. Calling
 * setSelectAddressId switches later binds into a picking mode: the icon then marks the row whose
 * receive id matches, and the set-default label is hidden. bindData also writes the resolved
 * province, city and county names back into each model.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.model.GoodsAddressModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;

public class MyAddressListAdapter extends MBABaseAdapter<GoodsAddressModel> {

    private OnDeleteClickListener listener;

    private OnEditClickListener editListener;

    private OnSelectDefaultClickListener selectListener;

    /**
     * Only setSelectAddressId sets this, and nothing clears it, so picking mode lasts for the
     * adapter's lifetime once entered.
     */
    private boolean isFromPayOrder;

    /**
     * Receive id of the chosen address in picking mode, compared with each row's getReceive_id.
     */
    private String addressId;

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.listener = listener;
    }

    public void setOnEditClickListener(OnEditClickListener editListener) {
        this.editListener = editListener;
    }

    public void setOnSelectDefaultClickListener(OnSelectDefaultClickListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Rows bound before this call keep their non-picking state, so it should come before binding
     * or be followed by a rebind.
     */
    public void setSelectAddressId(String addressId) {
        isFromPayOrder = true;
        this.addressId = addressId;
    }

    @Override
    protected int layoutId() {
        return 2131493463;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View v) {
        return new Holder(v);
    }

    public class Holder extends MBABaseViewHolder<GoodsAddressModel> {

        private TextView tvName;
        private TextView tvMobile;
        private TextView tvDefault;
        private TextView tvAddress;
        private TextView tvDelete;
        private TextView tvEdit;
        private ImageView ivSelect;
        private TextView tvDefaultAddress;

        private Holder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvMobile = (TextView) itemView.findViewById(R.id.tvMobile);
            tvDefault = (TextView) itemView.findViewById(R.id.tvDefault);
            tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
            tvDelete = (TextView) itemView.findViewById(R.id.tvDelete);
            tvEdit = (TextView) itemView.findViewById(R.id.tvEdit);
            ivSelect = (ImageView) itemView.findViewById(R.id.ivSelect);
            tvDefaultAddress = (TextView) itemView.findViewById(R.id.tvDefaultAddress);
        }

        @Override
        protected void bindData(GoodsAddressModel model) {
            setLinnerNormalMargin(itemView, 10);
            tvName.setText(model.getName());
            tvMobile.setText(model.getMobile());
            // The three codes resolve to an array read by index: 0 is the province, 1 the city and
            // 2 the county. The names are stored on the model, so later readers of the same object
            // see them without resolving again.
            String[] addresss = CourseStringUtil.getAddresss(model.getProvince(), model.getCity(), model.getCounty());
            String province = addresss[0];
            String city = addresss[1];
            String county = addresss[2];
            model.setProvinceName(province);
            model.setCityName(city);
            model.setCountyName(county);
            // A model whose is_default equals the decoded constant shows a tag with 7 dp rounded
            // corners, and its address text gets five leading tabs. Other rows hide the tag and
            // get no prefix.
            if (model.getIs_default().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                GradientDrawableHelper.whit(tvDefault).setColor(2131099806).setCornerRadius(MBADimension.dip2px(7));
                tvDefault.setVisibility(View.VISIBLE);
                tvAddress.setText("\t\t\t\t\t" + province + "\t" + city + "\t" + county + "\t" + model.getAddress());
            } else {
                tvDefault.setVisibility(View.GONE);
                tvAddress.setText(province + "\t" + city + "\t" + county + "\t" + model.getAddress());
            }
            // In picking mode the icon reflects the id from setSelectAddressId instead of the
            // default flag, and no select listener is attached here.
            if (isFromPayOrder) {
                tvDefaultAddress.setVisibility(View.GONE);
                if (addressId.equals(model.getReceive_id())) {
                    ivSelect.setImageResource(2131232008);
                } else {
                    ivSelect.setImageResource(2131232007);
                }
            } else {
                tvDefaultAddress.setVisibility(View.VISIBLE);
                // Outside picking mode the icon marks the default address. Only non-default rows
                // get a tap handler, which asks the host to make that position the default.
                if (model.getIs_default().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    ivSelect.setImageResource(2131232008);
                } else {
                    ivSelect.setImageResource(2131232007);
                    ivSelect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // getAdapterPosition is read when the tap happens rather than at bind
                            // time, so the reported position stays current if items have moved
                            // since.
                            selectListener.select(getAdapterPosition());
                        }
                    });
                }
            }


            // Edit and delete handlers are attached on every bind and report the row's position at
            // tap time.
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editListener.edit(getAdapterPosition());
                }
            });

            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.delete(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Called with the adapter position of the row whose delete control was tapped.
     */
    public interface OnDeleteClickListener {
        void delete(int position);
    }

    public interface OnEditClickListener {
        void edit(int position);
    }

    public interface OnSelectDefaultClickListener {
        void select(int position);
    }

}
