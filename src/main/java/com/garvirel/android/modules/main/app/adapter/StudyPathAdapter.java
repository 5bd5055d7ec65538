/*
 * Binds learning-path entries into list rows built from main_item_study, one Holder per row, and
 * in topic mode lets the user mark one entry as the selected topic. The hosting screen sets the
 * mode flags, selection key, time, material id and page date through the setters before rows are
 * bound, because bindData reads those fields on every bind. Each bind sets the check mark, row and
 * divider heights, logo, title size, type label and duration texts from the entry. A tap either
 * toggles the selection and reports it through OnSelectTopicListener, or, outside topic mode,
 * opens a routed page or hands a JSON form of the entry to ClickDistributeHelper.
 */
package com.garvirel.android.modules.main.app.adapter;

import com.garvirel.android.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.helper.MomentAddTopicPopHelper;
import com.garvirel.android.modules.main.app.model.LearnPathModel;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学习路径
 */

public class StudyPathAdapter extends MBABaseAdapter<LearnPathModel.DataEntity> {

    /**
     * Receives the result of a tap in topic mode: the tapped entry with the adapter's page date
     * when it becomes selected, or null with an empty string when the current selection is
     * cleared.
     */
    public interface OnSelectTopicListener{
        void OnSelectTopic(LearnPathModel.DataEntity data,String date);
    }

    private boolean isFromStudy;//是从学习页面进来的
    private boolean isFromTopic;//是关联话题所进来的
    private boolean isLast;//path的最近一条数据
    private String selectKey;//选中的key 用于判断选中状态
    private String selectTime;//选中的日期 用于判断选中状态
    private String date;//当前页面的日期 用于判断是否为当前选择
    private String material_id;//用于判断选中状态
    private MomentAddTopicPopHelper.OnSelectTopicListener listener;
    private String topic;
    private OnSelectTopicListener selectTopicListener;

    @Override
    protected int layoutId() {
        return R.layout.main_item_study;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View viewItem) {
        return new Holder(viewItem);
    }

    public void setSelectTopicListener(OnSelectTopicListener selectTopicListener) {
        this.selectTopicListener = selectTopicListener;
    }

    /**
     * Topic mode shows the check mark and turns taps into selection toggles instead of navigation.
     */
    public void isFromTopic(boolean isFromTopic) {
        this.isFromTopic = isFromTopic;
    }

    /**
     * A row counts as selected only when its key and material id match these values and the page
     * date equals selectTime; an empty selectKey leaves every row unchecked. This setter does not
     * trigger a rebind.
     */
    public void setselectKey(String selectKey, String selectTime, String material_id) {
        this.selectKey = selectKey;
        this.selectTime = selectTime;
        this.material_id = material_id;
    }

    /**
     * During a topic-mode bind with a non-empty selectKey, date is compared against selectTime,
     * and it is passed back to the listener on selection, so it needs to be set before that mode
     * is used.
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Only affects the final row: when true its divider keeps the 84dp used by other rows instead
     * of stretching to the row's full 108dp.
     */
    public void isLast(boolean isLast) {
        this.isLast = isLast;
    }

    /**
     * Switches the title between 14sp when true and 16sp when false.
     */
    public void isFromStudy(boolean isFromStudy) {
        this.isFromStudy = isFromStudy;
    }

