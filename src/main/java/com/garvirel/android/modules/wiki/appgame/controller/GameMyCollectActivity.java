/*
 * Shows a paged list of questions for one of two list types chosen by the route parameter curType.
 * The two types are collected questions and wrong-answer questions, and each gets its own empty
 * image, empty text and title. Pages come from GameService.action_usercollectquestion through
 * MBARefreshHelper, which calls onRefreshData back with a page index and size. initView issues the
 * first request for page 0. Tapping a row routes onward with the tapped position and the ids of
 * all loaded questions. A long press asks for confirmation, then removes the row locally and
 * either cancels the collection by question id or deletes the wrong-answer entry by collect id.
 */
package com.garvirel.android.modules.wiki.appgame.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnItemLongClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.appgame.adapter.MyColleacAdapter;
import com.garvirel.android.modules.wiki.appgame.model.CollectQuestionModel;
import com.garvirel.android.modules.wiki.appgame.service.GameService;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/wiki/game/collect")
public class GameMyCollectActivity extends MBABaseActivity implements OnMBARefreshListener {

    private LinearLayout llEmpty;
    private RecyclerView mRecycler;
    private MBARefreshLayout refreshLayout;
    /**
     * Obtained from BeanContext in initView, before the first request uses it.
     */
    private GameService gameService;
    private MyColleacAdapter adapter;
    /**
     * Drives paging for the list; each page's questions are handed to it together with the adapter
     * through setSetData.
     */
    private MBARefreshHelper<CollectQuestionModel.QuestionsBean> refreshHelper;

    /* 列表类型：收藏 或 做错的题 */
    private String curType;

    @Override
    protected int layoutId() {
        return 2131493655;
    }

    /**
     * 执行取消收藏
     */
    private void doUCollect(String questionId) {
        // The progress dialog opened here is hidden in both the success and the failure callbacks.
        MBALoadingDialog.showProgressDialog(context);
        gameService.action_questioncollect(questionId, StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<String>() {
            @Override
            public void onSuccess(Boolean isFromRemote, String modelData) {
                MBALoadingDialog.hideProgressDislog();
                // The confirmation toast appears only when the returned string matches one
                // expected value; any other reply just closes the progress dialog.
                if (TextUtils.equals(modelData, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    /**
     * 删除错题
     * 参数是 collect_id，不是 question_id
     */
    private void deleteWrongSubject(String collectId) {
        // The caller has already removed the row from the adapter, so the callbacks here only
        // close the progress dialog and report the result.
        MBALoadingDialog.showProgressDialog(context);
        gameService.action_questionwrongdelete(collectId, new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isFromRemote, Boolean modelData) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }


    /**
     * The page index is passed through unchanged; initView starts with 0 and later pages come from
     * the refresh helper.
     */
    private void request(int pageIndex, int pageSize) {
        gameService.action_usercollectquestion(curType, pageIndex, pageSize, new MBAUICallback<CollectQuestionModel>() {
            @Override
            public void onSuccess(Boolean isFromRemote, CollectQuestionModel model) {
                // The empty layout is recomputed after every page so its visibility follows the
                // adapter's row count.
                refreshHelper.setSetData(adapter, model.getQuestions());
                setEmptyLayout();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure only the loading state ends; the rows already shown and the empty
                // view stay as they were.
                refreshHelper.finishLoading();
            }
        });
    }


    private void setEmptyLayout() {
        if (adapter.getDataList().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(context, ContextCompat.getColor(context, R.color.white1),0);
        // Read first because the branch below and the long-press handler both depend on it.
        curType = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        llEmpty = findViewById(R.id.ll_empty);
        ImageView ivEmpty = findViewById(R.id.iv_empty);
        TextView tvEmpty = findViewById(R.id.tv_empty);
        tvEmpty.setTextColor(ContextCompat.getColor(context, R.color.grayGreen1));

        gameService = BeanContext.getBean(GameService.class);
        if (TextUtils.equals(curType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            ivEmpty.setImageResource(R.drawable.ic_default_collect);
            tvEmpty.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            ToolBarManager.with(context).setBackgroundColor(R.color.white1)
                    .setNavigationIcon(R.drawable.top_bar_icon_back_default_nor)
                    .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}), R.color.lightBlack1);
        } else {
            ivEmpty.setImageResource(R.drawable.ic_game_default_mygame);
            tvEmpty.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            ToolBarManager.with(context).setBackgroundColor(R.color.white1)
                    .setNavigationIcon(R.drawable.top_bar_icon_back_default_nor)
                    .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}), R.color.lightBlack1);

        }


        refreshLayout = findViewById(R.id.rl);
        // The helper is created before the first request, because the request callbacks use it.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);

        mRecycler = findViewById(R.id.mRecycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyColleacAdapter();
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                List<String> listStr = new ArrayList<>();
                // Ids are collected in adapter order so the tapped position indexes the same list.
                // For example, tapping the third of five rows sends position 2 with five ids.
                for (CollectQuestionModel.QuestionsBean bean : adapter.getDataList()) {
                    listStr.add(bean.getQuestion_id());
                }

                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), position);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(listStr));

                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
            }
        });
        // Which delete runs depends on the same curType comparison that initView makes.
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, int position) {
                final AskDialog askDialog = AskDialog.with(context);
                if (TextUtils.equals(curType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    askDialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    askDialog.setOnRightClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            askDialog.dismiss();
                            // The id is read before remove(position), because after removal the
                            // same position points at the next row.
                            doUCollect(adapter.getDataList().get(position).getQuestion_id());
                            adapter.getDataList().remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    /**
                     * 错题长按时移除错题本
                     */
                    askDialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    askDialog.setOnRightClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            askDialog.dismiss();
                            // The wrong-answer delete is keyed by collect_id rather than
                            // question_id, as deleteWrongSubject expects.
                            deleteWrongSubject(adapter.getDataList().get(position).getCollect_id());
                            adapter.getDataList().remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                askDialog.show();
            }
        });

        // Called before the first request so an empty adapter shows the empty view until data
        // arrives.
        setEmptyLayout();
        request(0, refreshHelper.getPageSize());
    }

    /**
     * Invoked by the refresh helper, which received this activity as its listener, and forwards
     * straight to request.
     */
    @Override
    public void onRefreshData(int pageIndex, int pageSize) {
        request(pageIndex, pageSize);
    }
}
