/*
 * Displays course columns in a RecyclerView, where each column row holds a nested
 * CoursePlayDetailAdapter_v2 list of materials and may be framed by a header row and a footer row
 * that show task status read from KePlayDataHelper. Adapter-wide flags (isPay, isStart, isDetail,
 * curPlaySourse) are set by the caller and read by each KeCoursListHolder during bindData, so the
 * setters that call notifyDataSetChanged rebind every row at once. getItemCount and
 * getItemViewType reserve one extra slot for a non-null headView and one for a non-null footView,
 * and onBindViewHolder shifts the data index back by one when a header exists. Material clicks go
 * to the caller's OnItemClick, while homework rows open a route through MBARouterManager.
 */
package com.garvirel.android.modules.ke.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.controller.KeDetaiActivity;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.study.model.StudyTaskModel;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeCoursListAdapter1 extends MBABaseMulAdapter {

    /**
     * View types returned by getItemViewType; layoutId gives TYPE_HEAD and TYPE_FOOTER the same
     * layout and everything else the row layout.
     */
    public static final int TYPE_NOMAL = 0;//正常item
    public static final int TYPE_HEAD = 1;//头部提示item类型
    public static final int TYPE_FOOTER = 2;//尾部提示item类型

    /**
     * Only clickGoPlay uses this, as the host for openForResult when the user is not logged in, so
     * it must be set before a detail-mode row can be clicked.
     */
    private Activity activity;


    /**
     * item点击事件
     */
    public interface OnItemClick {
        /**
         * url receives the material id, not a link; clickGoPlay can also call this with null, an
         * empty string and null, so implementations must accept null arguments.
         */
        void OnItemClick(ColumnListModel columnModel, String url, MaterialListModel materialListModel);
    }

    /**
     * Dereferenced without a null check by material clicks and clickGoPlay, so it has to be set
     * before the list can be tapped.
     */
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Read only inside bindData; setPay does not notify, so a change shows on the next rebind,
     * e.g. after setStart or setCurPlaySourse.
     */
    private boolean isPay = false;


    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    private boolean isStart;
    private boolean isDetail;
    private boolean isR;

    /**
     * Like setPay, this does not trigger a rebind; call it before data is set or before a call
     * that notifies.
     */
    public void setDetail(boolean detail) {
        isDetail = detail;
    }

    /**
     * Passed on to every nested adapter together with isPay during bindData, which is why the
     * whole list is rebound here.
     */
    public void setStart(boolean isStart) {
        this.isStart = isStart;
        notifyDataSetChanged();
    }

    /**
     * 记录当前播放的资源
     */
    private MaterialListModel curPlaySourse;

    /**
     * bindData compares this material's id with each column's materials to force the matching
     * column open and to mark it in the nested list.
     */
    public void setCurPlaySourse(MaterialListModel curPlaySourse) {
        this.curPlaySourse = curPlaySourse;
        notifyDataSetChanged();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected int layoutId(int viewType) {
        // Header and footer share a layout because HeadView and FootView look up the same view
        // ids.
        switch (viewType) {
            case TYPE_HEAD:
            case TYPE_FOOTER:
                return 2131493264;
            default: {
                return 2131493429;
            }
        }
    }


    @Override
    public void onBindViewHolder(@NonNull final MBABaseMulViewHolder holder, int position) {
        // Header and footer holders get an empty model because their bindData reads task data from
        // KePlayDataHelper instead of from the model.
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_HEAD:
                holder.bindData(new ColumnListModel());
                return;
            case TYPE_FOOTER:
                holder.bindData(new ColumnListModel());
                return;
            default: {
                // Converts an adapter position into a data index: with a header, adapter position
                // 1 becomes data index 0.
                if (headView != null) {
                    position--;
                }
                // Guards the index after the header shift so a negative value never reaches
                // getDataList().get.
                if (position < 0) {
                    return;
                }
                holder.bindData(getDataList().get(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Data size plus one per extra view; for example 5 columns with both header and footer
        // gives 7 items.
        if (headView == null && footView == null) {
            return getDataList().size();
        } else if (headView == null && footView != null) {
            return getDataList().size() + 1;
        } else if (headView != null && footView == null) {
            return getDataList().size() + 1;
        } else {
            return getDataList().size() + 2;
        }
    }

    /**
     * One course column: a title row with a fold arrow or lock icon, an optional homework row, and
     * a foldable nested material list.
     */
    class KeCoursListHolder extends MBABaseMulViewHolder<ColumnListModel> implements View.OnClickListener {
        TextView tvNoStartTag;
        ColumnListModel models;
        /**
         * Set to true only in the unpaid try-listen branch; it is forwarded to the nested adapter
         * and decides whether material clicks log the extra event.
         */
        boolean isTryListen = false;
        CoursePlayDetailAdapter_v2 adapter;
        ImageView iv_arrow;
        ImageView ivLock;
        ConstraintLayout clParent;
        ConstraintLayout clContent;
        TextView tvDate;
        TextView tvTitle;
        RecyclerView recycler;
        private ConstraintLayout clHomework;
        TextView tvHomeworkStatus;


        public KeCoursListHolder(@NonNull View itemView) {
            super(itemView);
            tvNoStartTag = itemView.findViewById(R.id.tvNoStartTag);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            ivLock = itemView.findViewById(R.id.ivLock);
            clParent = itemView.findViewById(R.id.clParent);
            clContent = itemView.findViewById(R.id.clContent);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            recycler = itemView.findViewById(R.id.recycler);
            clHomework = itemView.findViewById(R.id.clHomework);
            tvHomeworkStatus = itemView.findViewById(R.id.tvHomeworkStatus);
            //播放列表
            recycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            recycler.addItemDecoration(new LineItemDivider());
            adapter = new CoursePlayDetailAdapter_v2();
            recycler.setAdapter(adapter);

            iv_arrow.setOnClickListener(this);
            clHomework.setOnClickListener(this);
            // The tag background does not depend on the column, so it is styled once here instead
            // of on every bind.
            GradientDrawableHelper.whit(tvNoStartTag)
                    .setColor(2131099679)
                    .setStroke(1, 2131099747)
                    .setCornerRadius(MBADimension.dip2px(2));
        }

        @Override
        public void bindData(ColumnListModel models) {
            // Stored so the click handlers below act on the column that is bound at the time of
            // the click.
            this.models = models;
            setLayoutParam1(itemView);

            //栏目名字
            tvTitle.setText(models.getTitle());
            //栏目日期
            tvDate.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + models.getDate());
            // The date text is filled in but hidden by default; only the locked branches below
            // show it.
            tvDate.setVisibility(View.GONE);
            //播放列表
            adapter.setDataList(models.getMaterial_list());
            //标记当前播放资源
            adapter.setCurPlaySourse(curPlaySourse);
            //是否开课
            adapter.setStart(isStart, isPay);
            //是否详情
            adapter.setDetail(isDetail);

            // Defaults are reset first because holders are recycled; each branch below only
            // changes what differs from these defaults.
            clHomework.setVisibility(View.GONE);
            tvNoStartTag.setVisibility(View.GONE);
            tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), 2131099698));

            //判断是否购买
            if (isPay) {
                // A paid column of this type is drawn locked: list hidden, date and tag shown,
                // lock icon instead of the arrow, and no title click.
                if (TextUtils.equals(models.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    recycler.setVisibility(View.GONE);
                    tvDate.setVisibility(View.VISIBLE);
                    tvNoStartTag.setVisibility(View.VISIBLE);
                    tvTitle.setOnClickListener(null);
                    ivLock.setVisibility(View.VISIBLE);
                    iv_arrow.setVisibility(View.GONE);
                    tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), 2131099835));
                    if (isDetail) {
                        CustomEventUtil.setCustomEvent(isDetail ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        CustomEventUtil.setCustomEvent(isDetail ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else {
                    // Other paid columns show the list, and a row click is routed through onClick,
                    // which folds the row or plays depending on isDetail.
                    recycler.setVisibility(View.VISIBLE);
                    clParent.setOnClickListener(this);
                    ivLock.setVisibility(View.GONE);
                    iv_arrow.setVisibility(View.VISIBLE);
                    // The homework row appears only outside detail mode and only when task info
                    // exists; getComplete() equal to 1 selects one label and colour, and any other
                    // value selects the other.
                    if (models.getTask_info() != null && !isDetail) {
                        clHomework.setVisibility(View.VISIBLE);
                        if (models.getTask_info().getComplete() == 1) {
                            tvHomeworkStatus.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            tvHomeworkStatus.setTextColor(ContextCompat.getColor(tvHomeworkStatus.getContext(), 2131099747));
                        } else {
                            tvHomeworkStatus.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            tvHomeworkStatus.setTextColor(ContextCompat.getColor(tvHomeworkStatus.getContext(), 2131099698));
                        }
                    }
                }
            } else {
                // For unpaid users there are three cases by type: a try-listen column that stays
                // open and clickable, a locked column with no row click, and the rest, where a row
                // click works only in detail mode.
                if (TextUtils.equals(models.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    recycler.setVisibility(View.VISIBLE);
                    isTryListen = true;
                    clParent.setOnClickListener(this);
                    ivLock.setVisibility(View.GONE);
                    iv_arrow.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(models.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), 2131099835));
                    ivLock.setVisibility(View.VISIBLE);
                    iv_arrow.setVisibility(View.GONE);
                    clParent.setOnClickListener(null);
                    tvDate.setVisibility(View.VISIBLE);
                    tvNoStartTag.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.GONE);
                } else {
                    recycler.setVisibility(View.VISIBLE);
                    ivLock.setVisibility(View.GONE);
                    iv_arrow.setVisibility(View.VISIBLE);
                    if (isDetail) {
                        clParent.setOnClickListener(this);
                    } else {
                        clParent.setOnClickListener(null);
                    }
                }
            }
            // Set after the branches so the nested list knows the final try-listen state of this
            // column.
            adapter.setTryListen(isTryListen);
            // Replaced on each bind so the lambda captures the current models; a material click
            // passes the column, the material id and the material to onItemClick and then logs
            // events.
            adapter.setOnItemClickListener((view, position) -> {
                MaterialListModel model = adapter.getDataList().get(position);
                onItemClick.OnItemClick(models, model.getId(), model);
                if (isTryListen) {
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                CustomEventUtil.setCustomEvent(isDetail ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
            });

            // Outside detail mode the fold state is derived here; in detail mode only the arrow
            // icon is synced with the list visibility.
            if (!isDetail) {
                for (MaterialListModel model : models.getMaterial_list()) {
                    // Without a current source nothing can match, so the loop stops at once.
                    if (curPlaySourse == null) {
                        break;
                    }
                    // The column that holds the playing material is forced open and the method
                    // returns, skipping the completion fold and the bottom padding below.
                    if (TextUtils.equals(curPlaySourse.getId(), model.getId())) {
                        clContent.setVisibility(View.VISIBLE);
                        iv_arrow.setImageResource(2131231222);
                        return;
                    }
                }
                // Reads the label written by the homework branch above; a column with
                // getMaterial_complete() equal to 1 whose label equals the compared text is
                // folded, and any other column is expanded.
                String homeWorkText = tvHomeworkStatus.getText().toString();
                if (1 == models.getMaterial_complete() && homeWorkText.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    clContent.setVisibility(View.GONE);
                    iv_arrow.setImageResource(2131231196);
                } else {
                    clContent.setVisibility(View.VISIBLE);
                    iv_arrow.setImageResource(2131231222);
                    // The arrow icon then follows the list: the expanded icon when the list is
                    // visible and the folded icon when it is hidden.
                    if (recycler.getVisibility() == View.VISIBLE) {
                        iv_arrow.setImageResource(2131231222);
                    } else {
                        iv_arrow.setImageResource(2131231196);
                    }
                }


                // pos is the holder's adapter position, which includes the header slot, while
                // datasize counts only columns.
                int pos = getPosition();
                int datasize = getDataList().size();

                // Adds 15dp bottom padding to the last column. With 4 columns and no header or
                // footer, pos 3 equals datasize - 1; with a header, the last column sits at pos 4,
                // which equals datasize and is handled by the else-if.
                if (footView == null && pos == datasize - 1) {
                    if (headView == null && pos == datasize - 1) {
                        clParent.setPadding(0, 0, 0, MBADimension.dip2px(15));
                    }
                } else if (headView != null && pos == datasize) {
                    clParent.setPadding(0, 0, 0, MBADimension.dip2px(15));
                }
            } else {
                if (recycler.getVisibility() == View.VISIBLE) {
                    iv_arrow.setImageResource(2131231222);
                } else {
                    iv_arrow.setImageResource(2131231196);
                }
            }
        }

        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            // For the literal id, detail mode goes to playback and any other mode toggles the
            // fold; the arrow always folds and the homework row opens homework.
            switch (v.getId()) {
                case 2131296809:
                    if (isDetail) {
                        clickGoPlay();
                    } else {
                        foldClick();
                    }
                    break;
                case R.id.iv_arrow:
                    foldClick();
                    break;
                case R.id.clHomework:
                    goHomeWork();
                    break;
            }
        }

        /**
         * Not logged in: the click is logged and the login route is opened for a result on
         * activity, and nothing is played.
         */
        private void clickGoPlay() {
            if (!MBAAccountHelper.isLogin()) {
                ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().openForResult(activity, StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
            // Sets the static eventName shared with KeDetaiActivity; the second branch below
            // overwrites it with another value.
            KeDetaiActivity.eventName = StringFog.decrypt(new byte[]{}, new byte[]{});
            // A column of the first compared type, or one with no materials, sends an empty
            // callback; a column of the second type only logs an event; any other column plays its
            // first material.
            if (TextUtils.equals(models.getType(), StringFog.decrypt(new byte[]{}, new byte[]{})) || adapter.getDataList().size() == 0) {
                onItemClick.OnItemClick(null, "", null);
            } else if (TextUtils.equals(models.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                KeDetaiActivity.eventName = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                MaterialListModel model = adapter.getDataList().get(0);
                onItemClick.OnItemClick(models, model.getId(), model);
            }

        }

        /**
         * Folding is ignored for a column of this type outside detail mode and for an empty
         * material list; otherwise clContent and the arrow icon flip between open and closed.
         */
        private void foldClick() {
            if (TextUtils.equals(models.getType(), StringFog.decrypt(new byte[]{}, new byte[]{})) && !isDetail) {
                return;
            }
            if (adapter.getDataList().size() == 0) {
                return;
            }
            if (clContent.getVisibility() == View.GONE) {
                clContent.setVisibility(View.VISIBLE);
                iv_arrow.setImageResource(2131231222);
            } else {
                clContent.setVisibility(View.GONE);
                iv_arrow.setImageResource(2131231196);
            }
        }

        /**
         * Sets the refresh flag before navigating, then passes the task URL as a route parameter;
         * the homework row is shown only when getTask_info() is non-null.
         */
        private void goHomeWork() {
            MBAAccountHelper.setHomeworkNeedRefresh(true);
            Map<String, Object> params = new HashMap<>();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), models.getTask_info().getUrl());
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        }
    }

    /**
     * Only whether these views are null matters here: it adds slots and view types, while the
     * header and footer holders are built from the layout returned by layoutId.
     */
    View footView;
    View headView;

    public void setFootView(View footView) {
        this.footView = footView;
        // The footer is assigned first, so getItemCount already counts it and getItemCount() - 1
        // is the footer's new position.
        notifyItemInserted(getItemCount() - 1);
    }

    public void setHeadView(View headView) {
        this.headView = headView;
        notifyItemInserted(0);
    }

    /**
     * Subtracts one for each non-null extra view, except that position 0 is returned unchanged;
     * with both views, position 3 becomes 1.
     */
    public int getRealPosition(int position) {
        if (position == 0) {
            return position;
        }
        if (headView != null && footView == null) {
            return position - 1;
        } else if (headView == null && footView != null) {
            return position - 1;
        } else if (headView == null && footView == null) {
            return position;
        } else {
            return position - 2;
        }
    }

    /**
     * Header row that shows the before-task from KePlayDataHelper with a status label and opens
     * its homework page on click.
     */
    public class HeadView extends MBABaseMulViewHolder<ColumnListModel> {
        TextView text;
        ConstraintLayout cl_task_info;
        StudyTaskModel studyTaskModel;
        TextView state;

        @Override
        public void bindData(ColumnListModel models) {
            //判断任务任务
            studyTaskModel = KePlayDataHelper.getBeforeTaskInfo();
            text.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // The task row is hidden when no task exists or its cid is empty; otherwise
            // getComplete() equal to 0 selects one label and colour, and any other value selects
            // the other.
            if (studyTaskModel == null || TextUtils.isEmpty(studyTaskModel.getCid())) {
                cl_task_info.setVisibility(View.GONE);
            } else {
                cl_task_info.setVisibility(View.VISIBLE);
                if (studyTaskModel.getComplete() == 0) {
                    state.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    state.setTextColor(ContextCompat.getColor(state.getContext(), 2131099835));
                } else {
                    state.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    state.setTextColor(ContextCompat.getColor(state.getContext(), 2131099806));
                }
                // The listener reads the studyTaskModel field at click time, so it uses the task
                // loaded by the latest bind.
                cl_task_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goHomeWork(studyTaskModel.getUrl());
                    }
                });
            }

        }

        public HeadView(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            state = itemView.findViewById(R.id.state);
            cl_task_info = itemView.findViewById(R.id.cl_task_info);
        }

        private void goHomeWork(String url) {
            MBAAccountHelper.setHomeworkNeedRefresh(true);
            Map<String, Object> params = new HashMap<>();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), url);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        }
    }

    /**
     * Footer row that works like HeadView but shows the after-task from KePlayDataHelper and adds
     * its own margins.
     */
    public class FootView extends MBABaseMulViewHolder<ColumnListModel> {
        TextView text;
        ConstraintLayout cl_task_info;
        StudyTaskModel studyAfterTaskModel;
        TextView state;

        @Override
        public void bindData(ColumnListModel models) {
            //设置头尾间隔
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cl_task_info.getLayoutParams();
            // The cast requires cl_task_info to carry RecyclerView.LayoutParams, meaning it must
            // be the root view of the item layout; otherwise it throws ClassCastException.
            layoutParams.setMargins(MBADimension.dip2px(15), MBADimension.dip2px(5), MBADimension.dip2px(15), MBADimension.dip2px(15));
            cl_task_info.setLayoutParams(layoutParams);

            //判断任务任务

            studyAfterTaskModel = KePlayDataHelper.getAfterTaskInfo();
            text.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // Same rule as the header: no task or an empty cid hides the row, getComplete() equal
            // to 0 selects one label and colour, and anything else selects the other.
            if (studyAfterTaskModel == null || TextUtils.isEmpty(studyAfterTaskModel.getCid())) {
                cl_task_info.setVisibility(View.GONE);
            } else {
                cl_task_info.setVisibility(View.VISIBLE);
                if (studyAfterTaskModel.getComplete() == 0) {
                    state.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    state.setTextColor(ContextCompat.getColor(state.getContext(), 2131099835));
                } else {
                    state.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    state.setTextColor(ContextCompat.getColor(state.getContext(), 2131099806));
                }

                cl_task_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goHomeWork(studyAfterTaskModel.getUrl());
                    }
                });
            }
        }

        public FootView(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            state = itemView.findViewById(R.id.state);
            cl_task_info = itemView.findViewById(R.id.cl_task_info);
        }

        private void goHomeWork(String url) {
            MBAAccountHelper.setHomeworkNeedRefresh(true);
            Map<String, Object> params = new HashMap<>();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), url);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        }
    }


    /**
     * With 3 columns and both extra views, position 0 is the header, position 4 (getItemCount() -
     * 1) is the footer, and positions 1 to 3 are normal rows.
     */
    @Override
    public int getItemViewType(int position) {
        //头部且是第一个
        if (position == 0 && headView != null) {
            return TYPE_HEAD;
        } else if (position == getItemCount() - 1 && footView != null) {//尾部且是最后一个
            return TYPE_FOOTER;
        }
        return TYPE_NOMAL;
    }

    private int style;

    public void setStyle(int style) {
        this.style = style;
    }

    List<ColumnListModel> columnListModelList;

    public void setColumnListModelList(List<ColumnListModel> columnListModelList) {
        this.columnListModelList = columnListModelList;
    }

    @Override
    protected MBABaseMulViewHolder getViewHolder(View view, int viewType) {
        // Header and footer holders are built only when the matching view is set; since
        // getItemViewType returns those types only in that case, other view types fall through to
        // a column holder.
        if (headView != null && viewType == TYPE_HEAD) {
            style = viewType;
            return new HeadView(view);
        }
        if (footView != null && viewType == TYPE_FOOTER) {
            style = viewType;
            return new FootView(view);
        }
        return new KeCoursListHolder(view);
    }
}
