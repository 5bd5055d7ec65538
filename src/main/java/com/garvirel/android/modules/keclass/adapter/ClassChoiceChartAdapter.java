/*
 * Shows one row per course chapter with statistics and a nested list of that chapter's questions.
 * setParam must run before any row binds, since bindData reads type and the loaders use classId
 * and context. The type string picks one of two modes: one hides the statistic views and the
 * toggle and loads questions through getShortList, the other fills the statistics and expands or
 * collapses the nested list through setRecycler. Each loaded list is cached on the chapter model,
 * so later binds and re-expansions reuse it instead of requesting again. Tapping a nested question
 * opens a routed page with the class id and the question id.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.keclass.model.ClassChapterListModel;
import com.garvirel.android.modules.keclass.view.CourseTextView;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassChoiceChartAdapter extends MBABaseAdapter<ClassChapterListModel> {

    public static final String CHOICE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String SHORT_ANSWER = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Set only through setParam, and shared by every row the adapter binds.
     */
    private String classId;
    private String type;
    private Context context;

    @Override
    protected int layoutId() {
        return 2131493322;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    public void setParam(Context context, String classId, String type) {
        this.context = context;
        this.classId = classId;
        this.type = type;
    }

    /**
     * Each holder keeps one nested RecyclerView whose vertical LinearLayoutManager is set once in
     * the constructor, while its item adapter is replaced on every bind.
     */
    private class Holder extends MBABaseViewHolder<ClassChapterListModel> {

        private TextView tvTitle;
        private CourseTextView tvFinishNum;
        private CourseTextView tvFinishPer;
        private CourseTextView tvTotalScore;
        private CourseTextView tvAvgScore;
        private ImageView ivUpDown;
        private RecyclerView recyclerView;

        private ClassChapterListItemAdapter adapter;

        public Holder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvFinishNum = view.findViewById(R.id.tvFinishNum);
            tvFinishPer = view.findViewById(R.id.tvFinishPer);
            tvTotalScore = view.findViewById(R.id.tvTotalScore);
            tvAvgScore = view.findViewById(R.id.tvAvgScore);
            ivUpDown = view.findViewById(R.id.ivUpDown);
            recyclerView = view.findViewById(R.id.recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        }

        @Override
        protected void bindData(final ClassChapterListModel model) {
            tvTitle.setText(model.getCourse_title());
            // A fresh item adapter on each bind keeps a recycled row from showing the previous
            // chapter's questions; its data then comes from the model cache or from a new request.
            adapter = new ClassChapterListItemAdapter();
            // The mode comes from the adapter-wide type, so every row takes the same branch; type
            // must already be set here or the equals call fails.
            if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvFinishNum.setVisibility(View.GONE);
                tvFinishPer.setVisibility(View.GONE);
                tvTotalScore.setVisibility(View.GONE);
                tvAvgScore.setVisibility(View.GONE);
                ivUpDown.setVisibility(View.GONE);
                adapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
                setShortRecycler(model);
            } else {
                // Statistic values come straight from the model, and only this mode wires the
                // expand toggle.
                tvFinishNum.setNumberText(model.getUser_simple_num());
                tvFinishPer.setNumberText(model.getComplete_radio());
                tvTotalScore.setNumberText(model.getScore());
                tvAvgScore.setNumberText(model.getAnswer_single_score_average());
                adapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
                setRecycler(model);
                // The expanded flag lives on the model, not the holder, so it survives recycling;
                // each tap flips it and reruns setRecycler, e.g. false to true shows the list and
                // loads it if nothing is cached yet.
                ivUpDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        model.setUpDown(!model.isUpDown());
                        setRecycler(model);
                    }
                });
            }
            // When data arrives later from a request, it is pushed into this same adapter through
            // setDataList.
            recyclerView.setAdapter(adapter);
            // The listener reads the holder's current adapter, so position indexes the list of the
            // chapter now bound; the route opened follows the same type check as above, and both
            // routes receive the class id and the clicked question id.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adapter.getDataList().get(position).getQuestion_id());
                    if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                    } else {
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                    }
                }
            });
        }

        /**
         * 章节信息
         *
         * @param model
         */
        private void getChapterList(final ClassChapterListModel model) {
            // Captures the adapter in use when the request starts, so a reply that arrives after
            // this holder is rebound fills that adapter rather than the newer one, while the list
            // is still cached on the model for later binds.
            final ClassChapterListItemAdapter itemAdapter = adapter;
            // The progress dialog uses the context from setParam and is hidden in both the failure
            // and the success callback.
            MBALoadingDialog.showProgressDialog(context);
            BeanContext.getBean(CourseService.class).getCourseChoiceItem(classId, model.getCourse_id(), new MBAUICallback<ClassChapterListModel.DataEntity>() {
                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    MBALoadingDialog.hideProgressDislog();
                    // On failure the model's data stays null, so the next expand or bind requests
                    // again.
                    MBAToast.show(errorMessage);
                }

                @Override
                public void onSuccess(Boolean isHasNext, List<ClassChapterListModel.DataEntity> list) {
                    MBALoadingDialog.hideProgressDislog();
                    model.setData(list);
                    itemAdapter.setDataList(list);
                }
            });
        }

        /**
         * 简答章节
         *
         * @param model
         */
        private void getShortList(final ClassChapterListModel model) {
            // Same flow as getChapterList but through the short-answer request; this mode has no
            // collapse step, so it runs on every bind whose model has no cached data.
            final ClassChapterListItemAdapter itemAdapter = adapter;
            MBALoadingDialog.showProgressDialog(context);
            BeanContext.getBean(CourseService.class).getCourseShortItem(classId, model.getCourse_id(), new MBAUICallback<ClassChapterListModel.DataEntity>() {
                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    MBALoadingDialog.hideProgressDislog();
                    MBAToast.show(errorMessage);
                }

                @Override
                public void onSuccess(Boolean isHasNext, List<ClassChapterListModel.DataEntity> list) {
                    MBALoadingDialog.hideProgressDislog();
                    model.setData(list);
                    itemAdapter.setDataList(list);
                }
            });
        }

        /**
         * Collapsing only hides the nested list and swaps the icon; cached data stays on the
         * model, so reopening shows it without a new request.
         */
        private void setRecycler(ClassChapterListModel model) {
            if (model.isUpDown()) {//打开
                ivUpDown.setImageResource(2131232137);
                recyclerView.setVisibility(View.VISIBLE);
                // Null means never loaded; a loaded empty list counts as cached and is shown as
                // is, with no further request.
                if (model.getData() == null) {
                    getChapterList(model);
                } else {
                    adapter.setDataList(model.getData());
                }
            } else {
                ivUpDown.setImageResource(2131232047);
                recyclerView.setVisibility(View.GONE);
            }
        }

        private void setShortRecycler(ClassChapterListModel model) {
            if (model.getData() == null) {
                getShortList(model);
            } else {
                adapter.setDataList(model.getData());
            }
        }
    }
}
