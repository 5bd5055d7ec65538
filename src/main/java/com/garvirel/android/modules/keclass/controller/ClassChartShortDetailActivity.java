/*
 * Shows one short-answer question with its answers under two tabs, recommended and all, each
 * backed by its own ShortDetailFragment. initView reads the route parameters, initSlide binds the
 * views and creates both fragments, and getData fetches a ClassChartShortDetailModel through
 * KeService. On success the model is stored and setData fills the header, then decides whether to
 * show both tabs or only the all list. The answer and comment counts in the header follow the
 * selected list: recommended counts come from the model, and all counts come from setAnswer. The
 * toolbar icon shares either list through a URL built from the model's share data.
 */
package com.garvirel.android.modules.keclass.controller;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.fragment.ShortDetailFragment;
import com.garvirel.android.modules.keclass.model.ClassChartShortDetailModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.keclass.view.CourseTextView;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.model.TabModel;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.main.helper.NormalWithIconPopHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under this route path so the router can open it by path, with its parameters arriving
 * in mParameters.
 */
@Route(path = "/keclass/chart/short/detail")
public class ClassChartShortDetailActivity extends MBABaseActivity implements OnTabSelectListener {
    /**
     * Mode keys compared in shareAnswer: RECOMMEND selects the recommend share URL, and any other
     * value, All included, selects the plain URL.
     */
    public static final String RECOMMEND = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String All = StringFog.decrypt(new byte[]{}, new byte[]{});
    private String allAnswerNum;
    private String allCommentNum;
    private ShortDetailFragment allFragment;
    private ConstraintLayout clFrom;
    private ConstraintLayout clParent;
    private String classId;
    private boolean fromCourseTaskList;
    /**
     * Set only when the model has no answers, so the next setAnswer call writes the all-list
     * counts into the header once and then clears it.
     */
    private boolean isNeedSetNum;
    private ImageView ivImage;
    /**
     * Null until the first successful getData callback and replaced on each later one.
     */
    private ClassChartShortDetailModel model;
    private String questionId;
    private String recommendAnswerNum;
    private String recommendCommentNum;
    private ShortDetailFragment recommendFragment;
    private List<SectionModel> shareList;
    private String shortAnswerId;
    private CommonTabLayout tabLayout;
    private TextView tvAllAnswerTitle;
    private CourseTextView tvAnswerNum;
    private CourseTextView tvCommentNum;
    private TextView tvFrom;
    private TextView tvTitle;
    private View vDivider;

