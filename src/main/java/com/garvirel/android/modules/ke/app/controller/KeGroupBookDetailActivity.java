/*
 * Shows the detail screen of a course group booking and keeps it in sync with the server. initData
 * requests the detail for hasGroupBookId and scene, and setData turns the returned model into
 * views: the member grid, the prices and a state-dependent panel. For a booking still in progress,
 * a countdown refreshes the data when it ends. The countdown end and a 10014 activity result both
 * set isChange, and back navigation then returns result 10013 with courseType and courseId. The
 * isOtherGroupBook flag decides whether the timer panel opens a route for a result or the share
 * dialog.
 */
package com.garvirel.android.modules.ke.app.controller;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.CourseGroupBookDetailAdapter;
import com.garvirel.android.modules.ke.app.model.CourseGroupBookDetailModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.manager.MBACourseUrlManager;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the activity with ARouter under this path so it can be opened by route name with
 * parameters in mParameters.
 */
@Route(path = "/course/group_book/detail")
public class KeGroupBookDetailActivity extends MBABaseActivity implements View.OnClickListener {

    private ImageView ivHead;
    private TextView tvTitle;
    private TextView tvGroupTimes;
    private TextView tvOriginPrice;
    private TextView tvPrice;
    private TextView tvNeedPeople;
    private TextView tvNeedPeople1;
    private TextView tvNeedPeople2;
    private RecyclerView recyclerView;
    private TextView tvCheckMore;
    private TextView tvRestTime;
    private ImageView ivIsSuccess;
    private TextView tvCheckCourse;
    private LinearLayout llTimer;
    private TextView tvYaoQing;
    private TextView tvShareTip;
    private CourseGroupBookDetailAdapter adapter;
    /**
     * Read from the launch parameters and sent with every detail request. setData replaces it when
     * the response carries a nonzero new_gid, and the ll_timer route passes it on.
     */
    private String hasGroupBookId;
    /**
     * Chooses what a tap on ll_timer does and which invite text is shown. whileSuccess clears it.
     */
    private boolean isOtherGroupBook;
    /**
     * Set when the countdown finishes or result 10014 arrives; while true, back navigation returns
     * result 10013 instead of finishing silently.
     */
    private boolean isChange;
    /**
     * At most one countdown is kept. It is cancelled and cleared before a new one is made, when it
     * finishes, and in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Latest detail response. setData pads its members list in place with empty entries.
     */
    private CourseGroupBookDetailModel model;
    private String courseId;
    /**
     * Mapped from item_type to 1, 2 or 3. If no string matches, it keeps its previous value, which
     * is 0 before any match.
     */
    private int courseType;
    private CourseGroupBookDetailModel.ShareEntity shareModel;
    /**
     * Upper limit on grid columns for the member list.
     */
    private static final int SPAN_COUNT = 6;
    /**
     * Empty until whileSuccess sets it; every later detail request sends the new value.
     */
    private String scene = "";
    private String price;

    @Override
    protected int layoutId() {
        return 2131493045;
    }

