/*
 * Renders NewsCourse items as course cards for WelfareActivityV2, each with an image, a bold
 * title, a learn-count text and an action button whose label and look depend on getState. In one
 * state the button claims the item through MainService.setWelfareItem; in the other it opens the
 * landing page through the router. Tapping the card body always opens the landing page. A
 * successful claim shows a toast and calls getData on the activity, so setActivity has to be
 * called first. Each holder keeps an isRequest flag that blocks repeat claims while a request is
 * pending and for two seconds after a success.
 */
package com.garvirel.android.modules.main.app.adapter.receipt;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.model.NewsCourse;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.message.controller.WelfareActivityV2;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.passport.model.AdModel;

import java.util.HashMap;
import java.util.Map;

public class ReceiveCourseAdapterV2 extends MBABaseAdapter<NewsCourse> {


    @Override
    protected int layoutId() {
        return R.layout.item_receive_course_v2_copy;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    /**
     * Kept so that a successful claim can ask the activity to fetch its data again.
     */
    private WelfareActivityV2 welfareActivityV2;

    public void setActivity(WelfareActivityV2 welfareActivityV2) {
        this.welfareActivityV2 = welfareActivityV2;
    }

    class Holder extends MBABaseViewHolder<NewsCourse> {

        ImageView ivImage;
        TextView tvTitle;
        TextView tvStudyTimes;
        TextView tvGet;
        ConstraintLayout ke_Layout;
        /**
         * Belongs to the holder, not to the item, so every model bound to this holder shares it.
         * It is set before a claim request and cleared on failure, or two seconds after success.
         */
        private boolean isRequest;

        public Holder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_course_list_course);
            tvTitle = itemView.findViewById(R.id.tv_course_list_title);
            tvStudyTimes = itemView.findViewById(R.id.tv_course_list_study_times);
            tvGet = itemView.findViewById(R.id.tv_item_course_list_option);
            ke_Layout = itemView.findViewById(R.id.kecheng_layout);

            // Corner rounding of 4 is applied once per holder because it is the same for every
            // card.
            MBAViewUtil.setCorner(tvGet, 4);
        }

        @SuppressLint("")
        @Override
        protected void bindData(final NewsCourse model) {
            tvTitle.setText(model.getTitle());
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // The learn count is followed by a suffix string from StringFog.decrypt.
            tvStudyTimes.setText(model.getLearn_times() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            ImageLoader.load(model.getImage())
                    .isRoundNewTop(8)
                    .into(ivImage);
            tvGet.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // This is the same state test the click handler uses, so the label shown matches the
            // action taken. Only the other state recolours the button with white text on a filled
            // background.
            if (model.getState().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvGet.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvGet.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvGet.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.common_white));
                tvGet.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), 2131099652));

            }
            tvGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The state is read again at click time from the captured model. A match sends
                    // the claim request, and any other state opens the landing page.
                    if (model.getState().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        // Returns early while an earlier claim from this holder is pending, or
                        // within the two seconds after a success, so rapid taps send a single
                        // request.
                        if (isRequest) {
                            return;
                        }
                        isRequest = true;


                        BeanContext.getBean(MainService.class).setWelfareItem(model.getItemId(), new MBAUICallback<JSONObject>() {
                            @Override
                            public void onSuccess(Boolean state, JSONObject data) {
                                // new Handler() uses the calling thread's Looper. The flag is
                                // cleared only after 2000 ms, so taps during that window are
                                // ignored.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        isRequest = false;
                                    }
                                }, 2000);
                                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                // The refresh is handed to the activity set through setActivity.
                                welfareActivityV2.getData();
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                // On failure the flag is cleared at once so the user can retry
                                // immediately, and the server's message is shown.
                                isRequest = false;
                                MBAToast.show(msg);
                            }
                        });
                    } else {
                        // The route parameters come from the landing AdModel: the cid of its data,
                        // and a course type derived from getType through
                        // MBAStringUtils.getCourseType. The keys and the route name are strings
                        // from StringFog.decrypt.
                        AdModel landpage = model.getLandpage();
                        Map<String, Object> params = new HashMap<>();
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), landpage.getData().getCid());
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAStringUtils.getCourseType(landpage.getType()));
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);

                    }
                }
            });
            // Opens the landing page whatever the state, building the same parameters as the
            // button's non-claim branch.
            ke_Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        AdModel landpage = model.getLandpage();
                        Map<String, Object> params = new HashMap<>();
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), landpage.getData().getCid());
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAStringUtils.getCourseType(landpage.getType()));
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }
            });
        }
    }
}
