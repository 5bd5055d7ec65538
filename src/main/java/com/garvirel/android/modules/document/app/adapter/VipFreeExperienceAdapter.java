/*
 * Renders VIP free-experience welfare items, each with a state button whose text, colours and tap
 * action depend on the item. An item whose state matches a constant gets a claim button that calls
 * MainService.setWelfareItem. On a successful claim the adapter may show a toast and call the
 * activity's getData, and after 2000 ms it posts an EventBus event. An item with a landing page
 * instead dispatches that page through ClickDistributeHelper as ad data. Any other item gets a
 * grey look and no new tap action. setActivity must be called before a claim can succeed, because
 * the success path calls welfareActivityV2.getData().
 */
package com.garvirel.android.modules.document.app.adapter;

import org.greenrobot.eventbus.EventBus;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.model.VipFree;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.fragment.ClassifyFragment2;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.message.controller.WelfareActivityV2;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.ArrayList;
import java.util.List;

public class VipFreeExperienceAdapter extends MBABaseAdapter<VipFree> implements View.OnClickListener, View.OnLongClickListener{
    private List<VipFree> dataList = new ArrayList<>();
    private VipFree model;
    /**
     * One flag shared by every row, so while one claim is pending, taps on any row's claim button
     * are ignored.
     */
    private boolean isRequest;
    /**
     * Used only in the claim success callback to reload the screen's data.
     */
    private WelfareActivityV2 welfareActivityV2;

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    protected int layoutId() {
        return R.layout.vip_free_experience_adapter;
    }

    public void setActivity(WelfareActivityV2 welfareActivityV2) {
        this.welfareActivityV2 = welfareActivityV2;
    }
    private class Holder extends MBABaseViewHolder<VipFree> {
        private TextView vipTitle;
        private TextView vip_remark;
        private TextView vip_state;
        private ImageView vipImage;

        @SuppressLint("ResourceAsColor")
        @Override
        protected void bindData(final VipFree model) {
            // A null model leaves the row's views as they were.
            if (model!=null){
                vipTitle.setText(model.getTitle());
                ImageLoader.load(model.getImage()).into(vipImage);
                vip_remark.setText(model.getDescribe());
           // getState() must be non-null here, because equals is called on it directly.
           if (model.getState().equals(StringFog.decrypt(new byte[]{},new byte[]{}))){
               vip_state.setText(StringFog.decrypt(new byte[]{},new byte[]{}));
               vip_state.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.vip_free_state));
               vip_state.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.vip_free_experience));
               vip_state.setOnClickListener(view -> {
                   // The flag is checked and set before the request starts, so repeated taps send
                   // a single request.
                   if (isRequest) return;
                   isRequest = true;
                   BeanContext.getBean(MainService.class).setWelfareItem(model.getItemId(), new MBAUICallback<JSONObject>() {

                       @Override
                       public void onSuccess(Boolean isSuccess, JSONObject jsonObject) {
                           // After success the flag stays set for 2000 ms whatever the response
                           // held. It is then cleared and ClassifyFragment2.EventBusType(true) is
                           // posted on the default EventBus.
                           new Handler().postDelayed(new Runnable() {
                               @Override
                               public void run() {
                                   isRequest=false;
                                   EventBus.getDefault().post(new ClassifyFragment2.EventBusType(true));
                               }
                           }, 2000);
                           // The toast and the data refresh happen only when the response field
                           // matches the constant. Otherwise only the delayed reset above runs.
                           if (jsonObject.getString(StringFog.decrypt(new byte[]{},new byte[]{})).equals(StringFog.decrypt(new byte[]{},new byte[]{}))){
                    MBAToast.show(StringFog.decrypt(new byte[]{},new byte[]{}));

                    welfareActivityV2.getData();

                           }

                       }

                       @Override
                       public void onFailure(int code, String msg) {
                           // On failure the flag is cleared at once, so the user can tap again,
                           // and the message is shown as a toast.
                           isRequest=false;
                           MBAToast.show(msg);
                       }
                   });
               });

           }else if (model.getLandpage()!=null){
               // Uses the second branch only when the state does not match and a landing page
               // exists.
               vip_state.setText(StringFog.decrypt(new byte[]{},new byte[]{}));
               vip_state.setTextColor(ContextCompat.getColor(vip_state.getContext(), R.color.F4523A));
               vip_state.setBackground(ContextCompat.getDrawable(vip_state.getContext(), R.drawable.vip_free_receive));
               vip_state.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       // The landing page is serialized to a JSON string with MBAJsonUtils and
                       // handed on as AD_DATA.
                       ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(MBAJsonUtils.objectToString(model.getLandpage())).click();
                   }
               });

           }else {
               // This branch sets no new click listener and only changes the text and colours.
               vip_state.setText(StringFog.decrypt(new byte[]{},new byte[]{}));
               vip_state.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.CCCCCC));
               vip_state.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.E5E5E5));

           }
            }

        }

        /**
         * Both the state button and the image get rounded corners with radius 4 once, when the
         * holder is created.
         */
        public Holder(View itemView) {
            super(itemView);
            vip_state = itemView.findViewById(R.id.vip_state);
            MBAViewUtil.setCorner(vip_state, 4);
            vipTitle = itemView.findViewById(R.id.vip_title);
            vip_remark = itemView.findViewById(R.id.vip_remark);
            vipImage = itemView.findViewById(R.id.vip_image);
            MBAViewUtil.setCorner(vipImage, 4);

        }

    }
}
