/*
 * Shows the list of playable materials for one course or column inside the play screen, and
 * highlights and scrolls to the material that is playing now. initView first fills the list from
 * the cached list in KePlayDataHelper, and every onResume then replaces it with a fresh server
 * fetch. Each load merges download info into the ColumnListModel items before the adapter gets a
 * copy of them. A tapped item has to pass a preview-ended check and a payment check. It is then
 * stored as the current material in KePlayDataHelper, the host activity is told, and the item is
 * marked as playing if the device is online. The host context must be a KePlayActivityV2, because
 * it is cast to that type on a tap and when the manuscript button is shown.
 */
package com.garvirel.android.modules.ke.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.KeCoursListAdapter1;
import com.garvirel.android.modules.ke.app.controller.keplay.KePlayActivityV2;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.helper.KeDownloadHelper;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.player.MBAPlayer;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.study.model.StudyTaskModel;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBANetworkUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 课程列表
 */
public class KeListFragmentV2 extends MBABaseFragment {

    private final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});

    RecyclerView mRecycler;

    private KeCoursListAdapter1 keCoursListadapter;
    /**
     * Backing list for the rows, and getPosition returns indexes into it. getData clears and
     * refills this list in place, while refreshDatas points the field at whatever list
     * KePlayDataHelper returns.
     */
    private List<ColumnListModel> dataList;
    private boolean hasPay;
    /**
     * A value of 1 fetches course materials and 2 fetches column materials. With any other value
     * getCourseMaterialList sends no request.
     */
    private int type;
    private String courseId;

    private TextView beforeComplentState;
    private TextView afterComplentState;
    private ConstraintLayout beforeTaskInfoCl;
    private ConstraintLayout afterTaskInfoCl;
    private StudyTaskModel beforeTaskInfo;
    private StudyTaskModel afterTaskInfo;

    //  试听结束的吐司提示
    private long lastPreviewToastTime;

    /**
     * Manuscript text of the row found by getPosition. setCurPlaySourse updates it, and it is null
     * when the list is empty. clickManuscript passes it on to the router.
     */
    private String draft;
    private TextView tvManuscript;
    private MBAPlayer mbaPlayer;
    private LinearLayoutManager layoutManager;

    /**
     * One listener serves both buttons and tells them apart by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvGoBack:
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    context.onBackPressed();
                    break;

                case R.id.tvManuscript: //  打开文稿
                    clickManuscript();
                    break;
            }
        }
    };

    private void getCourseMaterialList(MBAUICallback<ColumnListModel> callback) {
        if (type == 1) {
            BeanContext.getBean(CourseService.class).getCourseMaterialList(courseId, callback);
        } else if (type == 2) {
            BeanContext.getBean(CourseService.class).getColumnMaterialList(courseId, callback);
        }
    }

    /**
     * Both callbacks hide the progress dialog first, so it closes whether the request succeeds or
     * fails.
     */
    private void getData() {
        MBALoadingDialog.showProgressDialog(context, false);
        getCourseMaterialList(new MBAUICallback<ColumnListModel>() {
            @Override
            public void onFailure(int id, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }

            @Override
            public void onSuccess(Boolean end, List<ColumnListModel> list) {
                MBALoadingDialog.hideProgressDislog();
                mRecycler.removeAllViews();
                // Refilling the same list object, rather than assigning the result, keeps
                // getPosition and setCurPlaySourse indexing into the new data.
                dataList.clear();
                dataList.addAll(list);
                KeDownloadHelper.getMaterialDownloadInfo(dataList);
                // The adapter takes List<MBAMulModel>, so the items are copied into a list of that
                // supertype. This local shadows the field, which is why the field is reached
                // through KeListFragmentV2.this.
                List<MBAMulModel> dataList = new ArrayList<>();
                dataList.addAll(KeListFragmentV2.this.dataList);
                keCoursListadapter.setDataList(dataList);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 200);
                // A header or footer row is added only for a paid column (type 2), and only when
                // KePlayDataHelper holds the matching task info.
                if (type == 2 && hasPay) {
                    if (KePlayDataHelper.getBeforeTaskInfo() != null) {
                        setHeader();
                    }
                    if (KePlayDataHelper.getAfterTaskInfo() != null) {
                        setFoot();
                    }
                }
                // Scrolls to the row that is playing, or to the top when getPosition finds no
                // match.
                layoutManager.scrollToPosition(getPosition());

            }
        });
    }

    /**
     * Scans the list in order and returns the first row whose id equals the current material's
     * courseId. If that courseId matches the third row's id, the result is 2. It returns 0 when
     * nothing is playing, when no row matches, or when the list is empty.
     */
    private int getPosition() {
        MaterialListModel curPlayMaterial = KePlayDataHelper.getCurPlayMaterial();
        if (curPlayMaterial == null) {
            return 0;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (TextUtils.equals(curPlayMaterial.getCourseId(), dataList.get(i).getId())) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Packs the arguments that initView later reads back with the same keys.
     */
    public static KeListFragmentV2 newInstance(boolean hasPay, int type, String courseId) {
        KeListFragmentV2 KeListFragmentV2 = new KeListFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), hasPay);
        bundle.putInt(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        bundle.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), courseId);
        KeListFragmentV2.setArguments(bundle);
        return KeListFragmentV2;
    }

    /**
     * Each call inflates a new, unattached item_before_after view so the adapter can place it as
     * the footer.
     */
    private void setFoot() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_before_after, mRecycler, false);
        keCoursListadapter.setFootView(view);
    }

    /**
     * Same inflation as setFoot, but the view is handed to the adapter as the header.
     */
    private void setHeader() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_before_after, mRecycler, false);
        keCoursListadapter.setHeadView(view);
    }

    //  点击文稿
    public void clickManuscript() {
        // Logs an event, then opens a routed page with draft in its parameters. draft stays null
        // until setCurPlaySourse has run.
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), draft);
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
    }

    /**
     * With no arguments this returns before anything is bound, so the adapter stays null.
     * notifyDataSetChanged, setCurPlaySourse, setStart and postDelayedCurPlaySourse check for that
     * and return early.
     */
    @Override
    protected void initView(View contentView) {
        Bundle bundle = this.getArguments();
        if (bundle == null) {
            return;
        }
        hasPay = bundle.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        type = bundle.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
        courseId = bundle.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        contentView.findViewById(R.id.tvGoBack).setOnClickListener(clickListener);

        tvManuscript = contentView.findViewById(R.id.tvManuscript);
        tvManuscript.setOnClickListener(clickListener);

        mRecycler = contentView.findViewById(2131298491);
        layoutManager = new LinearLayoutManager(context);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setFocusable(false);
        // Starting from the cached list lets rows show before the network fetch in onResume comes
        // back.
        dataList = KePlayDataHelper.getCourseList();
        KeDownloadHelper.getMaterialDownloadInfo(dataList);

        keCoursListadapter = new KeCoursListAdapter1();
        keCoursListadapter.setPay(hasPay);
        mRecycler.setAdapter(keCoursListadapter);


        List<MBAMulModel> dataList = new ArrayList<>();
        dataList.addAll(this.dataList);
        // An empty cached list leaves the adapter untouched until getData fills it.
        if (dataList.size() > 0) {
            keCoursListadapter.setDataList(dataList);
        }

        mbaPlayer = MBAPlayer.get();
        keCoursListadapter.setOnItemClick(new KeCoursListAdapter1.OnItemClick() {
            @Override
            public void OnItemClick(ColumnListModel itemModel, String id, MaterialListModel materialModel) {
                if (materialModel == null) {
                    return;
                }

                //  如果试听列表播放完毕则提示无更多试听资源
                if (mbaPlayer != null && mbaPlayer.isPreviewListenEnded()) {
                    long currentTime = System.currentTimeMillis();
                    // Limits the toast to one per 2000 ms. If a toast showed at time T, a tap at
                    // T+1500 shows nothing and a tap at T+2100 shows it again. The tap is ignored
                    // either way.
                    if (currentTime - lastPreviewToastTime > 2000) {
                        lastPreviewToastTime = currentTime;
                        MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Without payment, only items whose getType() equals one specific type string get
                // past this point. Any other item shows a toast and does not play.
                if (!hasPay && !TextUtils.equals(itemModel.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }

                // The chosen material is saved before the activity is notified, so the activity
                // reads the new current material. The plan model is then cleared.
                KePlayDataHelper.saveCurPlayMaterial(materialModel);
                MBAAccountHelper.setManualStopPlay(false);

                ((KePlayActivityV2) context).onStateChange(MBANetworkUtil.getNetWorkType());
                KePlayDataHelper.savePlanModel(null);

                // Offline taps still update the stored material and the activity, but the row is
                // not marked as playing.
                if (MBANetworkUtil.isNetworkConnected()) {
                    setCurPlaySourse(materialModel);
                }
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_ke_list;
    }

    /*
     * 刷新RecyclerView
     */
    public void noticeAdapter(int position) {
        // A position of -1 redraws every row, and any other value redraws only that row.
        if (-1 == position) {
            keCoursListadapter.notifyDataSetChanged();
        } else {
            keCoursListadapter.notifyItemChanged(position);
        }
    }

    //  主动调用更新列表
    public void notifyDataSetChanged() {
        if (keCoursListadapter == null) {
            return;
        }
        // Merges download state into the existing rows again before redrawing them.
        KeDownloadHelper.getMaterialDownloadInfo(dataList);
        keCoursListadapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume, so returning to this screen always reloads the list from
        // the server.
        getData();
    }

    public void postDelayedCurPlaySourse(final MaterialListModel MaterialListModel) {
        // Runs after 1000 ms, and checks the adapter when it runs rather than when it is posted.
        new Handler().postDelayed(() -> {
            if (keCoursListadapter == null) {
                return;
            }
            setCurPlaySourse(MaterialListModel);
            keCoursListadapter.setStart(true);
        }, 1000);
    }

    /**
     * Reloads from KePlayDataHelper. An empty result keeps the rows the adapter already shows.
     */
    public void refreshDatas() {
        dataList = KePlayDataHelper.getCourseList();
        List<MBAMulModel> dataList = new ArrayList<>();
        dataList.addAll(this.dataList);
        if (dataList.size() > 0) {
            KeDownloadHelper.getMaterialDownloadInfo(this.dataList);
            keCoursListadapter.setDataList(dataList);
        }
    }

    public void setCurPlaySourse(MaterialListModel MaterialListModel) {
        if (keCoursListadapter == null) {
            return;
        }
        keCoursListadapter.setCurPlaySourse(MaterialListModel);
        // The draft comes from the row for KePlayDataHelper's current material, not from the
        // argument, so the material should be saved before this is called.
        draft = dataList.isEmpty() ? null : dataList.get(getPosition()).getDraft();
        ((KePlayActivityV2) context).showManuscript(!TextUtils.isEmpty(draft));
    }

    public void setStart(boolean start) {
        if (keCoursListadapter == null) {
            return;
        }
        keCoursListadapter.setStart(start);
        // An offset of 0 puts the playing row at the top of the visible list.
        layoutManager.scrollToPositionWithOffset(getPosition(), 0);
    }

}
