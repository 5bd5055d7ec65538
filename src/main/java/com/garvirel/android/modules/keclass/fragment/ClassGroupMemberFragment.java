/*
 * Lazy-loaded tab that lists the members of one class group under letter headers, with a side
 * letter bar. initView parses a GroupModel from a JSON argument, takes the class id from
 * ClassInfoHelper, and then sets up the adapter and the letter bar in that order. Loading calls
 * KeService.getGroupMemberList, and ClassInfoHelper.setLetterData flattens the reply into one list
 * of SectionModel headers and members. That list is kept in originMemberList and also given to the
 * adapter. Scrolling highlights the letter of the header at the top, and tapping a letter scrolls
 * to its header. A reload runs on the first lazy load, on onRefresh from the member settings
 * popup, or on an edit event of a matching type. Only a refresh posts an edit event and sends the
 * member count to ClassGroupDetailActivity.
 */
package com.garvirel.android.modules.keclass.fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.ClassMemberAdapter1;
import com.garvirel.android.modules.keclass.controller.ClassGroupDetailActivity;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.model.ClassGroupEditEventBus;
import com.garvirel.android.modules.keclass.model.GroupModel;
import com.garvirel.android.modules.keclass.model.MemberInfoModel;
import com.garvirel.android.modules.keclass.pop.MemberSettingPopHelper;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.keclass.view.SlideBarLetterView;
import com.garvirel.android.modules.main.app.controller.base.BaseLazyFragment;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.List;

public class ClassGroupMemberFragment extends BaseLazyFragment implements MemberSettingPopHelper.OnRefeshUiListener {

    /**
     * Parsed from the JSON argument; while it is null, initView stops early and getGroupMemberList
     * does nothing.
     */
    private GroupModel groupModel;
    private String classId;

    /**
     * 当前选中字母
     */
    private TextView tvLetterTip;

    /**
     * Configured with this fragment as the refresh listener, so changes made in the member
     * settings popup call onRefresh.
     */
    private ClassMemberAdapter1 classMemberAdapter;

    private RecyclerView recycler;
    /**
     * Kept as a field because the scroll listener reads the first visible row from it and the
     * letter bar scrolls through it.
     */
    private LinearLayoutManager layoutManager;

    /**
     * 总数据源
     */
    private List<MBAMulModel> originMemberList;

    private SlideBarLetterView slideBarLetter;

