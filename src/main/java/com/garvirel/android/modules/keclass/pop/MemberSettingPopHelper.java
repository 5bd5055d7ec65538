/*
 * Builds and drives a bottom popup of actions on one class or group member, shown to the current
 * user. A caller creates it with with(), sets class id, group id, source page, refresh listener
 * and the clicked member, then calls show(). setFromPage must come before setInfoModel, because
 * the visibility rules in setInfoModel read fromPage. Clicking an action dismisses the popup, then
 * opens a routed page, opens a group picker, or asks for confirmation in a dialog whose confirm
 * button calls KeService to remove a member or change a role. Successful calls notify the refresh
 * listener and show a toast; failures toast the server message.
 */
package com.garvirel.android.modules.keclass.pop;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.model.ClassInfoModel;
import com.garvirel.android.modules.keclass.model.MemberListInfoModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;

import java.util.HashMap;
import java.util.Map;

public class MemberSettingPopHelper {
    private PopupWindow popuWindow;
    private View view;
    private String groupId;
    private String classId;
    /**
     * Current user's own member info, read once from ClassInfoHelper at construction; its user id
     * and role decide which actions setInfoModel leaves visible.
     */
    private ClassInfoModel selfModel;
    /**
     * Member the popup acts on, set by setInfoModel; every action and dialog reads it, so it must
     * be set before show().
     */
    private MemberListInfoModel clcikModel;
    /**
     * True when the clicked member's role matches the admin constant; it makes the tvDeleteAdmin
     * button confirm a revoke when set and a grant when not.
     */
    private boolean isAdmin;

    private TextView tvRemoveMember;
    private TextView tvMemberName;

    private TextView tvSetMemName;
    private TextView tvChangeCreater;
    private TextView tvDeleteAdmin;
    private TextView tvSetGroup;

    private Activity activity;
    private OnRefeshUiListener mOnRefeshUiListener;

    /**
     * Values passed to setFromPage; only FROM_PAGE_GROUP is compared anywhere in this class, so
     * the other two behave the same.
     */
    public static int FROM_PAGE_CLASS = 1;//上课页面
    public static int FROM_PAGE_GROUP = 2;//小组页面
    public static int FROM_PAGE_GROUP_EDIT = 3;//修改小组详情页面

    /**
     * Action codes handed from the click handler to showAskDialog; they are final with constant
     * initializers, so they can serve as case labels in its switch.
     */
    private final int TYPE_DEL = 0;
    private final int TYPE_SET_ADMIN = 1;
    private final int TYPE_CHANGE_CREATOR = 2;
    private final int TYPE_DELETE_ADMIN = 3;

    private int fromPage;

