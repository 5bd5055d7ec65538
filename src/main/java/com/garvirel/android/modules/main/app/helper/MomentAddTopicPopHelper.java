/*
 * A full-screen popup that pages through learning-path groups from MainService.appLearnPath, lets
 * the user mark one topic entry, and passes that choice to a caller's listener when the confirm
 * view is tapped. with() builds the helper, and init() inflates the layout and starts an automatic
 * refresh. MBARefreshHelper then calls onRefreshData, which calls getData, whose responses are
 * appended to learnPathModels and pushed back into the adapter. The adapter reports picks through
 * OnSelectTopic, which stores the choice in fields that onClick later sends out. Call
 * setSelectTopicListener before show(), because show() hands the current listener to the adapter.
 */
package com.garvirel.android.modules.main.app.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.LearnPathAdapter;
import com.garvirel.android.modules.main.app.adapter.StudyPathAdapter;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.LearnPathModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MomentAddTopicPopHelper implements View.OnClickListener, PopupWindow.OnDismissListener,
    OnMBARefreshListener,StudyPathAdapter.OnSelectTopicListener {

    private Activity activity;
    private PopupWindow popuWindow;

    private View view;
    private ImageView ivBack;
    private TextView tvTitle, tvRightText;
    private OnSelectTopicListener listener;

    private LearnPathAdapter adapter;
    private MBARefreshHelper<LearnPathModel> refreshHelper;
    private TextView tvEmpty;
    RecyclerView recyclerView;
    /**
     * Every page returned by getData is appended here; the shown code never removes items, and the
     * whole list is handed to the refresh helper after each response.
     */
    List<LearnPathModel> learnPathModels = new ArrayList<>();

    /**
     * The current selection, written by OnSelectTopic or setselectKey and read by onClick on
     * confirm; all five start as null until one of those runs.
     */
    private String selectTime,key,material_id,topic,title;
    /**
     * Paging cursor for the latest request; getData resets it on every call, and its callback
     * reads it again to choose a scroll position.
     */
    String date = "";

    private MomentAddTopicPopHelper(Activity activity) {
        this.activity = activity;
        init();
    }
    private void getData(final int start, String page) {
        refreshHelper.setRefreshEnable(false);
        date = "";
        // Only later pages send a cursor, which is the date of the last group the adapter holds:
        // with three groups loaded, the third group's date is sent. The first page sends "".
        if (start != 0) {
            List<LearnPathModel> models = adapter.getDataList();
            if (models.size() > 0)
                date = models.get(models.size() - 1).getDate();
        }
        BeanContext.getBean(MainService.class).appLearnPath(date, page, new MBAUICallback<LearnPathModel>() {
            @Override
            public void onFailure(int code, String msg) {
                refreshHelper.finishLoading();
            }

            @Override
            public void onSuccess(Boolean aBoolean, List<LearnPathModel> learnPathModels) {
                if (learnPathModels != null
                        && learnPathModels.size() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                    MomentAddTopicPopHelper.this.learnPathModels.addAll(learnPathModels);
                }else {
                    // The empty view appears only when the first page is empty; an empty later
                    // page leaves the rows already listed.
                    if(start == 0)tvEmpty.setVisibility(View.VISIBLE);
                }

                // The adapter is cleared and then given the key, time and material id again before
                // it receives the full list, so a stored selection stays highlighted after each
                // page.
                recyclerView.removeAllViews();
                adapter.notifyDataSetChanged();
                adapter.clear();
                adapter.setselectKey(key, selectTime, material_id);
                refreshHelper.setSetData(adapter, MomentAddTopicPopHelper.this.learnPathModels);
                // The loop does not stop at the first match, so the list ends up scrolled to the
                // last group whose date equals the cursor used for this request.
                for(int i = 0;i<MomentAddTopicPopHelper.this.learnPathModels.size();i++){
                    if(TextUtils.equals(date, MomentAddTopicPopHelper.this.learnPathModels.get(i).getDate())){
                        recyclerView.scrollToPosition(i);
                    }
                }
            }
        });
    }
    private void init() {
        view = activity.getLayoutInflater().inflate(R.layout.popu_momentaddtopic, null);
        // The fourth argument makes the popup focusable; it fills the screen in both directions.
        popuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setBackgroundDrawable(new BitmapDrawable());
        popuWindow.setAnimationStyle(R.style.MyMatchPop);
        MBARefreshLayout refreshLayout=view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        tvEmpty = view.findViewById(R.id.empty);
        tvEmpty.setVisibility(View.GONE);
        refreshHelper = new MBARefreshHelper<LearnPathModel>(refreshLayout, this);
        adapter = new LearnPathAdapter();
        adapter.isFromStudy(true);
        adapter.isFromTopic(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // refreshHelper passes this page size to onRefreshData, so getData receives "3" as its
        // page argument.
        refreshHelper.setPageSize(3);
        // Starts the first load from init itself, so data is requested as soon as with() runs,
        // before show().
        refreshHelper.auroRefresh();
        recyclerView.setFocusable(false);
        ivBack = view.findViewById(R.id.iv_back);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText( StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvRightText = view.findViewById(R.id.tv_right_text);
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText( StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvRightText.setTextSize(12);
        tvRightText.setTextColor(ContextCompat.getColor(activity, R.color.blue_395FA8));
        tvRightText.setBackground(ContextCompat.getDrawable(activity, R.drawable.solid_eff7fd_round_ab));
        tvRightText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The confirm view is resized to 52×24 dp with a 16 dp right margin, and its padding is
        // zeroed so the text fits that box.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvRightText.getLayoutParams();
        params.height = MBADimension.dip2px(24);
        params.width = MBADimension.dip2px(52);
        params.rightMargin = MBADimension.dip2px(16);
        tvRightText.setPadding(0, 0, 0, 0);
        tvRightText.setLayoutParams(params);
        initListener();
    }

    private void initListener() {
        popuWindow.setOnDismissListener(this);
        ivBack.setOnClickListener(this);
        tvRightText.setOnClickListener(this);
    }

    public static MomentAddTopicPopHelper with(Activity activity) {
        return new MomentAddTopicPopHelper(activity);
    }

    @Override
    public void OnSelectTopic(LearnPathModel.DataEntity entity, String t) {
        for(int i = 0;i< adapter.getDataList().size();i++){
            for(int j = 0;j< adapter.getDataList().get(i).getData().size();j++){
                if(entity == null){
                    adapter.getDataList().get(i).getData().get(j).setCheck(false);
                }else {
                    if(!entity.getKey().equals(adapter.getDataList().get(i).getData().get(j).getKey())){
                        adapter.getDataList().get(i).getData().get(j).setCheck(false);
                    }
                }
            }
        }

        if(entity != null){
            // The choice is packed as a one-element JSON array holding the entry's key, type,
            // title and material id, and kept as a string in topic.
            JSONObject object = new JSONObject();
            object.put(StringFog.decrypt(new byte[]{}, new byte[]{}), entity.getKey());
            object.put(StringFog.decrypt(new byte[]{}, new byte[]{}), entity.getType());
            object.put(StringFog.decrypt(new byte[]{}, new byte[]{}), entity.getTitle());
            object.put(StringFog.decrypt(new byte[]{}, new byte[]{}), entity.getMaterial_id());
            JSONArray array = new JSONArray();
            array.add(object);
            topic = array.toJSONString();
            key = entity.getKey();
            title = entity.getTitle();
            selectTime = t;
            material_id = entity.getMaterial_id();
        }else {
            // Clearing resets the strings to "" but sets material_id to null.
            key = "";
            selectTime = "";
            material_id = null;
            topic = "";
            title = "";
        }
        // The adapter is given the new selection, then redrawn so check marks match.
        adapter.setselectKey(key,selectTime,material_id);
        adapter.notifyDataSetChanged();
    }

    public void dismiss() {
        if (popuWindow != null && popuWindow.isShowing()) popuWindow.dismiss();
    }

    public boolean isShowing() {
        return popuWindow != null && popuWindow.isShowing();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                dismiss();
                break;

            // Sends whatever the stored fields hold, in the order topic, key, title, time,
            // material id, and then closes the popup.
            case R.id.tv_right_text:
                listener.OnSelectTopic(topic,key, title, selectTime,material_id);
                dismiss();
                break;

        }
    }

    @Override
    public void onDismiss() {

    }

    public void setSelectTopicListener(OnSelectTopicListener listener) {
        this.listener = listener;
    }


    /**
     * Presets a selection, for example one from an earlier visit. Only key, time and material id
     * reach the adapter; topic and title are kept just for the confirm callback. getData reapplies
     * them after each page.
     */
    public void setselectKey(String key, String selectTime, String material_id, String topic, String title) {
        this.key = key;
        this.selectTime = selectTime;
        this.material_id = material_id;
        this.topic = topic;
        this.title = title;
        adapter.setselectKey(key, selectTime, material_id);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onRefreshData(int start, int size) {
        // The size is turned into its decimal string for the page argument.
        getData(start, size + "");
    }

    public MomentAddTopicPopHelper show() {
        // The listener is read here, not when it is set, so one set after show() does not reach
        // the adapter.
        adapter.setListener(listener);
        adapter.setSelectTopicListenerr(this);
        View parent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The popup is anchored to the activity's content view at the top, with zero offsets.
        popuWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
        return this;
    }

    public interface OnSelectTopicListener {
        /**
         * Receives the stored selection when the confirm view is tapped; material_id may be null
         * when the selection was cleared.
         */
        public void OnSelectTopic(String topic, String key, String title, String selectTime, String material_id);
    }
}