    public void setListener(MomentAddTopicPopHelper.OnSelectTopicListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the row's views once at creation; bindData rewrites their state each time the row is
     * reused for another entry.
     */
    private class Holder extends MBABaseViewHolder<LearnPathModel.DataEntity> {

        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvType;
        private ImageView ivImage;
        private ConstraintLayout clParent;
        private ConstraintLayout content_data;

        private ImageView ivCheck;//path关联的信息 当前选中

        private View divider;

        public Holder(View itemView) {
            super(itemView);

            clParent = itemView.findViewById(R.id.cl_parent);
            content_data = itemView.findViewById(R.id.content_data);
            ivImage = itemView.findViewById(R.id.image);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvType = itemView.findViewById(R.id.tv_type);
            tvLearnTime = itemView.findViewById(R.id.tv_learn_time);
            divider = itemView.findViewById(R.id.divider);
            ivCheck = itemView.findViewById(R.id.check);
        }

        private TextView tvLearnTime;//已观看的时间

        @Override
        protected void bindData(LearnPathModel.DataEntity data) {
            // In topic mode the activated state of the check mark stands for selection; the
            // background drawable also differs between modes, so both branches set it to undo what
            // a recycled row carried.
            if (isFromTopic){//是关于话题进来的
                ivCheck.setVisibility(View.VISIBLE);
                content_data.setBackground(ContextCompat.getDrawable(content_data.getContext(),R.drawable.main_selector_line_white_bottom_4));
                if (TextUtils.isEmpty(selectKey)){
                    ivCheck.setActivated(false);
                }else {
                    // Example: with selectKey "k1" and selectTime equal to date, only the row
                    // whose key is k1 and whose material id matches gets an active check; a row
                    // with key k1 but another material id stays unchecked. TextUtils.equals lets
                    // two null material ids count as a match.
                    if (selectKey.equals(data.getKey()) && date.equals(selectTime) && TextUtils.equals(material_id,data.getMaterial_id())){
                        ivCheck.setActivated(true);
                    }else {
                        ivCheck.setActivated(false);
                    }
                }

            }else{
                ivCheck.setVisibility(View.GONE);
                content_data.setBackground(ContextCompat.getDrawable(content_data.getContext(),R.drawable.main_selector_line_white));
            }
            // The casts follow the parents: the row root sits directly in the RecyclerView and the
            // divider inside a ConstraintLayout.
            RecyclerView.LayoutParams paramsParent = (RecyclerView.LayoutParams)clParent.getLayoutParams();
            ConstraintLayout.LayoutParams paramsDiv = (ConstraintLayout.LayoutParams)divider.getLayoutParams();
            // The final row gets extra height: with 5 entries, position 4 gets a 108dp row with an
            // 84dp divider if isLast is set or 108dp otherwise, while positions 0 to 3 get 84dp
            // for both.
            if (getPosition() == getDataList().size()-1) {
                if (isLast){
                    paramsDiv.height = MBADimension.dip2px(84F);
                }else {
                    paramsDiv.height = MBADimension.dip2px(108F);
                }
                paramsParent.height = MBADimension.dip2px(108F);

            }else {
                paramsParent.height = MBADimension.dip2px(84F);
                paramsDiv.height = MBADimension.dip2px(84F);
            }
            // Reassigning the params applies the new heights; both branches set them, so a
            // recycled row never keeps a previous row's height.
            clParent.setLayoutParams(paramsParent);
            divider.setLayoutParams(paramsDiv);
            // The logo is loaded into ivImage with a rounded shape and the default school drawable
            // as placeholder.
            ImageLoader.load(data.getLogo())
                    .placeholder(0)
                    .placeholder(R.drawable.main_ic_default_school)
                    .isRoundNew()
                    .into(ivImage);
            tvTitle.setText(data.getTitle());
            if (isFromStudy){
                tvTitle.setTextSize(14F);
            }else {
                tvTitle.setTextSize(16F);
            }
            // 按类型显示标签
            String type = data.getType();
            // The first matching type sets the label, and three types share one label; a type
            // matching none leaves tvType with whatever text the recycled row last showed.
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
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            // 有时长的类型显示时长和已学时间，其余隐藏
            if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    || type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                // Only the five listed types carry a duration: tvTime shows a prefix plus
                // CourseStringUtil.timeParse of getTime, and tvLearnTime passes a label and the
                // minutes from timeParseMinute of getLearn_time to MBAViewUtil.setTextStyle2 with
                // two colors at size 12.
                tvTime.setVisibility(View.VISIBLE);
                tvLearnTime.setVisibility(View.VISIBLE);
                tvTime.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+CourseStringUtil.timeParse(data.getTime()));
                tvLearnTime.setText(MBAViewUtil.setTextStyle2(tvLearnTime.getContext(),StringFog.decrypt(new byte[]{}, new byte[]{})
                        ,CourseStringUtil.timeParseMinute(data.getLearn_time())+StringFog.decrypt(new byte[]{}, new byte[]{})
                        , R.color.color_333,R.color.color_d7ad71,12,12));
            } else {
                // Both views are hidden for all other types so a recycled row shows no stale
                // times.
                tvTime.setVisibility(View.GONE);
                tvLearnTime.setVisibility(View.GONE);
            }
            // A new listener is set on each bind, replacing the one from the row's previous entry
            // and capturing this bind's data.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (isFromTopic) {
                            // The check mark's current state decides the toggle: an active check
                            // clears selectKey and reports null, otherwise this entry's key and
                            // material id become the selection and are reported with the page
                            // date. Other rows are not rebound here, so their checks follow the
                            // new selection only on their next bind.
                            if (ivCheck.isActivated()) {
                                selectKey = "";
                                selectTopicListener.OnSelectTopic(null, "");
                            } else {
                                selectKey = data.getKey();
                                material_id = data.getMaterial_id();
                                selectTopicListener.OnSelectTopic(data,date);
                            }
                            // Both lines read the state before it flips, so the entry's check flag
                            // and the view end with the same new value.
                            data.setCheck(!ivCheck.isActivated());
                            ivCheck.setActivated(!ivCheck.isActivated());
                        }else {
                            // The entry is turned into a string, parsed back into a JSONObject and
                            // nested under a key, giving the JSON that ClickDistributeHelper
                            // receives.
                            JSONObject object = new JSONObject();
                            object.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.toJSONObject(MBAJsonUtils.objectToString(data)));
                            Map<String, Object> params = new HashMap<>();
                            String clickType = data.getType();
                            // 路由类型直接打开对应页面，其余交给点击分发
                            if (clickType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                                    || clickType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                // For these two types a fixed field is added before dispatch.
                                object.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            } else if (clickType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                // This type and the next skip ClickDistributeHelper: they open a
                                // routed page with the entry's key, this one also passing the
                                // number 12, and return early.
                                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 12);
                                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getKey());
                                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                                return;
                            } else if (clickType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getKey());
                                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                                return;
                            } else {
                                // Any other type is passed on with its own type value for
                                // ClickDistributeHelper to handle.
                                object.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getType());
                            }
                            // The JSON is dispatched as DataType.AD_DATA.
                            ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(object.toString()).click();
                        }
                    } catch (JSONException e) {
                        // A JSONException while building the object is only printed, so the tap
                        // then does nothing further.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}
