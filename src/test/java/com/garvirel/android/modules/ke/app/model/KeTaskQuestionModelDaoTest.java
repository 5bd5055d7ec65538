/*
 * Checks that the greenDAO storage for course homework round-trips its data on a fresh in-memory
 * SQLite database. setUp builds new question and course-task tables, and a DAO over each, before
 * every test. The question tests insert one row, read it back by course id or by question id, and
 * compare list and object fields, including ones never set. The task test inserts two tasks with
 * the same id and passes only if the second insert fails with a constraint error.
 */
package com.garvirel.android.modules.ke.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Course homework kept on the device: questions of a course with their answers, tasks unique by id. */
@RunWith(RobolectricTestRunner.class)
public class KeTaskQuestionModelDaoTest {

    private KeTaskQuestionModelDao questions;
    private CourseTaskModelDao tasks;

    @Before
    public void setUp() {
        // A null path gives a memory-only database, so every test starts from empty tables and
        // nothing carries over between tests.
        Database db = new StandardDatabase(SQLiteDatabase.create(null));
        // With false the table is created without IF NOT EXISTS, which cannot clash on a database
        // this new.
        KeTaskQuestionModelDao.createTable(db, false);
        CourseTaskModelDao.createTable(db, false);
        // Both DAOs are built on the same Database, so they share one connection and one set of
        // tables.
        questions = new KeTaskQuestionModelDao(new DaoConfig(db, KeTaskQuestionModelDao.class));
        tasks = new CourseTaskModelDao(new DaoConfig(db, CourseTaskModelDao.class));
    }

    @Test
    public void questionsOfACourseComeBackWithTheirAnswers() {
        KeTaskQuestionModel q = new KeTaskQuestionModel();
        q.setCourseId("c1");
        q.setId("q1");
        q.setTitle("t");
        // User answers, answers and the short answer are a string list, an object list and an
        // object, not plain columns, so these setters test how such fields are stored in the
        // question row.
        q.setUser_answers(Arrays.asList("a", "b"));
        KeTaskAnswer answer = new KeTaskAnswer();
        answer.setId("a");
        q.setAnswers(Arrays.asList(answer));
        ShortAnswerEntity shortAnswer = new ShortAnswerEntity();
        shortAnswer.setAnswer("my answer");
        q.setUser_short_answers(shortAnswer);
        questions.insert(q);

        // Only q1 is inserted, so a query on course c1 must return exactly one row.
        List<KeTaskQuestionModel> list = questions.queryBuilder()
                .where(KeTaskQuestionModelDao.Properties.CourseId.eq("c1")).list();
        assertEquals(1, list.size());
        KeTaskQuestionModel back = list.get(0);
        assertEquals("q1", back.getId());
        // List equality is checked element by element in order, so the stored answers must keep
        // their order a, b.
        assertEquals(Arrays.asList("a", "b"), back.getUser_answers());
        assertEquals("a", back.getAnswers().get(0).getId());
        assertEquals("my answer", back.getUser_short_answers().getAnswer());
    }

    @Test
    public void unsetAnswerListsComeBackEmptyAndNoShortAnswerStaysNone() {
        KeTaskQuestionModel q = new KeTaskQuestionModel();
        q.setId("q2");
        questions.insert(q);

        KeTaskQuestionModel back = questions.queryBuilder()
                .where(KeTaskQuestionModelDao.Properties.Id.eq("q2")).unique();
        // Unset answer lists come back empty, not null, but an unset short answer stays null: a
        // caller can loop over the lists without a check but must null-check the short answer.
        assertTrue(back.getUser_answers().isEmpty());
        assertTrue(back.getAnswers().isEmpty());
        assertNull(back.getUser_short_answers());
    }

    /**
     * The test passes only if the second plain insert with id t1 throws, so the id column must
     * reject duplicates.
     */
    @Test(expected = SQLiteConstraintException.class)
    public void aCourseTaskIsStoredOncePerId() {
        CourseTaskModel task = new CourseTaskModel();
        task.setId("t1");
        tasks.insert(task);
        CourseTaskModel again = new CourseTaskModel();
        again.setId("t1");
        tasks.insert(again);
    }
}
