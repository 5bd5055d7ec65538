/*
 * Shows one class member's study record on a screen opened through the router: a header with
 * avatar, name, groups and an ID line with a copy button, a progress card, chapter and homework
 * stat cells, and a two-tab pager. initView reads the launch parameters, binds every view, and
 * builds the pager. It then fires two service requests, whose callbacks fill the views
 * (setHeaderInfo for member info, the two setDetailInfo overloads for course detail). The bind
 * steps must run before the requests, since the callbacks write straight into the bound fields.
 */
package com.garvirel.android.modules.keclass.controller;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.DocFragmentAdapter;
import com.garvirel.android.modules.keclass.fragment.ChapterDetailFragment;
import com.garvirel.android.modules.keclass.fragment.HomeworkDetailFragment;
import com.garvirel.android.modules.keclass.model.ClassInfoModel;
import com.garvirel.android.modules.keclass.model.ClassStudyDetailModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.keclass.view.CirclePercentBar;
import com.garvirel.android.modules.keclass.view.CourseTextView;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.helper.FormatHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the router under this path; the caller's values arrive in mParameters and are
 * read by key in initView.
 */
@Route(path = "/keclass/member/studydetail")
public class ClassChartStudyDetailActivity extends MBABaseActivity {


    /**
     * Request identifiers filled from the launch parameters. class_Id and user_id go to both
     * requests and both fragments, memberId only to the member info request, and type and item_id
     * to the course request and the fragments.
     */
    private String class_Id;
    private String user_id;
    private String memberId;
    private String type;
    private String item_id;
    /**
     * Filled from the member info response in setHeaderInfo and read by the copy button, so a
     * click before that response copies whatever it held before.
     */
    private String userName;

    private ViewPager viewPager;

    private ImageView ivImage;
    private CirclePercentBar circlePercentBar;
    private SlidingTabLayout slidingTabLayout;
    private TextView tvStartTime;
    private TextView tvCourseTitle;
    private TextView tvMemberName;
    private TextView tvGroupName;
    private TextView tvEndTime;
    private TextView tvMbaibId;
    private TextView tvCopy;
    private View view_driver;

    private CourseTextView tvChapterTotalNum;
    private CourseTextView tvFinishChapterNum;
    private CourseTextView tvChapterStudyTime;
    private CourseTextView tvChoiceScore;
    private CourseTextView tvChoiceGetScore;
    private CourseTextView tvShortScore;
    private CourseTextView tvShortGetScore;

    private ImageView ivRightImage;


    private View layoutSection;
    private View layoutStudyDetail;
    private View layoutView;


    /**
     * Pages of the pager in tab order: chapter fragment first, homework fragment second.
     */
    private List<MBABaseFragment> listFragment;
    private List<MBAMulModel> dataList;


    @Override
    protected int layoutId() {
        return 2131492899;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the base
        // activity's creation runs.
        isShowBottomFragment = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // The parameters must be read before initSlide, because both fragments are created with
        // these values and keep them.
        class_Id = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        user_id = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        memberId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        type = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        item_id = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The init calls only bind views and set fixed text; the two requests come last because
        // their callbacks write into the bound views.
        initSlide();
        initHeader();
        initDetailInfo();
        initChapter();
        initHomeWork();
        getHeadDetail();
        getCourseDetail();

    }

    /**
     * Fills the progress card from the member course entry and only then makes the card visible,
     * so a null entry leaves it in its layout state. The finish rate arrives as a string and is
     * parsed with parseFloat, which throws on a value that is not a number.
     */
    private void setDetailInfo(ClassStudyDetailModel.Member_course_infoEntity member_course_info_entity) {

        if (member_course_info_entity == null)
            return;
        layoutStudyDetail.setVisibility(View.VISIBLE);

        float percent = Float.parseFloat(member_course_info_entity.getFinishRate());

        circlePercentBar.setPercentDataDefault(percent);

        tvStartTime.setText(FormatHelper.timeToDateString1(member_course_info_entity.getCreateTime()));

        tvCourseTitle.setText(member_course_info_entity.getTitle());

        // A finish time of 0 takes the fixed-text branch instead of a formatted date, so 0 is
        // never shown as a real date.
        if (member_course_info_entity.getFinishTime() == 0) {
            tvEndTime.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            tvEndTime.setText(FormatHelper.timeToDateString1(member_course_info_entity.getFinishTime()));
        }

        // The right-side image sits in the header, not the card; it is hidden when the cert value
        // equals the fixed string and shown for any other value, null included.
        ivRightImage.setVisibility(TextUtils.equals(member_course_info_entity.getCert(), StringFog.decrypt(new byte[]{}, new byte[]{})) ? View.GONE : View.VISIBLE);


    }


