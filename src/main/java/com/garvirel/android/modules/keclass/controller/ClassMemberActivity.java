/*
 * Lists a class's members grouped under letter headers, with a side letter bar for jumping between
 * groups and a keyword search over nicknames. onResume and the adapter's refresh callback both run
 * getMemberInfo and getMemberList. getMemberInfo stores the user's class info in ClassInfoHelper.
 * getMemberList loads the members and has ClassInfoHelper build originMemberList, a flat list of
 * SectionModel headers and MemberListInfoModel rows. The adapter shows originMemberList normally
 * and searchMemberList while isSearching is true: the search key sets that flag, and emptying the
 * field clears it and restores the full list. The scroll listener and the letter bar both index
 * into originMemberList, so they depend on a finished member load.
 */
package com.garvirel.android.modules.keclass.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.ClassMemberAdapter1;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.model.ClassInfoModel;
import com.garvirel.android.modules.keclass.model.MemberInfoModel;
import com.garvirel.android.modules.keclass.model.MemberListInfoModel;
import com.garvirel.android.modules.keclass.pop.MemberSettingPopHelper;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.keclass.view.SlideBarLetterView;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/keclass/member")
public class ClassMemberActivity extends MBABaseActivity implements MemberSettingPopHelper.OnRefeshUiListener {

    private RecyclerView recycler;
    private LinearLayoutManager layoutManager;
    private ClassMemberAdapter1 classMemberAdapter;
    private MemberInfoModel memberInfoModel;
    private List<MBAMulModel> originMemberList; // 原数据，包含序号标题栏
    private List<MBAMulModel> searchMemberList; // 搜索结果
    private String classId;
    private EditText etSearch;
    private ConstraintLayout clChoose;
    private RecyclerView recyclerChoose;
    private TextView tvChooseNum;
    /* 字母序号 */
    private SlideBarLetterView slideBarLetter;
    /**
     * True from the first press of the search key until the field becomes empty. getMemberList
     * reads it to filter reloaded data again instead of showing the full list.
     */
    private boolean isSearching;
    private TextView tvLetterTip;


    @Override
    protected int layoutId() {
        return R.layout.activity_class_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate, so it already holds false while the base onCreate
        // runs.
        isShowBottomFragment = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        init();
    }

