package com.garvirel.android.modules.main.app.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** A list of plain text rows, such as an empty-list notice. */
@RunWith(RobolectricTestRunner.class)
public class EmptyAdapterListTest {

    @Test
    public void textRowShowsItsText() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        EmptyAdapter adapter = new EmptyAdapter();
        adapter.setDataList(Collections.singletonList("No courses yet"));
        MBABaseViewHolder holder = adapter.onCreateViewHolder(list, 0);

        adapter.onBindViewHolder(holder, 0);

        assertEquals("No courses yet", ((TextView) holder.itemView.findViewById(R.id.tv_empty)).getText().toString());
    }
}
