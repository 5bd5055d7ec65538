/*
 * Opens course screens by route through WikiScreens.open, ContentScreens.open or
 * WikiScreens.route, and checks that they stay open or show the expected state. realServices runs
 * before each test and works on static fields by reflection. It sets MBADaoSupport's mHttpService
 * to a new MBAHttpServiceImpl, clears BeanContext's beanMaps and empties the MBACacheManager
 * cache. Tests that need controlled answers then register a CourseService or KeService handler
 * with ContentScreens.serve. tearDown calls ContentScreens.reset after every test.
 */
package com.garvirel.android.modules.ke.app.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.garvirel.android.R;
import com.garvirel.android.modules.ContentScreens;
import com.garvirel.android.modules.ke.app.model.CourseGroupBookDetailModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.wiki.WikiScreens;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.app.service.MBAHttpServiceImpl;
import com.garvirel.framework.cache.MBACacheManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Course screens opened by their routes: detail, homework, rating a course, student comments, study stages, study report, group book. */
@RunWith(RobolectricTestRunner.class)
public class KeScreensTest {

    /** The services as the app makes them: no other test's stand-in or cached answer left in the statics. */
    @Before
    public void realServices() throws ReflectiveOperationException {
        // getDeclaredField with setAccessible reaches the field whatever its access level.
        Field http = MBADaoSupport.class.getDeclaredField("mHttpService");
        http.setAccessible(true);
        // The null target works only because the field is static.
        http.set(null, new MBAHttpServiceImpl());
        // The bean map is cleared in place, not replaced with a new map.
        Field beans = BeanContext.class.getDeclaredField("beanMaps");
        beans.setAccessible(true);
        ((Map<?, ?>) beans.get(null)).clear();
        MBACacheManager.getInstance().removeAll(); // every hidden url is "": cached answers would stand in for the server
    }

    @After
    public void tearDown() {
        ContentScreens.reset();
    }

    @Test
    public void courseDetailOpensWithItsPlayerAndTabs() throws Exception {
        KeDetaiActivity detail = WikiScreens.open("/course/details", new HashMap<String, Object>());

        assertFalse(detail.isFinishing());
        assertNotNull(detail.findViewById(R.id.appbar));
    }

    @Test
    public void homeworkListOpens() throws Exception {
        CourseTaskActivity tasks = WikiScreens.open("/course/tasklist", new HashMap<String, Object>());

        assertFalse(tasks.isFinishing());
    }

    @Test
    public void aCourseCommentIsSentOnlyFromTenCharacters() throws Exception {
        CommentCourseActivity comment = WikiScreens.open("/course/comment/course", new HashMap<String, Object>());
        TextView submit = comment.findViewById(R.id.tvRightText);
        EditText content = comment.findViewById(R.id.item_content);

        // Submit starts disabled, stays disabled for "too short" (9 characters) and is enabled by
        // "long enough now" (15 characters).
        assertFalse(submit.isEnabled());
        content.setText("too short");
        assertFalse(submit.isEnabled());
        content.setText("long enough now");
        assertTrue(submit.isEnabled());
    }

    @Test
    public void studentCommentsAndStudyStagesOpen() throws Exception {
        assertFalse(((StudentCommentActivity) WikiScreens.open("/course/student/comment", new HashMap<String, Object>())).isFinishing());
        assertFalse(((KeStudyStageActivity) WikiScreens.open("/ke/stage/list", new HashMap<String, Object>())).isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void studentCommentsWithNoDataShowTheEmptyRow() throws Exception {
        ContentScreens.serve(CourseService.class, (proxy, method, args) -> {
            // For getStudentComment the callback is the fourth argument.
            if (method.getName().equals("getStudentComment")) {
                ((MBAUICallback<Object>) args[3]).onSuccess(true, (Object) null); // a reply with no comment data
            }
            return null;
        });
        StudentCommentActivity comments = ContentScreens.open("/course/student/comment", new HashMap<String, Object>());

        // After a reply with null data, the list has exactly one item, the empty row.
        assertEquals(1, ((RecyclerView) comments.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void studyReportShareTappedBeforeTheReportArrivesKeepsTheScreen() throws Exception {
        // Every KeService call returns null, so no report ever arrives during this test.
        ContentScreens.serve(KeService.class, (proxy, method, args) -> null); // the report has not come back yet
        StudyGeneralActivity report = ContentScreens.open("/course/study/general", new HashMap<String, Object>());

        // Share and then confirm are tapped with no report loaded, and the screen must still not
        // be finishing.
        report.findViewById(R.id.ivSetting).performClick();
        report.findViewById(R.id.tvSure).performClick();
        assertFalse(report.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void groupBookWithoutANewGroupIdAsksAgainForItsOwnGroup() throws Exception {
        // Records the group id argument of each courseGroupBookDetail call, in call order.
        List<String> asked = new ArrayList<>();
        ContentScreens.serve(CourseService.class, (proxy, method, args) -> {
            if (method.getName().equals("courseGroupBookDetail")) {
                // The first argument arrives as a String, even though the route parameter was put
                // in as the integer 7.
                asked.add((String) args[0]);
                ((MBAUICallback<Object>) args[2]).onSuccess(false, JSON.parseObject("{\"info\":{},"
                        + "\"course\":{\"title\":\"Pricing basics\",\"price\":\"99\"},"
                        + "\"groupbooking\":{\"price\":\"49\",\"number\":1,\"total_number\":\"2\",\"state\":\"open\",\"remain_second\":1},"
                        + "\"members\":[{\"realname\":\"Lin Wei\"}]}", CourseGroupBookDetailModel.class));
            }
            return null;
        });
        Map<String, Object> params = new HashMap<>();
        params.put("", 7); // the group id, under its hidden (empty) name
        // created only: shown, it adds the mini player, which stops on Color.parseColor of a hidden (empty) colour
        WikiScreens.route("/course/group_book/detail", params).create();

        // the group's second runs out and it is asked again (within the 3 s after which the app, unsigned here, ends itself)
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Exactly two requests are expected: the first on create, and the second after the reply's
        // remain_second of 1 runs out during the 1.5 s idle.
        assertEquals(2, asked.size());
        // The second request asks for the same group, as "7", and not for an id taken from the
        // reply.
        assertEquals("7", asked.get(1));
    }
}
