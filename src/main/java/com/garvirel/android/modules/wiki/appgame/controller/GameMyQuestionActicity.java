/*
 * Shows a fixed list of question items that arrives as JSON in the route parameters, so the screen
 * never loads or refreshes anything itself. The toolbar title depends on the requested type:
 * TYPE_ALL gets one title and every other value gets the other. Tapping a row gathers the ids of
 * every listed question in adapter order and opens another route with the tapped position and that
 * id list.
 */
package com.garvirel.android.modules.wiki.appgame.controller;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.appgame.adapter.GameQuestionAdapter;
import com.garvirel.android.modules.wiki.appgame.model.GameRushQuestionModel;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/wiki/game/questions")
public class GameMyQuestionActicity extends MBABaseActivity {

    private MBARefreshLayout refreshLayout; //下拉刷新
    private RecyclerView mRecycler;
    private GameQuestionAdapter adapter;

    /**
     * Plain public static ints, not constants; curType is only ever compared with TYPE_ALL, so
     * TYPE_ERROR is never tested directly.
     */
    public static int TYPE_ALL = 1;
    public static int TYPE_ERROR = 2;

    private int curType;
    private List<GameRushQuestionModel.QuestionBean> dataList;

    @Override
    protected void initView() {
        // Any value other than TYPE_ALL, including TYPE_ERROR, selects the else branch's title
        // below.
        curType = mParameters.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
        StatusBarUtil.setColor(context, ContextCompat.getColor(context, 2131100077), 0);
        if (isAll()) {
            ToolBarManager.with(context)
                    .setNavigationIcon(2131231241)
                    .setBackgroundColor(2131100077)
                    .setTitle(getString(2131820993), 2131100321);
        } else {
            ToolBarManager.with(context)
                    .setNavigationIcon(2131231241)
                    .setBackgroundColor(2131100077)
                    .setTitle(getString(2131820975), 2131100321);
        }

        // This list is the screen's only data: it is given to the adapter once and never fetched
        // again.
        dataList = MBAJsonUtils.jsonToList(mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{})), GameRushQuestionModel.QuestionBean.class);

        refreshLayout = findViewById(2131298195);
        // Both pulls are turned off because there is nothing to reload; the refresh layout only
        // wraps the list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        mRecycler = findViewById(2131298194);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GameQuestionAdapter();
        mRecycler.setAdapter(adapter);

        adapter.setDataList(dataList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The ids are rebuilt on each click from the adapter's current list, so the
                // position indexes into the same order. Tapping the third of five rows sends
                // position 2 with all five ids.
                List<String> ids = new ArrayList<>();
                for (GameRushQuestionModel.QuestionBean item : adapter.getDataList()) {
                    ids.add(item.getQuestion_id());
                }
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), position);
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(ids));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }
        });
    }

    @Override
    protected int layoutId() {
        return 2131493655;
    }

    // 是否是全部
    private boolean isAll() {
        // Only TYPE_ALL counts as "all"; any other curType means the other mode.
        return curType == TYPE_ALL;
    }
}
