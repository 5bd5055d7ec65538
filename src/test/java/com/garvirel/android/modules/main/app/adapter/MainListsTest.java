/*
 * Robolectric tests of the main list adapters. Each test fills an adapter with hand-built models
 * and makes a holder against the parent from `list()`. It then binds, taps and rebinds, and checks
 * the row's views or the model. Where a tap calls a service, the service is replaced through
 * `ContentScreens.serve` with a lambda that answers the callback synchronously inside the call, so
 * the effect is visible right after `performClick`. `likeAnswered` builds that success answer for
 * both like tests.
 */
package com.garvirel.android.modules.main.app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.modules.ContentScreens;
import com.garvirel.android.modules.ke.app.model.KnowledgeCommentListModel;
import com.garvirel.android.modules.keclass.model.ClassModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.MomentDetailActivity;
import com.garvirel.android.modules.main.app.helper.KnowledgeCommentPop;
import com.garvirel.android.modules.main.app.model.JobAbilityCourseModel;
import com.garvirel.android.modules.main.app.model.MomentCommentModel;
import com.garvirel.android.modules.main.app.model.SecondKillListModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.app.model.UserTagConfigModel;
import com.garvirel.framework.app.model.UserTagConfigModel2;
import com.garvirel.framework.callback.MBAUICallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/** Main lists: job tags, moment comments, knowledge comments, sale sessions, class scopes, text rows and job ability courses. */
@RunWith(RobolectricTestRunner.class)
public class MainListsTest {

    @After
    public void tearDown() {
        // Runs after each test so service stubs set by one test do not reach the next.
        ContentScreens.reset();
    }

