/*
 * Shows the user's downloaded items in a single list, in one of three layouts chosen by the type
 * string given to newInstance: documents grouped by topic, courses grouped by column, or a flat
 * filtered list. showDatas rebuilds the list from KeDownloadHelper on every resume and after every
 * delete, reverses it, and puts a DownloadListSection holding the item count in front. Taps open a
 * document, route to another page, or start playback through KeGoPlayHelper or the router, using
 * the stored DownloadDetailModel. Long presses ask for confirmation, then delete database rows,
 * local files and OkDownload tasks. A PlayReceiver registered in onViewCreated and unregistered in
 * onDestroy makes the list rebind when playback changes.
 */
package com.garvirel.android.modules.ke.app.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.helper.DocDataHelper;
import com.garvirel.android.modules.ke.adapter.DownloadListAdapter;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.DownloadDetailModel;
import com.garvirel.android.modules.ke.app.model.DownloadListSection;
import com.garvirel.android.modules.ke.app.model.KeDownloadModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.helper.KeDownloadHelper;
import com.garvirel.android.modules.ke.helper.KeGoPlayHelper;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.player.observer.OnPlayListener;
import com.garvirel.android.modules.ke.player.receiver.PlayReceiver;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnItemLongClickListener;
import com.garvirel.android.modules.wiki.app.model.WikiAudioListMode;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBANetworkUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the OnPlayListener for its own PlayReceiver, so the playback callbacks below run on
 * this fragment.
 */
public class KeDownloadFragment extends MBABaseFragment implements OnPlayListener {

    /**
     * Created in onViewCreated. It is null before then, so initData and initReceiver must not run
     * earlier.
     */
    private RecyclerView recyclerView;
    private DownloadListAdapter adapter;
    /**
     * Read from the arguments in onViewCreated. It decides which builder showDatas uses, which
     * items the flat list keeps, and whether onResume also requests the wiki list.
     */
    private String type;
    /**
     * Created and registered in initReceiver and unregistered in onDestroy. Both use the same
     * context, so they have to stay paired.
     */
    private PlayReceiver playReceiver;

