/*
 * Robolectric tests for the class screens that handle members, groups, courses, study reports,
 * fees and topics. Each screen is opened through the app's router, and its services are answered
 * by proxy handlers. serve installs a KeService handler that logs every call name and argument
 * array into the shared calls and args lists, and answers matching calls through their trailing
 * callback. A test must therefore call serve before opening a screen that loads data on create.
 * The open helpers route a path, wait for the started intent, store the current class info and
 * create the activity; tests then click views, confirm dialogs or feed activity results, and
 * assert on the view state, the service calls made and their arguments, and result codes.
 */
package com.garvirel.android.modules.keclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.modules.ContentScreens;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.keclass.adapter.ClassMemberStudyListAdapter;
import com.garvirel.android.modules.keclass.adapter.UserHomeworkDetailAdapter;
import com.garvirel.android.modules.keclass.controller.ClassAddCourseActivity;
import com.garvirel.android.modules.keclass.controller.ClassGroupDetailActivity;
import com.garvirel.android.modules.keclass.controller.topic.ClassTopicManageActivity;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.model.ClassAddMemberModel;
import com.garvirel.android.modules.keclass.model.ClassChapterListModel;
import com.garvirel.android.modules.keclass.model.ClassCourseModel;
import com.garvirel.android.modules.keclass.model.ClassInfoModel;
import com.garvirel.android.modules.keclass.model.ClassReportInfoModel;
import com.garvirel.android.modules.keclass.model.ClassReportModel;
import com.garvirel.android.modules.keclass.model.GroupModel;
import com.garvirel.android.modules.keclass.model.MemberInfoModel;
import com.garvirel.android.modules.keclass.model.MemberListInfoModel;
import com.garvirel.android.modules.keclass.model.MemberStudyProgressModel;
import com.garvirel.android.modules.keclass.model.StatClassModel;
import com.garvirel.android.modules.keclass.model.UserHomeworkDetailModel;
import com.garvirel.android.modules.keclass.model.ClassTopicDetailModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.SetUserInfoActivity;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.MBAListItem;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.router.MBARouterManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The class's jobs past joining: members, groups, courses, study charts, fees and topics. */
@RunWith(RobolectricTestRunner.class)
public class KeclassJobsTest {

    /**
     * Names of the proxied service methods in the order they were called. serve's handler and some
     * tests' own handlers append to it, and serve hands this same list back, so a test's local
     * calls variable is this field.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Argument arrays kept in step with calls: args.get(i) holds what the i-th recorded call
     * received. Tests clear it after setup so that index 0 is the call made by the action under
     * test.
     */
    private final List<Object[]> args = new ArrayList<>();

    @After
    public void tearDown() {
        // Runs after each test so the next one begins from ContentScreens' reset state rather than
        // from the services and screens this test set up.
        ContentScreens.reset();
    }

    /** The service answers each call with the value named for its method (the callback is the last argument). */
    @SuppressWarnings("unchecked")
    private List<String> serve(Object... answers) throws ReflectiveOperationException {
        // The handler sees every KeService call: it records the call, then answers only if its
        // name appears among the name/value pairs. A call with no matching name never reaches its
        // callback, which is how tests leave a load pending, as with serve() and no answers.
        ContentScreens.serve(KeService.class, (proxy, method, given) -> {
            calls.add(method.getName());
            args.add(given);
            // answers is read as pairs, a name at an even index and its value at the next; with an
            // odd count, a match on the last name would read past the end. Example:
            // serve("getGroupList", list, "createGroup", null) answers getGroupList with list and
            // createGroup with null.
            for (int i = 0; i < answers.length; i += 2) {
                if (answers[i].equals(method.getName())) {
                    // The callback is taken from the last argument, so this only suits service
                    // methods whose callback comes last; handlers further down whose callback sits
                    // at given[1], given[2] or given[4] are written by hand.
                    MBAUICallback<Object> callback = (MBAUICallback<Object>) given[given.length - 1];
                    // A null answer is not a List, so it goes through the single-value branch and
                    // the screen gets onSuccess(true, null). List answers are cast to List so the
                    // call can bind to a list-typed onSuccess if the callback declares one.
                    if (answers[i + 1] instanceof List) {
                        callback.onSuccess(true, (List<Object>) answers[i + 1]);
                    } else {
                        callback.onSuccess(true, answers[i + 1]);
                    }
                }
            }
            // Every proxied method returns null, so these handlers suit methods that report
            // through callbacks rather than return values.
            return null;
        });
        // Returned so a test can keep the recorded calls as a local; it is the field itself, not a
        // copy.
        return calls;
    }

    /**
     * Opens the route's screen as the app does, in the class the user is in, created only: on start the
     * base screen's mini player parses a hidden colour ("") and reads a hidden preference key ("") that a
     * number shares; both throw.
     */
    private static Activity open(String path, ClassInfoModel current) throws Exception {
        // With no parameter, the router map carries null as its one value.
        return open(path, current, null);
    }

