/*
 * Lets the user choose which members of a class belong to one group, then saves that choice.
 * getMemberList loads every member for classId and groupId, and setData turns the result into a
 * letter-sectioned list through ClassInfoHelper. initChooseMember fills a horizontal strip with
 * the members already joined. Tapping a row adds it to or removes it from that strip, and the
 * search box filters rows by nickname. Saving sends the user ids of the checked strip entries
 * through KeService, posts a ClassGroupEditEventBus and closes the screen. onResume and onRefresh
 * both reload the class info and the member list.
 */
package com.garvirel.android.modules.keclass.controller;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.ClassMemberAdapter1;
import com.garvirel.android.modules.keclass.adapter.MemberChooseAdapter;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.model.ClassGroupEditEventBus;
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
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/keclass/groupmabager")
public class ClassGroupManagerActivity extends MBABaseActivity implements MemberSettingPopHelper.OnRefeshUiListener {

    private EditText etSearch;
    //choose
    private ConstraintLayout clChoose;
    private RecyclerView recyclerChoose;
    private TextView tvChooseNum;
    private MemberChooseAdapter chooseAdapter;


    private RecyclerView recycler;
    private LinearLayoutManager layoutManager;
    private SlideBarLetterView slideBarLetter;
    private TextView tvLetterTip;

    /**
     * Full list of section headers and member rows built by setData; it stays null until the first
     * successful load, and the scroll sync, letter jump and save all read it.
     */
    private List<MBAMulModel> originMemberList;
    /**
     * One list reused by every search: it is cleared at the start of each search and then handed
     * to the adapter as its data.
     */
    private List<MBAMulModel> searchMemberList;
    private ClassMemberAdapter1 classMemberAdapter;
    private String classId;
    /**
     * Last member response from the server; setData and initChooseMember both read it.
     */
    private MemberInfoModel memberInfoModel;
    private String groupId;

    @Override
    protected int layoutId() {
        return 2131492897;
    }

    @Override
    protected void initView() {
        init();
    }

