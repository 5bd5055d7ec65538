/*
 * Shows a class's members and filters them by nickname. In search mode the opener passes the full
 * member list as JSON; it is parsed once into originMemberList. Each keyboard search copies the
 * matching members into searchMemberList and hands that list to the adapter. When the adapter
 * reports a member change through onRefresh, the whole list is reloaded from KeService and the
 * current search runs again. The search field hides its cursor until it is tapped, and the clear
 * icon is shown only while the field has text.
 */
package com.garvirel.android.modules.keclass.controller;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.ClassMemberAdapter;
import com.garvirel.android.modules.keclass.model.MemberInfoModel;
import com.garvirel.android.modules.keclass.model.MemberListInfoModel;
import com.garvirel.android.modules.keclass.pop.MemberSettingPopHelper;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程圈成员搜索和课程圈群成员列表
 */
@Route(path = "/keclass/searchmember")
public class ClassSearchMemberActivity extends MBABaseActivity implements MemberSettingPopHelper.OnRefeshUiListener {

    /**
     * Launch type read in initView; only this type creates the adapter and the result list and
     * parses the JSON member list.
     */
    public static final int TYPE_SEARCH_MEMBER = 1;
    /**
     * Any type other than TYPE_SEARCH_MEMBER, this one included, leaves the recycler without an
     * adapter and shows the eye icon in the toolbar.
     */
    public static final int TYPE_GROUP_MEMBER = 2;

    private ImageView ivSearchClear;
    private EditText etSearchContent;

    private RecyclerView recycler;
    private ClassMemberAdapter classMemberAdapter;
    private String classId;
    /**
     * Source for every search; it is filled from the launch JSON and replaced as a whole by each
     * reload in getMemberList, and searches only read it.
     */
    private List<MemberListInfoModel> originMemberList;//原始集合
    /**
     * Reused for every search: it is cleared at the start of searchMembers and when the field is
     * emptied, then refilled.
     */
    private List<MemberListInfoModel> searchMemberList;//搜索结果集合
    private int activityType = TYPE_SEARCH_MEMBER;//本Activity的启动类型

    @Override
    protected int layoutId() {
        return R.layout.activity_search_member;
    }

    @Override
    protected void initView() {
        // Read before initToolbar and initRecycler, because both branch on isSearchMember().
        activityType = mParameters.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
        classId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        initToolbar();
        initRecycler();
    }

    private void initRecycler() {
        // JSON array of members passed by the opener; it is parsed only in search mode.
        String jsonstr = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        recycler = findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutManager);

        if (isSearchMember()) {
            searchMemberList = new ArrayList<>();
            originMemberList = MBAJsonUtils.jsonToList(jsonstr, MemberListInfoModel.class);
            classMemberAdapter = new ClassMemberAdapter();
            classMemberAdapter.setClassId(classId);
            classMemberAdapter.setRefeshUiListener(this);
            recycler.setAdapter(classMemberAdapter);
        }
    }

    /**
     * 获取课程圈群成员列表
     */
    private void getMemberList() {
        // The progress dialog is hidden in both callbacks, so a failed load still frees the
        // screen.
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).getClassMemberList(classId, 0, 5000, "", "",
                new MBAUICallback<MemberInfoModel>() {
                    @Override
                    public void onSuccess(Boolean aBoolean, MemberInfoModel result) {
                        MBALoadingDialog.hideProgressDislog();
                        // Replaces the source list, then searches again with the text still in the
                        // field, so the shown results reflect the changed membership.
                        originMemberList = result.getMember_list();
                        searchMembers();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        MBALoadingDialog.hideProgressDislog();
                        MBAToast.show(message);
                    }
                });
    }

    private void initToolbar() {
        etSearchContent = findViewById(R.id.et_content);
        etSearchContent.addTextChangedListener(watcher);
        etSearchContent.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The cursor stays hidden until the field is tapped; see the click listener at the end of
        // this method.
        hideCursor();

        ImageView img_eyecourse = findViewById(R.id.img_eyecourse);
        img_eyecourse.setVisibility(View.VISIBLE);
        img_eyecourse.setImageResource(R.mipmap.img_ke_eyecourse);

        img_eyecourse.setOnClickListener(clickListener);
        // Overrides the VISIBLE set above: the icon shows only outside search mode.
        img_eyecourse.setVisibility(isSearchMember() ? View.GONE : View.VISIBLE);

        RelativeLayout rl_search = findViewById(R.id.rl_search);
        ImageView ivBack = findViewById(R.id.iv_back);
        GradientDrawableHelper.whit(rl_search)
                .setColor(R.color._F2F2F2)
                .setCornerRadius(50);

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(clickListener);
        ivSearchClear = findViewById(R.id.iv_clear);
        ivSearchClear.setOnClickListener(clickListener);

        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; typing alone never filters.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    clickSearch();
                    // Returning true consumes the action, so the IME does not handle it as well.
                    return true;
                }
                return false;
            }
        });

        etSearchContent.setOnClickListener(v -> {
            showCursor();
            //埋点
            ClickEventHelper.clickKeywordInputBox("");
        });
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back://关闭 左上角后退按钮
                    onBackPressed();
                    break;
                case R.id.iv_clear:
                    // Setting empty text fires the watcher, which hides the clear icon and, in
                    // search mode, empties searchMemberList.
                    etSearchContent.setText("");
                    break;
            }
        }
    };

    private void clickSearch() {
        if (isSearchMember()) {
            searchMembers();
        }
    }

    private boolean isSearchMember() {
        return activityType == TYPE_SEARCH_MEMBER;
    }

    private void hideCursor() {
        etSearchContent.setCursorVisible(false);
    }

    private void showCursor() {
        etSearchContent.setCursorVisible(true);
    }

    TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field itself rather than s; while the field is empty, the last results are
            // dropped in search mode.
            if (etSearchContent.getText().length() > 0) {
                ivSearchClear.setVisibility(View.VISIBLE);
            } else {
                ivSearchClear.setVisibility(View.GONE);
                if (isSearchMember()) {
                    searchMemberList.clear();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void searchMembers() {
        // Cleared first, so an empty keyword or a search with no match leaves no stale results in
        // the list.
        searchMemberList.clear();
        String keyWord = etSearchContent.getText().toString();
        // An empty keyword shows a toast and stops, and the adapter is not given any list.
        if (TextUtils.isEmpty(keyWord)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        for (MemberListInfoModel member : originMemberList) {
            // Case-sensitive substring match, e.g. the keyword "an" matches "Dan" but not "Anna".
            if (member.getNickname().contains(keyWord)) {
                searchMemberList.add(member);
            }
        }
        // With no match, a toast is shown and the adapter is not given the empty list.
        if (searchMemberList.size() == 0) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        classMemberAdapter.setDataList(searchMemberList);
    }

    @Override
    public void onRefresh() {
        getMemberList();
    }
}
