/*
 * Shows unfinished OkDownload tasks whose tags match a locally stored KeDownloadModel material id,
 * and lets the user start, pause or delete them. Each onResume rebuilds the adapter from the
 * restored download records and registers a FileDownLoadListener per listed task, whose callbacks
 * come back here to add, redraw or drop rows matched by tag. A network receiver sets isData, and
 * while it is set and the stored download flag is 0, a start first goes through a confirmation
 * dialog that sets the flag to 1. Button taps pass through canClick, which rejects them on an
 * empty list or within two seconds of the last accepted tap.
 */
package com.garvirel.android.modules.ke.app.controller.keplay;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.KeDownLoadAdapter;
import com.garvirel.android.modules.ke.app.model.KeDownloadModel;
import com.garvirel.android.modules.ke.helper.KeDownloadHelper;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.receiver.NetStateReceiver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * 文件下载界面
 */
public class KeDownloadActivity extends MBABaseActivity implements XExecutor.OnAllTaskEndListener,
        View.OnClickListener, FileDownLoadListener.KeDownloadListener
        , NetStateReceiver.OnNetworkStateChangeListener {
    private RecyclerView recyclerView;
    private KeDownLoadAdapter downLoadAdapter;
    private OkDownload okDownload;
    /**
     * Time in milliseconds of the last tap accepted by canClick; it starts at 0, so the first tap
     * on a non-empty list passes the time check.
     */
    private long lastImageProgress;
    private NetStateReceiver netStateReceiver;
    /**
     * True only while the network receiver's last reported state was 1; together with a download
     * flag of 0 it sends starts through checkDownload.
     */
    private boolean isData;

    /**
     * Builds the launch intent, putting the material id under a decrypted extra key.
     */
    public static Intent newInstance(Context context, String materialId) {
        Intent intent = new Intent(context, KeDownloadActivity.class);
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), materialId);
        return intent;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_ke_download;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        LinearLayout startDown = findViewById(R.id.ll_down_all);
        GradientDrawableHelper.whit(startDown).setColor(R.color.common_white)
                .setCornerRadius(10);
        startDown.setOnClickListener(this);
        LinearLayout pauseDown = findViewById(R.id.ll_pause_down);
        GradientDrawableHelper.whit(pauseDown).setColor(R.color.common_white)
                .setCornerRadius(10);
        pauseDown.setOnClickListener(this);

        LinearLayout del = findViewById(R.id.ll_del);
        GradientDrawableHelper.whit(del).setColor(R.color.common_white)
                .setCornerRadius(10);
        del.setOnClickListener(this);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        downLoadAdapter = new KeDownLoadAdapter();
        recyclerView.setAdapter(downLoadAdapter);
        okDownload = OkDownload.getInstance();
        // A row tap restarts a paused or failed task and pauses a waiting or running one; other
        // statuses such as FINISH match no case and do nothing. Each change is written back
        // through DownloadManager.update.
        downLoadAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Progress progress = downLoadAdapter.getDataList().get(position);
                switch (progress.status) {
                    case Progress.PAUSE:
                    case Progress.ERROR:
                            int enableDownloadFlag = KePlayDataHelper.getEnableDownloadFlag();
                            // With state 1 reported and the flag still 0, the restart waits for
                            // the user to confirm in the dialog instead of starting at once.
                            if(isData&&enableDownloadFlag==0) {
                                checkDownload(progress);
                            }else{
                                okDownload.getTask(progress.tag).start();
                                DownloadManager.getInstance().update(progress);
                            }
                        break;
                    case Progress.NONE:
                    case Progress.LOADING:
                        okDownload.getTask(progress.tag).pause();
                        DownloadManager.getInstance().update(progress);
                        break;
                }
            }
        });
        // The receiver registered here is unregistered in onDestroy.
        initPayReceiver();
    }


    /**
     * Compares tags with TextUtils.equals, so two null tags count as a match.
     */
    private boolean hasContain(Progress progress) {
        List<Progress> dataList = downLoadAdapter.getDataList();
        for (Progress progress1 : dataList) {
            if (TextUtils.equals(progress.tag, progress1.tag)) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        getDownLoadData();
    }

    /**
     * Confirming stores flag 1, so later starts skip this dialog. It then starts every task
     * through startAll when progress is null (the start-all button), or only the tapped task
     * otherwise.
     */
    private void checkDownload(Progress progress) {
        AskDialog askDialog = AskDialog.with(context);
        askDialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setOnRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KePlayDataHelper.enableDownloadFlag(1);
                        askDialog.dismiss();
                        if(progress==null){
                            okDownload.startAll();
                        }else {
                            okDownload.getTask(progress.tag).start();
                            DownloadManager.getInstance().update(progress);
                        }
                    }
                }).show();
    }

    private void initPayReceiver() {
        netStateReceiver = new NetStateReceiver();
        netStateReceiver.setOnNetworkStateChangeListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        filter.addAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Above API level 33 the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it.
        if (Build.VERSION.SDK_INT > 33) {
            registerReceiver(netStateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(netStateReceiver, filter);
        }
    }

    private void getDownLoadData() {
        List<KeDownloadModel> localList = KeDownloadModel.getLocalList();
        // With no local models the method returns before clearing, so the adapter keeps whatever
        // rows it already had.
        if (localList.size() <= 0) {
            return;
        }
        downLoadAdapter.clear();
        List<DownloadTask> taskList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        for (DownloadTask task : taskList) {
            Progress progress = task.progress;
            // Finished tasks are left out, and so is any task whose current size equals its total
            // size, for example when both are still 0.
            if (progress.status == Progress.FINISH || progress.currentSize == progress.totalSize) {
                continue;
            }
            for (KeDownloadModel chapter : localList) {
                if (task.progress.tag.equals(chapter.getMaterialId())) {
                    downLoadAdapter.addData(task.progress);
                    // The listener carries the task tag and this activity, so the task's updates
                    // reach the KeDownloadListener methods below; the inner break stops after the
                    // first matching model.
                    task.register(new FileDownLoadListener(task.progress.tag, this));
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check guards the unregister, because the receiver is only created in
        // initPayReceiver.
        if (netStateReceiver != null) {
            unregisterReceiver(netStateReceiver);
        }
    }

    @Override
    public void onAllTaskEnd() {

    }

    @Override
    public void onClick(View v) {
        // Every button is gated by canClick, so with an empty list even delete only shows a toast.
        if (!canClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_down_all:
                int enableDownloadFlag = KePlayDataHelper.getEnableDownloadFlag();
                if(isData&&enableDownloadFlag==0) {
                    checkDownload(null);
                }else{
                    KeDownloadHelper.get().startDownload();
                }
                break;
            case R.id.ll_pause_down:
                KeDownloadHelper.get().pauseDownload();
                // Redraws every row so status changes made through the helper show in the list.
                downLoadAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_del:
                removeAll();
                break;
        }
    }

    /**
     * Shows the loading dialog, then on an io thread restores the stored downloads and removes
     * tasks with remove(true); the consumer on the main thread hides the dialog when 1 is emitted.
     */
    private void removeAll() {
        MBALoadingDialog.showProgressDialog(context);
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                List<DownloadTask> taskList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
                for (DownloadTask task : taskList) {
                    if (task.progress.status == Progress.FINISH) {
                        return;
                    }
                    task.remove(true);
                }
                emitter.onNext(1);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }

    /**
     * Rejects taps when the list is empty, then allows one tap per two seconds. Example: a tap
     * accepted at 10000 sets the mark; one at 11500 gives 1500, not above 2000, and is rejected
     * without moving the mark; one at 12100 gives 2100 and passes.
     */
    public boolean canClick() {
        if (downLoadAdapter.getDataList().size() == 0) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return false;
        }
        if (System.currentTimeMillis() - lastImageProgress > 2000) {
            lastImageProgress = System.currentTimeMillis();
            return true;
        } else {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return false;
        }
    }

    @Override
    public void onError(Progress progress) {

    }

    @Override
    public void onFinish(File file, Progress progress) {
        // A finished download leaves this list of unfinished tasks.
        remove(progress);
    }

    @Override
    public void onProgress(Progress progress) {
        // Only rows already listed are updated: an unknown tag returns at -1, otherwise the row at
        // the found index is redrawn.
        int index = index(progress);
        if (index == -1) {
            return;
        }
        if (!hasContain(progress)) {
            downLoadAdapter.getDataList().set(index, progress);
        }
        downLoadAdapter.notifyItemChanged(index);
    }

    @Override
    public void onRemove(Progress progress) {
        // Removal drops the row the same way a finish does.
        remove(progress);
    }

    /**
     * Finds the row by tag, deletes it and redraws the whole list; an unlisted tag leaves the list
     * unchanged.
     */
    private void remove(Progress progress) {
        int index = index(progress);
        if (index == -1) {
            return;
        }
        if (downLoadAdapter == null) {
            return;
        }
        downLoadAdapter.getDataList().remove(index);
        downLoadAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the position of the first row whose tag equals the given one, or -1 when none does.
     */
    public int index(Progress progress) {
        for (int i = 0; i < downLoadAdapter.getDataList().size(); i++) {
            if (TextUtils.equals(progress.tag, downLoadAdapter.getDataList().get(i).tag)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onStart(Progress progress) {
        // Adds a row only for a tag not yet listed, so repeated start callbacks do not duplicate
        // rows.
        if (!hasContain(progress)) {
            downLoadAdapter.addData(progress);
        }
    }

    @Override
    public void onStateChange(int state) {
        // Any state other than 1 clears the flag, so starts then skip the confirmation dialog.
        isData = state == 1;
    }
}