    /**
     * Needs model and its course to be non-null. Fills the title, logo and source line, then hands
     * over to the public setData to pick the tab layout.
     */
    private void setData() {
        this.tvTitle.setText(this.model.getTitle());
        ImageLoader.load(this.model.getCourse().getLogo()).isRoundNew(4).placeholder(2131231896).into(this.ivImage);
        this.tvFrom.setText(MBAViewUtil.setTextStyle2(this.tvFrom.getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + this.model.getCourse().getTitle() + StringFog.decrypt(new byte[]{}, new byte[]{}), 2131099722, 2131099713, 14, 14));
        // Tapping the source line opens a route with the course item id and its type mapped to 1,
        // 2 or 3 by getTypeString.
        this.tvFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ClassChartShortDetailActivity.this.model.getCourse().getItem_id());
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Integer.valueOf(ClassChartShortDetailActivity.this.getTypeString(ClassChartShortDetailActivity.this.model.getCourse().getItem_type())));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }
        });
        setData(this.model);
    }

    /**
     * Chooses the layout from the answers. Null or empty answers give a single all list: the tab
     * bar is hidden, the padding is zeroed and isNeedSetNum is set. With, say, 3 answers, the
     * recommend fragment gets those 3, the counts are taken from the model and tab 0 is selected.
     */
    public void setData(ClassChartShortDetailModel classChartShortDetailModel) {
        List<MBAMulModel> arrayList = new ArrayList<>();
        if (!(classChartShortDetailModel.getAnswers() == null || classChartShortDetailModel.getAnswers().size() <= 0)) {
            arrayList.addAll(classChartShortDetailModel.getAnswers());
        }
        if (arrayList.size() == 0) {
            this.tvAllAnswerTitle.setVisibility(View.VISIBLE);
            this.tabLayout.setVisibility(View.GONE);
            // Runs before isNeedSetNum is set, so the header shows whatever allAnswerNum holds at
            // this moment, and setAnswer later overwrites it.
            switchFragment(true, this.allFragment);
            this.clParent.setPadding(0, 0, 0, 0);
            this.vDivider.setVisibility(View.GONE);
            this.isNeedSetNum = true;
            return;
        }
        this.tvAllAnswerTitle.setVisibility(View.GONE);
        this.tabLayout.setVisibility(View.VISIBLE);
        this.vDivider.setVisibility(View.VISIBLE);
        this.clParent.setPadding(0, 0, 0, MBADimension.dip2px(10.0f));
        this.recommendFragment.setData(arrayList);
        // These counts must be stored before switchFragment(false, ...) reads them into the
        // header.
        this.recommendAnswerNum = classChartShortDetailModel.getAnswer_num();
        this.recommendCommentNum = classChartShortDetailModel.getComment_num();
        switchFragment(false, this.recommendFragment);
        this.tabLayout.setCurrentTab(0);
    }

    /**
     * str must be non-null because equals is called on it. Three known values map to 1, 2 and 3,
     * and anything else falls back to 1.
     */
    private int getTypeString(String str) {
        if (str.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return 1;
        }
        if (str.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return 2;
        }
        if (str.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return 3;
        }
        return 1;
    }

    /**
     * Must run after the ids are read from mParameters, since both fragments are built from
     * classId, questionId and shortAnswerId.
     */
    private void initSlide() {
        this.tvTitle = (TextView) findViewById(R.id.tv_title);
        this.clFrom = (ConstraintLayout) findViewById(R.id.cl_from);
        this.tvFrom = (TextView) findViewById(R.id.tv_from);
        this.ivImage = (ImageView) findViewById(R.id.iv_image);
        this.tvAnswerNum = (CourseTextView) findViewById(R.id.tv_answer_num);
        this.tvCommentNum = (CourseTextView) findViewById(R.id.tv_comment_num);
        this.tabLayout = (CommonTabLayout) findViewById(R.id.tab);
        this.tvAllAnswerTitle = (TextView) findViewById(R.id.tv_all_answer_title);
        this.vDivider = findViewById(R.id.v_divider);
        this.clParent = (ConstraintLayout) findViewById(R.id.cl_parent);
        GradientDrawableHelper.whit(this.clFrom).setColor(2131099863);
        ArrayList<CustomTabEntity> arrayList = new ArrayList<>();
        arrayList.add(new TabModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, 0));
        arrayList.add(new TabModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, 0));
        // The listener is attached before the tab data is set, so selection events reach
        // onTabSelect.
        this.tabLayout.setOnTabSelectListener(this);
        this.tabLayout.setTabData(arrayList);
        // Opened from the course task list, the count views are hidden and switchFragment never
        // updates them.
        if (this.fromCourseTaskList) {
            this.tvAnswerNum.setVisibility(View.GONE);
            this.tvCommentNum.setVisibility(View.GONE);
        }
        this.recommendFragment = ShortDetailFragment.newInstance(this.classId, this.questionId, this.shortAnswerId, StringFog.decrypt(new byte[]{}, new byte[]{}));
        this.allFragment = ShortDetailFragment.newInstance(this.classId, this.questionId, this.shortAnswerId, StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Both fragments go into rootView, all first and recommend last, so recommend is the last
        // one switched to.
        switchFragment(R.id.rootView, this.allFragment);
        switchFragment(R.id.rootView, this.recommendFragment);
    }

    private void showPop() {
        // A visibility of 0 is View.VISIBLE, meaning single-list mode. In that mode the all URL is
        // shared directly without the menu.
        if (this.tvAllAnswerTitle.getVisibility() == 0) {
            shareAnswer(All, -1, this.model.getAnswers());
            return;
        }
        // Built once on first use and reused afterwards. Each entry carries its mode key in its
        // second field.
        if (this.shareList == null) {
            this.shareList = new ArrayList<>();
            this.shareList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), RECOMMEND));
            this.shareList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), All));
        }
        NormalWithIconPopHelper.with(this.context).setDataList(this.shareList).show().setOnSectionModelClickListener(new OnSectionModelClickListener() {
            @Override
            public void click(SectionModel sectionModel) {
                // getDate1 returns the entry's mode key. The index -1 means no answer id is
                // appended to the URL.
                ClassChartShortDetailActivity.this.shareAnswer(sectionModel.getDate1(), -1, ClassChartShortDetailActivity.this.model.getAnswers());
            }
        });
    }

    /**
     * Shows a progress dialog and requests the detail. A null result hides the dialog but keeps
     * the previous model and views.
     */
    public void getData() {
        MBALoadingDialog.showProgressDialog(this.context);
        BeanContext.getBean(KeService.class).getChartShortDetailDetail(this.classId, this.questionId, this.shortAnswerId, -1, -1, 1, new MBAUICallback<ClassChartShortDetailModel>() {
            @Override
            public void onSuccess(Boolean bool, ClassChartShortDetailModel classChartShortDetailModel) {
                MBALoadingDialog.hideProgressDislog();
                if (classChartShortDetailModel != null) {
                    ClassChartShortDetailActivity.this.model = classChartShortDetailModel;
                    ClassChartShortDetailActivity.this.setData();
                }
            }

            @Override
            public void onFailure(int i, String str) {
                MBALoadingDialog.hideProgressDislog();
                // On failure the server message is shown as a toast and the current screen is left
                // unchanged.
                MBAToast.show(str);
            }
        });
    }

    @Override
    protected int layoutId() {
        return 2131492971;
    }

    @Override
    protected void initView() {
        // The toolbar's icon button opens the share flow in showPop.
        ToolBarManager.with(this.context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{})).setIvSetting(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClassChartShortDetailActivity.this.showPop();
            }
        }, 2131232115);
        this.classId = this.mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        this.questionId = this.mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        this.shortAnswerId = this.mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        this.fromCourseTaskList = this.mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        initSlide();
        getData();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Set before super.onCreate so the base class sees it during creation.
        this.isShowBottomFragment = false;
        super.onCreate(bundle);
    }

    @Override
    public void onTabSelect(int i) {
        if (i != 0) {
            if (i == 1) {
                switchFragment(true, this.allFragment);
            }
        } else {
            switchFragment(false, this.recommendFragment);
        }
    }

    @Override
    public void onTabReselect(int i) {
    }

    /**
     * Reloads only the all list; the recommend fragment keeps its data.
     */
    public void refreshAllAnswer() {
        this.allFragment.getData();
    }

    /**
     * Always stores the all-list counts for later tab switches. The header is written right away
     * only while isNeedSetNum is set.
     */
    public void setAnswer(String str, String str2) {
        this.allAnswerNum = str;
        this.allCommentNum = str2;
        if (this.isNeedSetNum) {
            this.tvAnswerNum.setNumberText(str);
            this.tvCommentNum.setNumberText(this.allCommentNum);
            this.isNeedSetNum = false;
        }
    }

    /**
     * i must be -1 or a valid index into list. For example, i = 2 with a list of 3 or more appends
     * a fixed prefix plus the third answer's shortanswer_id, while i = -1 appends nothing. Without
     * share data, a toast is shown and nothing is shared.
     */
    public void shareAnswer(String str, int i, List<ClassChartShortDetailModel.AnswersEntity> list) {
        ClassChartShortDetailModel.ShareEntity share = this.model.getShare();
        if (share == null) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        String str2 = "";
        if (!(i == -1 || list == null || list.size() <= 0)) {
            str2 = StringFog.decrypt(new byte[]{}, new byte[]{}) + list.get(i).getShortanswer_id();
        }
        // The recommend URL is used only when str equals RECOMMEND; any other mode, null included,
        // uses the plain URL.
        String str3 = RECOMMEND.equals(str) ? share.getUrl_recommend() + str2 : share.getUrl() + str2;
        ShareDialogV3.with(this).setParams(str3, share.getLogo(), share.getTitle(), share.getDesc()).show();
    }

    /**
     * Wraps the base switch and then syncs the header counts: true shows the all counts and false
     * shows the recommended ones.
     */
    public void switchFragment(boolean z, ShortDetailFragment shortDetailFragment) {
        switchFragment(R.id.rootView, shortDetailFragment);
        if (!this.fromCourseTaskList) {
            if (z) {
                this.tvAnswerNum.setNumberText(this.allAnswerNum);
                this.tvCommentNum.setNumberText(this.allCommentNum);
                return;
            }
            this.tvAnswerNum.setNumberText(this.recommendAnswerNum);
            this.tvCommentNum.setNumberText(this.recommendCommentNum);
        }
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only this result code triggers a reload, which refetches the model and rebuilds the
        // layout through setData.
        if (i2 == 10021) {
            getData();
        }
    }
}