    /**
     * isReFresh is false for the first lazy load and true for onRefresh and event-driven reloads.
     */
    private void getGroupMemberList(final boolean isReFresh) {
        if (groupModel == null) {
            return;
        }
        MBALoadingDialog.showProgressDialog(context);

        BeanContext.getBean(KeService.class).getGroupMemberList(classId, groupModel.getGroup_id(), null, new MBAUICallback<MemberInfoModel>() {
            @Override
            public void onSuccess(Boolean isRefresh, MemberInfoModel data) {
                MBALoadingDialog.hideProgressDislog();
                // The same list object goes to the adapter below, so adapter positions equal
                // indexes in originMemberList; both the scroll listener and the letter bar rely on
                // that.
                originMemberList = ClassInfoHelper.setLetterData(data, StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The letter bar is hidden when the group has no members.
                if (data.getMember_list().size() > 0) {
                    slideBarLetter.setVisibility(View.VISIBLE);
                } else {
                    slideBarLetter.setVisibility(View.GONE);
                }

                classMemberAdapter.setDataList(originMemberList);

                // Only refreshes post the event and update the count; the member count goes in the
                // first argument as text, for example 12 gives "12". Because context is cast here,
                // the fragment must be hosted by ClassGroupDetailActivity.
                if (isReFresh) {
                    EventBus.getDefault().post(new ClassGroupEditEventBus(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    ((ClassGroupDetailActivity) context).setMemberNum("" + data.getMember_num(), null);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the old list stays and the message is shown.
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });

    }

    private void initAdapter() {
        recycler = (RecyclerView) mView.findViewById(R.id.recycler_view);

        layoutManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutManager);

        classMemberAdapter = new ClassMemberAdapter1();
        classMemberAdapter.setRefeshUiListener(this);
        classMemberAdapter.setFromPage(MemberSettingPopHelper.FROM_PAGE_GROUP);
        // The class id must already be set, which initView does before calling this method.
        classMemberAdapter.setClassId(classId);
        classMemberAdapter.setGroupId(groupModel.getGroup_id());

        recycler.setAdapter(classMemberAdapter);

        classMemberAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap only records a custom event under a fixed name; it does not navigate.
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The adapter position is used directly as an index into originMemberList, which
                // is valid because both hold the same list.
                int position = layoutManager.findFirstVisibleItemPosition();

                // A negative value means no row is visible, so nothing is updated.
                if (position < 0) {
                    return;
                }
                // At the very top, position 0 is read as 1, so the entry after the first is the
                // one checked.
                if (position == 0) {
                    position = 1;
                }

                // A list shorter than two has no index 1; for example, a one-row list would
                // otherwise fail at the lookup below.
                if (originMemberList.size() < 2) {
                    return;
                }
                MBAMulModel model = originMemberList.get(position);
                // The letter changes only when the top row is a section header; while a member row
                // is on top, the last letter stays highlighted.
                if (model instanceof SectionModel) {
                    String letter = ((SectionModel) model).getDate();
                    slideBarLetter.setCurrentLetter(letter);
                }
            }
        });

    }

    private void initSlideView() {
        slideBarLetter = (SlideBarLetterView) mView.findViewById(R.id.slide_bar_letter);
        tvLetterTip = (TextView) mView.findViewById(R.id.tv_letter_tip);

        // The tip view gets its background color before the bar starts showing the touched letter
        // in it.
        GradientDrawableHelper.whit(tvLetterTip).setColor(R.color.blue_f9);
        slideBarLetter.setTipTextView(tvLetterTip);
        slideBarLetter.setOnLetterChangeListener(new SlideBarLetterView.OnLetterChangeListener() {
            @Override
            public void change(String s) {
                // The scan checks every header and does not stop at a match, so if two headers
                // share a letter, the later one decides the final scroll position.
                for (int i = 0; i < originMemberList.size(); i++) {
                    MBAMulModel model = originMemberList.get(i);

                    if (model instanceof SectionModel) {
                        String letter = ((SectionModel) model).getDate();
                        if (letter.equals(s)) {
                            // Offset 0 puts the matched header at the top edge of the list.
                            layoutManager.scrollToPositionWithOffset(i, 0);
                        }
                    }
                }
            }
        });
    }

    /**
     * Android needs a public no-argument constructor to recreate the fragment; the data comes in
     * through newInstance arguments.
     */
    public ClassGroupMemberFragment() {
    }

    public static ClassGroupMemberFragment newInstance(String groupInfo) {
        Bundle bundle = new Bundle();
        // The key must match the one initView reads back.
        bundle.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), groupInfo);

        ClassGroupMemberFragment fragment = new ClassGroupMemberFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.ke_fragment_class_group_member;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        String str_groupModel = bundle.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        groupModel = MBAJsonUtils.jsonToModel(str_groupModel, GroupModel.class);
        if (groupModel == null) {
            return;
        }

        // Set before initAdapter, which passes it to the adapter.
        classId = ClassInfoHelper.getClassMemberInfoModel().getClassId();

        // The adapter is set up before the letter bar; the scroll listener reads slideBarLetter
        // only when a scroll happens, by which time both exist.
        initAdapter();

        initSlideView();
    }

    @Override
    protected void lazyLoadData() {
        // The first load passes false, so it posts no event and leaves the count alone.
        getGroupMemberList(false);
    }

    /**
     * Called back from the member settings popup through the adapter after a member change, and
     * reloads as a refresh.
     */
    @Override
    public void onRefresh() {
        getGroupMemberList(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flag is set before delegating to BaseLazyFragment, so it is already in place while
        // the base view is created.
        isSetEventBus = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Reloads only for events whose type equals a fixed value; null events and other types are
     * ignored.
     */
    @Subscribe
    public void isEditGroup(ClassGroupEditEventBus eventModel) {
        if (eventModel == null) {
            return ;
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(eventModel.getType())) {
            getGroupMemberList(true);
        }
    }
}
