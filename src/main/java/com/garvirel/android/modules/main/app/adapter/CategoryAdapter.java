/*
 * Backs a category list with one selected row. getView inflates a fresh row for each position and
 * fills in name and cid. The selected position is bold on white, and every other row is normal
 * weight on the padding background. The selected row's text color depends on type, which setType
 * stores without a refresh, so it shows on the next redraw, such as the one setSelectedPosition
 * triggers. getItem returns a new two-entry map of name and cid instead of the model.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.CategoryModel;
import com.garvirel.framework.utils.MBAStringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryAdapter extends ArrayAdapter {
    /**
     * The layout inflated for every row; it must contain tv_name and tv_cid.
     */
    private int resourceId;
    private List<CategoryModel> items;
    /**
     * Defaults to 0, so the first row appears selected until setSelectedPosition is called.
     */
    private int selectedPosition;
    private Context context;
    private String type;
    public CategoryAdapter(Context context, int resource, List<CategoryModel> items) {
        super(context, resource, items);
        this.context = context;
        resourceId = resource;
        this.items = items;
    }
    /**
     * Builds a new map on each call from the held list, so position must be within the bounds of
     * items.
     */
    public Map<String, String> getItem(int position) {
        CategoryModel item = items.get(position);
        Map<String, String> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), item.getName());
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), item.getCid());
        return map;
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryModel item = items.get(position);
        // convertView is not reused here; each call inflates a new row without attaching it to
        // parent.
        View itemView = LayoutInflater.from(getContext()).inflate(resourceId, null);
        TextView tvName = itemView.findViewById(R.id.tv_name);
        TextView tvCid = itemView.findViewById(R.id.tv_cid);
        if (selectedPosition == position) {
            // The selected text turns grade_red only when type is non-empty and equals one
            // specific value; any other type, including null, gives green.
            if (!MBAStringUtils.isEmpty(type) && type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), R.color.grade_red));
            } else {
                tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), R.color.green));
            }
            // 选中的文字颜色
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            itemView.setBackgroundResource(R.color.white);
        } else {
            // 未被选中的文字颜色
            tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), R.color.grade_black));
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            itemView.setBackgroundResource(R.color.bg_activity_padding);
        }
        tvCid.setText(item.getCid());
        tvName.setText(item.getName());
        tvName.setTag(position);
        return itemView;
    }
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every row so the old selection loses its bold style and the new one gains it.
        notifyDataSetChanged();
    }
    public void setType(String type) {
        this.type = type;
    }
}