    /**
     * Fills the chapter and homework stat cells from the full model; each section is skipped or
     * reduced when its sub-object is null.
     */
    private void setDetailInfo(ClassStudyDetailModel classStudyDetailModel) {

        if (classStudyDetailModel == null)
            return;

        if (classStudyDetailModel.getMaterial_info() != null) {
            // The total is always shown; finished count and study time depend on that total in the
            // check below.
            tvChapterTotalNum.setNumberText(classStudyDetailModel.getMaterial_info().getMaterials(), true);

            // Real finished count and duration are shown only when the materials value is
            // non-empty and differs from a fixed marker string; otherwise both cells get the same
            // fixed text.
            if (!TextUtils.isEmpty(classStudyDetailModel.getMaterial_info().getMaterials()) && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(classStudyDetailModel.getMaterial_info().getMaterials())) {
                tvFinishChapterNum.setNumberText(classStudyDetailModel.getMaterial_info().getComplete_num());
                tvChapterStudyTime.setNumberText(classStudyDetailModel.getMaterial_info().getDuration());
            } else {
                tvFinishChapterNum.setNumberText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvChapterStudyTime.setNumberText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

        }


        // Totals are written first, then setScoreStyle reworks the cells by score; the obtained
        // single-choice score is only written inside setScoreStyle.
        if (classStudyDetailModel.getTasks() != null) {
            tvChoiceScore.setNumberText(classStudyDetailModel.getTasks().getSingle_score());
            tvShortScore.setNumberText(classStudyDetailModel.getTasks().getShort_score());
            tvShortGetScore.setNumberText(classStudyDetailModel.getTasks().getAnswer_short_score());

            String singleScore = classStudyDetailModel.getTasks().getSingle_score();
            String shortScore = classStudyDetailModel.getTasks().getShort_score();
            setScoreStyle(tvChoiceScore, tvChoiceGetScore, singleScore, classStudyDetailModel.getTasks().getAnswer_single_score());
            setScoreStyle(tvShortScore, tvShortGetScore, shortScore, classStudyDetailModel.getTasks().getAnswer_short_score());

        } else {
            // Without task data all four cells hide their unit labels and keep whatever number
            // they showed.
            tvChoiceScore.setUnitVisibility(View.GONE);
            tvChoiceGetScore.setUnitVisibility(View.GONE);
            tvShortScore.setUnitVisibility(View.GONE);
            tvShortGetScore.setUnitVisibility(View.GONE);
        }

    }

    /**
     * Requests the member's course detail; on success the nested member course entry fills the
     * card first, then the full model fills the stat cells. A failure only shows the server
     * message.
     */
    private void getCourseDetail() {
        BeanContext.getBean(KeService.class).getUserCourseDetail(class_Id, user_id, type, item_id,
                new MBAUICallback<ClassStudyDetailModel>() {
                    @Override
                    public void onSuccess(Boolean success, ClassStudyDetailModel classStudyDetailModel) {
                        setDetailInfo(classStudyDetailModel.getMember_course_info());
                        setDetailInfo(classStudyDetailModel);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        MBAToast.show(message);
                    }
                });
    }

    private void getHeadDetail() {
        // Passes a fixed string and an empty string as the last two arguments; the result only
        // drives setHeaderInfo.
        BeanContext.getBean(KeService.class).getMemberInfo(class_Id, user_id, memberId, StringFog.decrypt(new byte[]{}, new byte[]{}), "", new MBAUICallback<ClassInfoModel>() {
            @Override
            public void onSuccess(Boolean success, ClassInfoModel classInfoModel) {
                setHeaderInfo(classInfoModel);
            }

            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);
            }
        });
    }

    /**
     * Binds the chapter section header with its arrow hidden and a fixed title, plus its three
     * stat cells. layoutSection is reused by initHomeWork, so after both calls it refers to the
     * homework section.
     */
    private void initChapter() {
        layoutSection = findViewById(R.id.layout_chapter_section);
        layoutSection.findViewById(R.id.iv_image_arrow).setVisibility(View.GONE);
        TextView tv_title = layoutSection.findViewById(R.id.tv_title);
        tv_title.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        View layoutItem = findViewById(R.id.layout_chapter_item);

        tvChapterTotalNum = layoutItem.findViewById(R.id.tvChapterTotalNum);
        tvFinishChapterNum = layoutItem.findViewById(R.id.tvFinishChapterNum);
        tvChapterStudyTime = layoutItem.findViewById(R.id.tvChapterStudyTime);


    }

    /**
     * Binds the progress card views; the card itself is made visible only by setDetailInfo once
     * data arrives.
     */
    private void initDetailInfo() {
        layoutStudyDetail = findViewById(R.id.layout_study_info_item);

        circlePercentBar = layoutStudyDetail.findViewById(R.id.circlePercent);

        tvStartTime = layoutStudyDetail.findViewById(R.id.tvStartTime);

        tvCourseTitle = layoutStudyDetail.findViewById(R.id.tvCourseTitle);

        tvEndTime = layoutStudyDetail.findViewById(R.id.tv_End_time_value);




    }

    /**
     * Binds the header views and wires the copy button, which copies userName at click time and
     * shows a fixed toast.
     */
    private void initHeader() {

        layoutView = findViewById(R.id.layout_class_member_head);

        ivImage = layoutView.findViewById(R.id.iv_image);
        tvMemberName = layoutView.findViewById(R.id.tv_member_name);
        tvGroupName = layoutView.findViewById(R.id.tv_group_name);
        ivRightImage = layoutView.findViewById(R.id.iv_right_image);
        tvMbaibId = layoutView.findViewById(R.id.tv_mbabid);
        tvCopy = layoutView.findViewById(R.id.tv_copy);
        view_driver = layoutView.findViewById(R.id.view_driver);

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MBAViewUtil.copyData(userName);
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });

    }


    /**
     * Same pattern as initChapter for the homework section, binding the four score cells instead.
     */
    private void initHomeWork() {
        layoutSection = findViewById(R.id.layout_homework_section);
        layoutSection.findViewById(R.id.iv_image_arrow).setVisibility(View.GONE);
        TextView tv_title = layoutSection.findViewById(R.id.tv_title);
        tv_title.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        View layoutItem = findViewById(R.id.layout_homework_item);


        tvChoiceScore = layoutItem.findViewById(R.id.tvChoiceScore);
        tvChoiceGetScore = layoutItem.findViewById(R.id.tvChoiceGetScore);
        tvShortScore = layoutItem.findViewById(R.id.tvShortScore);
        tvShortGetScore = layoutItem.findViewById(R.id.tvShortGetScore);


    }

    /**
     * Builds the pager with the chapter and homework fragments and attaches it to the tab strip.
     */
    private void initSlide() {
        slidingTabLayout = findViewById(R.id.slide_lay);
        viewPager = findViewById(R.id.view_pager);

        listFragment = new ArrayList<>();
        String[] tabTexts = {};

        listFragment.add(ChapterDetailFragment.newInstance(class_Id, user_id, type, item_id));
        listFragment.add(HomeworkDetailFragment.newInstance(class_Id, user_id, type, item_id));

        DocFragmentAdapter docFragmentAdapter = new DocFragmentAdapter(getSupportFragmentManager(), listFragment);
        // The limit equals the page count, 2, so neither fragment is destroyed when the user
        // swipes to the other tab.
        viewPager.setOffscreenPageLimit(listFragment.size());
        viewPager.setAdapter(docFragmentAdapter);

        slidingTabLayout.setViewPager(viewPager, tabTexts);
    }


    /**
     * Fills the header and makes it visible; a null model returns early and leaves it as laid out.
     */
    private void setHeaderInfo(ClassInfoModel classInfoModel) {

        if (classInfoModel == null)
            return;

        layoutView.setVisibility(View.VISIBLE);

        // The avatar loads as a circle, with a placeholder drawable shown until the image arrives.
        ImageLoader.load(classInfoModel.getUser_avatar())
                .placeholder(2131232801)
                .isCircle()
                .into(ivImage);

        tvMemberName.setText(classInfoModel.getNickname());

        // The group line is a fixed prefix plus the group list with one fixed substring swapped
        // for another; the divider is shown or hidden together with it so it never stands alone.
        if (!TextUtils.isEmpty(classInfoModel.getGroupListString())) {
            String groupName = StringFog.decrypt(new byte[]{}, new byte[]{}) + classInfoModel.getGroupListString().replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvGroupName.setText(groupName);
            tvGroupName.setVisibility(View.VISIBLE);
            view_driver.setVisibility(View.VISIBLE);
        } else {
            tvGroupName.setVisibility(View.GONE);
            view_driver.setVisibility(View.GONE);
        }


        userName = classInfoModel.getUser_name();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // ID text is the fixed prefix, the user name and one trailing space, and the copy button
        // is placed right after it.
        String mbabidStr = StringFog.decrypt(new byte[]{}, new byte[]{}) + classInfoModel.getUser_name() + " ";
        spannableStringBuilder.append(mbabidStr);

        tvMbaibId.setText(mbabidStr);

        //获取控件的布局参数的对象
        final ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvCopy.getLayoutParams();

        // A Handler built without arguments uses the current thread's looper, here the main
        // thread, so the runnable may touch views.
        Handler mhandler = new Handler();

        // Place the copy button right after the text on the last line once it has been laid out
        mhandler.postDelayed(new Runnable() {
            public void run() {
                // Only the last line's text is measured, so the button follows the end of wrapped
                // text. For one line, endLine is 0 and the whole text is measured.
                int endLine = tvMbaibId.getLineCount() - 1;
                int lineStart = tvMbaibId.getLayout().getLineStart(endLine);
                int lineEnd = tvMbaibId.getLayout().getLineEnd(endLine);

                String sub = tvMbaibId.getText().toString().substring(lineStart, lineEnd);

                // Pixel width divided by density gives dp. At density 3 a 300 px line is 100 dp,
                // and if dip2px scales by the same density the margin comes back to 300 px.
                float wid = tvMbaibId.getPaint().measureText(sub) / getResources().getDisplayMetrics().density;

                lp.leftMargin = MBADimension.dip2px(wid);
                tvCopy.setLayoutParams(lp);
                tvCopy.setVisibility(View.VISIBLE);

            }

        }, 500);


    }

    /**
     * Adjusts a total cell and its obtained cell. An empty or zero total puts the total in both
     * cells. A nonzero total with no answer clears the obtained number and shows fixed unit text
     * in a set color. Otherwise the obtained cell shows the answer, and the total cell keeps what
     * setDetailInfo wrote.
     */
    private void setScoreStyle(CourseTextView singCTextView, CourseTextView getCTextView, String score, String answer) {
        if (!TextUtils.isEmpty(score)) {
            if (MBAStringUtils.stringIsZero(score)) {
                singCTextView.setNumberText(score, true);
                getCTextView.setNumberText(score, true);
            } else {
                if (TextUtils.isEmpty(answer)) {
                    getCTextView.setNumberTextNull();
                    getCTextView.setUnitText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    getCTextView.setUnitColor(2131099747);
                } else {
                    getCTextView.setNumberText(answer);
                }
            }

        } else {

            singCTextView.setNumberText(score, true);
            getCTextView.setNumberText(score, true);

        }

    }


}