    /**
     * Listens for a single decoded broadcast action and sends its events to this fragment's
     * OnPlayListener methods.
     */
    private void initReceiver() {
        playReceiver = new PlayReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        playReceiver.setPlayListener(this);
        // From API 34 on, receivers registered at runtime need an explicit export flag.
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app. Older
        // levels use the two-argument overload.
        if (Build.VERSION.SDK_INT > 33) {
            context.registerReceiver(playReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(playReceiver, intentFilter);
        }
    }

    /**
     * The string passed here is stored under a decoded key and read back into type in
     * onViewCreated, so it has to be one of the values the type checks compare against.
     */
    public static KeDownloadFragment newInstance(String fragment) {
        Bundle bundle = new Bundle();
        bundle.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), fragment);
        KeDownloadFragment fragment1 = new KeDownloadFragment();
        fragment1.setArguments(bundle);
        return fragment1;
    }

    @Override
    protected int layoutId() {
        return R.layout.item_download_course;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter and layout manager are attached before initData sets listeners on the
        // adapter and before onResume calls showDatas.
        recyclerView = view.findViewById(R.id.download_recycle);
        adapter = new DownloadListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // When arguments are missing, only a toast is shown. type, the click listeners and the
        // receiver are then never set up.
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

            initData();
            initReceiver();
        } else {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Deletes every row KeDownloadModel returns for this course id, and for each one its detail
     * record, its OkDownload task and its local file. A course with no rows does nothing.
     */
    private void removeItemFromLocal(String courseId) {
        List<KeDownloadModel> downLoadList = KeDownloadModel.getDownLoadList(courseId);
        for (KeDownloadModel keDownloadModel : downLoadList) {
            deleteDetailModel(keDownloadModel);
            removeFromProgress(keDownloadModel);

            // The file is checked before delete, and the result of delete is ignored, so a file
            // that is already gone does not stop the database row from being removed.
            File file = new File(keDownloadModel.getLocalPath());
            if (file.exists()) {
                file.delete();
            }
            // The row is deleted last because the steps above still read its material id and local
            // path.
            keDownloadModel.delete();
        }
    }

    /**
     * A topic group built by newTopicModel keeps its documents in topicDocList. Each child is
     * removed through its own course id, so every download sharing that course goes too.
     */
    private void removeItemTopic(KeDownloadModel docBean) {
        List<KeDownloadModel> topicDocList = docBean.getTopicDocList();
        for (KeDownloadModel downloadModel : topicDocList) {
            removeItemFromLocal(downloadModel.getCourseId());
        }
    }

    /**
     * Asks WikiService for the newest wiki entries from offset 0 with a page size of 9999, using
     * the account's VIP info. It runs only from onResume for one type value.
     */
    private void getWikiListAll() {
        String vipInfo = MBAAccountHelper.getVipInfo();
        MBAUICallback<WikiAudioListMode> callback = new MBAUICallback<WikiAudioListMode>() {
            @Override
            public void onSuccess(Boolean isSuccess, WikiAudioListMode data) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        };
        BeanContext.getBean(WikiService.class).getWikiNewestList(0, 9999, vipInfo, null, callback);
    }

    /**
     * Removes the DownloadDetailModel keyed by the item's material id. The KeDownloadModel row
     * itself stays for the caller to delete, as the inline note says.
     */
    private void deleteDetailModel(KeDownloadModel tempModel) {
        //DownloadDetailModel 需要删除
        DownloadDetailModel.delete(tempModel.getMaterialId());
        //KeDownloadModel  需要在外边删除
        if(tempModel.isWiki()){
            DownloadDetailModel.delete(tempModel.getMaterialId());
        }

    }

    /**
     * Looks up the OkDownload task by material id, the same id used when the download was queued,
     * and removes it when it exists. A null result means no task is queued for that id.
     */
    private void removeFromProgress(KeDownloadModel keDownloadModel) {
        DownloadTask downloadTask = OkDownload.getInstance().getTask(keDownloadModel.getMaterialId());
        if (downloadTask != null) {
            downloadTask.remove();
        }
    }

    /**
     * Groups document downloads by docTopicId. The first document of each topic makes a new group
     * through newTopicModel, and later ones are added to that group's topicDocList. Only items of
     * one decoded media type count. Example: documents A(topic 1), B(topic 2), C(topic 1) give two
     * groups, [A, C] and [B].
     */
    private void getDocTopic(List<MBAMulModel> showList, List<KeDownloadModel> myDownLoadCourseList) {
        List<KeDownloadModel> tempList = new ArrayList<>();
        for (KeDownloadModel downLoadModel : myDownLoadCourseList) {
            if (!downLoadModel.getMediaType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                continue;
            }

            if (tempList.size() == 0) {
                newTopicModel(tempList, downLoadModel);
            } else {
                boolean isOld = false;
                for (KeDownloadModel tempModel : tempList) {
                    if (tempModel != null) {
                        // The null check means a group made from a document with no topic id never
                        // matches again, so every topic-less document becomes its own group.
                        if (tempModel.getDocTopicId() != null && tempModel.getDocTopicId().equals(downLoadModel.getDocTopicId())) {
                            isOld = true;
                            downLoadModel.setLayoutType(1);
                            tempModel.getTopicDocList().add(downLoadModel);
                            // topicSize is overwritten with the size of the latest document added,
                            // not summed. With sizes 10 then 25, the group shows 25.
                            tempModel.setTopicSize(downLoadModel.getTotalSize());
                            break;
                        }
                    }
                }
                if (!isOld) newTopicModel(tempList, downLoadModel);
            }
        }
        showList.addAll(tempList);
    }

    /**
     * Groups course downloads into one entry per column through newKeModel, keeping only one
     * decoded media type. An item joins a group when its column id, or its course id, equals the
     * group's column id. This way courses without a column still group by their course id.
     */
    private void getKe(List<MBAMulModel> showList, List<KeDownloadModel> myDownLoadCourseList) {
        List<KeDownloadModel> tempList = new ArrayList<>();
        for (KeDownloadModel downLoadModel : myDownLoadCourseList) {
            if (!downLoadModel.getMediaType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                continue;
            }

            if (tempList.size() == 0) {
                newKeModel(tempList, downLoadModel);
            } else {
                boolean isOld = false;
                for (KeDownloadModel tempModel : tempList) {
                    if (tempModel != null) {
                        // newKeModel falls back to the course id when the column id is empty.
                        // Comparing the item's course id catches later items of that same
                        // standalone course.
                        if (tempModel.getColumnId().equals(downLoadModel.getColumnId()) || tempModel.getColumnId().equals(downLoadModel.getCourseId())) {
                            isOld = true;
                            tempModel.getTopicDocList().add(downLoadModel);
                            // As with topics, the group keeps the total size of the last item
                            // added. The size is replaced, not added up.
                            tempModel.setTopicSize(downLoadModel.getTotalSize());
                            break;
                        }
                    }
                }
                if (!isOld) newKeModel(tempList, downLoadModel);
            }
        }
        showList.addAll(tempList);
    }

    /**
     * Builds a topic header entry that copies id, title, size and media type from the first
     * document and holds that document as the first child. Both get layout type 1.
     */
    private void newTopicModel(List<KeDownloadModel> tempList, KeDownloadModel downLoadModel) {
        List<KeDownloadModel> tempTopicList = new ArrayList<>();
        KeDownloadModel tempModel = new KeDownloadModel();
        downLoadModel.setLayoutType(1);
        tempTopicList.add(downLoadModel);
        tempModel.setDocTopicId(downLoadModel.getDocTopicId());
        tempModel.setDocTopicTitle(downLoadModel.getDocTopicTitle());
        tempModel.setTopicSize(downLoadModel.getTotalSize());
        tempModel.setMediaType(downLoadModel.getMediaType());
        tempModel.setLayoutType(1);
        tempModel.setTopicDocList(tempTopicList);
        tempList.add(tempModel);
    }

    /**
     * Builds a column header entry with layout type 2 from the first course item. The column id
     * falls back to the course id, the title falls back to the course title, and the material
     * count and column list come from the DownloadDetailModel stored under that id.
     */
    private void newKeModel(List<KeDownloadModel> tempList, KeDownloadModel downLoadModel) {
        List<KeDownloadModel> tempTopicList = new ArrayList<>();
        KeDownloadModel tempModel = new KeDownloadModel();
        downLoadModel.setLayoutType(2);

        tempTopicList.add(downLoadModel);
        String keColumnId = downLoadModel.getColumnId();
        if (TextUtils.isEmpty(keColumnId)) keColumnId = downLoadModel.getCourseId();
        tempModel.setColumnId(keColumnId);
        // The header's course id is also set to the resolved column id, so later lookups by either
        // id reach the same DownloadDetailModel.
        tempModel.setCourseId(keColumnId);

        String colTitle = downLoadModel.getColumnTitle();
        tempModel.setColumnTitle(MBAStringUtils.isEmpty(colTitle) ? downLoadModel.getCourseTitle() : colTitle);

        tempModel.setMediaType(downLoadModel.getMediaType());
        tempModel.setLayoutType(2);
        tempModel.setTopicDocList(tempTopicList);
        tempModel.setTopicSize(downLoadModel.getTotalSize());
        tempModel.setSquareLogo(downLoadModel.getSquareLogo());

        // When no detail record exists, the header keeps no material count and no column list.
        // initMaterialId reads that column list when offline.
        DownloadDetailModel detailModel = DownloadDetailModel.get(keColumnId);
        if (detailModel != null) {
            List<ColumnListModel> mListModels = MBAJsonUtils.jsonToList(detailModel.getListData(), ColumnListModel.class);
            // For one decoded media type, the count is the first item's own material number.
            // Otherwise every column's material_list is summed. Example: columns holding 3 and 4
            // materials give "7".
            if (detailModel.getMadiaType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tempModel.setMaterialNum("" + downLoadModel.getMaterialNum());
            } else {
                int num = 0;
                for (ColumnListModel columnListModel : mListModels) {
                    num += columnListModel.getMaterial_list().size();
                }
                tempModel.setMaterialNum("" + num);
            }
            tempModel.setColumnList(mListModels);
        }
        tempList.add(tempModel);
    }

    /**
     * Limits taps to one per second. lastClickProgress starts at 0, so the first tap always
     * passes. Example: last accepted tap at 4500 ms and a new one at 5000 ms gives a gap of 500,
     * which is not over 1000, so the tap returns false and the timestamp is not moved.
     */
    public boolean canClick() {
        if (System.currentTimeMillis() - lastClickProgress > 1000) {
            lastClickProgress = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Written only by canClick, which updates it only when a tap is accepted.
     */
    private long lastClickProgress;

    /**
     * Builds the flat list used for the other type values. Each of two decoded type values keeps
     * only items with its matching decoded media type, and each kept item is marked layout type 1.
     * Other types add nothing. The list passed in is returned after being filled in place.
     */
    private List<MBAMulModel> getKeWikiDocData(List<MBAMulModel> showList, List<KeDownloadModel> myDownLoadCourseList) {
        for (KeDownloadModel downLoadModel : myDownLoadCourseList) {
            if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                if (downLoadModel.getMediaType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    downLoadModel.setLayoutType(1);
                    showList.add(downLoadModel);
                }
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                if (downLoadModel.getMediaType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    downLoadModel.setLayoutType(1);
                    showList.add(downLoadModel);
                }
            }
        }

        return showList;
    }

    /**
     * Deletes every download of a column on an io thread while a progress dialog is shown. Then,
     * on the main thread, it removes the row at the given position from the adapter and hides the
     * dialog.
     */
    private void removeKeItemFromLocal(String id, int position) {
        MBALoadingDialog.showProgressDialog(context);
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) {
                // KeDownloadHelper's list for this id is handled the same way as in
                // removeItemFromLocal: detail record, OkDownload task and file first, then the
                // row.
                List<KeDownloadModel> myDownLoadCourseList = KeDownloadHelper.getDownloadCourseList(id);
                for (KeDownloadModel downLoadModel : myDownLoadCourseList) {
                    deleteDetailModel(downLoadModel);
                    removeFromProgress(downLoadModel);

                    File file = new File(downLoadModel.getLocalPath());
                    if (file.exists()) file.delete();
                    downLoadModel.delete();
                }
                // Only one value is emitted. Its content is ignored and it serves purely as the
                // signal for the main-thread step.
                emitter.onNext(0);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer keDownModels) throws Throwable {
                        adapter.deleteItem(position);
                        MBALoadingDialog.hideProgressDislog();
                    }
                });
    }

    /**
     * Sets up the tap and long-press listeners. Both read the entry from the adapter's current
     * data list by position, so they always act on whatever showDatas last set.
     */
    private void initData() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A rejected double tap returns before any lookup, so the same item cannot be
                // opened twice within a second.
                if (!canClick()) return;
                MBAMulModel mulModel = adapter.getDataList().get(position);
                // Entries with layout type 0 are skipped before the cast, so only download entries
                // reach the KeDownloadModel cast.
                if (mulModel.getLayoutType() == 0) return;

                KeDownloadModel docBean = (KeDownloadModel) mulModel;
                // Media type picks the action. One decoded type opens the local file, a second
                // routes to a page with the whole model passed as JSON, and everything else is
                // treated as playable content described by its stored DownloadDetailModel.
                if (docBean.getMediaType() != null && docBean.getMediaType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    DocDataHelper.openDocPage(context, docBean.getLocalPath());
                } else if (docBean.getMediaType() != null && docBean.getMediaType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    Map<String, Object> map = new HashMap<>();
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(docBean));
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                } else {
                    String courseId = docBean.getColumnId();
                    // Grouped course headers store the column id, and standalone ones store it
                    // again as the course id, so the fallback finds the key newKeModel used.
                    if (TextUtils.isEmpty(courseId)) courseId = docBean.getCourseId();
                    DownloadDetailModel detailModel;
                    if (docBean.isWiki()) {
                        // Wiki items are looked up with a decoded prefix put in front of the id.
                        // Non-wiki items use the bare id.
                        detailModel = DownloadDetailModel.get(StringFog.decrypt(new byte[]{}, new byte[]{}) + courseId);
                    } else {
                        detailModel = DownloadDetailModel.get(courseId);
                    }
                    if (detailModel == null) {
                        MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }

                    // The detail record's media type picks the jump code 1 or 2 for
                    // launcherPlayNew. Any other value is handled as wiki playback through
                    // openWikiPlay, using the detail's id.
                    String madiaType = detailModel.getMadiaType();
                    List<ColumnListModel> mListModels = MBAJsonUtils.jsonToList(detailModel.getListData(), ColumnListModel.class);
                    if (TextUtils.equals(madiaType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        launcherPlayNew(detailModel.getId(), initMaterialId(docBean), detailModel.getInfo(), mListModels, 1);
                    } else if (TextUtils.equals(madiaType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        launcherPlayNew(detailModel.getId(), initMaterialId(docBean), detailModel.getInfo(), mListModels, 2);
                    } else {
                        openWikiPlay(detailModel.getId());
                    }
                }
            }
        });

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // Uses the same position lookup and layout-type-0 guard as the tap listener.
                MBAMulModel mulModel = adapter.getDataList().get(position);
                if (mulModel.getLayoutType() == 0) return;
                KeDownloadModel downloadModel = (KeDownloadModel) mulModel;

                // The title shown in the confirm dialog is the course title by default, the
                // material title for wiki items, or the column title for one decoded media type.
                String courseTitle = downloadModel.getCourseTitle();
                if (downloadModel.isWiki()) {
                    // Wiki
                    courseTitle = downloadModel.getMaterialTitle();
                } else if (downloadModel.getMediaType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    courseTitle = downloadModel.getColumnTitle();
                }
                AskDialog dialog = AskDialog.with(context);
                dialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), courseTitle).setOnRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // The deletion path follows the media type. Topic groups remove each
                        // child's course, one type removes the whole column asynchronously, and
                        // anything else removes its own course.
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(downloadModel.getMediaType())) {
                            removeItemTopic(downloadModel);
                        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(downloadModel.getMediaType())) {
                            removeKeItemFromLocal(downloadModel.getColumnId(), position);
                        } else {
                            removeItemFromLocal(downloadModel.getCourseId());
                        }
                        // Runs right after the branch returns. The column path is still deleting
                        // on the io thread at that point, and that path also removes its row
                        // through adapter.deleteItem.
                        showDatas();
                    }
                }).show();
            }
        });
    }

    /**
     * 取当前要播放的materialId
     */
    private String initMaterialId(KeDownloadModel downloadModel) {
        // Returns null only when online and the item has no topicDocList entries. launcherPlayNew
        // then shows a toast and stops. Example: online, last played "m2", children ["m1", "m2"]
        // gives "m2". If the last played were "m9", the result would be "m1".
        String _mId = null;
        if (MBANetworkUtil.isNetworkConnected()) {
            //联网状态，查看最后播放的材料，如果有，则继续播放这个，没有就选第一个
            MaterialListModel endModel = KePlayDataHelper.getCurPlayMaterial();
            List<KeDownloadModel> materialList = downloadModel.getTopicDocList();
            if (materialList != null && materialList.size() != 0) {
                if (endModel == null) {
                    _mId = materialList.get(0).getMaterialId();
                } else {
                    boolean isHave = false;
                    for (KeDownloadModel materialModel : materialList) {
                        if (TextUtils.equals(endModel.getId(), materialModel.getMaterialId())) {
                            isHave = true;
                            _mId = endModel.getId();
                            break;
                        }
                    }
                    if (!isHave) {
                        _mId = materialList.get(0).getMaterialId();
                    }
                }
            }
        } else {
            //未联网状态，在已下载的材料中查找，有就取第一个匹配的，没有就取当前模型的materialId
            List<ColumnListModel> columnList = downloadModel.getColumnList();
            // Offline, the columns are walked in order and the first material that is also among
            // the downloaded children is returned. With none found, the item's own material id is
            // used.
            for (ColumnListModel columnListModel : columnList) {
                List<MaterialListModel> materialList = columnListModel.getMaterial_list();
                for (MaterialListModel materialListModel : materialList) {
                    for (KeDownloadModel keDownloadModel : downloadModel.getTopicDocList()) {
                        if (TextUtils.equals(materialListModel.getId(), keDownloadModel.getMaterialId())) {
                            return materialListModel.getId();
                        }
                    }
                }
            }
            _mId = downloadModel.getMaterialId();
        }
        return _mId;
    }

    /**
     * Passes the course id, a fixed decoded value, the jump code, the column list as JSON, the
     * material id and the material info to KeGoPlayHelper under decoded keys.
     */
    private void launcherPlayNew(String courseId, String mId, String materialInfo, List<ColumnListModel> mListModels, int jump) {
        if (mId == null) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), jump);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(mListModels));
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), mId);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), materialInfo);

        KeGoPlayHelper.with(context).setMap(map);
    }

    /**
     * Starts wiki playback for the given detail id. It collects the info of every downloaded item
     * whose detail record has a decoded wiki media type, sets each one's source to the matching
     * wiki audio URL, saves that list as the play list, and then routes to the player.
     */
    private void openWikiPlay(String id) {
        DownloadDetailModel detailModel = DownloadDetailModel.get(id);
        // Returns without any action when either the detail record or its parsed info is missing.
        if (detailModel == null) return;

        MaterialListModel materialListModel = MBAJsonUtils.jsonToModel(detailModel.getInfo(), MaterialListModel.class);
        if (materialListModel == null) return;
        //获取所有百科的模型
        List<MaterialListModel> materialListModels = new ArrayList<>();
        List<KeDownloadModel> myDownLoadCourseList = KeDownloadHelper.getDownloadCourseList();
        for (KeDownloadModel downLoadModel : myDownLoadCourseList) {
            DownloadDetailModel mDetailModel = DownloadDetailModel.get(downLoadModel.getMaterialId());
            if (mDetailModel != null && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(mDetailModel.getMadiaType())) {
                materialListModels.add(MBAJsonUtils.jsonToModel(mDetailModel.getInfo(), MaterialListModel.class));
            }
        }

        //获取所有Audio地址，并设置到百科列表里
        List<WikiAudioMode> wikiAudioList = KePlayDataHelper.getAllWikiAudioList();
        for (MaterialListModel tModel : materialListModels) {
            for (WikiAudioMode wikiAudioMode : wikiAudioList) {
                // Matching goes by audio id against material id, and the first match wins.
                // Materials with no matching audio keep whatever source their stored info had.
                if (wikiAudioMode.getAId().equals(tModel.getId())) {
                    tModel.setSource(wikiAudioMode.getUrl());
                    break;
                }
            }
        }

        //缓存所有已下载的百科列表
        KePlayDataHelper.savePlayMaterialList(materialListModels);
        //跳转路由
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The material id is passed with a decoded prefix removed, and the route is given the
        // fixed code 8.
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), materialListModel.getId().replace(StringFog.decrypt(new byte[]{}, new byte[]{}), ""));
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 8);
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
    }

    /**
     * With no downloads the builders are skipped, and the list holds only the section header with
     * count 0. Example: three entries built become [section(0, 3), third, second, first].
     */
    private void showDatas() {
        List<MBAMulModel> showList = new ArrayList<>();
        List<KeDownloadModel> myDownLoadCourseList = KeDownloadHelper.getDownloadCourseList();
        if (myDownLoadCourseList.size() != 0) {
            if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                getDocTopic(showList, myDownLoadCourseList);
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                getKe(showList, myDownLoadCourseList);
            } else {
                getKeWikiDocData(showList, myDownLoadCourseList);
            }
            // Reversal reverses the helper's order. It runs before the header is added, so the
            // header stays first.
            Collections.reverse(showList);
        }

        // showList.size() is read before the insert, so the header counts only the real entries,
        // not itself.
        showList.add(0, new DownloadListSection(0, showList.size()));
        adapter.setDataList(showList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initReceiver. The receiver exists only if onViewCreated
        // found arguments.
        context.unregisterReceiver(playReceiver);
    }

    @Override
    public void onCurrentPlayProgress(long currentPosition, long duration, float percent, long bandWidth) {

    }

    @Override
    public void onOnlyCurrentComplete() {

    }

    @Override
    public void onPlayPreparing() {

    }

    @Override
    public void onPlayPrepared() {

    }

    /**
     * Start, pause, stop, completion and error all rebind every row, so the list reflects the
     * current playback state. The other callbacks here are no-ops.
     */
    @Override
    public void onPlayStart(MaterialListModel materialModel) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayPause() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayStop() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayCompletion() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayError(int what, int extra) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayInfo(int what, int extra) {

    }

    @Override
    public void onVideoSizeChanged() {

    }

    @Override
    public void onRecordProgress(int recordTime) {

    }

    @Override
    public void onLeLinkStart(MaterialListModel materialModel) {

    }

    @Override
    public void onLeLinkProgress(long leLinkCurrentTime, long leLinkTotalTime) {

    }

    @Override
    public void onLeLinkPause() {

    }

    @Override
    public void onLeLinkCompletion() {

    }

    @Override
    public void onLeLinkStop() {

    }

    @Override
    public void onAdPlayStart() {

    }

    @Override
    public void onAdPlayComplete() {

    }

    /**
     * Reloading on every resume picks up downloads that finished or were deleted while the
     * fragment was hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        showDatas();
        // Only for one decoded type value does resuming also send the wiki list request through
        // getWikiListAll.
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            getWikiListAll();
        }
    }
}
