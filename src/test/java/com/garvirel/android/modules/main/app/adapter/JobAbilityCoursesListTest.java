package com.garvirel.android.modules.main.app.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.model.JobAbilityCourseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The courses for the user's job ability on the study page. */
@RunWith(RobolectricTestRunner.class)
public class JobAbilityCoursesListTest {

    private static RecyclerView list() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        return list;
    }

    private static JobAbilityCourseModel course(String cid, String title, String teacherName) {
        JobAbilityCourseModel course = new JobAbilityCourseModel();
        course.setCid(cid);
        course.setTitle(title);
        course.setAssessment_score("4.8");
        if (teacherName != null) {
            JobAbilityCourseModel.TeacherEntity teacher = new JobAbilityCourseModel.TeacherEntity();
            teacher.setName(teacherName);
            course.setTeacher(teacher);
        }
        return course;
    }

    @Test
    public void courseWithoutATeacherBindsWithNoTeacherName() {
        JobAbilityCoursesAdapter adapter = new JobAbilityCoursesAdapter();
        adapter.setDataList(Arrays.asList(
                course("c1", "Negotiation basics", "Zhang Min"),
                course("c2", "Reading a balance sheet", null)));
        MBABaseViewHolder holder = adapter.onCreateViewHolder(list(), 0);
        adapter.onBindViewHolder(holder, 0);

        adapter.onBindViewHolder(holder, 1);

        TextView teacher = holder.itemView.findViewById(R.id.tv_teacherName);
        assertEquals("", teacher.getText().toString());
        assertEquals("4.8", ((TextView) holder.itemView.findViewById(R.id.tv_score)).getText().toString());
    }
}