    private void init() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ToolBarManager manager = ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The settings icon is added only when ClassInfoHelper reports admin or creator status,
        // and the check uses whatever class info ClassInfoHelper holds when init runs.
        if (ClassInfoHelper.isAdminOrCreater()) {
            manager.setIvSetting(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> map = new HashMap<>();
                    // The click handler reads classId at tap time, so it uses the value assigned a
                    // few lines below, not the value at this point.
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }
            }, R.mipmap.settings);
        }
        // classId must be assigned before initAdapter, which hands it to the adapter.
        classId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        etSearch = findViewById(R.id.et_search);
        tvLetterTip = findViewById(R.id.tv_letter_tip);
        GradientDrawableHelper.whit(etSearch).setColor(R.color.color_page_bg);
        GradientDrawableHelper.whit(tvLetterTip).setColor(R.color.friend_colorPrimary04);
        etSearch.addTextChangedListener(textWatcher);
        // Created once and reused, because searchMembers clears it on each run.
        searchMemberList = new ArrayList<>();
        initAdapter();
        initSlideView();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action runs a search. The letter bar is hidden because the
                // result rows have no letter headers to jump to, and any other action returns
                // false so default handling applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchMembers();
                    MBAViewUtil.hideSoftInput(context);
                    slideBarLetter.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });
    }


    private void initAdapter() {
        recycler = findViewById(R.id.rlv_class);
        layoutManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutManager);
        classMemberAdapter = new ClassMemberAdapter1();
        classMemberAdapter.setRefeshUiListener(this);
        classMemberAdapter.setFromPage(MemberSettingPopHelper.FROM_PAGE_CLASS);
        classMemberAdapter.setClassId(classId);
        recycler.setAdapter(classMemberAdapter);
        classMemberAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
        // Syncs the letter bar with scrolling by mapping the first visible row to a header letter.
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstPos = layoutManager.findFirstVisibleItemPosition();
                // A negative position means no row is visible, for example an empty list.
                if (firstPos < 0) {
                    return;
                }
                int currentPosition;
                // Position 0 is moved to 1. After that, only a SectionModel at the checked
                // position updates the bar. For example, with rows [A header, Alice, Amy, B
                // header, Bob], first-visible index 3 highlights B, while index 4 (Bob) leaves B
                // highlighted.
                if (firstPos == 0) {
                    currentPosition = 1;
                } else {
                    currentPosition = firstPos;
                }
                MBAMulModel mulModel = originMemberList.get(currentPosition);
                if (mulModel instanceof SectionModel) {// 排除不是SectionModel的数据, 如：用户的数据
                    SectionModel sectionModel = (SectionModel) mulModel;
                    String letter = sectionModel.getDate();
                    slideBarLetter.setCurrentLetter(letter);  // 刷新滑动时，当前的字母
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        getMemberInfo();
        getMemberList();
    }

    private void initSlideView() {
        slideBarLetter = findViewById(R.id.slide_letter);
        slideBarLetter.setTipTextView(tvLetterTip); // 设置提示控件
        slideBarLetter.setOnLetterChangeListener(new SlideBarLetterView.OnLetterChangeListener() {
            @Override
            public void change(String letter) {
                // Scans originMemberList for each header whose getDate value equals the touched
                // letter and scrolls it to the top with zero offset.
                for (int i = 0; i < originMemberList.size(); i++) {
                    MBAMulModel mBAMulModel = originMemberList.get(i);
                    if (mBAMulModel instanceof SectionModel && ((SectionModel) mBAMulModel).getDate().equals(letter)) {
                        layoutManager.scrollToPositionWithOffset(i, 0);
                    }
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The two requests are issued together and complete independently, and neither waits for
        // the other.
        getMemberInfo();
        getMemberList();
    }

    /**
     * 获取班级信息 可判断用户的身份信息：是否是创建者、管理员
     */
    private void getMemberInfo() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).getMemberInfo(classId, null, null, StringFog.decrypt(new byte[]{}, new byte[]{}), "", new MBAUICallback<ClassInfoModel>() {
            @Override
            public void onSuccess(Boolean success, ClassInfoModel model) {
                MBALoadingDialog.hideProgressDislog();
                // The class id is set on the model before it is saved, which ties the stored info
                // to this class.
                model.setClassId(classId);
                ClassInfoHelper.saveClassMemberInfoModel(model);
            }

            @Override
            public void onFailure(int errCode, String errorMessage) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMessage);
            }
        });
    }

    /**
     * 获取班级成员列表
     */
    private void getMemberList() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).getClassMemberList(classId, 0, 5000, "", "", new MBAUICallback<MemberInfoModel>() {
            @Override
            public void onSuccess(Boolean success, MemberInfoModel model) {
                // The search field is re-enabled on any success, even when the model is null.
                etSearch.setEnabled(true);
                MBALoadingDialog.hideProgressDislog();
                if (model == null) {
                    return;
                }
                memberInfoModel = model;
                // The rebuilt list replaces the old one, and the scroll listener and letter bar
                // read from it afterwards.
                originMemberList = ClassInfoHelper.setLetterData(memberInfoModel);   // 加载班级成员
                // While a search is active, the freshly loaded members are filtered again with the
                // current keywords, so the screen stays on the results.
                if (isSearching) {
                    searchMembers();
                } else {
                    setData();
                }
            }

            @Override
            public void onFailure(int errCode, String errorMessage) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMessage);
            }
        });
    }


    private void setData() {
        if (memberInfoModel == null) {
            return;
        }
        // The letter bar is shown only when the server returned at least one member.
        if (memberInfoModel.getMember_list().size() > 0) {
            slideBarLetter.setVisibility(View.VISIBLE);
        } else {
            slideBarLetter.setVisibility(View.GONE);
        }
        classMemberAdapter.setDataList(originMemberList);
    }

    private void searchMembers() {
        // The flag is set and the results cleared before the empty-keyword check. Pressing search
        // on an empty field therefore shows the prompt, leaves the adapter's data as it was, and
        // still counts as searching.
        isSearching = true;
        searchMemberList.clear();
        String keywords = etSearch.getText().toString();
        if (TextUtils.isEmpty(keywords)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        for (MBAMulModel memberInfo : originMemberList) {
            if (memberInfo instanceof MemberListInfoModel) {
                MemberListInfoModel member = (MemberListInfoModel) memberInfo;
                // This is a case-sensitive substring match on the nickname: "an" matches "Dan" but
                // not "Anna". setLayoutType(2) changes the same object that also sits in
                // originMemberList.
                if (member.getNickname().contains(keywords)) {
                    member.setLayoutType(2);
                    searchMemberList.add(member);
                }
            }
        }
        // With no match, the adapter receives a single SectionModel row built with type 3 instead
        // of an empty list.
        if (searchMemberList.size() == 0) {
            searchMemberList.add(new SectionModel(3, StringFog.decrypt(new byte[]{}, new byte[]{})));
        }
        classMemberAdapter.setDataList(searchMemberList);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only an empty field ends search mode and restores the full list. Other edits leave
            // the results unchanged until the search key is pressed again.
            if (s.length() == 0) {
                isSearching = false;
                setData();
            }
        }
    };


}
