/*
 * Shows one class group's detail screen, with a member tab and a course tab, and a settings menu
 * for renaming, opening related screens, or deleting the group. initView reads the group JSON and
 * class id from mParameters, parses them into groupModel, sets up the toolbar and menu, and then
 * calls initData to build the pager. Renaming and deleting go through KeService, and their results
 * are sent to other screens as a ClassGroupEditEventBus event. groupModel, toolBarManager and the
 * titles array are shared state; the callbacks update them after the server answers.
 */
package com.garvirel.android.modules.keclass.controller;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.DocFragmentAdapter;
import com.garvirel.android.modules.keclass.fragment.ClassGroupCourseFragment;
import com.garvirel.android.modules.keclass.fragment.ClassGroupMemberFragment;
import com.garvirel.android.modules.keclass.model.ClassGroupEditEventBus;
import com.garvirel.android.modules.keclass.model.GroupModel;
import com.garvirel.android.modules.keclass.pop.CreateDialog;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.helper.NormalWithIconPopHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 小课群详情
 */

@Route(path = "/keclass/groupdetail")
public class ClassGroupDetailActivity extends MBABaseActivity implements CreateDialog.ClickConfirmListener {

    /**
     * The five constants below are both the keys that settingClick compares against and, for NAME,
     * the rename dialog title; a menu item reaches a branch only if its getDate() value equals one
     * of them.
     */
    public static final String NAME = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String MEMBER = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String COURSE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String QCODE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String DELETE = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Holds two entries, index 0 for the member tab and index 1 for the course tab, matching the
     * order of fragments in listFragment.
     */
    private String[] titles;
    private ViewPager viewPager;
    private SlidingTabLayout slidingTabLayout;
    /**
     * Fragments in tab order: member first, course second.
     */
    private List<MBABaseFragment> listFragment;
    /**
     * The raw group JSON is kept as well as the parsed model because both fragments are created
     * from the string.
     */
    private String groupModelStr;
    private String classId;
    private GroupModel groupModel;
    private ToolBarManager toolBarManager;
    /**
     * Built lazily on the first settings tap and reused after that, so the menu items are created
     * only once per activity.
     */
    private List<SectionModel> settingList;

    @Override
    protected int layoutId() {
        return R.layout.activity_classgroup_tablayout;
    }