    /**
     * Private, so with() is the only way to get an instance.
     */
    private MemberSettingPopHelper(Activity activity) {
        this.init(activity);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Closes the popup first, so it is gone whichever action follows, including ones that
            // open another page or dialog.
            dismiss();
            Map<String, Object> params = new HashMap<>();

            switch (view.getId()) {
                // Opens a routed detail page, passing the class id and the clicked member's member
                // id, user id and nickname.
                case R.id.tvClassmemberDetail:
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), clcikModel.getMember_id());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), clcikModel.getUser_id());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), clcikModel.getNickname());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                    break;

                case R.id.tvRemoveMember://移除成员
                    // The prompt text depends on the source page, matching deleteMember, which
                    // removes from the group on the group page and from the class elsewhere.
                    String str = fromPage == FROM_PAGE_GROUP ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{});
                    showAskDialog(str, TYPE_DEL);
                    break;

                case R.id.tvDeleteAdmin://设置或取消班干
                    // Uses the field set in setInfoModel, so the same button toggles the role:
                    // admin targets get a revoke prompt, others a grant prompt.
                    if (isAdmin) {
                        String strMsg = StringFog.decrypt(new byte[]{}, new byte[]{});
                        showAskDialog(strMsg, TYPE_DELETE_ADMIN);
                    } else {
                        String strMsg = StringFog.decrypt(new byte[]{}, new byte[]{});
                        showAskDialog(strMsg, TYPE_SET_ADMIN);
                    }
                    break;

                case R.id.tvChangeCreater://转让班长
                    String changCreatorStr = StringFog.decrypt(new byte[]{}, new byte[]{});
                    showAskDialog(changCreatorStr, TYPE_CHANGE_CREATOR);
                    break;
                case R.id.tvSetGroup://更换小组
                    // Delegates to GroupListPop and passes the same refresh listener, so a group
                    // change can refresh the caller too.
                    GroupListPop.with(activity)
                            .setClassId(classId)
                            .setRefeshUiListener(mOnRefeshUiListener)
                            .setInfoModel(clcikModel)
                            .show();
                    break;
                case R.id.tvSetMemName:
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), clcikModel.getUser_id());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), clcikModel.getNickname());
                    // Opened for result with this activity, so the rename result comes back to it.
                    MBARouterManager.getInstance().openForResult(activity, StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                    break;
            }

            // Runs after every click, including views with no case, logging a custom event with
            // the clicked label; the cast assumes every registered view is a TextView.
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), ((TextView) view).getText().toString());
        }
    };

    /**
     * 删除班级成员
     */
    private void deleteMember() {
        // On the group page only group membership is removed, using groupId; otherwise the member
        // is removed from the class.
        if (fromPage == FROM_PAGE_GROUP) {
            BeanContext.getBean(KeService.class).delGroupMember(classId, groupId, clcikModel.getUser_id(), new MBAUICallback<JSONObject>() {
                @Override
                public void onSuccess(Boolean isFromCache, JSONObject data) {
                    // Refresh runs before the toast; a null listener would throw here.
                    mOnRefeshUiListener.onRefresh();
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onFailure(int code, String msg) {
                    MBAToast.show(msg);
                }
            });
        } else {
            BeanContext.getBean(KeService.class).delMember(classId, clcikModel.getUser_id(), new MBAUICallback<JSONObject>() {
                @Override
                public void onSuccess(Boolean isFromCache, JSONObject data) {
                    mOnRefeshUiListener.onRefresh();
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onFailure(int code, String msg) {
                    MBAToast.show(msg);
                }
            });
        }
    }

    /**
     * 获取角色文字
     */
    private String getRoleText(String role) {
        // Maps three role constants to display labels and returns an empty string for any other
        // role; a null role throws at equals.
        if (role.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (role.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (role.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        return "";
    }

    private void init(Activity activity) {
        this.activity = activity;
        // Captured once, so role checks in setInfoModel use the user's role as it was when the
        // helper was built.
        selfModel = ClassInfoHelper.getClassMemberInfoModel();

        View inflate = activity.getLayoutInflater().inflate(R.layout.module_kecalss_member_setting_view, null);
        // Full width, content height, and focusable, so the popup takes key events such as back.
        popuWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        inflate.setFocusable(true);
        inflate.measure(0, 0);
        // The background drawable goes with outside-touchable so a touch outside the popup can
        // dismiss it.
        popuWindow.setOutsideTouchable(true);
        popuWindow.setBackgroundDrawable(new BitmapDrawable());

        popuWindow.setAnimationStyle(R.style.module_keclass_pop_anim);

        tvRemoveMember = (TextView) inflate.findViewById(R.id.tvRemoveMember);
        tvRemoveMember.setOnClickListener(clickListener);

        inflate.findViewById(R.id.tvClassmemberDetail).setOnClickListener(clickListener);
        inflate.findViewById(R.id.tvSetGroup).setOnClickListener(clickListener);
        inflate.findViewById(R.id.tvClassmemberSetting).setOnClickListener(clickListener);

        tvMemberName = (TextView) inflate.findViewById(R.id.tvMemberName);

        tvSetMemName = (TextView) inflate.findViewById(R.id.tvSetMemName);
        tvSetMemName.setOnClickListener(clickListener);
        tvChangeCreater = (TextView) inflate.findViewById(R.id.tvChangeCreater);
        tvChangeCreater.setOnClickListener(clickListener);
        tvDeleteAdmin = (TextView) inflate.findViewById(R.id.tvDeleteAdmin);
        tvDeleteAdmin.setOnClickListener(clickListener);
        tvSetGroup = (TextView) inflate.findViewById(R.id.tvSetGroup);
        tvSetGroup.setOnClickListener(clickListener);
        // Cancels the background added in show(); it fires on every dismissal, whether from an
        // action, back or an outside touch.
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WikiPlayHelper.with(activity).cancelBackground();
            }
        });
    }

    /**
     * TextUtils.equals accepts null, so a missing role is simply not admin; isCreator works the
     * same way.
     */
    private boolean isAdmin(String role) {
        return TextUtils.equals(role, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    private boolean isCreator(String role) {
        return TextUtils.equals(role, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Transfer, grant and revoke all go through this one call and differ only in the role string
     * sent for the clicked member.
     */
    private void setMemberManager(String role) {
        BeanContext.getBean(KeService.class).setClassManager(classId, clcikModel.getUser_id(), role, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isFromCache, JSONObject data) {
                mOnRefeshUiListener.onRefresh();
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));

            }

            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
            }
        });
    }

    /**
     * The dialog shows the message together with the member's nickname; only the confirm button
     * runs an action, after closing the dialog.
     */
    private void showAskDialog(String askMsg, int type) {
        String name = clcikModel.getNickname();
        final AskDialog askDialog = AskDialog.with(activity);
        askDialog.setParams(askMsg, name);
        askDialog.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askDialog.dismiss();
                switch (type) {
                    case TYPE_DEL://移除成员
                        deleteMember();
                        break;
                    case TYPE_CHANGE_CREATOR://转移班长
                        // Transfer sends the creator role to the clicked member; the other two
                        // cases send the admin or the plain role.
                        setMemberManager(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        break;
                    case TYPE_SET_ADMIN://设置管理员
                        setMemberManager(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        break;
                    case TYPE_DELETE_ADMIN://删除管理员
                        setMemberManager(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        break;
                }
            }
        }).show();
    }

    public static MemberSettingPopHelper with(Activity activity) {
        return new MemberSettingPopHelper(activity);
    }

    /**
     * Returns this so it can sit in a call chain.
     */
    public MemberSettingPopHelper dismiss() {
        popuWindow.dismiss();

        return this;
    }

    public MemberSettingPopHelper setClassId(String classId) {
        this.classId = classId;
        return this;
    }

    /**
     * On the group page, relabels remove and hides transfer, admin toggle and change-group;
     * setInfoModel never makes those three visible again.
     */
    public MemberSettingPopHelper setFromPage(int type) {
        this.fromPage = type;
        //小组查看的时候  删除成员是删除小组中的成员
        if (fromPage == FROM_PAGE_GROUP) {
            tvRemoveMember.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvChangeCreater.setVisibility(View.GONE);
            tvDeleteAdmin.setVisibility(View.GONE);
            tvSetGroup.setVisibility(View.GONE);
        }

        return this;
    }

    public MemberSettingPopHelper setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    /**
     * Example: current user is creator and taps another admin, so transfer, toggle, remove and
     * rename stay shown. Current user is admin and taps an admin, so transfer and toggle hide and
     * remove hides because the target is admin.
     */
    public MemberSettingPopHelper setInfoModel(MemberListInfoModel clcikModel) {
        this.clcikModel = clcikModel;
        tvMemberName.setText(clcikModel.getNickname());
        //是否是班干按钮的逻辑 班干变成成员  成员变成班干
        this.isAdmin = TextUtils.equals(clcikModel.getRole(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvDeleteAdmin.setText(isAdmin ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
        //查看的是管理者
        boolean isCreater = isCreator(clcikModel.getRole());
        // This local shadows the field for the rest of the method.
        boolean isAdmin = isAdmin(clcikModel.getRole());
        //查看的是自己
        if (TextUtils.equals(selfModel.getUser_id(), clcikModel.getUser_id())) {
            tvRemoveMember.setVisibility(View.GONE);
            tvChangeCreater.setVisibility(View.GONE);
            tvDeleteAdmin.setVisibility(View.GONE);
            //自己不能踢自己  自己不能转让给自己 自己是班干并且查看自己的时候  不能取消班干 不能转让班长
        } else if (!isCreator(selfModel.getMember_role())) {
            //如果本人不是班长  查看类型不是自己
            tvChangeCreater.setVisibility(View.GONE);
            tvDeleteAdmin.setVisibility(View.GONE);
        }
        //从小组页面查看时始终可以移除成员
        if (fromPage == FROM_PAGE_GROUP) {
            tvRemoveMember.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(clcikModel.getUser_id(), selfModel.getUser_id())) {
            //自己不能踢自己
            tvRemoveMember.setVisibility(View.GONE);
        } else if (isCreator(selfModel.getMember_role()))//班长踢出
            tvRemoveMember.setVisibility(View.VISIBLE);
        else if (isAdmin(selfModel.getMember_role()) && !isCreater && !isAdmin)//班干只能踢出成员
            tvRemoveMember.setVisibility(View.VISIBLE);
        else
            tvRemoveMember.setVisibility(View.GONE);
        // && binds tighter than ||, so rename hides when the viewer is neither creator nor admin,
        // or whenever the page is the group page.
        if (!isCreator(selfModel.getMember_role()) && !isAdmin(selfModel.getMember_role()) ||
                fromPage == FROM_PAGE_GROUP)
            tvSetMemName.setVisibility(View.GONE);
        return this;
    }

    /**
     * Used by every success callback and passed on to GroupListPop, so it must be set before any
     * action completes.
     */
    public MemberSettingPopHelper setOnRefeshUiListener(OnRefeshUiListener li) {
        this.mOnRefeshUiListener = li;
        return this;
    }

    /**
     * Adds the background first, then anchors the popup to the bottom of the activity's content
     * view.
     */
    public MemberSettingPopHelper show() {
        WikiPlayHelper.with(activity).addBackground();
        View parent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        popuWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return this;
    }

    /**
     * Called after a successful change so the caller can reload its member list.
     */
    public interface OnRefeshUiListener {
        void onRefresh();
    }
}
