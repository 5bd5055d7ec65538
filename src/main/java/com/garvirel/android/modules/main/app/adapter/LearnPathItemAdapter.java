/*
 * Renders one learning-path entry: its logo, its title, a label chosen by the entry's type and,
 * for some types, its length and the time already learned. Tapping the row serialises the model
 * into a JSON object and hands it to ClickDistributeHelper as ad data. One type opens a page
 * through MBARouterManager instead. All branching compares the model's type string with fixed
 * values. A type that matches none of them gets no new label, and on click it is forwarded under
 * its own type string.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.model.LearnPathModel;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LearnPathItemAdapter extends MBABaseAdapter<LearnPathModel.DataEntity> {
    @Override
    protected int layoutId() {
        return 2131493443;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View convertView) {
        return new Holder(convertView);
    }

    private class Holder extends MBABaseViewHolder<LearnPathModel.DataEntity> {

        private ImageView ivImage;
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvType;
        private TextView tvLearnTime;

        public Holder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvType = itemView.findViewById(R.id.tvType);
            tvLearnTime = itemView.findViewById(R.id.tvLearnTime);
        }

        @Override
        protected void bindData(LearnPathModel.DataEntity model) {
            // The logo is loaded with rounded corners, and placeholder 0 is passed to the loader.
            ImageLoader.load(model.getLogo()).placeholder(0).isRoundNew().into(ivImage);
            tvTitle.setText(model.getTitle());
            setLastMarginBottom(itemView, 12, 0, 0, 12, 28);
            // The type is read once and compared in an else-if chain in which three of the values
            // share a single label; because the chain has no final else, a type matching none of
            // them keeps whatever label the recycled view showed before.
            String type = model.getType();
            // label for the material type
            if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            // only some types show their length and the time already learned
            String timedType = model.getType();
            if (timedType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || timedType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || timedType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || timedType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                // Both time views are made visible here and hidden in the else branch, since a
                // recycled row may come from an entry of the other kind.
                tvTime.setVisibility(View.VISIBLE);
                tvLearnTime.setVisibility(View.VISIBLE);
                // The total length is formatted by CourseStringUtil.timeParse, while the learned
                // time uses timeParseMinute plus a suffix; setTextStyle2 then joins a prefix and
                // that value into one styled text, using the colour and size arguments given.
                tvTime.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + CourseStringUtil.timeParse(model.getTime()));
                tvLearnTime.setText(MBAViewUtil.setTextStyle2(tvLearnTime.getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                        CourseStringUtil.timeParseMinute(model.getLearn_time()) + StringFog.decrypt(new byte[]{}, new byte[]{}),
                        2131099747, 2131099806, 12, 12));
            } else {
                tvTime.setVisibility(View.GONE);
                tvLearnTime.setVisibility(View.GONE);
            }
            // A new listener is set on each bind and captures this bind's model, so a recycled row
            // always acts on the entry it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        JSONObject object = new JSONObject();
                        // The whole model is turned into a string and back into a JSON value, then
                        // nested under one key of the click payload.
                        object.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.toJSONObject(MBAJsonUtils.objectToString(model)));
                        String clickType = model.getType();
                        if (clickType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            // this type opens its list page through the router instead
                            Map<String, Object> map = new HashMap<>();
                            // The router gets a map holding a fixed number and the entry's key;
                            // the return that follows skips the click dispatcher entirely.
                            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 12);
                            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getKey());
                            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                            return;
                        }
                        // Two types are sent with a fixed value in place of their own type string,
                        // and every other type sends model.getType().
                        if (clickType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                                || clickType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            object.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            object.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getType());
                        }
                        // The finished payload is handed to ClickDistributeHelper as
                        // DataType.AD_DATA, which performs the click.
                        ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(object.toString()).click();
                    } catch (JSONException e) {
                        // A JSONException while building the payload is only printed, and the
                        // click then has no effect.
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
