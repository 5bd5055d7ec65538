/*
 * Renders one row of a learning ranking list: the user's avatar, rank label, level, name and
 * learning value, plus a reminder button for users the data marks as remindable. Each Holder keeps
 * the model it last bound in userModel, because the button's click listener is attached once in
 * the constructor and must act on whichever row the recycled view currently shows. A click does
 * nothing for users already reminded today. Otherwise it hides the button at once and sends the
 * reminder through MainService. The reply can hide the button again, or show a toast with the
 * failure message.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.LeadLearningInfoModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;

public class LeadLearningUserAdapter extends MBABaseAdapter<LeadLearningInfoModel.UserList> {
    @Override
    protected int layoutId() {
        return 2131493740;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View convertView) {
        return new Holder(convertView);
    }

    private class Holder extends MBABaseViewHolder<LeadLearningInfoModel.UserList> {

        /**
         * Model of the row currently bound; bindData sets it, and the click listener and remind()
         * read it later.
         */
        private LeadLearningInfoModel.UserList userModel;
        private TextView tv_id;
        private TextView tv_level;
        private TextView tv_user_name;
        private TextView tv_cui;
        private TextView learning_value;
        private View v_head;
        private ImageView head;
        public Holder(View itemView) {
            super(itemView);
            tv_id = itemView.findViewById(R.id.tv_id);
            tv_level = itemView.findViewById(R.id.tv_level);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_cui = itemView.findViewById(R.id.tv_cui);
            learning_value = itemView.findViewById(R.id.learning_value);
            v_head = itemView.findViewById(R.id.v_head);
            head = itemView.findViewById(R.id.head);
            MBAViewUtil.setCorner(tv_level,8);
            // The button starts hidden, and bindData decides per row whether to reveal it.
            tv_cui.setVisibility(View.GONE);
            tv_cui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-empty last reminder date that falls on today means this user was
                    // already reminded, so the click returns and the button stays as it is.
                    if(!TextUtils.isEmpty(userModel.getLast_remind_date()) && DateFormatUtis.isToday2(userModel.getLast_remind_date())){
                        return;
                    }
                    //这里加了一个简单的效果,不管是否成功,立即按钮直接消失
                    tv_cui.setVisibility(View.GONE);
                    remind();

                }
            });
        }

        @Override
        public void bindData(LeadLearningInfoModel.UserList model) {
            // Stored first so that a later click on this recycled view targets this row's user
            // rather than an earlier one.
            userModel = model;
            ImageLoader.load(model.getAvatar()).isCircle().placeholder(0).into(head);
            // the first three ranks get their own label, color and background
            if (getPosition() == 0) {
                tv_id.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tv_id.setTextColor(ContextCompat.getColor(tv_id.getContext(),2131099796));
                v_head.setBackground(ContextCompat.getDrawable(v_head.getContext(),2131230913));
            } else if (getPosition() == 1){
                tv_id.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tv_id.setTextColor(ContextCompat.getColor(tv_id.getContext(),2131099742));
                v_head.setBackground(ContextCompat.getDrawable(v_head.getContext(),2131230909));
            } else if (getPosition() == 2){
                tv_id.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tv_id.setTextColor(ContextCompat.getColor(tv_id.getContext(),2131099777));
                v_head.setBackground(ContextCompat.getDrawable(v_head.getContext(),2131230910));
            } else {
                // Rows from the fourth on show their 1-based rank as plain text, e.g. position 3
                // shows "4".
                tv_id.setText((getPosition()+1) + "");
                tv_id.setTextColor(ContextCompat.getColor(tv_id.getContext(),2131099765));
                v_head.setBackground(ContextCompat.getDrawable(v_head.getContext(),2131230911));
            }
            tv_level.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+model.getLevel());
            tv_user_name.setText(model.getReal_name());
            learning_value.setText(model.getLearning_value() + "");
            // Visibility is set in both branches because the holder is reused; only a show_remind
            // of exactly 1 reveals the button.
            if (model.getShow_remind().intValue() == 1) {
                tv_cui.setVisibility(View.VISIBLE);
            } else {
                tv_cui.setVisibility(View.GONE);
            }
        }


        private void remind() {
            // Looks up MainService through BeanContext and sends the reminder for this row's user;
            // by this point the click handler has already hidden the button.
            BeanContext.getBean(MainService.class)
                    .remind(userModel.getUser(), new MBAUICallback<JSONObject>() {
                        @Override
                        public void onSuccess(Boolean result, JSONObject data) {
                            // On success the button is hidden only when one field of the reply
                            // holds the expected value; otherwise its visibility is left
                            // unchanged.
                            if (data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}))
                                    .equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                tv_cui.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String message) {
                            // A failure only shows the server's message, and the button stays
                            // hidden from the click.
                            MBAToast.show(message);
                        }
                    });
        }
    }
}
