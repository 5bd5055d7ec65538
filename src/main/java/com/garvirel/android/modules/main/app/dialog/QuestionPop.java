/*
 * Shows a modal questionnaire dialog that pages through questions one at a time. The questions
 * come either from MainService or from a per-user cache saved as JSON through MBAAccountHelper.
 * Callers build it with with(activity), which inflates and wires every view, and then call show(),
 * which picks one of three paths: the loading panel, a fresh fetch, or restoring cached progress.
 * setQuestions draws the question at currentPosition and re-checks answers restored from the
 * cache. Submitting or closing posts EventBus events carrying the ua_key to
 * AssessmentMatchFragment and ManagementAssessmentReportActivity, and submitting also removes this
 * user's cache entry.
 */
package com.garvirel.android.modules.main.app.dialog;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.QuestionItemAdapter;
import com.garvirel.android.modules.main.app.controller.ManagementAssessmentReportActivity;
import com.garvirel.android.modules.main.app.fragment.AssessmentMatchFragment;
import com.garvirel.android.modules.main.app.model.ManagementCacheModel;
import com.garvirel.android.modules.main.app.model.QuestionsModel;
import com.garvirel.android.modules.main.app.model.QuestionsSubmitModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//问卷调查
public class QuestionPop {

    /**
     * Zero-based index into questionsModel.getQuestions(). It is boxed and starts as null, so show
     * or getQuestion must assign it before setQuestions unboxes it.
     */
    private Integer currentPosition;
    private TextView tv_nums;
    private TextView tv_question_title;
    private TextView tv_question_type;
    private ImageView iv_arrow_left;
    private ImageView iv_arrow_right;
    private RecyclerView recyclerView;
    private TextView tv_submit;
    private Activity activity;
    private Dialog dialog;
    private ImageView ivClose;
    /**
     * Replaced as a whole by the service response or by the cached entry. The empty starting
     * instance is only there until one of those arrives.
     */
    private QuestionsModel questionsModel = new QuestionsModel();
    private QuestionItemAdapter adapter;
    /**
     * Supplied by show(). setQuestions hands it to the adapter and also calls it for each restored
     * answer, so it must be set before any rendering.
     */
    private QuestionItemAdapter.OnItemClick clickListener;
    /**
     * Recomputed by the right-arrow answer loop. true means a checked answer was found and the
     * dialog moved forward.
     */
    private boolean noAnswer;
    /**
     * Stored by setAnswers. In this class only whether it is empty matters, because that decides
     * the submit button state.
     */
    private String answers;
    private ConstraintLayout cl_loading;
    private ImageView iv_loading;
    private ConstraintLayout cl_question;
    private ImageView iv_loading_close;
    /**
     * Answers restored from the cache in show(). When it is empty, as after a fresh fetch,
     * setQuestions skips the re-check step.
     */
    private List<QuestionsSubmitModel> list = new ArrayList<>();
    /**
     * Tag passed to show(). Submit compares it with a decoded constant to decide which receiver
     * gets the ua_key.
     */
    private String from;
    /**
     * Current account's username, read once in init. It is the key matched against each cache
     * entry's mid.
     */
    private String mid;

    public interface OnDialogDismissListener {
        void setDimessPop();
    }

    /**
     * Static, so each new instance's init overwrites it, and all instances share the most recently
     * loaded animation.
     */
    private static Animation hyperspaceJumpAnimation;

    /**
     * Private, so instances come only from with().
     */
    private QuestionPop(Activity activity) {
        init(activity);
    }

