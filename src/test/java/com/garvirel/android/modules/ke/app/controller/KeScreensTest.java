package com.garvirel.android.modules.ke.app.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.ContentScreens;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.wiki.WikiScreens;
import com.garvirel.framework.app.service.MBADaoSupport;
import com.garvirel.framework.app.service.MBAHttpServiceImpl;
import com.garvirel.framework.cache.MBACacheManager;
import com.garvirel.framework.context.BeanContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** Course screens opened by their routes: detail, homework, rating a course, student comments, study stages, study report. */
@RunWith(RobolectricTestRunner.class)
public class KeScreensTest {

    /** The services as the app makes them: no other test's stand-in or cached answer left in the statics. */
    @Before
    public void realServices() throws ReflectiveOperationException {
        Field http = MBADaoSupport.class.getDeclaredField("mHttpService");
        http.setAccessible(true);
        http.set(null, new MBAHttpServiceImpl());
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
    public void studyReportShareTappedBeforeTheReportArrivesKeepsTheScreen() throws Exception {
        ContentScreens.serve(KeService.class, (proxy, method, args) -> null); // the report has not come back yet
        StudyGeneralActivity report = ContentScreens.open("/course/study/general", new HashMap<String, Object>());

        report.findViewById(R.id.ivSetting).performClick();
        report.findViewById(R.id.tvSure).performClick();
        assertFalse(report.isFinishing());
    }
}