    @Override
    protected void initView() {

        // The toolbar setting icon opens sharing, which does nothing until a response has set
        // shareModel.
        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setIvSetting(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        share();
                    }
                }, 2131231975);

        // Must be read before initData runs, because the request uses hasGroupBookId.
        hasGroupBookId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        isOtherGroupBook = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));

        ivHead = (ImageView) findViewById(R.id.iv_head);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvGroupTimes = (TextView) findViewById(R.id.tv_group_times);
        tvOriginPrice = (TextView) findViewById(R.id.tv_origin_price);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvNeedPeople = (TextView) findViewById(R.id.tv_need_people);
        tvNeedPeople1 = (TextView) findViewById(R.id.tv_need_people1);
        tvNeedPeople2 = (TextView) findViewById(R.id.tv_need_people2);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tvCheckMore = (TextView) findViewById(R.id.tv_check_more);
        tvRestTime = (TextView) findViewById(R.id.tv_rest_time);
        ivIsSuccess = (ImageView) findViewById(R.id.iv_is_success);
        tvCheckCourse = (TextView) findViewById(R.id.tv_check_course);
        llTimer = (LinearLayout) findViewById(R.id.ll_timer);
        tvYaoQing = (TextView) findViewById(R.id.tv_yao_qing);
        tvShareTip = (TextView) findViewById(R.id.tv_share_tip);

        findViewById(R.id.tv_rule).setOnClickListener(this);
        adapter = new CourseGroupBookDetailAdapter();
        // The decoration is added once here, but the layout manager is replaced on every setData
        // because its column count depends on the response.
        recyclerView.addItemDecoration(new GridItemDecoration(context,8,5, 2131100387));
        recyclerView.setAdapter(adapter);

        initData();

        tvCheckCourse.setOnClickListener(this);
        llTimer.setOnClickListener(this);
        tvCheckMore.setOnClickListener(this);

    }

    /**
     * With isChange set, finishes with result code 10013 and the course type and id so the caller
     * can react to the change; otherwise finishes without setting a result.
     */
    private void clickBack() {
        if (isChange) {
            Intent intent = new Intent();
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), courseType);
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
            setResult(10013, intent);
            finish();
        } else {
            finish();
        }

    }

    /**
     * Asynchronous request, called from initView, the countdown's onFinish and whileSuccess. On
     * success the model is stored and the whole screen is redrawn; on failure only the message is
     * toasted and the previous model and views stay.
     */
    private void initData() {
        //课程拼团 - 详情
        BeanContext.getBean(CourseService.class).courseGroupBookDetail(hasGroupBookId,scene,new MBAUICallback<CourseGroupBookDetailModel>() {

            @Override
            public void onSuccess(Boolean isCache, CourseGroupBookDetailModel model) {
                KeGroupBookDetailActivity.this.model = model;
                setData();
            }

            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
            }
        });
    }

    /**
     * Shows every entry when asked or when there are at most 18. Otherwise it shows the first 18
     * and reveals tv_check_more. Example: 25 entries give 18 cells and a visible button; tapping
     * it calls this with true, showing all 25 and hiding the button. Counts include the padded
     * empty entries.
     */
    private void setAdapter(boolean isCheckAll){
        if (isCheckAll || model.getMembers().size()<=18){
            tvCheckMore.setVisibility(View.GONE);
            adapter.setDataList(model.getMembers());
        } else {
            tvCheckMore.setVisibility(View.VISIBLE);
            List<CourseGroupBookDetailModel.MembersEntity> list = new ArrayList<>();
            for (int i = 0; i < 18; i++) {
                list.add(model.getMembers().get(i));
            }
            adapter.setDataList(list);

        }
    }

    private void setData() {

        // The info block is optional. A nonzero new_gid becomes the id for later refreshes; a
        // value of 0 keeps the current id.
        if (model.getInfo() != null){
            if (!TextUtils.isEmpty(model.getInfo().getShow_toast())){
                MBAToast.show(model.getInfo().getShow_toast());
            }
            String temp = String.valueOf(model.getInfo().getNew_gid());
            if (model.getInfo().getNew_gid() != 0){
                hasGroupBookId = temp;
            }
        }

        tvTitle.setText(model.getCourse().getTitle());
        // An empty days value gets fixed text; otherwise the days value is placed between two
        // fixed strings.
        if (MBAStringUtils.isEmpty(model.getGroupbooking().getDays())) {
            tvGroupTimes.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(model.getGroupbooking().getDays()).append(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvGroupTimes.setText(sb.toString());
        }
        ImageLoader.load(model.getCourse().getLogo2())
                .placeholder(2131232149)
                .isRound()
                .into(ivHead);

        tvOriginPrice.setText(MBAViewUtil.setTextStyle1(this, model.getCourse().getPrice(), 2131099747, 11, 14));//原价
        tvPrice.setText(MBAViewUtil.setTextStyle(this, model.getGroupbooking().getPrice(), 2131099794, 14, 18));
        tvNeedPeople.setText(String.valueOf(model.getGroupbooking().getNumber()));
        // Counted before padding, so it is the number of real members returned.
        int peopleNowCount = model.getMembers().size();
        // total_number comes as a string and must parse as an int.
        int peopleNeedCount = Integer.parseInt(model.getGroupbooking().getTotal_number());

        // Columns are the smaller of the total and SPAN_COUNT: a total of 4 gives 4 columns, a
        // total of 10 gives rows of 6.
        if (peopleNeedCount > SPAN_COUNT) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, peopleNeedCount));
        }

        // Fill the remaining places with empty members
        if (peopleNowCount < peopleNeedCount) {
            // Example: 3 members with a total of 5 adds 2 blank entries, so the grid shows 5
            // cells. When members already reach the total, nothing is added.
            for (int i = 0; i < peopleNeedCount - peopleNowCount; i++) {
                CourseGroupBookDetailModel.MembersEntity memberEntity = new CourseGroupBookDetailModel.MembersEntity();
                model.getMembers().add(memberEntity);
            }
        }
        setAdapter(false);

        String groupbookingState = model.getGroupbooking().getState();

        // The first two states differ only in the status drawable: both hide the counter and timer
        // and show the course button. Any other state is treated as still collecting people.
        if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), groupbookingState)) {
            tvNeedPeople1.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvNeedPeople.setVisibility(View.GONE);
            tvNeedPeople2.setVisibility(View.GONE);
            tvCheckCourse.setVisibility(View.VISIBLE);
            llTimer.setVisibility(View.GONE);
            ivIsSuccess.setVisibility(View.VISIBLE);
            ivIsSuccess.setImageDrawable(ContextCompat.getDrawable(context, 2131231166));
            tvShareTip.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), groupbookingState)) {
            tvNeedPeople1.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvNeedPeople.setVisibility(View.GONE);
            tvNeedPeople2.setVisibility(View.GONE);
            tvCheckCourse.setVisibility(View.VISIBLE);
            llTimer.setVisibility(View.GONE);
            ivIsSuccess.setVisibility(View.VISIBLE);
            ivIsSuccess.setImageDrawable(ContextCompat.getDrawable(context, 2131231163));
            tvShareTip.setVisibility(View.INVISIBLE);
        } else {
            // Converts remaining seconds to milliseconds, for example 90 becomes 90000. startTimer
            // truncates the value to a long.
            startTimer(model.getGroupbooking().getRemain_second() * 1000.0F);
            tvNeedPeople1.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvNeedPeople.setVisibility(View.VISIBLE);
            tvNeedPeople2.setVisibility(View.VISIBLE);
            tvCheckCourse.setVisibility(View.GONE);
            llTimer.setVisibility(View.VISIBLE);
            ivIsSuccess.setVisibility(View.GONE);
            tvShareTip.setVisibility(View.VISIBLE);
            // The invite label follows isOtherGroupBook, matching what a tap on ll_timer will do.
            if (isOtherGroupBook) {
                tvYaoQing.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvYaoQing.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        // Kept for the back result, the ll_timer route and the tv_check_course route.
        courseId = model.getCourse().getItem_id();
        String type = model.getCourse().getItem_type();
        if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)){
            courseType = 1;
        } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)){
            courseType = 2;
        } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)){
            courseType = 3;
        }
        // May be null; share() checks for that.
        shareModel = model.getShare();

        price = model.getGroupbooking().getPrice();
    }

    @Override
    public void onBackPressed() {
        clickBack();
    }

    @Override
    public void onClick(View v) {
        // A new parameter map is built for each tap and handed to the router.
        Map<String, Object> map = new HashMap<>();
        switch (v.getId()) {
            case R.id.tv_rule://课程拼团 - 规则说明
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBACourseUrlManager.getCourseGroupBookManual());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                break;
            // When isOtherGroupBook is set, it opens a route for a result with the course and
            // booking ids. The outcome comes back through onActivityResult.
            case R.id.ll_timer:
                if (isOtherGroupBook) {
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseType);
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), hasGroupBookId);
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                    MBARouterManager.getInstance().openForResult(context,StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                } else {
                    share();
                }
                break;
            case R.id.tv_check_more:
                setAdapter(true);
                break;
            case R.id.tv_check_course:
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),courseId);
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),courseType);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                break;
        }
    }

    private void share() {
        if (shareModel == null) {
            return;
        }
        // Offers only the WeChat share type, filled from the share entity's url, logo, title and
        // desc.
        ShareDialogV3.with(context, ShareDialogV3.ShareType.onlyWx)
                .setParams(shareModel.getUrl(),shareModel.getLogo(),shareModel.getTitle(),shareModel.getDesc())
                .show();
    }

    /**
     * Replaces any running countdown. Each one-second tick shows the whole seconds left as
     * formatted time, and the finish refetches the detail and marks the screen as changed.
     */
    private void startTimer(float timeStamp) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new CountDownTimer((long) timeStamp, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvRestTime.setText(DateFormatUtis.parseTimeHHmmss1((int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // The reference is cleared before initData, so the startTimer call in the next
                // setData finds no old timer to cancel.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                initData();
                isChange = true;
            }

        };
        // Example: a remaining time of 0 creates the timer but never starts it, so onFinish does
        // not fire and trigger another refetch.
        if (timeStamp > 0){
            timer.start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode; any other result code is ignored.
        switch (resultCode){
            case 10014:
                whileSuccess();
                break;
            // Returns the same 10013 result as clickBack and closes whether or not isChange is
            // set.
            case 10017:
                Intent intent = new Intent();
                intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), courseType);
                intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
                setResult(10013, intent);
                finish();
                break;
        }

    }

    /**
     * Marks the booking as the user's own and changed, and sets the scene used by later requests.
     * It then refetches and opens another route at once, without waiting for the asynchronous
     * refresh.
     */
    private void whileSuccess(){
        isOtherGroupBook = false;
        isChange = true;

        scene = StringFog.decrypt(new byte[]{}, new byte[]{});
        initData();
        Map<String,Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its onFinish cannot start a request after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
