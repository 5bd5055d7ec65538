/*
 * Shows a bottom popup that lists the user's collection folders so one item, given by key and
 * optionally type, can be checked into or out of folders. Each setParam call stores the item and
 * calls initData, which fetches the folders, keeps a deep copy in originList as the loaded
 * baseline and gives the adapter a second deep copy. Each check change copies the adapter's list
 * into dataList, enables Finish only when some folder's flag differs from the baseline, and
 * refreshes the count label. Finish sends the checked folder ids through one of two MainService
 * calls, chosen by which setParam was used, then reports through OnHasCollectListener and closes.
 */
package com.garvirel.android.modules.main.app.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.dialog.MyCollectNewFolderDialog;
import com.garvirel.android.modules.main.app.model.MyCollectAddToFolders;
import com.garvirel.android.modules.main.app.model.MyCollectFolderModel;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.wiki.app.adapter.MyCollectAddAdapter;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class MyCollectAddPopHelper implements View.OnClickListener,
        PopupWindow.OnDismissListener {

    private Activity activity;
    private PopupWindow popuWindow;
    private View view;

    private TextView tvNewFolder;
    private RecyclerView recyclerView;
    private TextView tvFinish;
    private TextView tvNumber;
    private MyCollectAddAdapter addAdapter;

    /**
     * originList is the folder state as loaded and is the baseline for change detection; dataList
     * is the adapter's working list and stays null until the first check change.
     */
    private List<MyCollectFolderModel> originList, dataList;
    private OnHasCollectListener listener;
    private String key, type;
    /**
     * Set only by the one-argument setParam; it makes addCollect call addToMoreFolder1 instead of
     * addToMoreFolder.
     */
    private boolean addToFolder = false;


    /**
     * Switches to add-to-folder mode and loads folders at once; type keeps whatever value it
     * already had, null on a new instance.
     */
    public MyCollectAddPopHelper setParam(String key) {
        this.key = key;
        addToFolder = true;
        initData();
        return this;
    }


    /**
     * Leaves addToFolder unchanged, so on a new instance Finish takes the addToMoreFolder path.
     */
    public MyCollectAddPopHelper setParam(String key, String type) {
        this.type = type;
        this.key = key;
        initData();
        return this;
    }

    /**
     * Views are built here, so setParam can fill the adapter before show is called.
     */
    private MyCollectAddPopHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    /**
     * Reads dataList, which is assigned only in the check listener; Finish starts disabled and is
     * enabled only there, so dataList is set by the time this runs.
     */
    private void addCollect() {
        //添加到收藏夹
        StringBuffer fav_ids = new StringBuffer();
        String fav_id;
        for (MyCollectFolderModel folderModel : dataList) {
            if (folderModel.getCollect().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                fav_ids.append(folderModel.getFav_id()).append(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }
        // The loop appends a separator after every id, so the final character is cut off; with no
        // checked folder the string stays empty and is sent that way.
        if (fav_ids.length() > 0) {
            //去掉最后一个字符
            fav_ids = new StringBuffer(fav_ids.toString().substring(0, fav_ids.length() - 1));
        }
        // Only a response whose state matches the expected value shows a toast, reports true and
        // closes; any other state leaves the popup open with no message.
        if (addToFolder) {
            fav_id = StringFog.decrypt(new byte[]{}, new byte[]{});
            BeanContext.getBean(MainService.class).addToMoreFolder1(key, fav_id, fav_ids.toString(), new MBAUICallback<MyCollectAddToFolders>() {
                @Override
                public void onSuccess(Boolean success, MyCollectAddToFolders myCollectAddToFolders) {
                    if (myCollectAddToFolders.getState().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        listener.onHasCollect(true);
                        dismiss();
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    MBAToast.show(message);
                }
            });
        } else {
            // The id string is copied into a final local so the callback can read it: an empty
            // string reports false, meaning the item is in no folder, and anything else reports
            // true.
            String finalFavIds = fav_ids.toString();
            BeanContext.getBean(MainService.class).addToMoreFolder(fav_ids.toString(), key, type, new MBAUICallback<NormalDataModel>() {
                @Override
                public void onSuccess(Boolean success, NormalDataModel myCollectSearchModel) {
                    if (finalFavIds.length() > 0) {
                        listener.onHasCollect(true);
                    } else {
                        listener.onHasCollect(false);
                    }
                    dismiss();
                }

                @Override
                public void onFailure(int code, String message) {
                    // The popup stays open after a failure, so the user can press Finish again.
                    MBAToast.show(message);
                }
            });
        }
    }

    /**
     * Counts the folders whose collect flag equals the checked value; the result is shown in the
     * count label.
     */
    private int dataListSize(List<MyCollectFolderModel> dataList) {
        int i = 0;
        for (MyCollectFolderModel model : dataList) {
            if (model.getCollect().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                i++;
            }
        }
        return i;
    }

    private void init() {
        view = activity.getLayoutInflater().inflate(2131493841, null);
        // Full-width popup that wraps its height and takes focus; outside touch together with a
        // background drawable lets a tap outside close it.
        popuWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        //选择收藏到列表界面
        view.setFocusable(true);
        view.measure(0, 0);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setBackgroundDrawable(new BitmapDrawable());
        popuWindow.setAnimationStyle(2131886327);

        //原始文件夹列表，用于对比
        originList = new ArrayList<>();

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new LineItemDivider());
        addAdapter = new MyCollectAddAdapter();
        recyclerView.setAdapter(addAdapter);

        tvNewFolder = view.findViewById(R.id.tv_new_folder);
        tvFinish = view.findViewById(R.id.tvFinish);
        tvNumber = view.findViewById(R.id.tvNumber);

        initListener();
    }

    private void initListener() {
        popuWindow.setOnDismissListener(this);
        tvFinish.setOnClickListener(this);
        tvNewFolder.setOnClickListener(this);
        view.findViewById(R.id.btn_close).setOnClickListener(this);

        // Runs on every check toggle in the adapter.
        addAdapter.setOnAddCheckListener(() -> {
            ClickEventHelper.clickSelectCollectPopList();

            //刷新已选数目
            dataList = addAdapter.getDataList();
            // If the user checks a folder and then unchecks it, the lists match again and Finish
            // goes back to disabled.
            if (isChangeList()) {
                tvFinish.setEnabled(true);
            } else {
                tvFinish.setEnabled(false);
            }
            tvNumber.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + dataListSize(dataList) + StringFog.decrypt(new byte[]{}, new byte[]{}));
        });
    }

    /**
     * 判断列表是否改变了
     *
     * @return true 改变 false 没改变
     */
    private boolean isChangeList() {
        // Folders are matched by fav_id with a nested scan. A folder that appears in only one of
        // the two lists never counts as a change. Example: baseline ids 1 and 2 both unchecked,
        // current list has id 2 checked, so the pair with id 2 differs and the method returns
        // true.
        for (MyCollectFolderModel newData : dataList) {
            for (MyCollectFolderModel oldData : originList) {
                if (newData.getFav_id().equals(oldData.getFav_id())) {
                    if (!oldData.getCollect().equals(newData.getCollect())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Runs after a reload. For a folder with the same fav_id, when the user's current entry has
     * one flag value and the freshly loaded entry has the other, the loaded entry is overwritten,
     * so that selection survives the reload. It edits originList in place, so later change checks
     * compare against this adjusted baseline. The break stops at the first matching folder.
     */
    private void setOriginList() {
        for (MyCollectFolderModel oldData : originList) {
            for (MyCollectFolderModel newData : dataList) {
                if (newData.getFav_id().equals(oldData.getFav_id())) {
                    if (newData.getCollect().equals(StringFog.decrypt(new byte[]{}, new byte[]{})) && oldData.getCollect().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        oldData.setCollect(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        break;
                    }
                }
            }
        }
    }

    public static MyCollectAddPopHelper with(Activity activity) {
        MyCollectAddPopHelper helper = new MyCollectAddPopHelper(activity);
        return helper;
    }

    /**
     * Copies by a Java serialization round trip, so every element must be Serializable. On any
     * exception it prints the stack trace and returns a new empty list, and the popup then shows
     * no folders.
     */
    public <E> List<E> deepCopy(List<E> src) {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);

            @SuppressWarnings("unchecked")
            List<E> dest = (List<E>) in.readObject();
            return dest;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public void dismiss() {
        if (popuWindow != null && popuWindow.isShowing()) {
            popuWindow.dismiss();
        }
    }

    public void initData() {
        // The loading dialog is hidden on both outcomes. On failure the lists and the adapter keep
        // their previous contents.
        MBALoadingDialog.showProgressDialog(activity);
        BeanContext.getBean(MainService.class).getMyCollectList(key, type, new MBAUICallback<MyCollectFolderModel>() {
            @Override
            public void onFailure(int code, String message) {
                MBALoadingDialog.hideProgressDislog();
            }

            @Override
            public void onSuccess(Boolean success, List<MyCollectFolderModel> myCollectFolderModel) {
                MBALoadingDialog.hideProgressDislog();

                // Clearing and refilling keeps the same originList instance instead of replacing
                // it.
                originList.clear();
                originList.addAll(deepCopy(myCollectFolderModel));
                // dataList is non-null only after the user has toggled something, for example when
                // reloading after a new folder was created.
                if (dataList != null) {
                    //恢复数据
                    setOriginList();
                }

                addAdapter.clear();
                // The adapter gets its own copy, so its check edits never change the baseline.
                addAdapter.setDataList(deepCopy(originList));
                //刷新已选数目
                tvNumber.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + dataListSize(originList) + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
    }

    public boolean isShowing() {
        if (popuWindow != null && popuWindow.isShowing()) {
            return true;
        }
        return false;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;

            case R.id.tv_new_folder:
                ClickEventHelper.clickNewCollect(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Reloads once the new-folder dialog closes, whether or not a folder was created,
                // so a new folder appears and pending checks are kept by setOriginList.
                MyCollectNewFolderDialog.with(activity).show().setOnDismissListener(dialog -> {
                    initData();
                });
                break;

            case R.id.tvFinish:
                ClickEventHelper.clickSelectCollectPopFinish();
                addCollect();
                break;
        }
    }


    @Override
    public void onDismiss() {
        WikiPlayHelper.with(activity).cancelBackground();
    }

    public interface OnHasCollectListener {
        void onHasCollect(boolean hasCollect);
    }

    /**
     * Both success callbacks in addCollect call this listener directly, so it has to be set before
     * Finish is pressed.
     */
    public void setOnHasCollectListener(OnHasCollectListener listener) {
        this.listener = listener;
    }

    /**
     * Dims the background first, then anchors the popup to the bottom of the activity's content
     * view; returns this so calls can be chained.
     */
    public MyCollectAddPopHelper show() {
        //处理透明度
        WikiPlayHelper.with(activity).addBackground();
        //显示在视图底端
        View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        popuWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        return this;
    }
}