    /**
     * Fetches the question set asynchronously. The dialog is shown only when the list is non-null
     * and non-empty, starting at index 0. An empty or null list dismisses it, and a failure leaves
     * it hidden.
     */
    private void getQuestion() {
        BeanContext.getBean(MainService.class).managementassessmentGetQuestions(new MBAUICallback<QuestionsModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, QuestionsModel data) {
                questionsModel = data;
                if (questionsModel.getQuestions() != null && questionsModel.getQuestions().size() > 0) {
                    currentPosition = 0;
                    setQuestions();
                    dialog.show();

                } else {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
            }
        });
    }

    /**
     * Inflates the layout into a full-width Dialog and wires the close, submit and arrow buttons
     * plus the loading panel. It must finish before show() touches any view.
     */
    private void init(final Activity activity) {
        mid = MBAAccountHelper.getUserInfo2().getUsername();
        View view = activity.getLayoutInflater().inflate(R.layout.pop_question, null);
        dialog = new Dialog(activity, R.style.QuestionPopStyle);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copies the window's current attributes so that only the width changes.
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.setContentView(view);
        // Back presses and outside taps are ignored, so only the close icons or dimessPop can
        // dismiss the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing from the question panel posts a null key to both receivers.
                dialog.dismiss();
                EventBus.getDefault().post(new AssessmentMatchFragment.EventBusType(null));
                EventBus.getDefault().post(new ManagementAssessmentReportActivity.EventBusType(null));
            }
        });
        iv_arrow_left = view.findViewById(R.id.iv_arrow_left);
        iv_arrow_right = view.findViewById(R.id.iv_arrow_right);
        tv_nums = view.findViewById(R.id.tv_nums);
        tv_question_title = view.findViewById(R.id.tv_question_title);
        tv_question_type = view.findViewById(R.id.tv_question_type);
        recyclerView = view.findViewById(R.id.rv);

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        adapter = new QuestionItemAdapter();
        recyclerView.setAdapter(adapter);

        tv_submit = view.findViewById(R.id.tv_submit);
        //默认都没有选中
        tv_submit.setEnabled(false);
        // The grey background goes with the disabled state; setAnswers switches both together.
        tv_submit.setBackground(ContextCompat.getDrawable(tv_submit.getContext(), R.drawable.shap_request_fail_click));
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting swaps the question panel for the spinning loading panel before
                // notifying a receiver.
                cl_loading.setVisibility(View.VISIBLE);
                iv_loading.startAnimation(hyperspaceJumpAnimation);
                cl_question.setVisibility(View.GONE);
                // If from matches the decoded constant, only the report activity receives the key;
                // otherwise only the match fragment does.
                if (TextUtils.equals(from, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    EventBus.getDefault().post(new ManagementAssessmentReportActivity.EventBusType(questionsModel.getUa_key()));
                } else {
                    EventBus.getDefault().post(new AssessmentMatchFragment.EventBusType(questionsModel.getUa_key()));
                }
                //删除缓存已经完成的题目
                String cache = MBAAccountHelper.getManagementCache();
                List<ManagementCacheModel> list = new ArrayList<>();
                //取出缓存的数据
                final List<ManagementCacheModel> finalCacheModelList = MBAJsonUtils.jsonToList(cache, ManagementCacheModel.class);
                if (!TextUtils.isEmpty(cache)) {
                    for (int i = 0; i < finalCacheModelList.size(); i++) {
                        ManagementCacheModel managementCacheModel = finalCacheModelList.get(i);
                        // Only the first entry whose mid equals this user is removed, and then the
                        // loop stops.
                        if (mid.equals(managementCacheModel.getMid())) {
                            finalCacheModelList.remove(i);
                            break;
                        }
                    }
                }
                // The trimmed list is written back 100 ms later on a Handler. It is captured as a
                // final local so the Runnable can reach it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //更新到本地
                        MBAAccountHelper.saveManagementCache(new Gson().toJson(finalCacheModelList));
                    }
                }, 100);
            }
        });
        cl_question = view.findViewById(R.id.cl_question);

        // Steps back one question and re-renders; setQuestions decides whether this arrow is
        // visible.
        iv_arrow_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPosition--;
                setQuestions();
            }
        });

        // Advances only when the current question has a checked answer. For example, with answers
        // [unchecked, checked], the first pass sets noAnswer false and the second advances and
        // sets it true. If nothing is checked, a toast is shown. An empty answer list leaves
        // noAnswer at its previous value.
        iv_arrow_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionsModel.DataEntity dataEntity = questionsModel.getQuestions().get(currentPosition);
                for (int i = 0; i < dataEntity.getQuestion_answers().size(); i++) {
                    if (!dataEntity.getQuestion_answers().get(i).isCheck()) {
                        noAnswer = false;
                    } else {
                        currentPosition++;
                        setQuestions();
                        noAnswer = true;
                        break;
                    }
                }
                if (!noAnswer) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });

        //加载页面
        cl_loading = view.findViewById(R.id.cl_loading);
        // Loading panel width is the screen width minus 50dp in pixels. For example, a 1080px
        // screen at density 3 gives 1080 − 150 = 930px.
        int width = MBADimension.getScreenWith() - MBADimension.dip2px(50.0F);
        ConstraintLayout.MarginLayoutParams params1 = (ConstraintLayout.LayoutParams) cl_loading.getLayoutParams();
        params1.width = width;
        cl_loading.setLayoutParams(params1);
        iv_loading_close = view.findViewById(R.id.iv_loading_close);
        // Closing from the loading panel posts the current ua_key to both receivers, not null.
        iv_loading_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                EventBus.getDefault().post(new AssessmentMatchFragment.EventBusType(questionsModel.getUa_key()));
                EventBus.getDefault().post(new ManagementAssessmentReportActivity.EventBusType(questionsModel.getUa_key()));
            }
        });
        iv_loading = view.findViewById(R.id.iv_loading);
        // Loaded here and started on iv_loading by submit and by show's loading path.
        hyperspaceJumpAnimation = AnimationUtils.loadAnimation(activity, R.anim.qustion_loading);

    }

    /**
     * Draws the question at currentPosition: counter, adapter rows, type label, title and arrow
     * visibility. After that it re-applies any restored answers.
     */
    private void setQuestions() {
        // Counter is position + 1, a decoded separator, then the total. For example, index 2 of 5
        // questions shows 3 and 5.
        tv_nums.setText((currentPosition + 1) + StringFog.decrypt(new byte[]{-58}, new byte[]{}) + questionsModel.getQuestions().size());
        // The adapter is cleared, then given context about the question before its answer rows, so
        // each render starts from an empty list.
        adapter.clear();
        adapter.setType(questionsModel, questionsModel.getQuestions().get(currentPosition), questionsModel.getQuestions().get(currentPosition).getQuestion_type(), clickListener, questionsModel.getQuestions().size(), currentPosition);
        adapter.setDataList(questionsModel.getQuestions().get(currentPosition).getQuestion_answers());
        // The type label text depends on whether question_type equals a decoded constant.
        if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), questionsModel.getQuestions().get(currentPosition).getQuestion_type())) {
            tv_question_type.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            tv_question_type.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        tv_question_title.setText(questionsModel.getQuestions().get(currentPosition).getQuestion_title());
        // The last-question check runs first. With a single question, the right arrow is hidden
        // and the left one is shown.
        if (currentPosition + 1 == questionsModel.getQuestions().size()) {
            iv_arrow_right.setVisibility(View.GONE);
            iv_arrow_left.setVisibility(View.VISIBLE);
        } else if (currentPosition == 0) {
            iv_arrow_left.setVisibility(View.GONE);
            iv_arrow_right.setVisibility(View.VISIBLE);
        } else {
            iv_arrow_left.setVisibility(View.VISIBLE);
            iv_arrow_right.setVisibility(View.VISIBLE);
        }
        // Builds a question_id map from the restored list, where later duplicates overwrite
        // earlier ones. Then it walks every question, not only the current one, and checks each
        // answer whose sort appears in the saved answers. clickListener is called once per checked
        // answer with the current position.
        if (list != null && !list.isEmpty()) {
            Map<String, QuestionsSubmitModel> submitModelMap = new HashMap<>();
            for (QuestionsSubmitModel submitModel : list) {
                submitModelMap.put(submitModel.getQuestion_id(), submitModel);
            }
            List<QuestionsModel.DataEntity> data = questionsModel.getQuestions();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                QuestionsModel.DataEntity dataEntity = data.get(i);
                QuestionsSubmitModel submitModel = submitModelMap.get(dataEntity.getQuestion_id());
                if (submitModel != null) {
                    List<QuestionsModel.DataEntity.QuestionAnswers> question_answerList = dataEntity.getQuestion_answers();
                    for (QuestionsModel.DataEntity.QuestionAnswers question_answers : question_answerList) {
                        if (submitModel.getAnswers().contains(question_answers.getSort())) {
                            question_answers.setCheck(true);
                            clickListener.OnItemClick(questionsModel, dataEntity, size, currentPosition);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs init immediately, which reads the current user's name and builds all views.
     */
    public static QuestionPop with(Activity activity) {
        return new QuestionPop(activity);
    }

    /**
     * Dismisses without posting any event and returns this for chaining.
     */
    public QuestionPop dimessPop() {
        dialog.dismiss();
        return this;
    }

    /**
     * TextUtils.isEmpty treats null as empty, so null or "" disables submit with the grey
     * drawable. Any other text enables it with the confirm drawable.
     */
    public QuestionPop setAnswers(String answers) {
        this.answers = answers;
        if (TextUtils.isEmpty(answers)) {
            //不可点击
            tv_submit.setEnabled(false);
            tv_submit.setBackground(ContextCompat.getDrawable(tv_submit.getContext(), R.drawable.shap_request_fail_click));
        } else {
            //可点击
            tv_submit.setEnabled(true);
            tv_submit.setBackground(ContextCompat.getDrawable(tv_submit.getContext(), R.drawable.shap_request_colloct_sure));
        }
        return this;
    }

    /**
     * Three paths. If resumut matches a decoded constant, only the loading panel is set up and the
     * dialog is not shown here. If no cache mentions mid, questions are fetched. Otherwise saved
     * answers, questions and position are restored, then rendered and shown.
     */
    public QuestionPop show(String from, QuestionItemAdapter.OnItemClick clickListener, String resumut) {
        this.clickListener = clickListener;
        this.from = from;
        if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), resumut)) {
            cl_question.setVisibility(View.GONE);
            cl_loading.setVisibility(View.VISIBLE);
            iv_loading.startAnimation(hyperspaceJumpAnimation);
        } else if (!MBAAccountHelper.getManagementCache().contains(mid)) {
            currentPosition = 0;
            getQuestion();
        } else {
            String cache = MBAAccountHelper.getManagementCache();
            List<ManagementCacheModel> list = new ArrayList<>();
            //取出缓存的数据
            List<ManagementCacheModel> finalCacheModelList = MBAJsonUtils.jsonToList(cache, ManagementCacheModel.class);
            if (!TextUtils.isEmpty(cache)) {
                for (int i = 0; i < finalCacheModelList.size(); i++) {
                    ManagementCacheModel managementCacheModel = finalCacheModelList.get(i);
                    if (mid.equals(managementCacheModel.getMid())) {
                        //找到对应的自己的缓存
                        this.list = finalCacheModelList.get(i).getAnswers();
                        questionsModel = finalCacheModelList.get(i).getQuestions();
                        // Resumes at the index saved in the cache entry.
                        currentPosition = finalCacheModelList.get(i).getCurrentPosition();
                        break;
                    }
                }
            }
            setQuestions();
            dialog.show();
        }

        return this;
    }

}
