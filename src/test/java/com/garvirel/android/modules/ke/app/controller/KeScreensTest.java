package com.garvirel.android.modules.ke.app.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.wiki.WikiScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** Course screens opened by their routes: detail, homework, rating a course, student comments, study stages. */
@RunWith(RobolectricTestRunner.class)
public class KeScreensTest {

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
}
