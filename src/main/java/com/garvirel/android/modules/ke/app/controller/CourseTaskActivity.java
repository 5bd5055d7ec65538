/*
 * Loads a task by id through CourseService.getTaskDetail and shows it as a single list: a
 * TaskDetailHeader row (layout type 1), the task's question rows, and a trailing row of layout
 * type 3. After a successful load, a CountDownTimer calls save every two seconds, and save stores
 * each row of layout type 2 through KeTaskQuestionModel.saveTask. Pressing back asks for
 * confirmation, then saves once more and finishes. The timer is created only while none exists,
 * and it is cancelled in onDestroy or when it runs out.
 */
package com.garvirel.android.modules.ke.app.controller;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.CourseTaskListAdapter;
import com.garvirel.android.modules.ke.app.model.KeTaskModel;
import com.garvirel.android.modules.ke.app.model.KeTaskQuestionModel;
import com.garvirel.android.modules.ke.app.model.TaskDetailHeader;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.study.model.RemotePlanModel;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/course/tasklist")
public class CourseTaskActivity extends MBABaseActivity {
    private RecyclerView recycler;
    private Button btnSubmit;
    private CourseTaskListAdapter adapter;
    private CountDownTimer timer;
    /**
     * Tick period in milliseconds, so save runs every 2 seconds.
     */
    private static final int INTERVAL_TIME=2000;

    @Override
    protected int layoutId() {
        return R.layout.activity_course_task;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that the values are already in place while the base class
        // runs its creation steps.
        isShowBottomFragment = false;
        isUseBaseLayout = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String taskId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The plan arrives as a JSON string in the parameters; it is parsed into a RemotePlanModel
        // and handed to the adapter before any rows exist.
        RemotePlanModel model = MBAJsonUtils.jsonToModel(mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{})), RemotePlanModel.class);
        // This list is handed to initData, and its success callback clears and refills the same
        // instance.
        List<MBAMulModel> datas = new ArrayList<>();
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CourseTaskListAdapter();
        recycler.setAdapter(adapter);
        adapter.setPlanModel(model);
        initData(taskId,datas);
    }

    /**
     * Returns true as soon as a question has the matching type. Otherwise it returns false only
     * when every question's expire value matches. Example: with 3 questions none of that type, 3
     * matches give false and 2 give true. An empty task list gives 0 == 0, so false.
     */
    private boolean isCanSubmit(KeTaskModel taskModel){
        boolean isCanSubmit=true;

        int num=0;
        List<KeTaskQuestionModel> questionModels=taskModel.getTask();
        for(KeTaskQuestionModel questionModel : questionModels){
            // getType must not be null here, because equals is called on it.
            if(questionModel.getType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                return true;
            } else {
                String isExpire=questionModel.getExpire();
                // A null expire value is not counted, so that question keeps submitting possible.
                if(isExpire!=null&&isExpire.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    num++;
                }
            }
        }

        if(questionModels.size()==num){
            isCanSubmit=false;
        }

        return isCanSubmit;
    }

    private void initData(String taskId, final List<MBAMulModel> datas) {
        BeanContext.getBean(CourseService.class).getTaskDetail(taskId, new MBAUICallback<KeTaskModel>() {
            @Override
            public void onSuccess(Boolean status, KeTaskModel data) {
                // Clearing first keeps a repeated success from stacking a second header and
                // footer.
                datas.clear();
                TaskDetailHeader header = new TaskDetailHeader();
                header.setTitle(data.getTitle());
                header.setItem_id(data.getItem_id());
                header.setItem_type(data.getItem_type());
                header.setLayoutType(1);
                header.setProgress(data.getProgress());
                header.setNum(data.getAnswer_count());
                datas.add(header);
                // The question rows sit between the header and the footer; save later picks out
                // the ones with layout type 2.
                datas.addAll(data.getTask());
                MBAMulModel model = new MBAMulModel();
                model.setLayoutType(3);
                datas.add(model);

                // The submit flag is set before the rows are handed over.
                adapter.setCanSubmit(isCanSubmit(data));
                adapter.setDataList(datas);

                // Runs after every successful load, but initTime returns early once a timer
                // exists.
                initTime();
            }

            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
            }
        });
    }

    private void initTime() {
        if (timer != null) {
            return;
        }
        // Integer.MAX_VALUE milliseconds is about 24.8 days, so ticks keep coming for as long as
        // the activity lives.
        timer = new CountDownTimer(Integer.MAX_VALUE, INTERVAL_TIME) {
            @Override
            public void onTick(long l) {
                save();
            }

            @Override
            public void onFinish() {
                cancelCountDownTimer();
            }
        };
        timer.start();
    }

    private void save(){
        // Walks the adapter's current rows and casts each row of layout type 2 to
        // KeTaskQuestionModel before saving it.
        if (adapter != null && adapter.getDataList().size() >= 0) {
            for (MBAMulModel domain: adapter.getDataList()) {
                if (domain.getLayoutType() == 2) {
                    KeTaskQuestionModel.saveTask((KeTaskQuestionModel) domain);
                }
            }
        }
    }

    /**
     * Can be called more than once; resetting the field to null lets initTime create a new timer
     * later.
     */
    public void cancelCountDownTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * super.onBackPressed is not called; the activity saves and finishes only when the dialog's
     * right button is pressed.
     */
    @Override
    public void onBackPressed() {
        final AskDialog doalog = AskDialog.with(context);
        doalog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setOnRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doalog.dismiss();
                        save();
                        CourseTaskActivity.this.finish();
                    }
                });
        doalog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so that no further saves run after the activity is destroyed.
        cancelCountDownTimer();
    }
}
