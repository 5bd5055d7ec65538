/*
 * Binds each smart-bean task item into a StudyLeaveUpView and routes its go button by the item's
 * type. Holder.bindData fills in the title, button text, image, tip and bean count. It picks one
 * of two colour pairs and installs a click listener that compares model.getType() against fixed
 * type strings in turn. Depending on the match, a click logs a custom event and then opens a
 * router page, asks CourseService whether an evaluable course exists before routing, claims beans
 * through MainService, or hands the landing page to ClickDistributeHelper as ad data. A successful
 * claim posts MySmartBeanActivity.EventBusType(true) on the default EventBus.
 */
package com.garvirel.android.modules.main.app.adapter;

import org.greenrobot.eventbus.EventBus;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.controller.studyLeave.MySmartBeanActivity;
import com.garvirel.android.modules.main.app.model.MySmartBeanSluItemModel;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.view.StudyLeaveUpView;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;

import java.util.HashMap;
import java.util.Map;

public class MySmartBeanSluItemAdapter extends MBABaseAdapter<MySmartBeanSluItemModel> implements View.OnClickListener {

    @Override
    protected int layoutId() {
        return R.layout.item_smart_bean_slu_item;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    public class Holder extends MBABaseViewHolder<MySmartBeanSluItemModel> {

        /**
         * The custom row view that holds every visible widget of the item; it is looked up once in
         * the constructor and reused on each bind.
         */
        private StudyLeaveUpView studyLeaveUpView;

        @Override
        protected void bindData(final MySmartBeanSluItemModel model) {
            studyLeaveUpView.setName(model.getTitle());
            studyLeaveUpView.setGoText(model.getLandpage_text());
            // The green/gold pair applies only when both the type and the button text match their
            // fixed strings. TextUtils.equals returns false for a null value here, so a null type
            // or text gets the blue/yellow pair.
            if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getType()) && TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getLandpage_text())) {
                studyLeaveUpView.setGoColor(R.color.color_12a876, R.color.color_BBA152);
            } else {
                studyLeaveUpView.setGoColor(R.color.color_1487de, R.color.colorFFC709);
            }
            studyLeaveUpView.setImager(model.getImage());
            studyLeaveUpView.setTip(model.getDesc());
            studyLeaveUpView.setTvNum(model.getBeans(), ContextCompat.getColor(studyLeaveUpView.getContext(), R.color.colorFF6C1E));
            // A fresh listener is set on every bind so the closure captures the model now bound,
            // not one left from a recycled row.
            studyLeaveUpView.setOnGoClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type checks run in order and the first match wins; any type that matches
                    // none of them falls through to the ad click at the end.
                    if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getType())) {
                        // Unlike the null-tolerant check above, this calls equals on
                        // getLandpage_text(), so this type needs a non-null landing text.
                        if (model.getLandpage_text().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            // Otherwise the button claims the beans directly through getSmartBean.
                            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            getSmartBean();
                        }
                    } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getType())) {
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // Routing waits for the asynchronous course check. The callback's model
                        // parameter shadows the bound item model inside this block.
                        BeanContext.getBean(CourseService.class).hasEvaluableCourse(new MBAUICallback<JSONObject>() {
                            @Override
                            public void onSuccess(Boolean success, JSONObject model) {
                                // A field of the response is compared with a fixed value. A match
                                // opens the page with a serialized SectionModel parameter;
                                // anything else only shows a toast.
                                if (model.getString(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),MBAJsonUtils.objectToString(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                            StringFog.decrypt(new byte[]{}, new byte[]{}))));
                                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                                } else {
                                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMsg) {
                                // On failure only the server message is shown and no page opens.
                                MBAToast.show(errorMsg);
                            }
                        });
                    } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getType())) {
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        Map<String, Object> map = new HashMap<>();
                        // The SectionModel is turned into a JSON string by MBAJsonUtils before it
                        // goes into the router parameter map.
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),MBAJsonUtils.objectToString(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{})
                                )));
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                    } else {
                        // Default path: the item's landpage object is dispatched through the
                        // shared ClickDistributeHelper, tagged as AD_DATA.
                        ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA)
                                .setDataModel(model.getLandpage()).click();
                    }
                }
            });
        }

        public Holder(View view) {
            super(view);
            // The cast requires the layout's study_leave_up_view to be a StudyLeaveUpView.
            studyLeaveUpView = (StudyLeaveUpView) view.findViewById(R.id.study_leave_up_view);
        }

        /**
         * Sends the claim request with a fixed argument. On success it ignores the response body
         * and posts EventBusType(true) so subscribers of that event are notified; on failure it
         * shows the error text.
         */
        private void getSmartBean() {
            BeanContext.getBean(MainService.class).receiveSmartBean(StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<NormalDataModel>() {
                @Override
                public void onSuccess(Boolean success, NormalDataModel model) {
                    EventBus.getDefault().post(new MySmartBeanActivity.EventBusType(true));
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    MBAToast.show(errorMsg);
                }
            });
        }

    }

}
