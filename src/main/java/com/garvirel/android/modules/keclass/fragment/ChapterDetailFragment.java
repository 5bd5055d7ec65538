/*
 * Shows the detail entries of one chapter for one student. newInstance stores four ids in the
 * arguments under fixed keys. initView builds the list and adapter first, then reads the ids back
 * and asks KeService.getUserChapterDetail for the data. On success the adapter receives the
 * returned list; on failure a toast shows the message.
 */
package com.garvirel.android.modules.keclass.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.UserChapterDetailAdapter;
import com.garvirel.android.modules.keclass.model.UserChapterDetailModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;

import java.util.List;

public class ChapterDetailFragment extends MBABaseFragment {

    /**
     * Created in initAdapter before any request, since the success callback writes into it.
     */
    private UserChapterDetailAdapter adapter;

    private void getData(String class_id, String student_id, String course_id, String chapter_id) {
        // The list form of onSuccess is the one overridden, so the response is handled as a list
        // of entries.
        BeanContext.getBean(KeService.class).getUserChapterDetail(class_id, student_id, course_id, chapter_id, new MBAUICallback<UserChapterDetailModel>() {
            @Override
            public void onFailure(int code, String msg) {
                // On failure the list keeps what it had, which is empty on the first load.
                MBAToast.show(msg);
            }

            @Override
            public void onSuccess(Boolean isRefresh, List<UserChapterDetailModel> data) {
                // The returned list replaces the adapter's contents as a whole.
                adapter.setDataList(data);
            }
        });
    }

    private void initAdapter(View view) {
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler_view);

        adapter = new UserChapterDetailAdapter();

        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(adapter);
    }

    /**
     * The four keys used here must match those read in initView, or the ids come back null.
     */
    public static ChapterDetailFragment newInstance(String class_id, String student_id, String course_id, String chapter_id) {
        Bundle bundle = new Bundle();
        bundle.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), class_id);
        bundle.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), student_id);
        bundle.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), course_id);
        bundle.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), chapter_id);

        ChapterDetailFragment fragment = new ChapterDetailFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initView(View view) {
        // The adapter is built before the request so it exists when the callback fires.
        initAdapter(view);

        Bundle bundle = getArguments();
        // With no arguments no request is made and the list stays empty.
        if (bundle != null) {
            String class_id = bundle.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            String student_id = bundle.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            String course_id = bundle.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            String chapter_id = bundle.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

            getData(class_id, student_id, course_id, chapter_id);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.ke_fragment_chapter_detail;
    }
}
