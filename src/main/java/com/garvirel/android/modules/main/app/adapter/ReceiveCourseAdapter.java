/*
 * Lists free courses the user can claim and tracks the claimed one in hasGetCourseId. A null or
 * empty id, or one fixed string, counts as nothing claimed. Each row's button label and tap action
 * follow from that state. If nothing is claimed, a tap sends a claim through MainService; on
 * success the id is stored, the listener is notified and the list redraws. If this row is the
 * claimed one, a tap loads its course through keDataLoadHelper inside the hosting
 * ReceiveCourseActivity; other rows open a course route instead. Taps within one second of the
 * last accepted tap are ignored, and logged-out users are sent to log in first.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.helper.keDataLoadHelper;
import com.garvirel.android.modules.main.app.controller.ReceiveCourseActivity;
import com.garvirel.android.modules.main.app.model.ReceiceCourseModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAToast;

import java.util.HashMap;
import java.util.Map;

public class ReceiveCourseAdapter extends MBABaseAdapter<ReceiceCourseModel.DataBean> {
    /**
     * Id of the claimed course; null, empty or one fixed string all mean no course has been
     * claimed.
     */
    private String hasGetCourseId;
    /**
     * Shared by every row, so the one-second window covers taps on any row, not only the same one.
     */
    private long lastClickTime;
    private WelfareGetListener welfareGetListener;

    /**
     * Redraws every row, because each button label depends on this id.
     */
    public void setHasGetCourseId(String hasGetCourseId) {
        this.hasGetCourseId = hasGetCourseId;
        notifyDataSetChanged();
    }

    @Override
    protected int layoutId() {
        return 2131493504;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    public void setWelfareGetListener(WelfareGetListener welfareGetListener) {
        this.welfareGetListener = welfareGetListener;
    }

    class Holder extends MBABaseViewHolder<ReceiceCourseModel.DataBean> {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvStudyTimes;
        TextView tvGet;

        public Holder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(2131297445);
            tvTitle = itemView.findViewById(2131299310);
            tvStudyTimes = itemView.findViewById(R.id.tv_study_times);
            tvGet = itemView.findViewById(R.id.tv_get);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
            // The image takes half of the screen width minus 100dp, with height half of that; for
            // example, a 1080px screen at density 3 gives (1080 - 300) / 2 = 390 px wide and 195
            // px high. The cast requires the image's parent to be a LinearLayout.
            int itemWi = (MBADimension.getScreenWith() - MBADimension.dip2px(100)) / 2;
            params.width = itemWi;
            params.height = itemWi / 2;
            ivImage.setLayoutParams(params);
            GradientDrawableHelper.whit(tvGet).setCornerRadius(50);

        }

        @SuppressLint
                ("")
        @Override
        protected void bindData(final ReceiceCourseModel.DataBean bean) {
            tvTitle.setText(bean.getTitle());
            ImageLoader.load(bean.getImg()).isRound().into(ivImage);
            // An empty play count is replaced by a fixed fallback before the suffix is appended.
            tvStudyTimes.setText((TextUtils.isEmpty(bean.getPlay_times()) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : bean.getPlay_times()) + StringFog.decrypt(new byte[]{}, new byte[]{}));
            // Three labels: nothing claimed yet, this row claimed, or another row claimed. The
            // click handler branches on the same tests, so label and action stay in step.
            if (TextUtils.equals(hasGetCourseId, StringFog.decrypt(new byte[]{}, new byte[]{})) || TextUtils.isEmpty(hasGetCourseId)) {
                tvGet.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {//已经领取过
                if (TextUtils.equals(hasGetCourseId, bean.getWe_id())) {//已经领取这一个
                    tvGet.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    tvGet.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            tvGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses <=, so a second tap exactly 1000 ms later is also dropped.
                    if (System.currentTimeMillis() - lastClickTime <= 1000) {
                        return;
                    }
                    // Recorded before the login check, so a tap that only leads to the login page
                    // still starts the one-second window.
                    lastClickTime = System.currentTimeMillis();
                    // Logged out: shows a message, records the event, opens the login route and
                    // stops.
                    if (!MBAAccountHelper.isLogin()) {
                        MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }
                    if (TextUtils.equals(hasGetCourseId, StringFog.decrypt(new byte[]{}, new byte[]{})) || TextUtils.isEmpty(hasGetCourseId)) {//没有领取
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        welfareget(bean.getWe_id());
                        return;
                    } else {//已经领取过其中一个,要检查是否是同一个
                        // This tracking event is recorded for both claimed branches, before they
                        // diverge.
                        ClickEventHelper.clickTocourseDetailPage(bean.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        if (TextUtils.equals(hasGetCourseId, bean.getWe_id())) {//已经领取这一个
                            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            // The cast requires the row's context to be a ReceiveCourseActivity,
                            // or it throws.
                            keDataLoadHelper.get().setCid(bean.getParams().getCid()).setType(bean.getType()).setActivity(((ReceiveCourseActivity) itemView.getContext())).request();
                            return;
                        } else {//已经领取了其他的课程
                            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            goCourse(bean);
                        }
                    }
                }


            });
        }

        /**
         * Builds route parameters from the course cid plus a numeric type code of 2, 1 or 3,
         * chosen by matching the course type against three fixed strings. A type that matches none
         * sends only the cid.
         */
        private void goCourse(ReceiceCourseModel.DataBean bean) {
            String cid = bean.getParams().getCid();
            Map<String, Object> params = new HashMap<>();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cid);
            if (TextUtils.equals(bean.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
            } else if (TextUtils.equals(bean.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
            } else if (TextUtils.equals(bean.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 3);
            }
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        }

        /**
         * On failure the server message is shown and the state does not change. On success
         * setHasGetCourseId stores the id and redraws; the listener is then called, so it must be
         * set before any claim succeeds.
         */
        private void welfareget(final String weId) {
            BeanContext.getBean(MainService.class).welfareget(weId, new MBAUICallback<Object>() {
                @Override
                public void onFailure(int code, String msg) {
                    MBAToast.show(msg);
                }

                @Override
                public void onSuccess(Boolean success, Object result) {
                    setHasGetCourseId(weId);
                    welfareGetListener.onGet();
                    notifyDataSetChanged();

                }
            });
        }
    }

    /**
     * Called after a claim succeeds and the claimed id has been stored.
     */
    public interface WelfareGetListener {
        void onGet();
    }
}