    /** The same, with the one parameter the screen reads (its key is a hidden string, empty at run time). */
    private static Activity open(String path, ClassInfoModel current, String parameter) throws Exception {
        Application app = ContentScreens.start();
        // The parameter goes in a one-entry map, which the routed screen reads as its single
        // input.
        MBARouterManager.getInstance().open(path, Collections.<String, Object>singletonMap("", parameter));
        Intent intent = null;
        // Polls up to 100 times at 20 ms, about two seconds, idling the main thread each round
        // until the router has started an intent. If none arrives, intent stays null and the
        // getComponent call below throws.
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(20);
            ContentScreens.idle();
            intent = Shadows.shadowOf(app).getNextStartedActivity();
        }
        // Stored after routing and before the activity is created, so the screen finds it when
        // create reads the current class; null leaves whatever is already stored in place.
        if (current != null) {
            ClassInfoHelper.saveClassMemberInfoModel(current);
        }
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Only create runs; the screen's start and resume steps never run in these tests.
        Activity activity = Robolectric.buildActivity(screen, intent).create().get();
        // Lets work posted during create, such as answered service callbacks, run before the test
        // inspects the screen.
        ContentScreens.idle();
        return activity;
    }

    private static int count(Activity screen, int list) {
        // Assumes the view is a RecyclerView with an adapter set; any other view or a missing
        // adapter throws instead of returning 0.
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    private static void confirm(int button) {
        // Uses the most recent dialog, so call it right after the action that shows the dialog;
        // the idle afterwards lets the click's posted work finish.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        ContentScreens.idle();
    }

    private static MemberListInfoModel member(String name) {
        MemberListInfoModel member = new MemberListInfoModel();
        // Nickname and user id are the same string, so assertions on ids sent to the server can
        // use the shown name, for example "Bob".
        member.setNickname(name);
        member.setUser_id(name);
        member.setRole("member");  // the list's rows show each member's role (the list now has room to show rows)
        return member;
    }

    /**
     * Three members given out of order are grouped by first letter whatever their case.
     */
    @Test
    public void theMemberListIsSortedByLetterAndSearchedByName() throws Exception {
        MemberInfoModel members = new MemberInfoModel();
        members.setMember_num("3");
        members.setMember_list(new ArrayList<>(Arrays.asList(member("carl"), member("Bob"), member("amy"))));
        serve("getClassMemberList", members);
        // Opened with an empty parameter map, so the screen gets no class id, yet the member list
        // is still answered. Seven rows come from one head, three letter rows and three members.
        Activity screen = ContentScreens.open("/keclass/member", Collections.emptyMap());
        // the head, then A amy, B Bob, C carl
        assertEquals(7, count(screen, R.id.rlv_class));

        EditText search = screen.findViewById(R.id.et_search);
        search.setText("Bo");
        // Searching keeps only matching rows: "Bo" matches Bob alone, and the result has no head
        // or letter row, hence 1.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, count(screen, R.id.rlv_class));
    }

    @Test
    public void aNewGroupIsCreatedAndTheGroupListReloads() throws Exception {
        GroupModel group = new GroupModel();
        group.setGroup_name("First");
        // createGroup is answered with null; the screen still reloads its list after it.
        List<String> calls = serve("getGroupList", Collections.singletonList(group), "createGroup", null);
        Activity screen = open("/keclass/grouplist", null);
        assertEquals(1, count(screen, R.id.recycler));
        // One group in the list hides the empty layout.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_empty).getVisibility());

        // The toolbar's right text opens the name dialog, whose field is filled before confirming.
        screen.findViewById(R.id.tvRightText).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_add_channel)).setText("Second");
        confirm(R.id.tv_refresh);
        // The screen is only created, never destroyed, so it is taken off the process-wide default
        // EventBus here by hand.
        EventBus.getDefault().unregister(screen);

        // Load, create, reload: the list is fetched again after a group is created. args.get(1) is
        // createGroup's call, whose second argument is the typed name.
        assertEquals(Arrays.asList("getGroupList", "createGroup", "getGroupList"), calls);
        assertEquals("Second", args.get(1)[1]);
    }

    @Test
    public void theChosenCoursesAreTakenOutOfTheClass() throws Exception {
        // Only the course carrying the chosen mark is sent for removal; the other course has no
        // mark set.
        KeHotRecommendModel.DataEntity chosen = new KeHotRecommendModel.DataEntity();
        chosen.setCc_id("c1");
        chosen.setIs_join(""); // the chosen mark is a hidden string, empty at run time
        KeHotRecommendModel.DataEntity kept = new KeHotRecommendModel.DataEntity();
        kept.setCc_id("c2");
        ClassCourseModel courses = new ClassCourseModel();
        courses.setCourse_list(new ArrayList<>(Arrays.asList(chosen, kept)));
        List<String> calls = serve("getManagerCourseList", courses, "delCourse", true);
        Activity screen = open("/keclass/course/reduce", null);
        assertEquals(2, count(screen, R.id.recycler));

        // Saving removes at once, with no confirm dialog: delCourse is the only call after the
        // load.
        screen.findViewById(R.id.tvRightText).performClick();

        assertEquals(Arrays.asList("getManagerCourseList", "delCourse"), calls);
        // The ids are sent as a JSON array string, here holding one id.
        assertEquals("[\"c1\"]", args.get(1)[1]);
        // 10 is the result code the course manager screen reloads on (see
        // theCourseListReloadsOnlyWhenAnAddOrRemovalWasSaved); the screen then finishes.
        assertEquals(10, Shadows.shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theReportShowsTheClassFiguresAndOnlyListsThatHaveRows() throws Exception {
        // The report carries class figures plus one package list and no analysis list, so only the
        // package section shows.
        ClassReportInfoModel info = new ClassReportInfoModel();
        info.setMemberCount("12");
        // finishRate is empty; the test checks only the counts and the sections, not how an empty
        // rate is shown.
        info.setFinishRate("");
        ClassReportInfoModel.InfoBean about = new ClassReportInfoModel.InfoBean();
        about.setClass_courses("3");
        info.setInfo(about);
        ClassReportModel.PackageListBean pack = new ClassReportModel.PackageListBean();
        pack.setTitle("Pack");
        ClassReportModel report = new ClassReportModel();
        report.setClass_info(info);
        report.setPackage_list(new ArrayList<>(Collections.singletonList(pack)));
        serve("getReport", report);
        Activity screen = open("/keclass/charthome", null);

        assertEquals("12", ((TextView) screen.findViewById(R.id.mba_tv_total_count)).getText().toString());
        // The chapter count field shows the class_courses value from the info bean.
        assertEquals("3", ((TextView) screen.findViewById(R.id.mba_tv_chapter_count)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.mba_layout_chart_analysis).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mba_layout_chart_package).getVisibility());
        assertEquals(1, count(screen, R.id.mba_rv_content_package));
    }

    @Test
    public void aManagerRestoresTheMemberQuotaAndSeesTheNewFee() throws Exception {
        // A creator with a fee of 100. Restoring the quota saves, then fetches the member info
        // again, which carries a fee of 80.
        ClassInfoModel current = new ClassInfoModel();
        current.setUser_group(new ArrayList<>()); // as the server answers it: without it the model isn't stored
        current.setClassId("k1");
        current.setMember_role("creator");
        current.setClass_amount("100");
        ClassInfoModel updated = new ClassInfoModel();
        updated.setUser_group(new ArrayList<>());
        updated.setClass_amount("80");
        // setClassInfo is answered with an empty JSON object and getMemberInfo with the updated
        // model.
        List<String> calls = serve("setClassInfo", new com.alibaba.fastjson.JSONObject(), "getMemberInfo", updated);
        Activity screen = open("/keclass/classfee", current);
        TextView money = screen.findViewById(R.id.tv_money);
        assertEquals("100", money.getText().toString());

        screen.findViewById(R.id.cl_recover_user_limit_layout).performClick();
        // The restore needs confirming in a dialog; no call is made before this click.
        confirm(R.id.ask_tv_confirm);

        // The fetched fee replaces the old one on the same view. The updated model has no class
        // id, yet the stored id stays k1.
        assertEquals(Arrays.asList("setClassInfo", "getMemberInfo"), calls);
        assertEquals("80", money.getText().toString());
        assertEquals("k1", ClassInfoHelper.getClassId());
    }

    @Test
    public void aClassAsksToJoinATopicAndThenShowsItsRequestSent() throws Exception {
        ClassInfoModel joining = new ClassInfoModel();
        joining.setClass_name("Lions");
        // The same joining model answers both loads, so changing it before the click changes what
        // the second load returns.
        List<String> calls = serve("getTopicGetClassInfo", joining, "addTopicClass", new com.alibaba.fastjson.JSONObject());
        Activity screen = open("/keclass/topic/class/apply", null);
        TextView add = screen.findViewById(R.id.tv_add_class);
        assertEquals("Lions", ((TextView) screen.findViewById(R.id.tv_class_name)).getText().toString());
        // Before any request, the add button is enabled and the remark field shows.
        assertTrue(add.isEnabled());

        ((TextView) screen.findViewById(R.id.ed_remarks)).setText("we study together");
        joining.setTc_status(""); // the status the server then answers is a hidden string, empty at run time
        // Sending calls addTopicClass and then loads the class info again; the new status hides
        // the remark area and disables the button.
        add.performClick();

        assertEquals(Arrays.asList("getTopicGetClassInfo", "addTopicClass", "getTopicGetClassInfo"), calls);
        // The remark is addTopicClass's third argument.
        assertEquals("we study together", args.get(1)[2]);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_remark).getVisibility());
        assertFalse(add.isEnabled());
    }

    /** The member list of class k1 with Bob in it, and the settings pop of Bob's row opened by a manager. */
    private PopupWindow bobsSettings(Object... answers) throws Exception {
        return bobsSettingsSeenBy("", answers); // the creator's and the admin's roles are hidden strings, empty at run time
    }

    /** The same, opened by a user of the given role in the class. */
    private PopupWindow bobsSettingsSeenBy(String role, Object... answers) throws Exception {
        // The viewer's own class info, answered by getMemberInfo; its role decides which settings
        // entries show.
        ClassInfoModel self = new ClassInfoModel();
        self.setUser_id("me");
        self.setMember_role(role);
        self.setUser_group(new ArrayList<>());
        MemberListInfoModel bob = member("Bob");
        bob.setRole("member");
        bob.setUser_group(new ArrayList<>());
        MemberInfoModel members = new MemberInfoModel();
        members.setMember_list(new ArrayList<>(Collections.singletonList(bob)));
        // The viewer and member answers come first and the caller's answers are appended, so every
        // caller gets the member list set up the same way.
        List<Object> all = new ArrayList<>(Arrays.asList("getMemberInfo", self, "getClassMemberList", members));
        all.addAll(Arrays.asList(answers));
        serve(all.toArray());
        // k1 is passed as the screen's one parameter, which the member list uses as the class id,
        // as the delMember arguments show.
        Activity screen = ContentScreens.open("/keclass/member", Collections.<String, Object>singletonMap("", "k1"));
        RecyclerView recycler = screen.findViewById(R.id.rlv_class);
        // Without measuring and laying out, the RecyclerView creates no view holders and
        // findViewHolderForAdapterPosition returns null.
        lay(recycler);
        // the head, the letter B, then Bob; his settings button shows only to managers, and whether the user
        // is one is read under a hidden key ("") that the stored class info shares: it is hidden, so tap it
        recycler.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.setting_iv).performClick();
        // args is cleared so the next recorded arguments are the action's own; calls is left for
        // each test to clear.
        args.clear();
        // The popup is read from the application's shadow as the most recent one shown.
        return Shadows.shadowOf(ContentScreens.start()).getLatestPopupWindow();
    }

    private static void lay(View view) {
        // Exact 720 by 1280 measure specs give the view a fixed size, so a list binds only the
        // rows that fit in that area.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    @Test
    public void aManagerTakesAMemberOutOfTheClassAndTheListReloads() throws Exception {
        // delMember is answered with null; removing then reloads both the viewer info and the
        // list.
        PopupWindow pop = bobsSettings("delMember", null);
        // Drops the loads made while opening the list.
        calls.clear();
        View remove = pop.getContentView().findViewById(R.id.tvRemoveMember);
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        confirm(R.id.ask_tv_confirm);

        assertEquals(Arrays.asList("delMember", "getMemberInfo", "getClassMemberList"), calls);
        // delMember receives the class id first and the member's user id second.
        assertEquals(Arrays.asList("k1", "Bob"), Arrays.asList(args.get(0)).subList(0, 2));
    }

    @Test
    public void aPlainMemberIsNotOfferedToManageAnotherMember() throws Exception {
        // With role "member" the popup still opens, but none of the managing entries show.
        View pop = bobsSettingsSeenBy("member").getContentView();

        assertEquals(View.GONE, pop.findViewById(R.id.tvRemoveMember).getVisibility());
        assertEquals(View.GONE, pop.findViewById(R.id.tvChangeCreater).getVisibility());
        assertEquals(View.GONE, pop.findViewById(R.id.tvDeleteAdmin).getVisibility());
    }

    @Test
    public void aMemberIsPutInTheGroupsTickedForHim() throws Exception {
        // Two groups: the first is marked as already holding Bob, and the second is marked "0".
        GroupModel in = new GroupModel();
        in.setGroup_id("g1");
        in.setIs_join(""); // the "in this group" mark is a hidden string, empty at run time
        GroupModel other = new GroupModel();
        other.setGroup_id("g2");
        other.setIs_join("0");
        PopupWindow settings = bobsSettings("getGroupList", new ArrayList<>(Arrays.asList(in, other)), "setMemberGroup", null);
        // Set group opens a second popup listing the class's groups from getGroupList.
        settings.getContentView().findViewById(R.id.tvSetGroup).performClick();
        View groups = Shadows.shadowOf(ContentScreens.start()).getLatestPopupWindow().getContentView();
        RecyclerView list = groups.findViewById(R.id.mRecyclerView);
        lay(list);
        // Row 1 is the second group; ticking it adds to the first group, which was already ticked
        // from its mark.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        calls.clear();
        args.clear();
        // Applying sends every ticked group id as a JSON array, then reloads the viewer and the
        // list.
        groups.findViewById(R.id.tvApply).performClick();

        assertEquals(Arrays.asList("setMemberGroup", "getMemberInfo", "getClassMemberList"), calls);
        // Arguments in order: class id, group ids, the member's user id.
        assertEquals(Arrays.asList("k1", "[\"g1\",\"g2\"]", "Bob"), Arrays.asList(args.get(0)).subList(0, 3));
    }

    @Test
    public void aGroupsChosenMembersAreSavedByTheToolBarsRightText() throws Exception {
        MemberListInfoModel bob = member("Bob");
        bob.setIs_join(""); // the "in this group" mark is a hidden string, empty at run time
        MemberInfoModel members = new MemberInfoModel();
        members.setMember_list(new ArrayList<>(Collections.singletonList(bob)));
        List<String> calls = serve("getClassMemberList", members, "setGroupMember", null);
        Activity screen = open("/keclass/groupmabager", null);
        calls.clear();
        screen.findViewById(R.id.tvRightText).performClick(); // its click is matched by the number the code keeps

        // Saving sends Bob's id because his mark puts him in the group; no row is tapped. The
        // member list is the call's third argument, and the screen finishes.
        assertEquals(Collections.singletonList("setGroupMember"), calls);
        assertEquals("[\"Bob\"]", args.get(args.size() - 1)[2]);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aGroupIsRenamedInPlace() throws Exception {
        GroupModel group = new GroupModel();
        group.setGroup_id("g1");
        group.setGroup_name("Old");
        group.setMember_num("3");
        group.setCourse_num("2");
        // Only the rename call is answered; the screen reads the group itself from its parameter.
        List<String> calls = serve("editGroup", null);
        // The group is passed as its JSON string, which is how the detail screen gets its name and
        // counts.
        ClassGroupDetailActivity screen = (ClassGroupDetailActivity) open("/keclass/groupdetail", null, MBAJsonUtils.objectToString(group));
        TextView title = screen.findViewById(R.id.tvTitle);
        assertEquals("Old", title.getText().toString());

        // every entry of its settings menu is named by a hidden string (""): all of them lead to renaming
        screen.settingClick(ClassGroupDetailActivity.NAME);
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.ed_add_channel);
        // The rename dialog opens filled with the current name.
        assertEquals("Old", name.getText().toString());
        name.setText("New");
        confirm(R.id.tv_refresh);

        // After the single editGroup call the title changes in place, with no reload. editGroup's
        // second and third arguments are the group id and the new name.
        assertEquals(Collections.singletonList("editGroup"), calls);
        assertEquals(Arrays.asList("g1", "New"), Arrays.asList(args.get(0)).subList(1, 3));
        assertEquals("New", title.getText().toString());
    }

    @Test
    public void membersAreAddedByMobileOnlyWithNumbersAndAClass() throws Exception {
        ClassAddMemberModel result = new ClassAddMemberModel();
        List<String> calls = serve("addMemberMobiles", result);
        // Opened with no class id: saving with a number filled in makes no call.
        Activity noClass = open("/keclass/add/member", null);
        ((EditText) noClass.findViewById(R.id.ed_add_content)).setText("13800000000");
        noClass.findViewById(R.id.tvRightText).performClick();
        assertEquals(Collections.emptyList(), calls);

        // Reopened with k1 as its class id.
        Activity screen = ContentScreens.open("/keclass/add/member", Collections.<String, Object>singletonMap("", "k1"));
        TextView add = screen.findViewById(R.id.tvRightText);
        EditText numbers = screen.findViewById(R.id.ed_add_content);
        // Filling then clearing the field leaves the button disabled, and a click on it does
        // nothing.
        numbers.setText("13800000000\n13900000000");
        numbers.setText("");
        assertFalse(add.isEnabled());
        add.performClick();
        assertEquals(Collections.emptyList(), calls);

        numbers.setText("13800000000\n13900000000");
        assertTrue(add.isEnabled());
        add.performClick();
        // The numbers are sent as typed, one per line, after the class id; the screen then
        // finishes.
        assertEquals(Arrays.asList("k1", "13800000000\n13900000000"), Arrays.asList(args.get(0)).subList(0, 2));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theAddResultCountsTheNumbersThatFailedAndCopiesThem() throws Exception {
        ClassAddMemberModel.ListEntity wrong = new ClassAddMemberModel.ListEntity();
        wrong.setMobile("123");
        ClassAddMemberModel.ListEntity unknown = new ClassAddMemberModel.ListEntity();
        unknown.setMobile("13700000000");
        ClassAddMemberModel result = new ClassAddMemberModel();
        // Three numbers: one added, one invalid, one unregistered.
        result.setTotal("3");
        result.setSuccess_count("1");
        result.setIllegel_count("1");
        result.setUnregistered_count("1");
        result.setList(Arrays.asList(wrong, unknown));
        Activity screen = open("/keclass/add/member/result", null, MBAJsonUtils.objectToString(result));
        TextView failed = screen.findViewById(R.id.item_3).findViewById(R.id.value);
        // The failed count is 2. With these figures both 1 + 1 and 3 − 1 give 2, so the test does
        // not pin down which sum the screen uses.
        assertEquals("2", failed.getText().toString());

        // Copying puts every failed number on the clipboard, each followed by a line break, the
        // last one included.
        screen.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("123\n13700000000\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aGroupNameMustBeFilledAndAtMostTwentyLong() throws Exception {
        List<String> calls = serve("getGroupList", new ArrayList<>());
        Activity screen = open("/keclass/grouplist", null);
        // An empty group list shows the empty layout.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_empty).getVisibility());
        screen.findViewById(R.id.tvRightText).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.ed_add_channel);
        // Refused names: only spaces, and 21 characters, one over twenty. Each time the dialog
        // stays showing and createGroup is never called.
        for (String refused : new String[]{"   ", "123456789012345678901"}) {
            name.setText(refused);
            confirm(R.id.tv_refresh);
            assertTrue(dialog.isShowing());
        }
        EventBus.getDefault().unregister(screen);
        assertEquals(Collections.singletonList("getGroupList"), calls);
    }

    @Test
    public void theCourseListReloadsOnlyWhenAnAddOrRemovalWasSaved() throws Exception {
        // An empty course model answers the load.
        List<String> calls = serve("getManagerCourseList", new ClassCourseModel());
        Activity screen = open("/keclass/course/managerhome", null);
        // no course yet: the add/remove bar hides and the list shows its empty row
        assertEquals(View.GONE, screen.findViewById(R.id.ll_bottom).getVisibility());
        // The list still has one row: the placeholder for an empty list.
        assertEquals(1, count(screen, R.id.recycler));

        // the add and remove screens' routes are hidden strings: stand in for them with a plain screen
        Intent adding = new Intent(screen, ClassAddCourseActivity.class);
        // The add screen is started with request code 1 for a result.
        screen.startActivityForResult(adding, 1);
        // A cancelled result makes no new call.
        Shadows.shadowOf(screen).receiveResult(adding, Activity.RESULT_CANCELED, null);
        assertEquals(1, calls.size());
        screen.startActivityForResult(adding, 1);
        // Result code 10 makes the list fetch again, two calls in all.
        Shadows.shadowOf(screen).receiveResult(adding, 10, null);
        assertEquals(2, calls.size());
    }

    @Test
    public void aMembersStudyReportListsHimThenEachOfHisCourses() throws Exception {
        MemberListInfoModel.MemberUser user = new MemberListInfoModel.MemberUser();
        // The user name is lowercase and the nickname capitalised, so the shown "Bob" proves the
        // head uses the nickname.
        user.setUser_name("bob");
        MemberListInfoModel bob = member("Bob");
        bob.setMember_user(user);
        MemberStudyProgressModel report = new MemberStudyProgressModel();
        report.setMember_info(bob);
        List<MemberStudyProgressModel.MemberCourseListBean> courses = new ArrayList<>();
        // Two courses at 40 and 100 percent; the rows are the member head plus one row each, 3 in
        // all.
        for (String rate : new String[]{"40", "100"}) {
            MemberStudyProgressModel.MemberCourseListBean course = new MemberStudyProgressModel.MemberCourseListBean();
            course.setFinishRate(rate);
            course.setTitle("Course " + rate);
            courses.add(course);
        }
        report.setMember_course_list(courses);
        bob.setUser_group(new ArrayList<>());
        serve("getUserReport", report);
        // the class, the member and his name are all handed on under one hidden key (""): the name wins
        Activity screen = open("/keclass/member/study", null, "Bob");
        RecyclerView rows = screen.findViewById(R.id.mba_rv_content);
        // Laid out so the rows exist as children; child 2 is the last course.
        lay(rows);

        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Bob", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_member_name)).getText().toString());
        assertEquals("Course 100", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_course_title)).getText().toString());
    }

    @Test
    public void theMemberQuotaIsSavedOnlyWhenFilledAndThenTheFeePageReloads() throws Exception {
        ClassInfoModel current = new ClassInfoModel();
        current.setUser_group(new ArrayList<>());
        current.setClassId("k1");
        current.setMember_role("creator");
        current.setClass_member_quota("30");
        // Only setClassInfo is answered; getMemberInfo is still recorded, though nothing answers
        // it.
        List<String> calls = serve("setClassInfo", null);
        Activity screen = open("/keclass/classfee", current);
        screen.findViewById(R.id.cl_user_limit_layout).performClick();
        View pop = Shadows.shadowOf(ContentScreens.start()).getLatestPopupWindow().getContentView();
        EditText quota = pop.findViewById(R.id.ed_add_channel);
        // The popup opens with the current quota.
        assertEquals("30", quota.getText().toString());

        // A blank quota disables saving.
        quota.setText(" ");
        assertFalse(pop.findViewById(R.id.tv_refresh).isEnabled());
        quota.setText("50");
        // Saving 50 calls setClassInfo, then fetches the member info again for the fee page.
        pop.findViewById(R.id.tv_refresh).performClick();

        assertEquals(Arrays.asList("setClassInfo", "getMemberInfo"), calls);
    }

    @Test
    public void aTopicsAdminChangesItsTitle() throws Exception {
        ClassTopicDetailModel topic = new ClassTopicDetailModel();
        topic.setCt_id("t1");
        topic.setCt_title("Old");
        // No answers are given, so any KeService call stays pending.
        serve();
        Activity screen = open("/keclass/topic/manage", null, MBAJsonUtils.objectToString(topic));
        MBAListItem title = screen.findViewById(R.id.tv_title);
        // The title row shows the topic title taken from the JSON parameter.
        assertEquals("Old", title.getMessageText());

        title.performClick();
        // the editing screen's route and the result's key are hidden strings: open it plainly, answer as it does
        Intent editing = new Intent(screen, SetUserInfoActivity.class);
        screen.startActivityForResult(editing, 1);
        // The editing screen's result, with CONTENT_RESULT as its code and the new text as an
        // extra, updates the title row directly.
        Shadows.shadowOf(screen).receiveResult(editing, ClassTopicManageActivity.CONTENT_RESULT, new Intent().putExtra("", "New"));

        assertEquals("New", title.getMessageText());
    }

    @Test
    public void aManagersCommentOnAnAnswerNeedsTextAndTheCourseInView() throws Exception {
        List<String> calls = serve("answerComment", null);
        // the answer, the class and a draft are all handed on under one hidden key (""): the draft is the id
        Activity screen = open("/ac/comment", null, "a9");
        EditText comment = screen.findViewById(R.id.ed_comment);
        TextView send = screen.findViewById(R.id.tvRightText);
        // Empty text disables sending; any text enables it.
        comment.setText("");
        assertFalse(send.isEnabled());
        comment.setText("Well argued");
        assertTrue(send.isEnabled());
        // Text alone is not enough: without a stored course item id, no call is made.
        send.performClick();
        assertEquals(Collections.emptyList(), calls);

        ClassInfoHelper.saveCourseItemId("c1"); // as the course's report does when it opens
        send.performClick();

        assertEquals(Collections.singletonList("answerComment"), calls);
        // answerComment gets the course item id first, the answer id fourth and the text fifth;
        // the screen then sets result 10021.
        assertEquals(Arrays.asList("c1", "a9", "Well argued"), Arrays.asList(args.get(0)[0], args.get(0)[3], args.get(0)[4]));
        assertEquals(10021, Shadows.shadowOf(screen).getResultCode());
    }

    @Test
    public void aCourseListThatCannotBeFetchedShowsAsEmpty() throws Exception {
        // no stand-in service: the app's own one, whose host is a hidden string, fails
        Activity screen = open("/keclass/course/reduce", null);
        View empty = screen.findViewById(R.id.layout_empty);
        // Polls for up to about two seconds for the failure to show the empty layout.
        for (int i = 0; i < 100 && empty.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ContentScreens.idle();
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        // On failure the list itself is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.recycler).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theCheckInStatsNarrowToTheChosenGroup() throws Exception {
        StatClassModel stats = new StatClassModel();
        // The whole class has 12 check-ins, group g1 has 5 and g2 has 7.
        stats.setMoments("12");
        List<StatClassModel.ClassGroups> groups = new ArrayList<>();
        for (String id : new String[]{"g1", "g2"}) {
            StatClassModel.ClassGroups group = new StatClassModel.ClassGroups();
            group.setGroup_id(id);
            group.setGroup_name("Group " + id);
            group.setMoments(id.equals("g1") ? "5" : "7");
            groups.add(group);
        }
        stats.setGroups(groups);
        GroupModel g1 = new GroupModel();
        g1.setGroup_id("g1");
        g1.setGroup_name("Group g1");
        GroupModel g2 = new GroupModel();
        g2.setGroup_id("g2");
        g2.setGroup_name("Group g2");
        serve("getGroupList", new ArrayList<>(Arrays.asList(g1, g2)));
        // The stats come from MainService, whose callback is its fifth argument; the group names
        // for the choice list come from KeService's getGroupList.
        ContentScreens.serve(MainService.class, (proxy, method, given) -> {
            if (method.getName().equals("momentstatclass")) {
                ((MBAUICallback<StatClassModel>) given[4]).onSuccess(true, stats);
            }
            return null;
        });
        Activity screen = open("/keclass/moment/stat/class", null);
        TextView moments = screen.findViewById(R.id.tv_moment_num);
        assertEquals("12", moments.getText().toString());

        screen.findViewById(R.id.tv_fenzu).performClick();
        RecyclerView choices = Shadows.shadowOf(ContentScreens.start()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_pop);
        lay(choices);
        // the whole class first, then the groups
        choices.findViewHolderForAdapterPosition(2).itemView.performClick();

        // Choosing position 2, group g2, shows its 7 in place of the class's 12.
        assertEquals("7", moments.getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aClassDetailIsSavedOnlyWhenFilledAndFreeOfEmoji() throws Exception {
        List<String> calls = serve("setClassInfo", null);
        // the class, the field and its old value are all handed on under one hidden key (""): all "name"
        Activity screen = open("/keclass/classinfo/set", null, "name");
        EditText value = screen.findViewById(R.id.editText);
        TextView save = screen.findViewById(R.id.tvRightText);
        // The field opens with the old value.
        assertEquals("name", value.getText().toString());
        // An empty value and one holding an emoji are both refused without a call.
        for (String refused : new String[]{"", "Lions \uD83D\uDE00"}) {
            value.setText(refused);
            save.performClick();
        }
        assertEquals(Collections.emptyList(), calls);

        value.setText("Lions");
        save.performClick();

        assertEquals(Collections.singletonList("setClassInfo"), calls);
        // setClassInfo's first argument is a map whose "name" entry holds the saved value; the
        // screen then sets result 10.
        assertEquals("Lions", ((java.util.Map<String, Object>) args.get(0)[0]).get("name"));
        assertEquals(10, Shadows.shadowOf(screen).getResultCode());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aClassSearchedForATopicThatIsNotFoundShowsTheEmptyNote() throws Exception {
        // This handler fails every call with 404 through the callback at index 2.
        ContentScreens.serve(KeService.class, (proxy, method, given) -> {
            calls.add(method.getName());
            ((MBAUICallback<ClassInfoModel>) given[2]).onFailure(404, "no such class");
            return null;
        });
        Activity screen = open("/keclass/topic/search/class", null, "t1");
        EditText number = screen.findViewById(R.id.et_keyword);
        View empty = screen.findViewById(R.id.tv_empty);
        number.setText("4711");
        // The erase button clears the keyword and keeps the empty note hidden.
        screen.findViewById(R.id.iv_erase).performClick();
        assertEquals("", number.getText().toString());
        assertEquals(View.GONE, empty.getVisibility());
        // Searching with an empty keyword makes no call.
        number.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Collections.emptyList(), calls);

        number.setText("4711");
        // A real search records one call, and its failure shows the empty note.
        number.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertEquals(Collections.singletonList("getTopicGetClassInfo"), calls);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void aCourseGoesToAllGroupsUnlessSomeAreTicked() throws Exception {
        ClassInfoModel current = new ClassInfoModel();
        current.setUser_group(new ArrayList<>());
        current.setClassId("k1");
        GroupModel g1 = new GroupModel();
        g1.setGroup_id("g1");
        GroupModel g2 = new GroupModel();
        g2.setGroup_id("g2");
        serve("getGroupList", new ArrayList<>(Arrays.asList(g1, g2)), "saveGroupCourse", null);
        // c7 is the course passed as the screen's parameter.
        Activity screen = open("/keclass/course/appoint/group", current, "c7");
        EventBus.getDefault().unregister(screen);
        // Saving with no group ticked sends the value for all groups.
        screen.findViewById(R.id.tvRightText).performClick();
        // the "all groups" value is a hidden string, empty at run time
        assertEquals(Arrays.asList("k1", "c7", ""), Arrays.asList(args.get(1)[0], args.get(1)[2], args.get(1)[3]));
        // args.get(1) is the first save, since index 0 is the group load. Its arguments are class
        // id first, course id third and groups fourth; the result code is 10.
        assertEquals(10, Shadows.shadowOf(screen).getResultCode());

        RecyclerView groups = screen.findViewById(R.id.recycler);
        lay(groups);
        // Ticking a row and saving again sends a non-empty group value in place of the all-groups
        // one.
        groups.findViewHolderForAdapterPosition(1).itemView.performClick();
        screen.findViewById(R.id.tvRightText).performClick();
        assertEquals(Arrays.asList("getGroupList", "saveGroupCourse", "saveGroupCourse"), calls);
        assertFalse(args.get(2)[3].toString().isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aChapterListThatArrivesAfterItsRowWasReusedStaysWithItsCourse() throws Exception {
        List<ClassChapterListModel> courses = new ArrayList<>();
        // Twelve courses, more than a 300-pixel-tall list shows at once, so scrolling recycles the
        // first row.
        for (int i = 0; i < 12; i++) {
            ClassChapterListModel course = new ClassChapterListModel();
            course.setCourse_id("c" + i);
            course.setCourse_title("Course " + i);
            courses.add(course);
        }
        // Each row's question request is held here by course id and left unanswered, so the test
        // can answer it later.
        Map<String, MBAUICallback<ClassChapterListModel.DataEntity>> pending = new HashMap<>();
        ContentScreens.serve(CourseService.class, (proxy, method, given) -> {
            if (method.getName().equals("getCourseShortAnswer")) {
                ((MBAUICallback<ClassChapterListModel>) given[3]).onSuccess(true, courses);
            } else if (method.getName().equals("getCourseShortItem")) {
                // getCourseShortItem's second argument is the course id and its third the
                // callback.
                pending.put((String) given[1], (MBAUICallback<ClassChapterListModel.DataEntity>) given[2]);
            }
            return null;
        });
        // the chart's kind is a hidden string, empty at run time: the short answers, each row asks for its own
        Activity screen = open("/keclass/chart/short", null);
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        // A 300-pixel height leaves only some rows bound.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 300);
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        // Scrolls 100 pixels at a time, at most 40 times, until the first row's holder has moved
        // to a later position; a detached holder reports -1, which keeps the loop going.
        for (int i = 0; i < 40 && first.getAdapterPosition() <= 0; i++) {
            rows.scrollBy(0, 100); // the user scrolls on before the first course's questions arrive
        }
        assertTrue(first.getAdapterPosition() > 0);

        ClassChapterListModel.DataEntity question = new ClassChapterListModel.DataEntity();
        question.setTitle("From course 0");
        // The late answer for course 0 arrives after its holder has started showing another
        // course.
        pending.get("c0").onSuccess(true, Collections.singletonList(question));

        // The reused row's inner list stays empty, while the questions are stored on course 0's
        // model for when it is shown again.
        assertEquals(0, ((RecyclerView) first.itemView.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals(Collections.singletonList(question), courses.get(0).getData());
    }

    @Test
    public void theMemberHeadBoundBeforeItIsLaidOutLetsItsCopyButtonWait() {
        ClassMemberStudyListAdapter adapter = new ClassMemberStudyListAdapter();
        adapter.setDataList(Collections.singletonList(member("Bob")));
        RecyclerView list = new RecyclerView(ContentScreens.start());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        // bound ahead of showing, as the list does for a row about to scroll in, and not laid out yet
        RecyclerView.ViewHolder head = adapter.createViewHolder(list, ClassMemberStudyListAdapter.TYPE_TITLE);
        adapter.bindViewHolder(head, 0);

        // Runs half a second of the main looper, so any delayed work the bind posted has run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // The copy button stays hidden.
        assertEquals(View.GONE, head.itemView.findViewById(R.id.tv_copy).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theGroupRaceShowsAFirstGroupWithoutACheckInRatioWithoutACup() throws Exception {
        // One group with only an id, so it has no check-in ratio.
        StatClassModel.ClassGroups group = new StatClassModel.ClassGroups();
        group.setGroup_id("g1");
        StatClassModel stats = new StatClassModel();
        stats.setGroups(new ArrayList<>(Collections.singletonList(group)));
        // KeService calls are recorded but never answered.
        serve();
        ContentScreens.serve(MainService.class, (proxy, method, given) -> {
            if (method.getName().equals("momentstatclass")) {
                ((MBAUICallback<StatClassModel>) given[4]).onSuccess(true, stats);
            }
            return null;
        });
        Activity screen = open("/keclass/moment/stat/class", null);
        RecyclerView race = screen.findViewById(R.id.list_recycler);
        lay(race);

        // The first row's cup is INVISIBLE, keeping its space, rather than shown.
        assertEquals(View.INVISIBLE, race.getChildAt(0).findViewById(R.id.iv_jiangbei).getVisibility());
    }

    @Test
    public void aReusedShortAnswerRowShowsOnlyItsOwnTask() {
        UserHomeworkDetailModel.TaskEntity expired = new UserHomeworkDetailModel.TaskEntity();
        expired.setExpire(""); // the expired mark is a hidden string, empty at run time
        UserHomeworkDetailModel.TaskEntity.Short_answerEntity answer = new UserHomeworkDetailModel.TaskEntity.Short_answerEntity();
        answer.setUser_nickname("Bob");
        answer.setAnswer("Costs fall");
        answer.setAnswer_time("2024-01-02 10:00:00");
        UserHomeworkDetailModel.TaskEntity answered = new UserHomeworkDetailModel.TaskEntity();
        answered.setShort_answer(answer);
        UserHomeworkDetailModel.TaskEntity open = new UserHomeworkDetailModel.TaskEntity();
        open.setExpire("0");
        // All three tasks use the short-answer layout, so one holder can be bound to each in turn.
        List<MBAMulModel> tasks = Arrays.asList(expired, answered, open);
        for (MBAMulModel task : tasks) {
            task.setLayoutType(UserHomeworkDetailAdapter.SHORT_ANSWER);
        }
        UserHomeworkDetailAdapter adapter = new UserHomeworkDetailAdapter();
        adapter.setDataList(tasks);
        RecyclerView list = new RecyclerView(ContentScreens.start());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, UserHomeworkDetailAdapter.SHORT_ANSWER);
        TextView name = row.itemView.findViewById(R.id.tv_name);
        // The name's colour before any bind, used to check that later binds restore it.
        int plain = name.getCurrentTextColor();

        // The expired task and then the answered one are bound to the same holder: the answer's
        // name shows and the colour is back to its plain value.
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals("Bob", name.getText().toString());
        assertEquals(plain, name.getCurrentTextColor());

        // The open task has no answer: the name is empty, and the content and avatar views are
        // gone.
        adapter.bindViewHolder(row, 2);
        assertEquals("", name.getText().toString());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_content).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.iv_head).getVisibility());
    }

    @Test
    public void aMembersStudyReportWithoutCoursesListsOnlyHim() throws Exception {
        MemberListInfoModel bob = member("Bob");
        // A member user is set, but no course list.
        bob.setMember_user(new MemberListInfoModel.MemberUser());
        MemberStudyProgressModel report = new MemberStudyProgressModel();
        report.setMember_info(bob);
        serve("getUserReport", report);
        Activity screen = open("/keclass/member/study", null, "Bob");

        // Only the member head row shows.
        assertEquals(1, count(screen, R.id.mba_rv_content));
    }

    @Test
    public void aGroupsCourseSearchClearedBeforeTheCoursesCameKeepsTheScreen() throws Exception {
        List<String> calls = serve(); // the course list does not answer
        Activity screen = open("/keclass/groupmabager/course", null);
        EditText search = screen.findViewById(R.id.et_search);
        search.setText("Fin");
        // Typing and clearing before any courses arrive makes no new call and keeps the list's one
        // row.
        search.setText("");

        assertEquals(Collections.singletonList("GetClassCourseList"), calls);
        assertEquals(1, count(screen, R.id.recycler));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aClassWithoutCourseCategoriesHidesThem() throws Exception {
        // The categories answer holds one empty array.
        com.alibaba.fastjson.JSONObject none = new com.alibaba.fastjson.JSONObject();
        none.put("", new com.alibaba.fastjson.JSONArray()); // every list's key is a hidden string, empty at run time
        ContentScreens.serve(CourseService.class, (proxy, method, given) -> {
            if (method.getName().equals("getCategoryAndSystem")) {
                ((MBAUICallback<com.alibaba.fastjson.JSONObject>) given[1]).onSuccess(true, none);
            }
            return null;
        });
        Activity screen = open("/keclass/classfilter", null);

        // Both tag layouts are hidden when there are no categories.
        assertEquals(View.GONE, screen.findViewById(R.id.tagflowlayout_type).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tagflowlayout).getVisibility());
    }
}
