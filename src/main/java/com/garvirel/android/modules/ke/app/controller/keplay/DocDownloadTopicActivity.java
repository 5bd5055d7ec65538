/*
 * Shows the downloaded documents of one document topic in a sectioned list and lets the user open
 * or delete them. initView parses the topic from a JSON launch parameter, sets the title, and
 * fills the adapter through showData with the topic's own document list. After a deletion,
 * showData is called with null, so the list is rebuilt from stored downloads filtered by the topic
 * id. Every list starts with a header row of layout type 0, which both click listeners ignore.
 */
package com.garvirel.android.modules.ke.app.controller.keplay;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.helper.DocDataHelper;
import com.garvirel.android.modules.ke.adapter.DownloadListAdapter;
import com.garvirel.android.modules.ke.app.model.DownloadListSection;
import com.garvirel.android.modules.ke.app.model.KeDownloadModel;
import com.garvirel.android.modules.ke.helper.KeDownloadHelper;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnItemLongClickListener;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/doc/topic/download/list")
public class DocDownloadTopicActivity extends MBABaseActivity {

    private RecyclerView recyclerView;
    private DownloadListAdapter adapter;

    private String docTopicId;

    @Override
    protected int layoutId() {
        return 2131492998;
    }

    /**
     * Download tasks are keyed by material id; if one exists for this record it is removed, and a
     * missing task is simply skipped.
     */
    private void removeFromProgress(KeDownloadModel keDownloadModel) {
        DownloadTask task = OkDownload.getInstance().getTask(keDownloadModel.getMaterialId());
        if (task != null) {
            task.remove();
        }
    }


    /**
     * Works on every stored download of the course, not only the pressed item: for each one the
     * task is removed first, then the local file if it exists, then the stored record.
     */
    private void removeItenFromLocal(String courseId) {
        List<KeDownloadModel> list = KeDownloadModel.getDownLoadList(courseId);
        for (KeDownloadModel keDownloadModel : list) {
            removeFromProgress(keDownloadModel);
            File file = new File(keDownloadModel.getLocalPath());
            if (file.exists()) {
                file.delete();
            }
            keDownloadModel.delete();
        }
    }

    /**
     * A non-null list is shown as given; null means rebuild from stored downloads, keeping only
     * entries whose media type matches the fixed decoded value and whose topic id equals
     * docTopicId.
     */
    private void showData(List<KeDownloadModel> keDownloadModels) {


        List<MBAMulModel> sectionList = new ArrayList<>();

        if (keDownloadModels != null) {
           sectionList.addAll(keDownloadModels);
        } else {
            List<KeDownloadModel> list = KeDownloadHelper.getDownloadCourseList();
            for (KeDownloadModel k : list) {
                if (k.getMediaType().equals(StringFog.decrypt(new byte[]{}, new byte[]{})) && k.getDocTopicId().equals(docTopicId)) {
                    sectionList.add(k);
                }
            }
        }

        // The count is taken before the header is inserted, so it equals the number of document
        // rows; for three documents the header gets (0, 3) and the adapter receives four entries.
        sectionList.add(0, new DownloadListSection(0, sectionList.size()));
        adapter.setDataList(sectionList);
    }


    @Override
    protected void initView() {
        KeDownloadModel topicDoc = MBAJsonUtils.jsonToModel(mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{})),KeDownloadModel.class);
        // A missing or unparsable topic ends setup here, so no adapter or listeners are created.
        if (topicDoc == null) {
            return;
        }

        ToolBarManager.with(context).setTitle(topicDoc.getDocTopicTitle());

        List<KeDownloadModel> keDownloadModels = MBAStringUtils.deepCopy(topicDoc.getTopicDocList());
        // docTopicId is stored before any later showData(null) call, which filters on it.
        docTopicId = topicDoc.getDocTopicId();
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new DownloadListAdapter();
        adapter.setShowTopicDoc(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        showData(keDownloadModels);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MBAMulModel mbaMulModel = adapter.getDataList().get(position);
                // Rows of layout type 0 are the section header added in showData; skipping them
                // keeps the cast below to download entries.
                if (mbaMulModel.getLayoutType() == 0) {
                    return;
                }
                KeDownloadModel keDownloadModel = (KeDownloadModel) mbaMulModel;
                // Only entries with a non-null media type matching the fixed decoded value are
                // opened, from their local path; other taps do nothing.
                if(keDownloadModel.getMediaType()!=null&&keDownloadModel.getMediaType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    DocDataHelper.openDocPage(context, keDownloadModel.getLocalPath());
                }

            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                MBAMulModel mbaMulModel = adapter.getDataList().get(position);
                if (mbaMulModel.getLayoutType() == 0) {
                    return;
                }
                KeDownloadModel keDownloadModel = (KeDownloadModel) mbaMulModel;
                String title = keDownloadModel.getCourseTitle();
                // Wiki entries are labelled by material title in the confirmation dialog, others
                // by course title.
                if (keDownloadModel.isWiki()) {
                    title = keDownloadModel.getMaterialTitle();
                }
                final AskDialog dialog = AskDialog.with(context);
                dialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), title).setOnRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // The dialog is dismissed before deletion, and the list is then rebuilt
                        // from storage because the list passed in at launch still holds the
                        // removed entries.
                        removeItenFromLocal(keDownloadModel.getCourseId());
                        showData(null);
                    }
                }).show();

            }
        });

    }

}
