/*
 * Lists the courses of a class. Each row shows the title, total and average-completed material
 * counts, and a collapsible chapter list in a nested RecyclerView. Chapters appear only when the
 * course's class_begin matches a fixed value; otherwise a placeholder shows. Expanding a row loads
 * its chapters once from CourseService and caches them on the model, so later toggles and rebinds
 * reuse that list. setParam supplies the context, ids and type that the load and the chapter taps
 * need, so it must be called before rows are bound or expanded.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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

public class ClassChapterListAdapter extends MBABaseAdapter<ClassChapterListModel> {
    private Context context;
    private String itemId;
    private String itemType;
    private String classId;

    /**
     * These values are shared by every row: the context for the loading dialog, itemId and
     * itemType for the chapter request, and classId for both the request and the chapter route.
     */
    public void setParam(Context context,String itemId,String itemType,String classId){
        this.context = context;
        this.itemId = itemId;
        this.itemType = itemType;
        this.classId = classId;
    }

    @Override
    protected int layoutId() {
        return R.layout.item_class_chapter_list;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    private class Holder extends MBABaseViewHolder<ClassChapterListModel> {

        private TextView tvTitle;
        private CourseTextView tvAllChapter;
        private CourseTextView tvAvgFinish;
        private ConstraintLayout clNoPast;
        private ImageView ivUpDown;
        private RecyclerView recyclerView;
        /**
         * The nested adapter is recreated on every bind, so a reused row never shows another
         * course's chapters. The click handler and the load callback read this field when they
         * run, so they use whichever adapter the holder holds at that moment.
         */
        private ClassChapterListItemAdapter adapter;

        public Holder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvAllChapter = view.findViewById(R.id.tv_all_chapter);
            tvAvgFinish = view.findViewById(R.id.tv_avg_finish);
            clNoPast = view.findViewById(R.id.cl_no_past);
            ivUpDown = view.findViewById(R.id.iv_up_down);
            recyclerView = view.findViewById(R.id.recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(),RecyclerView.VERTICAL,false));

        }

        @Override
        protected void bindData(ClassChapterListModel model) {
            tvTitle.setText(model.getTitle());
            tvAllChapter.setNumberText(model.getMaterials(),true);
            // When materials is empty or equals a fixed string, the average shows a fixed string
            // instead of the server's average.
            if(TextUtils.isEmpty(model.getMaterials()) || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getMaterials())){
                tvAvgFinish.setNumberText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }else{
                tvAvgFinish.setNumberText(model.getAverage_complete_materials());
            }
            adapter = new ClassChapterListItemAdapter();
            adapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
            recyclerView.setAdapter(adapter);

            // chapters are only listed once the course has the matching state
            if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getClass_begin())){
                // A course whose chapters are not listed also hides the toggle, so this row never
                // reaches setRecycler for that course.
                clNoPast.setVisibility(View.GONE);
                ivUpDown.setVisibility(View.VISIBLE);
                setRecycler(model);
            }else{
                clNoPast.setVisibility(View.VISIBLE);
                ivUpDown.setVisibility(View.GONE);
            }
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Map<String, Object> mapItemView = new HashMap<>();
                    mapItemView.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
                    // The position indexes the nested adapter's current list, which setRecycler or
                    // the load callback filled.
                    mapItemView.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adapter.getDataList().get(position).getMaterial_id());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),mapItemView);
                }
            });
            ivUpDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The expanded flag lives on the model rather than the holder, so the state
                    // survives row reuse; the row is then redrawn from that flag.
                    model.setUpDown(!model.isUpDown());
                    setRecycler(model);
                }
            });
        }

        private void getChapterList(ClassChapterListModel model){
            // The dialog is shown before the request and hidden in both the failure and success
            // callbacks.
            MBALoadingDialog.showProgressDialog(context);
            BeanContext.getBean(CourseService.class).getCourseChapterItem(classId, model.getCourse_id(), itemType, itemId, new MBAUICallback<ClassChapterListModel.DataEntity>() {
                @Override
                public void onFailure(int errorNo, String strMsg) {
                    MBALoadingDialog.hideProgressDislog();
                    MBAToast.show(strMsg);
                }

                @Override
                public void onSuccess(Boolean success, List<ClassChapterListModel.DataEntity> resultDatas) {
                    MBALoadingDialog.hideProgressDislog();
                    // Caching the result on the model stops setRecycler from requesting again,
                    // because it loads only while getData() is null. Any non-null result, even an
                    // empty list, counts as loaded.
                    model.setData(resultDatas);
                    adapter.setDataList(resultDatas);
                }
            });
        }

        private void setRecycler(ClassChapterListModel model){
            // When expanded, the row shows the up arrow and the list, loading chapters only on the
            // first expansion. When collapsed, it shows the down arrow and hides the list but
            // keeps the cached data.
            if(model.isUpDown()){
                ivUpDown.setImageResource(R.mipmap.bg_chapter_up);
                recyclerView.setVisibility(View.VISIBLE);
                if(model.getData()==null){
                    getChapterList(model);
                }else{
                    adapter.setDataList(model.getData());
                }
            }else{
                ivUpDown.setImageResource(R.mipmap.bg_chapter_down);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }
}
