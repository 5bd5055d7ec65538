/*
 * Shows a plan's course columns for editing. Each row holds a column title, a column select icon,
 * an optional homework row, and a nested StudyEditCourseItemAdapter list of that column's
 * materials. A click on a material, the homework icon or the column icon flips selection flags on
 * the models and recomputes the column flag with isAllSelect. It then reports through
 * PlanConfigActivity.ischangeSelect whether every column in columnListModelList is selected,
 * passing the checkbox given to setCheckBox. setColumnListModels and setCheckBox are expected
 * before any click, and isAllSelect(boolean, boolean) pushes an adapter-wide select-all onto rows
 * as they bind.
 */
package com.garvirel.android.modules.study.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.study.controller.PlanConfigActivity;

import java.util.List;

public class StudyEditCourseAdapter extends MBABaseAdapter<ColumnListModel> {
    private PlanConfigActivity planConfigActivity;
    /**
     * Set together with isAllSelect. Click handlers use it to decide whether a column losing its
     * selection also reports false to the outer checkbox.
     */
    private boolean flag;
    /**
     * 是否全选
     */
    private boolean isAllSelect;
    /**
     * 是否显示作业
     */
    private boolean isShowTask;
    /**
     * The checkbox handed to every ischangeSelect call.
     */
    private CheckBox item_cb_choose;
    /**
     * Overwritten on each bind with the entity being bound, together with list; setIsSelectAll
     * reads both right after that bind sets them.
     */
    private ColumnListModel columnListModel;
    private List<MaterialListModel> list;
    /**
     * The columns checked by isAllSelectColumn. A click that reaches that check before
     * setColumnListModels has run throws NullPointerException.
     */
    List<ColumnListModel> columnListModelList;

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    /**
     * Takes effect on rows bound afterwards. With allSelect true, bindData ends by selecting every
     * material, the homework and the column itself.
     */
    public void isAllSelect(boolean allSelect, boolean isFlag) {
        this.isAllSelect = allSelect;
        this.flag = isFlag;
    }

    public void setActivity(PlanConfigActivity planConfigActivity) {

        this.planConfigActivity = planConfigActivity;

    }

    public void setCheckBox(CheckBox item_cb_choose) {
        this.item_cb_choose = item_cb_choose;
    }

    public void setColumnListModels(List<ColumnListModel> columnListModelList) {
        this.columnListModelList = columnListModelList;

    }

    public void setIsUesTask(boolean IsUesTask) {
        this.isShowTask = IsUesTask;
    }

    @Override
    protected int layoutId() {
        return R.layout.item_study_course_edit_layout;
    }

    private class Holder extends MBABaseViewHolder<ColumnListModel> {
        private TextView tvTitle;
        private ImageView ivSelect;
        private ImageView ivHomeSelect;
        private RecyclerView recyclerView;
        private ConstraintLayout clHomework;