    @Override
    protected void initView() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        groupModelStr = mParameters.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        classId = mParameters.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        // If parsing fails, the method returns before the toolbar and pager are set up, and
        // initData never runs.
        groupModel = MBAJsonUtils.jsonToModel(groupModelStr, GroupModel.class);
        if (groupModel == null) {
            return;
        }
        toolBarManager = ToolBarManager.with(context)
                .setTitle(groupModel.getGroup_name());
        toolBarManager.setIvSetting(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check means the five items are added only on the first tap; later taps
                // show the same list again.
                if (settingList == null) {
                    settingList = new ArrayList<>();
                    settingList.add(new SectionModel(StringFog.decrypt(new byte[]{},
                            new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
                    settingList.add(new SectionModel(StringFog.decrypt(new byte[]{},
                            new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
                    settingList.add(new SectionModel(StringFog.decrypt(new byte[]{},
                            new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
                    settingList.add(new SectionModel(StringFog.decrypt(new byte[]{},
                            new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
                    // Only this fifth item is given an extra colour resource, which sets it apart
                    // from the other four.
                    settingList.add(new SectionModel(StringFog.decrypt(new byte[]{},
                            new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), R.color.document_f54247));
                }
                NormalWithIconPopHelper.with(context)
                        .setDataList(settingList)
                        .show()
                        .setOnSectionModelClickListener(new OnSectionModelClickListener() {
                            @Override
                            public void click(SectionModel data) {
                                // The item's getDate() value is what settingClick compares with
                                // NAME, MEMBER, COURSE, QCODE and DELETE.
                                settingClick(data.getDate());
                            }
                        });
            }
        }, R.mipmap.icon_bar_setting);

        // Called last because it reads groupModel, which is known to be non-null only after the
        // check above.
        initData();
    }

    private void initData() {
        viewPager = findViewById(R.id.viewpager_classgroup);
        slidingTabLayout = findViewById(R.id.slidingTab_classgroup);
        listFragment = new ArrayList<>();
        ClassGroupMemberFragment memberFragment = ClassGroupMemberFragment.newInstance(groupModelStr);
        ClassGroupCourseFragment courseFragment = ClassGroupCourseFragment.newInstance(groupModelStr);
        listFragment.add(memberFragment);
        listFragment.add(courseFragment);

        DocFragmentAdapter pagerAdapter = new DocFragmentAdapter(getSupportFragmentManager(), listFragment);
        // With two fragments the limit is 2, so both tabs stay in memory when the user switches
        // between them.
        viewPager.setOffscreenPageLimit(listFragment.size());
        viewPager.setAdapter(pagerAdapter);

        // The array is sized for exactly the two tabs added above.
        titles = new String[2];
        // The first call fills both titles from the parsed model, so the tabs have labels before
        // any later update.
        setMemberNum(groupModel.getMember_num(), groupModel.getCourse_num());
    }

    /**
     * Each non-null count replaces its tab title and is also written back into groupModel; a null
     * argument leaves that tab's title and stored count as they were. For example, calling it with
     * a member count and null for courses refreshes only tab 0.
     */
    public void setMemberNum(String memberNum, String courseNum) {
        if (memberNum != null) {
            titles[0] = StringFog.decrypt(new byte[]{},
                    new byte[]{}) + memberNum + StringFog.decrypt(new byte[]{},
                    new byte[]{});
            groupModel.setMember_num(memberNum);
        }
        if (courseNum != null) {
            titles[1] = StringFog.decrypt(new byte[]{},
                    new byte[]{}) + courseNum + StringFog.decrypt(new byte[]{},
                    new byte[]{});
            groupModel.setCourse_num(courseNum);
        }
        // The tab layout is bound again on every call so that it picks up the changed titles.
        slidingTabLayout.setViewPager(viewPager, titles);
    }

    /**
     * 设置
     */
    public void settingClick(String type) {
        // One map is shared by all branches; only the branch that matches the type fills it before
        // routing.
        Map<String, Object> parameters = new HashMap<>();
        // Calling equals on type means a null type throws; a type that matches no constant does
        // nothing.
        if (type.equals(NAME)) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            //修改群名
            editGroupNameDialog();
        } else if (type.equals(MEMBER)) {
            //跳转群成员
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            // The member, course and QR-code screens all receive classId and the group id; only
            // the QR-code branch also passes the group name.
            parameters.put(StringFog.decrypt(new byte[]{},
                    new byte[]{}), classId);
            parameters.put(StringFog.decrypt(new byte[]{},
                    new byte[]{}), groupModel.getGroup_id());
            MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{},
                    new byte[]{}), parameters);
        } else if (type.equals(COURSE)) {
            //跳转群课程
            parameters.put(StringFog.decrypt(new byte[]{},
                    new byte[]{}), classId);
            parameters.put(StringFog.decrypt(new byte[]{},
                    new byte[]{}), groupModel.getGroup_id());
            MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{},
                    new byte[]{}), parameters);
        } else if (type.equals(QCODE)) {
            //跳转二维码
            parameters.put(StringFog.decrypt(new byte[]{},
                    new byte[]{}), classId);
            parameters.put(StringFog.decrypt(new byte[]{},
                    new byte[]{}), groupModel.getGroup_id());
            parameters.put(StringFog.decrypt(new byte[]{},
                    new byte[]{}), groupModel.getGroup_name());
            MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{},
                    new byte[]{}), parameters);
        } else if (type.equals(DELETE)) {
            // 删除群聊
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            // Deletion is not sent right away; it waits until the user confirms in the dialog.
            showDeleteDialog();
        }
    }

    private void editGroupNameDialog() {
        // The activity registers itself as the confirm listener, so the entered name comes back
        // through onConfirm.
        CreateDialog.with(context)
                .setTitle(NAME)
                .setContentHint(StringFog.decrypt(new byte[]{},
                        new byte[]{}))
                .setHintContent(groupModel.getGroup_name())
                .setClickConfirmListener(this)
                .show();
    }


    /**
     * CreateDialog calls this with the text the user entered.
     */
    @Override
    public void onConfirm(String name) {
        //修改群名
        editGroupName(name);
    }

    private void editGroupName(final String name) {
        // The progress dialog is hidden in both callbacks, so it closes whether the call succeeds
        // or fails.
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class)
                .editGroup(classId, groupModel.getGroup_id(), name, new MBAUICallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean isSucess, JSONObject result) {
                        MBALoadingDialog.hideProgressDislog();
                        // Other screens are told about the rename before the local model and title
                        // change.
                        EventBus.getDefault().post(new ClassGroupEditEventBus(StringFog.decrypt(new byte[]{},
                                new byte[]{})));
                        // The local name changes only after the server accepts it, so a failed
                        // call leaves the old name in the toolbar and model.
                        groupModel.setGroup_name(name);
                        toolBarManager.setTitle(name);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        MBALoadingDialog.hideProgressDislog();
                        // On failure the server message is shown and nothing local changes.
                        MBAToast.show(message);
                    }
                });
    }

    private void showDeleteDialog() {
        final AskDialog askDialog = AskDialog.with(context).setParams(StringFog.decrypt(new byte[]{},
                new byte[]{})).setButtonContent(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}));
        // The left button only closes the dialog, which cancels the action.
        askDialog.setOnleftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askDialog.dismiss();
            }
        });
        askDialog.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the delete request starts; deleteGroup shows no
                // progress dialog of its own.
                askDialog.dismiss();
                deleteGroup();
            }
        });
        askDialog.show();
    }

    private void deleteGroup() {
        BeanContext.getBean(KeService.class)
                .delGroup(classId, groupModel.getGroup_id(), new MBAUICallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean isSucess, JSONObject result) {
                        MBAToast.show(StringFog.decrypt(new byte[]{},
                                new byte[]{}));
                        // The event is posted before finish so that other screens can refresh
                        // while this screen closes.
                        EventBus.getDefault().post(new ClassGroupEditEventBus(StringFog.decrypt(new byte[]{},
                                new byte[]{})));
                        // ClassGroupDetailActivity.this is needed because a plain this would refer
                        // to the anonymous callback.
                        ClassGroupDetailActivity.this.finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // On failure the screen stays open and only the message is shown.
                        MBAToast.show(message);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // The flag is set before super.onCreate so that it is already in place while the base
        // class runs its creation steps.
        isSetEventBus = true;
        super.onCreate(savedInstanceState, persistentState);
    }
}
