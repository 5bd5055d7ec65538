/*
 * Shows partner templates as list rows and lets the user start an exchange request from a row's
 * state label. Each Holder fills in the title, the remark and a round image, then styles the state
 * label in one of two ways based on the row's state: as an active, clickable button or as a
 * disabled grey label. Tapping an active label sends the row's id and type to
 * MainService.thirdpartnerexchange. If the response field matches, the label switches to the
 * disabled style in place. The isRequest flag is shared by every row of one adapter, so only one
 * exchange request can be pending at a time.
 */
package com.garvirel.android.modules.ke.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.ThirdpartnerModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ThirdpartnerAdapter extends MBABaseAdapter<ThirdpartnerModel> implements View.OnClickListener,View.OnLongClickListener {
    private ThirdpartnerModel model;
    private List<ThirdpartnerModel> dataList = new ArrayList<>();
    /**
     * Set just before a request is sent and cleared in both callback branches. While it is true,
     * taps on any row's label are ignored, not just taps on the row that started the request.
     */
    private boolean isRequest=false;
    @Override
    protected int layoutId() {
        return R.layout.list_row_third_partner;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new ThirdpartnerAdapter.Holder(itemView);
    }

    private class Holder extends MBABaseViewHolder<ThirdpartnerModel> {
        private TextView tvTitle;
        private TextView remark;
        private  TextView thState,activateTitle;
        private ImageView ivImage;


        @Override
        protected void bindData(ThirdpartnerModel data) {
            // A null row, or a row without th_id, only has its state label hidden.
            if (data!=null&&data.getTh_id()!=null) {
                thState.setVisibility(View.VISIBLE);
                tvTitle.setText(data.getTemplate_title());
                remark.setText(data.getTemplate_remark());
                // A null or empty image URL shows the default drawable right away. Otherwise the
                // loader shows that drawable as a placeholder while it loads, then rounds the
                // loaded image.
                if (TextUtils.isEmpty(data.getTemplate_img())) {
                    ivImage.setImageResource(R.drawable.icon_default_user);
                }else {
                    ImageLoader.load(data.getTemplate_img()).placeholder(R.drawable.icon_default_user).isRound().into(ivImage);
                }
                // A state equal to this StringFog constant gets the active button style. Any other
                // state falls to the disabled style below.
                if (data.getTh_state().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    thState.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    thState.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_title_secondary));
                    thState.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.main_blue));
                    // Enabled state and listener are set again on every bind, because a recycled
                    // holder may still carry the disabled style of an earlier row.
                    thState.setEnabled(true);
                    thState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Drops the tap while an earlier exchange from any row is still
                            // pending.
                            if (isRequest){
                                return ;
                            }
                            isRequest=true;

                            // th_id goes through Integer.parseInt, so it must be a decimal integer
                            // string. Other text throws NumberFormatException inside the click
                            // handler.
                            BeanContext.getBean(MainService.class).thirdpartnerexchange(Integer.parseInt(data.getTh_id()), data.getTh_type(), new MBAUICallback<JSONObject>() {
                                @Override
                                public void onSuccess(Boolean aBoolean, JSONObject jsonObject) {
                                     // The flag is cleared before the result is checked, so later
                                     // taps work whichever branch runs.
                                     isRequest=false;
                                    // When the response field matches, the label takes the same
                                    // disabled look as the non-active branch, so the row shows as
                                    // done without reloading the list.
                                    if (jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                                        thState.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                        thState.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_obvious));
                                        thState.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.line_divide));
                                        thState.setEnabled(false);

                                        MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    }else {
                                        // Any other value only shows a toast. The label stays
                                        // enabled, so the user can tap again.
                                        MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    }
                                }
                                @Override
                                public void onFailure(int i, String s) {
                                    // On failure the callback's message is shown and the label
                                    // stays clickable.
                                    isRequest=false;
                                    MBAToast.show(s);
                                }
                            });
                        }
                    });
                }else{
                    thState.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    thState.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_obvious));
                    thState.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.line_divide));

                    thState.setEnabled(false);
                }
                // Applied after both branches have set their colours, so every visible label gets
                // the radius of 4.
                MBAViewUtil.setCorner(thState, 4);

            }else{
                thState.setVisibility(View.GONE);

            }
        }

        /**
         * Looks up the views once per holder. bindData then reuses them for each row this holder
         * shows.
         */
        public Holder(@NonNull View itemView) {
            super(itemView);
            this.tvTitle = itemView.findViewById(R.id.tvTitle);
            this.remark = itemView.findViewById(R.id.remark);
            this.thState = itemView.findViewById(R.id.thState);
            this.ivImage = itemView.findViewById(R.id.ivImage);

        }
    }
}