        public Holder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title_name);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
            ivHomeSelect = (ImageView) itemView.findViewById(R.id.iv_home_select);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            clHomework = (ConstraintLayout) itemView.findViewById(R.id.cl_homework);

        }

        @Override
        protected void bindData(ColumnListModel entity) {

            if (entity == null)
                return;
            columnListModel = entity;
            setLinnerNormalMargin(itemView, 15, 15, 15, 10);

            tvTitle.setText(entity.getTitle());
            // The homework row needs both the adapter flag and task info on the column. Its icon
            // state is still set from isSelectHomework either way.
            if (isShowTask && !(entity.getTask_info() == null)) {
                clHomework.setVisibility(View.VISIBLE);
            } else {
                clHomework.setVisibility(View.GONE);
            }
            ivHomeSelect.setActivated(entity.isSelectHomework());

            // 设置嵌套的课程内容列表
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            // A fresh nested adapter per bind keeps a recycled row from holding another column's
            // materials.
            StudyEditCourseItemAdapter adapter = new StudyEditCourseItemAdapter();
            recyclerView.setAdapter(adapter);

            final List<MaterialListModel> materialList = entity.getMaterial_list();
            list = entity.getMaterial_list();
            // With no material list the bind stops here, before the column icon state and the
            // click listeners are set.
            if (materialList == null)
                return;
            adapter.setDataList(materialList);
            // The column icon is rebuilt from its materials and homework rather than read from the
            // stored select flag.
            boolean isSelectAll = isAllSelect(entity, materialList);
            setAllSelect(isSelectAll, entity);

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    MaterialListModel materialList1 = materialList.get(position);
                    materialList1.setSelect(!materialList1.isSelect());    // 取反值
                    adapter.notifyItemChanged(position);
                    // After one material flips, the column flag is rebuilt. For example, 3 of 3
                    // materials now selected, with homework selected, activates the column icon.
                    boolean isAllSelect = isAllSelect(entity, materialList);
                    setAllSelect(isAllSelect, entity);



                    // With flag set, a column that just lost its selection reports false to the
                    // outer checkbox.
                    if (!ivSelect.isActivated() && flag) {

                        planConfigActivity = new PlanConfigActivity();
                        planConfigActivity.ischangeSelect(item_cb_choose, false);
                    }

                    // If this change completed every column, the outer checkbox is reported as
                    // checked.
                    if(isAllSelectColumn())
                    {
                        planConfigActivity.ischangeSelect(item_cb_choose,true);
                    }


                }
            });
            ivHomeSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    planConfigActivity = new PlanConfigActivity();

                    // setHomeworkSelect does nothing when the column has no task info, so the
                    // click then only recomputes the column state.
                    setHomeworkSelect(!entity.isSelectHomework(), entity);

                    boolean allSelect = isAllSelect(entity, materialList);

                    setAllSelect(allSelect, entity);

                    if (!ivHomeSelect.isActivated() && flag) {

                        planConfigActivity.ischangeSelect(item_cb_choose, false);
                    }


                    if(isAllSelectColumn())
                    {
                        planConfigActivity.ischangeSelect(item_cb_choose,true);

                    }


                }
            });
            //设置单元课程是否全选
            ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    planConfigActivity = new PlanConfigActivity();

                    // Every material takes the opposite of the icon's current state, read before
                    // setAllSelect changes it. Homework flips its own flag instead of following
                    // the icon.
                    for (MaterialListModel materialList1 : materialList) {
                        materialList1.setSelect(!ivSelect.isActivated());  // 取反值
                    }
                    setHomeworkSelect(!entity.isSelectHomework(), entity);
                    adapter.notifyDataSetChanged();
                    // ivSelect still shows the old state at this point, so this negation flips the
                    // column.
                    setAllSelect(!ivSelect.isActivated(), entity);

                    // Reports checked only when all columns are now selected, and unchecked
                    // otherwise.
                    if(isAllSelectColumn())
                    {
                        planConfigActivity.ischangeSelect(item_cb_choose,true);

                    }
                    else {
                        planConfigActivity.ischangeSelect(item_cb_choose,false);

                    }

                    if ((!ivSelect.isActivated()) && (!flag)) {
                        planConfigActivity.ischangeSelect(item_cb_choose, false);
                    }
                }
            });

            // Applies an adapter-wide select-all on top of the per-model state bound above.
            if (isAllSelect == true) {
                setIsSelectAll();
            }

        }

        /**
         * A column counts as fully selected only if its homework is selected (when it has task
         * info), it has at least one material, and every material is selected. For example, 2
         * selected materials plus an unselected homework gives false.
         */
        private boolean isAllSelect(ColumnListModel entity, List<MaterialListModel> materialListModel) {

            if (!(entity.getTask_info() == null)) {

                if (entity.isSelectHomework() == false) {
                    return false;
                }

            }

            if (materialListModel.size() == 0) {
                return false;
            }

            for (MaterialListModel listModel : materialListModel) {

                if ((listModel.isSelect() == false)) {
                    return false;
                }

            }
            return true;
        }

        private boolean isAllSelectColumn() {
            // An empty column list gives false, so having no columns never checks the outer box.
            if (columnListModelList.size() == 0) {
                return false;
            }

            for (ColumnListModel entity2 : columnListModelList) {

                if ((entity2.isSelect() == false)) {
                    return false;
                }
            }
            return true;
        }


        /**
         * Keeps the model flag and the icon in step for every column state change.
         */
        private void setAllSelect(boolean isSelect, ColumnListModel entity) {
            entity.setSelect(isSelect);
            ivSelect.setActivated(isSelect);
        }

        /**
         * Columns without task info have no homework, so their homework flag is left untouched.
         */
        private void setHomeworkSelect(boolean isSelect, ColumnListModel entity) {
            if (entity.getTask_info() == null)
                return;
            entity.setSelectHomework(isSelect);
            ivHomeSelect.setActivated(isSelect);
        }

        /**
         * Pushes the adapter-wide flag onto the materials, homework and column of the entity just
         * bound; bindData calls it only when that flag is true.
         */
        private void setIsSelectAll() {

            boolean isAllSelect = ivSelect.isActivated();
            for (MaterialListModel entity1 : list) {
                entity1.setSelect(StudyEditCourseAdapter.this.isAllSelect);
            }
            setHomeworkSelect(StudyEditCourseAdapter.this.isAllSelect, columnListModel);
            setAllSelect(StudyEditCourseAdapter.this.isAllSelect, columnListModel);

        }

    }

}
