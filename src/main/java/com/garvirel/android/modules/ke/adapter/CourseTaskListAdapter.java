/*
 * Renders a task page as a mixed list: layout type 1 is the header, type 2 is a question, and any
 * other type is the submit row. Answers are written back into the KeTaskQuestionModel and
 * KeTaskAnswer objects as the user types or taps. The submit row's clickSubmit walks the whole
 * data list to validate and collect those answers, then saves them through CourseService. On
 * success it opens the returned page and finishes the hosting Activity. When a plan model was set,
 * it first marks the plan material complete through StudyService.
 */
package com.garvirel.android.modules.ke.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.CourseSubmitModel;
import com.garvirel.android.modules.ke.app.model.KeTaskAnswer;
import com.garvirel.android.modules.ke.app.model.KeTaskQuestionModel;
import com.garvirel.android.modules.ke.app.model.TaskDetailHeader;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.android.modules.main.app.controller.NeedJsWebActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.study.model.RemotePlanModel;
import com.garvirel.android.modules.study.service.StudyService;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseTaskListAdapter extends MBABaseMulAdapter {

    private RemotePlanModel planModel;
    /**
     * Read only when the submit row binds, so setCanSubmit has to be called before that row is
     * bound or refreshed.
     */
    private boolean isSubmit;

    @Override
    protected int layoutId(int viewType) {
        // This mapping must stay in step with getViewHolder, so that each holder finds the views
        // its constructor looks up.
        if (viewType == 1) {
            return 2131493367;
        } else if (viewType == 2) {
            return 2131493439;
        } else {
            return 2131493366;
        }
    }

    /* 是否具备提交权限 */
    public void setCanSubmit(boolean isSubmit) {
        this.isSubmit = isSubmit;
    }

    /**
     * When left null, a successful save opens the result page directly; otherwise the save goes
     * through complete first.
     */
    public void setPlanModel(RemotePlanModel planModel) {
        this.planModel = planModel;
    }

    @Override
    protected MBABaseMulViewHolder getViewHolder(View view, int viewType) {
        if (viewType == 1) {
            return new CourseTaskHeadHolder(view);
        } else if (viewType == 2) {
            return new CourseTaskListHolder(view);
        } else {
            return new CourseTaskBottomHolder(view);
        }
    }

    class CourseTaskHeadHolder extends MBABaseMulViewHolder<TaskDetailHeader> {

        TextView tvTitle, tvProgress, tvSubmitNum;

        public CourseTaskHeadHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvProgress = (TextView) view.findViewById(R.id.tv_progress);
            tvSubmitNum = (TextView) view.findViewById(R.id.tv_submit_num);
        }

        @Override
        public void bindData(final TaskDetailHeader model) {
            tvTitle.setText(model.getTitle());
            // Characters from index 7 to the end are highlighted, which covers the progress value
            // when the fixed prefix is seven characters long.
            String progress = StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getProgress();
            SpannableStringBuilder progressBuilder = MBAViewUtil.setTextHightLines(progress, 7,
                    progress.length(), Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
            tvProgress.setText(progressBuilder);
            // Highlights from index 2 to 2 plus the digit count of num; for num 15 that is the
            // range 2 to 4, the two digits after a two-character prefix.
            SpannableStringBuilder numBuilder = MBAViewUtil.setTextHightLines(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getNum()
                    + StringFog.decrypt(new byte[]{}, new byte[]{}), 2,
                    String.valueOf(model.getNum()).length() + 2, Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
            tvSubmitNum.setText(numBuilder);
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap does nothing unless both item id and item type are present. The type
                    // becomes 1 when it equals a fixed value and 2 otherwise, and is sent with the
                    // id to the router.
                    if (TextUtils.isEmpty(model.getItem_id()) || TextUtils.isEmpty(model.getItem_type())) {
                        return;
                    }
                    Map<String, Object> info = new HashMap<>();
                    info.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            model.getItem_type().equals(StringFog.decrypt(new byte[]{}, new byte[]{})) ? 1 : 2);
                    info.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getItem_id());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), info);
                }
            });
        }


    }

    class CourseTaskListHolder extends MBABaseMulViewHolder<KeTaskQuestionModel> {

        TextView tvTitle;
        RecyclerView recycler;
        EditText etAnswer;

        public CourseTaskListHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            recycler = (RecyclerView) view.findViewById(R.id.recycler);
            etAnswer = (EditText) view.findViewById(R.id.et_answer);
            recycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
        }

        @Override
        public void bindData(final KeTaskQuestionModel model) {

            // The holder is kept out of recycling, so its edit text and child adapter are not
            // rebound to another question.
            setIsRecyclable(false);
            // The number shown is the row's layout position, so it counts every row above this
            // question, including the header.
            tvTitle.setText(getLayoutPosition() + StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getTitle());
            // One fixed type value gives a free-text answer; every other type shows the option
            // list.
            if (TextUtils.equals(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                recycler.setVisibility(View.GONE);
                etAnswer.setVisibility(View.VISIBLE);
                // A saved answer is restored only when it is non-empty.
                if (!TextUtils.isEmpty(model.getShortAnswer())) {
                    etAnswer.setText(model.getShortAnswer());
                }
                // Expired text questions are disabled and show fixed centred text on a fixed
                // background; clickSubmit skips them.
                if (model.getExpire() != null && model.getExpire().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    etAnswer.setEnabled(false);
                    etAnswer.setGravity(Gravity.CENTER);
                    etAnswer.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    etAnswer.setBackgroundColor(ContextCompat.getColor(etAnswer.getContext(), 2131099863));
                }
                // Each edit is copied into the model, so clickSubmit reads answers from the data
                // list instead of from views.
                etAnswer.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        model.setShortAnswer(s.toString());
                    }
                });
                // While the finger is down, the parent is asked not to intercept, so the edit text
                // can scroll its own content. ACTION_UP hands scrolling back to the parent.
                // Returning false leaves normal EditText handling intact.
                etAnswer.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (v.getId() == R.id.et_answer) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                            } else {
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        }
                        return false;
                    }
                });
            } else {
                recycler.setVisibility(View.VISIBLE);
                etAnswer.setVisibility(View.GONE);
                // A new child adapter is backed by the model's own answer list, so toggled choices
                // persist on the KeTaskAnswer objects.
                final CourseTaskAnswerAdapter adapter = new CourseTaskAnswerAdapter();
                adapter.setSingle(TextUtils.equals(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{})));
                adapter.setDataList(model.getAnswers());
                recycler.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int adapterPosition) {
                        KeTaskAnswer item = (KeTaskAnswer) adapter.getDataList().get(adapterPosition);
                        // Toggles the tapped option, then in single mode clears every other
                        // option. For example, with A chosen, tapping B leaves only B chosen;
                        // tapping a chosen option again leaves none chosen.
                        item.setChoose(!item.isChoose());
                        if (adapter.isSingle()) {
                            //单选
                            initchoose(adapterPosition);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    private void initchoose(int position) {
                        for (int i = 0; i < adapter.getDataList().size(); i++) {
                            if (position != i) {
                                KeTaskAnswer answer = (KeTaskAnswer) adapter.getDataList().get(i);
                                answer.setChoose(false);
                            }
                        }
                    }
                });
            }
        }

    }

    class CourseTaskBottomHolder extends MBABaseMulViewHolder<MBAMulModel> {

        Button btnSubmit;

        public CourseTaskBottomHolder(View view) {
            super(view);
            btnSubmit = (Button) view.findViewById(R.id.btn_submit);
        }

        @Override
        public void bindData(MBAMulModel model) {
            // The button colour and enabled state follow isSubmit at bind time.
            if (!isSubmit) {
                GradientDrawableHelper.whit(btnSubmit)
                        .setColor(2131099710);
                btnSubmit.setEnabled(false);
            } else {
                GradientDrawableHelper.whit(btnSubmit)
                        .setColor(2131099892);
                btnSubmit.setEnabled(true);
            }
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickSubmit();
                }
            });

        }

        //点击提交
        public void clickSubmit() {
            // Only type 2 rows contribute, and the course id ends up taken from the last question
            // row.
            List<CourseSubmitModel> models = new ArrayList<>();
            String id = "";
            for (MBAMulModel mul : getDataList()) {
                if (mul.getLayoutType() == 2) {

                    KeTaskQuestionModel model = (KeTaskQuestionModel) mul;
                    id = model.getCourseId();

                    // Expired text answers are skipped. A blank or whitespace-only answer shows a
                    // toast and stops the whole submission, so nothing is sent.
                    if (TextUtils.equals(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        String shortAnswer = model.getShortAnswer();
                        if (model.getExpire() != null && model.getExpire().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            continue;
                        } else if (TextUtils.isEmpty(shortAnswer) || TextUtils.isEmpty(shortAnswer.trim())) {
                            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            return;
                        } else {
                            models.add(new CourseSubmitModel(shortAnswer, model.getType(), model.getId()));
                        }
                    } else {
                        // The ids of chosen options are concatenated, each followed by a fixed
                        // separator, and index counts them. No choice is rejected. For one fixed
                        // type, fewer than two choices is also rejected; for example, a single
                        // choice gives index 1, a toast and a return.
                        String sb = "";
                        int index = 0;
                        for (KeTaskAnswer answer : model.getAnswers()) {
                            if (answer.isChoose()) {
                                ++index;
                                sb = sb.concat(answer.getId()).concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                        }
                        if (TextUtils.isEmpty(sb) || (TextUtils.equals(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{})) && index < 2)) {
                            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            return;
                        } else {
                            models.add(new CourseSubmitModel(sb, model.getType(), model.getId()));
                        }
                    }
                }
            }
            // Reached only when every question passed. With no question rows, the id stays empty
            // and the list is empty.
            comitAnswer(id, models);
        }

        //提交答题学习
        private void comitAnswer(final String courseId, List<CourseSubmitModel> models) {
            // The loading dialog is hidden in both callbacks.
            MBALoadingDialog.showProgressDialog(itemView.getContext());
            BeanContext.getBean(CourseService.class).saveUserTask(courseId, models, new MBAUICallback<String>() {
                @Override
                public void onSuccess(Boolean isLastPage, String data) {
                    MBALoadingDialog.hideProgressDislog();
                    // The returned string is passed to NeedJsWebActivity.params. The cast requires
                    // the adapter's views to live in an Activity.
                    if (planModel == null) {
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), NeedJsWebActivity.params(data, true));
                        ((Activity) itemView.getContext()).finish();
                    } else {
                        complete(courseId, planModel, itemView.getContext(), data);
                    }
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    // On failure the page stays open, so the user can edit the answers and submit
                    // again.
                    MBAToast.show(message);
                    MBALoadingDialog.hideProgressDislog();
                }
            });
        }

    }

    // 标记学习计划完成后跳转
    private void complete(String id, RemotePlanModel model, final Context context, final String url) {
        // The plan id is turned into a string by concatenation. On success this opens the same
        // page as the no-plan path and finishes the Activity; on failure nothing happens and the
        // page stays open.
        BeanContext.getBean(StudyService.class).completeMaterial(StringFog.decrypt(new byte[]{}, new byte[]{}), id, "" + model.getPlan_id(), model.getPlanDate(), new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isLastPage, JSONObject data) {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), NeedJsWebActivity.params(url, true));
                ((Activity) context).finish();
            }

            @Override
            public void onFailure(int errorCode, String message) {

            }
        });
    }
}
