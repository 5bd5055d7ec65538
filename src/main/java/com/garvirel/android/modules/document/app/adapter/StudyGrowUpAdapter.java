/*
 * Lists task rows, each with a title, a description, a reward amount, an image and a state label
 * whose style and behaviour depend on the item. If getGetState matches a fixed string, the label
 * is disabled in normal weight. Otherwise, if getState matches another string, it is bold and
 * enabled, and a tap sends the item id to MainService.setWelfareItem and, on a matching response,
 * shows a toast and asks the WelfareActivityV2 given through setActivity to reload. Any other item
 * gets a bold, disabled label. The adapter-wide isRequest flag blocks new taps while a request
 * runs, and it stays set for two seconds after a success or until a failure clears it.
 */
package com.garvirel.android.modules.document.app.adapter;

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
import com.garvirel.android.modules.document.app.model.GrowUp;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.message.controller.WelfareActivityV2;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务的适配器
 */
public class StudyGrowUpAdapter extends MBABaseAdapter<GrowUp> implements View.OnClickListener, View.OnLongClickListener {

    private List<GrowUp> dataList = new ArrayList<>();
    private GrowUp growUpModel;
    private String type;
    /**
     * Shared by every row, so only one request can be pending across the whole list.
     */
    private boolean isRequest;
    /**
     * Given through setActivity and asked to reload after a matching success response.
     */
    private WelfareActivityV2 welfareActivityV2;

    private class Holder extends MBABaseViewHolder<GrowUp> {

        private ConstraintLayout ascension_list;
        private ConstraintLayout growth_lay;
        private ImageView right_img;
        private TextView grState;
        private TextView grTitle;
        private TextView gr_rmark;
        private TextView grNum;
        private ImageView grImage;

        public Holder(View itemView) {
            super(itemView);
            grState = itemView.findViewById(R.id.gr_state);
            grTitle = itemView.findViewById(R.id.gr_text_title);
            gr_rmark = itemView.findViewById(R.id.gr_remark);
            grNum = itemView.findViewById(R.id.gr_num);
            grImage = itemView.findViewById(R.id.gr_image);
            // Rounds the state label and the image with a corner value of 4.
            MBAViewUtil.setCorner(grState, 4);
            MBAViewUtil.setCorner(grImage, 4);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        protected void bindData(GrowUp dataModel) {
            // A null item leaves the row's views as the previous bind set them.
            if (null != dataModel) {
                grTitle.setText(dataModel.getTitle());
                gr_rmark.setText(dataModel.getDescribe());
                grNum.setText(dataModel.getBeanShow());
                ImageLoader.load(dataModel.getImage()).into(grImage);
                // The getGetState check runs first, so getState is read only when it fails. Both
                // results are dereferenced, so neither may be null.
                if (dataModel.getGetState().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    // Every branch sets the enabled state, because holders are reused and must not
                    // keep the previous item's clickability.
                    grState.setEnabled(false);
                    grState.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    grState.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    grState.setTextColor(ContextCompat.getColor(grState.getContext(), 2131099788));
                    grState.setBackgroundColor(ContextCompat.getColor(grState.getContext(), 2131099661));
                } else if (dataModel.getState().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    grState.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    grState.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    grState.setTextColor(ContextCompat.getColor(grState.getContext(), 2131099920));
                    grState.setBackgroundColor(ContextCompat.getColor(grState.getContext(), 2131099788));
                    grState.setEnabled(true);
                    // The lambda captures this bind's dataModel, so the request sends the id of
                    // the item shown when the listener was set.
                    grState.setOnClickListener(v -> {
                        // Ignores taps while a request is pending or during the cool-down after a
                        // success.
                        if (isRequest) {
                            return;
                        }
                        isRequest = true;
                        BeanContext.getBean(MainService.class).setWelfareItem(dataModel.getItemId(),
                                new MBAUICallback<JSONObject>() {
                                    @Override
                                    public void onSuccess(Boolean result, JSONObject jsonObject) {
                                        // On success, the flag is cleared only after 2000 ms
                                        // through a Handler on the current thread's Looper, so
                                        // taps in that window are ignored.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                isRequest = false;
                                            }
                                        }, 2000);

                                        // The toast and the reload happen only when this response
                                        // field equals the expected value, and otherwise the row
                                        // is left unchanged.
                                        if (jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                            welfareActivityV2.getData();
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errCode, String message) {
                                        // A failure clears the flag at once so the tap can be
                                        // retried, and it shows the returned message.
                                        isRequest = false;
                                        MBAToast.show(message);
                                    }
                                });

                    });
                } else {
                    // Third state, a bold and disabled label with its own colours.
                    grState.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    grState.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    grState.setTextColor(ContextCompat.getColor(grState.getContext(), 2131100304));
                    grState.setBackgroundColor(ContextCompat.getColor(grState.getContext(), 2131099652));
                    grState.setEnabled(false);

                }

            }
        }
    }

    @Override
    protected int layoutId() {
        return 2131493945;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    /**
     * Required by the View.OnClickListener interface the adapter implements, and it does nothing,
     * since rows use their own listeners.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onLongClick(View v) {
        // Returns false, so a long press is not consumed.
        return false;
    }

    /**
     * Must be called before a matching success response arrives, because that path calls getData
     * on this reference.
     */
    public void setActivity(WelfareActivityV2 welfareActivityV2) {
        this.welfareActivityV2 = welfareActivityV2;
    }
}