    /**
     * classId and groupId are read from mParameters before initAdapter runs, because the adapter
     * is given classId there.
     */
    private void init() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131099806, clickListener);
        classId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        groupId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        etSearch = findViewById(R.id.etSearch);
        tvLetterTip = findViewById(R.id.tvLetterTip);
        GradientDrawableHelper.whit(etSearch).setColor(2131099792);
        GradientDrawableHelper.whit(tvLetterTip).setColor(2131099842);
        etSearch.addTextChangedListener(textWatcher);
        // Created before any search can run, so searchMembers can clear it without a null check.
        searchMemberList = new ArrayList<>();

        initAdapter();
        initSlideView();
        initChoose();

        getMemberList();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's search action filters the list; any other action returns
                // false so its default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchMembers();
                    MBAViewUtil.hideSoftInput(context);
                    return true;
                }
                return false;
            }
        });

    }

    private void initAdapter() {
        recycler = findViewById(R.id.recycler);
        layoutManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutManager);
        classMemberAdapter = new ClassMemberAdapter1();
        classMemberAdapter.setRefeshUiListener(this);
        classMemberAdapter.setFromPage(MemberSettingPopHelper.FROM_PAGE_GROUP_EDIT);
        classMemberAdapter.setClassId(classId);
        recycler.setAdapter(classMemberAdapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the slide bar's letter in step with the first visible row; a negative
                // position, as when the list is empty, is ignored.
                int position = layoutManager.findFirstVisibleItemPosition();
                if (position < 0) {
                    return;
                }
                // Row 0 is read as row 1, and only a section row changes the letter, so scrolling
                // over member rows leaves the current letter as it was.
                if (position == 0) {
                    position = 1;
                }
                MBAMulModel multipleItem = originMemberList.get(position);
                if (multipleItem instanceof SectionModel) {
                    SectionModel sectionModel = (SectionModel) multipleItem;
                    slideBarLetter.setCurrentLetter(sectionModel.getDate());
                }
            }
        });

        // Tapping a member row toggles that member in the chosen strip through memberItemClick.
        classMemberAdapter.setOnItemClickListener(new ClassMemberAdapter1.OnItemClickListener() {
            @Override
            public void itemClick(MemberListInfoModel memberListInfo) {
                memberItemClick(memberListInfo);
            }
        });
    }

    private void initChoose() {
        clChoose = findViewById(R.id.clChoose);
        tvChooseNum = findViewById(R.id.tvChooseNum);
        recyclerChoose = findViewById(R.id.recyclerChoose);
        tvChooseNum.setTextSize(12);
        tvChooseNum.setBackgroundColor(ContextCompat.getColor(context, 2131100387));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerChoose.setLayoutManager(linearLayoutManager);
        chooseAdapter = new MemberChooseAdapter();
        recyclerChoose.setAdapter(chooseAdapter);
        // Tapping a chip drops it from the strip and passes the same model to
        // classMemberAdapter.remove, then recounts the strip from the adapter's new size.
        chooseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MemberListInfoModel memberListInfoModel = chooseAdapter.getDataList().get(position);
                //点击删除成员
                chooseAdapter.deleteItem(position);
                classMemberAdapter.remove(memberListInfoModel);
                showChooseSection(chooseAdapter.getDataList().size());
            }
        });
    }

    /**
     * Rebuilds the strip on every load from members whose is_join equals a fixed value, replacing
     * whatever the strip held before.
     */
    private void initChooseMember() {
        List<MemberListInfoModel> chooseMemberList = new ArrayList<>();
        for (MemberListInfoModel model : memberInfoModel.getMember_list()) {
            if (model.getIs_join().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                chooseMemberList.add(model);
            }
        }
        chooseAdapter.setDataList(chooseMemberList);
        showChooseSection(chooseMemberList.size());
    }

    /**
     * 小组成员管理
     */
    private void getMemberList() {
        MBALoadingDialog.showProgressDialog(context);
        // Page 0 with size 5000 fetches all members in one request; the loading dialog is hidden
        // in both callbacks.
        BeanContext.getBean(KeService.class).getClassMemberList(classId, 0, 5000, "", groupId, new MBAUICallback<MemberInfoModel>() {
            @Override
            public void onSuccess(Boolean isEmpty, MemberInfoModel entity) {
                // The search box is enabled only once a response has arrived; a null entity keeps
                // the previous data on screen.
                etSearch.setEnabled(true);
                MBALoadingDialog.hideProgressDislog();
                if (entity == null) {
                    return;
                }
                memberInfoModel = entity;
                // The strip is filled before setData, so its count is already correct when the
                // list is redrawn.
                initChooseMember();
                setData();
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    private void initSlideView() {
        slideBarLetter = findViewById(R.id.slideBarLetter);
        slideBarLetter.setTipTextView(tvLetterTip);
        slideBarLetter.setOnLetterChangeListener(new SlideBarLetterView.OnLetterChangeListener() {
            @Override
            public void change(String letter) {
                // Scans every row and scrolls to each section whose getDate equals the tapped
                // letter, with offset 0 placing the header at the top; if several sections match,
                // the last one decides where the list ends up.
                for (int i = 0; i < originMemberList.size(); i++) {
                    MBAMulModel multipleItem = originMemberList.get(i);
                    if (multipleItem instanceof SectionModel) {
                        SectionModel sectionModel = (SectionModel) multipleItem;
                        if (sectionModel.getDate().equals(letter)) {
                            layoutManager.scrollToPositionWithOffset(i, 0);
                        }
                    }
                }
            }
        });
    }

    private void memberItemClick(MemberListInfoModel memberListInfo) {
        // is_join is compared with a fixed value. On a match the member is appended to the strip;
        // otherwise every strip entry with the same member_id is deleted.
        if (memberListInfo.getIs_join().equals(StringFog.decrypt(new byte[]{122}, new byte[]{}))) {
            chooseAdapter.addData(memberListInfo);
        } else {
            for (int i = 0; i < chooseAdapter.getDataList().size(); i++) {
                MemberListInfoModel model = chooseAdapter.getDataList().get(i);
                if (memberListInfo.getMember_id().equals(model.getMember_id())) {
                    chooseAdapter.deleteItem(i);
                }
            }
        }
        // Scrolls the strip to the index equal to its size, one past the last chip, so the end of
        // the strip comes into view.
        recyclerChoose.smoothScrollToPosition(chooseAdapter.getDataList().size());
        showChooseSection(chooseAdapter.getDataList().size());
    }

    /**
     * Searching is a case-sensitive substring match on nickname over originMemberList. An empty
     * query shows a toast and returns, leaving the adapter's list as it was even though
     * searchMemberList has already been cleared.
     */
    private void searchMembers() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        searchMemberList.clear();
        String etSearchStr = etSearch.getText().toString();

        if (TextUtils.isEmpty(etSearchStr)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        for (MBAMulModel multipleItem : originMemberList) {
            if (multipleItem instanceof MemberListInfoModel) {
                MemberListInfoModel model = (MemberListInfoModel) multipleItem;
                if (model.getNickname().contains(etSearchStr)) {
                    // The same model objects also sit in originMemberList, so they keep layout
                    // type 2 after the search.
                    model.setLayoutType(2);
                    searchMemberList.add(model);
                }
            }
        }
        // When nothing matches, a single SectionModel with type 3 becomes the only row, so the
        // list is never shown empty.
        if (searchMemberList.size() == 0) {
            SectionModel infoModel = new SectionModel(3, StringFog.decrypt(new byte[]{}, new byte[]{}));
            searchMemberList.add(infoModel);
        }
        classMemberAdapter.setDataList(searchMemberList);
    }

    /**
     * Also called when the search text is cleared, which restores the full sectioned list in place
     * of the search results.
     */
    private void setData() {
        if (memberInfoModel == null) {
            return;
        }
        originMemberList = ClassInfoHelper.setLetterData(memberInfoModel);
        // The letter slide bar is shown only when at least one member came back.
        if (memberInfoModel.getMember_list().size() > 0) {
            slideBarLetter.setVisibility(View.VISIBLE);
        } else {
            slideBarLetter.setVisibility(View.GONE);
        }
        classMemberAdapter.setDataList(originMemberList);
    }

    private void showChooseSection(int size) {
        // Visibility comes from the adapter's list while the label uses the size argument; every
        // caller passes the adapter's current size, so the two agree.
        clChoose.setVisibility(chooseAdapter.getDataList().isEmpty() ? View.GONE : View.VISIBLE);
        tvChooseNum.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + size + StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onRefresh() {
        getMemberInfo();
        getMemberList();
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
            // Only an emptied box restores the full list; typing alone never filters, since
            // filtering waits for the search action.
            if (s.length() == 0) {
                setData();
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override

        public void onClick(View v) {
            // Dispatches toolbar clicks by view id to go back, clear the search text or save.
            switch (v.getId()) {
                case 2131299078:
                    onBackPressed();
                    break;
                case 2131298764:
                    etSearch.setText("");
                    break;
                case 2131299095:
                    clickToSaveGroupMember();
                    break;
            }
        }
    };

    /**
     * Save handler; it posts the chosen user ids and, on success, leaves the screen.
     */
    private void clickToSaveGroupMember() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Nothing is sent before the member list has loaded at least once.
        if (originMemberList == null) {
            return;
        }

        List<MemberListInfoModel> chooseList = chooseAdapter.getDataList();
        List<String> strList = new ArrayList<>();

        for (MemberListInfoModel memberListInfo : chooseList) {
            // Only strip entries with isCheck true contribute their user_id; the ids are sent as
            // one JSON array string.
            if (memberListInfo.isCheck()) {
                strList.add(memberListInfo.getUser_id());
            }
        }

        MBALoadingDialog.showProgressDialog(context);

        String parseJsonObject = MBAJsonUtils.objectToString(strList);
        //联网请求
        /**
         * 设置小组成员
         */
        BeanContext.getBean(KeService.class).setGroupMember(classId, groupId, parseJsonObject,
                new MBAUICallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean isEmpty, JSONObject entity) {
                        //更新小组列表数据
                        EventBus.getDefault().post(new ClassGroupEditEventBus(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        MBALoadingDialog.hideProgressDislog();
                        MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        MBALoadingDialog.hideProgressDislog();
                        MBAToast.show(msg);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMemberInfo();
        getMemberList();
    }

    /**
     * Fetches the class info, stamps it with classId and caches it through ClassInfoHelper; it
     * does not touch this screen's views apart from the loading dialog and the error toast.
     */
    private void getMemberInfo() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).getMemberInfo(classId, null, null, StringFog.decrypt(new byte[]{}, new byte[]{}), "", new MBAUICallback<ClassInfoModel>() {
            @Override
            public void onSuccess(Boolean b, ClassInfoModel classInfoModel) {
                MBALoadingDialog.hideProgressDislog();
                classInfoModel.setClassId(classId);
                ClassInfoHelper.saveClassMemberInfoModel(classInfoModel);
            }

            @Override
            public void onFailure(int i, String s) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(s);
            }
        });
    }

}