    private static AppCompatActivity activity() {
        // `setup()` takes the activity through create, start, resume and visible, so views made
        // against it have a live context.
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static RecyclerView list() {
        // A new activity each time. The list is only a parent for `onCreateViewHolder` and is
        // never attached to a window.
        RecyclerView list = new RecyclerView(activity());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        return list;
    }

    @Test
    public void savedJobMatchingAnOptionWithoutChildrenMarksItSelected() {
        UserTagConfigModel config = new UserTagConfigModel();
        config.setTag_type(""); // the job question's type is a hidden string, empty at run time
        UserTagConfigModel2.UserTags saved = new UserTagConfigModel2.UserTags();
        // The saved job text equals the option's parent text, which is what selection is matched
        // on here.
        saved.setJob(Collections.singletonList("Product manager"));
        UserTagConfigModel.Tag_options_twoEntity option = new UserTagConfigModel.Tag_options_twoEntity();
        option.setOption_parent("Product manager");
        option.setLayoutType(UserTagAdapter.TYPE2);
        UserTagAdapter adapter = new UserTagAdapter();
        adapter.setModel(config);
        adapter.setUserTags(saved);
        adapter.setDataList(Collections.<MBAMulModel>singletonList(option));
        // The holder must be made with the same view type as the option's layout type, `TYPE2`,
        // the option kind without children.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list(), UserTagAdapter.TYPE2);

        adapter.onBindViewHolder(row, 0);

        assertTrue(option.isSelect());
    }

    @Test
    public void repliesThatFailToLoadLeaveTheScreenFreeAndTheArrowToRetry() throws Exception {
        ContentScreens.start();
        ContentScreens.serve(MainService.class, (proxy, method, args) -> {
            if (method.getName().equals("momentCommentList")) {
                ((MBAUICallback<?>) args[args.length - 1]).onFailure(500, "Network error");
            }
            return null;
        });
        MomentCommentModel comment = new MomentCommentModel();
        comment.setComment_id("c1");
        comment.setComment_moment_id("m1");
        comment.setComment_user_showname("Lin Wei");
        comment.setComment_content("Which chapter covers pricing?");
        comment.setComment_upvotes("2");
        comment.setIs_upvote(0);
        // Three replies are set so the arrow has replies to fetch when tapped.
        comment.setComment_reply_comments(3);
        MomentCommentAdapter adapter = new MomentCommentAdapter();
        // Built but not created, since the adapter only needs the activity object.
        adapter.setActivity(Robolectric.buildActivity(MomentDetailActivity.class).get());
        adapter.setDataList(Collections.singletonList(comment));
        MBABaseViewHolder holder = adapter.onCreateViewHolder(list(), 0);
        adapter.onBindViewHolder(holder, 0);
        View arrow = holder.itemView.findViewById(R.id.tv_comment_arrow);

        arrow.performClick();

        Dialog loading = ShadowDialog.getLatestDialog();
        // Either no dialog was shown, or it was closed by the failure. The arrow stays visible so
        // a second tap can retry.
        assertFalse(loading != null && loading.isShowing());
        assertEquals(View.VISIBLE, arrow.getVisibility());
    }

    @Test
    public void likedMomentCommentShowsItsLikeWhenBoundAgain() throws Exception {
        ContentScreens.start();
        ContentScreens.serve(MainService.class, (proxy, method, args) -> {
            if (method.getName().equals("momentCommentUpvote")) {
                // Argument 2 of `momentCommentUpvote` is the callback, answered at once with a
                // success.
                likeAnswered(args[2]);
            }
            return null;
        });
        MomentCommentModel comment = new MomentCommentModel();
        comment.setComment_id("c1");
        comment.setComment_user_showname("Lin Wei");
        comment.setComment_content("Which chapter covers pricing?");
        comment.setComment_upvotes("2");
        comment.setIs_upvote(0);
        comment.setComment_reply_comments(0);
        MomentCommentAdapter adapter = new MomentCommentAdapter();
        adapter.setActivity(Robolectric.buildActivity(MomentDetailActivity.class).get());
        adapter.setDataList(Collections.singletonList(comment));
        MBABaseViewHolder holder = adapter.onCreateViewHolder(list(), 0);
        adapter.onBindViewHolder(holder, 0);
        TextView likes = holder.itemView.findViewById(R.id.tv_thumb_up);
        likes.performClick();
        // The tap takes the count from 2 to 3.
        assertEquals("3", likes.getText().toString());

        adapter.onBindViewHolder(holder, 0);

        // Rebinding reads the model, so the 3 survives only if the like was written back to the
        // comment and not just to the view.
        assertEquals("3", likes.getText().toString());
    }

    @Test
    public void likedKnowledgeCommentShowsItsLikeWhenBoundAgain() throws Exception {
        ContentScreens.start();
        ContentScreens.serve(KeService.class, (proxy, method, args) -> {
            if (method.getName().equals("commentUpvote")) {
                // Argument 2 of `commentUpvote` is the callback, answered at once with a success.
                likeAnswered(args[2]);
            }
            return null;
        });
        KnowledgeCommentListModel comment = new KnowledgeCommentListModel();
        comment.setComment_id("k1");
        comment.setComment_user_showname("Lin Wei");
        comment.setComment_content("The value chain example helped.");
        comment.setComment_upvotes("3");
        comment.setIs_upvote(0);
        KnowledgeCommentAdapter adapter = new KnowledgeCommentAdapter();
        adapter.setPop(KnowledgeCommentPop.with(activity()));
        adapter.setDataList(Collections.singletonList(comment));
        MBABaseViewHolder holder = adapter.onCreateViewHolder(list(), 0);
        adapter.onBindViewHolder(holder, 0);
        TextView likes = holder.itemView.findViewById(R.id.tv_upvotes);
        likes.performClick();
        // The tap takes the count from 3 to 4; rebinding below must keep it.
        assertEquals("4", likes.getText().toString());

        adapter.onBindViewHolder(holder, 0);

        assertEquals("4", likes.getText().toString());
    }

    @Test
    public void saleSessionThatHasEndedShowsNoCountdown() {
        // Times are written as the server's text, in the default locale.
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        long now = System.currentTimeMillis();
        SecondKillListModel.DataEntity session = new SecondKillListModel.DataEntity();
        session.setSeckill_id("s1");
        // The session ran from two hours ago until one hour ago, so it has ended by `now`.
        session.setSeckill_starttime(server.format(new Date(now - 2 * 3600_000L)));
        session.setSeckill_endtime(server.format(new Date(now - 3600_000L)));
        AppCompatActivity screen = activity();
        RecyclerView sessions = new RecyclerView(screen);
        sessions.setLayoutManager(new LinearLayoutManager(screen));
        SecondKillTopAdapter adapter = new SecondKillTopAdapter();
        sessions.setAdapter(adapter);
        // Attaching the list to the screen lets it lay out real rows, which `getChildAt` reads
        // below.
        screen.setContentView(sessions);

        // A difference of 0 and the same `now` leave the session's end time as the only thing that
        // decides the countdown.
        adapter.setDifferenceTime(0);
        // The same ended session twice, so both the chosen row and its neighbour are checked.
        adapter.setDataList(Arrays.asList(session, session));
        adapter.setPosition(0, now);
        // Runs the pending layout so both rows exist before they are read.
        ContentScreens.idle();

        // the chosen session and the one beside it
        for (int i = 0; i < 2; i++) {
            View row = sessions.getChildAt(i);
            assertEquals(View.GONE, row.findViewById(R.id.countdown_view).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.countdown_view2).getVisibility());
        }
    }

    @Test
    public void classRowReusedAfterEveryClassIsUncheckedShowsUnchecked() {
        ClassModel strategy = scopeClass("1", "Strategy 2024");
        ClassModel finance = scopeClass("2", "Finance basics");
        MomentScopeClassAdapter adapter = new MomentScopeClassAdapter();
        // The listener does nothing; only the check mark is checked.
        adapter.setSelectClassListener((ids, names) -> { });
        adapter.setDataList(Arrays.asList(strategy, finance));
        RecyclerView parent = list();
        MBABaseViewHolder first = adapter.onCreateViewHolder(parent, 0);
        MBABaseViewHolder second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        // Strategy is checked through the first row.
        first.itemView.performClick();
        // the row of the checked class went off screen; another row now shows it and unchecks it
        adapter.onBindViewHolder(second, 0);
        // A second row bound to the same class unchecks it, so every class is now unchecked.
        second.itemView.performClick();

        adapter.onBindViewHolder(first, 1);

        // The first row, rebound to Finance, must not keep the mark it showed for Strategy.
        assertFalse(first.itemView.findViewById(R.id.iv_check).isActivated());
    }

    @Test
    public void textRowShowsItsText() {
        EmptyAdapter adapter = new EmptyAdapter();
        adapter.setDataList(Collections.singletonList("No courses yet"));
        MBABaseViewHolder holder = adapter.onCreateViewHolder(list(), 0);

        adapter.onBindViewHolder(holder, 0);

        assertEquals("No courses yet", ((TextView) holder.itemView.findViewById(R.id.tv_empty)).getText().toString());
    }

    @Test
    public void courseWithoutATeacherBindsWithNoTeacherName() {
        JobAbilityCoursesAdapter adapter = new JobAbilityCoursesAdapter();
        adapter.setDataList(Arrays.asList(
                course("c1", "Negotiation basics", "Zhang Min"),
                course("c2", "Reading a balance sheet", null)));
        MBABaseViewHolder holder = adapter.onCreateViewHolder(list(), 0);
        adapter.onBindViewHolder(holder, 0);

        // The same holder, first bound to a course with a teacher, is rebound to the course
        // without one.
        adapter.onBindViewHolder(holder, 1);

        TextView teacher = holder.itemView.findViewById(R.id.tv_teacherName);
        // The old name must be cleared to empty text. The score of 4.8 comes from
        // `assessment_score`, which `course` sets on every course.
        assertEquals("", teacher.getText().toString());
        assertEquals("4.8", ((TextView) holder.itemView.findViewById(R.id.tv_score)).getText().toString());
    }

    private static JobAbilityCourseModel course(String cid, String title, String teacherName) {
        JobAbilityCourseModel course = new JobAbilityCourseModel();
        course.setCid(cid);
        course.setTitle(title);
        course.setAssessment_score("4.8");
        // A teacher entity is attached only when a name is given.
        if (teacherName != null) {
            JobAbilityCourseModel.TeacherEntity teacher = new JobAbilityCourseModel.TeacherEntity();
            teacher.setName(teacherName);
            course.setTeacher(teacher);
        }
        return course;
    }

    private static ClassModel scopeClass(String id, String name) {
        ClassModel model = new ClassModel();
        model.setClass_id(id);
        model.setClass_name(name);
        return model;
    }

    /** The answer of a like request that went through. */
    @SuppressWarnings("unchecked")
    private static void likeAnswered(Object callback) {
        JSONObject answer = new JSONObject();
        answer.put("", ""); // the answer's key and success value are hidden strings, empty at run time
        ((MBAUICallback<JSONObject>) callback).onSuccess(true, answer);
    }
}
