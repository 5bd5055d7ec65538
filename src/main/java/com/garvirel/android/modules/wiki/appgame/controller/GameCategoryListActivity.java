/*
 * Shows a list of game categories and returns the one the user taps to the screen that opened it.
 * The category list is fetched asynchronously through GameService and loaded into a RecyclerView
 * adapter. A row tap puts that row's cid into a result Intent with result code 4375, and the
 * activity then finishes.
 */
package com.garvirel.android.modules.wiki.appgame.controller;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.appgame.adapter.GameCategoryListAdapter;
import com.garvirel.android.modules.wiki.appgame.model.CategoryBean;
import com.garvirel.android.modules.wiki.appgame.service.GameService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;

import java.util.List;

@Route(path = "/wiki/game/categorylist")
public class GameCategoryListActivity extends MBABaseActivity {


    private GameService gameService;
    private RecyclerView recyclerView;
    private GameCategoryListAdapter adapter;

    @Override
    protected int layoutId() {
        return 2131492960;
    }


    @Override
    protected void initView() {


        // The status bar is tinted with the same color resource that the toolbar background uses
        // just below, so the two read as one colored band.
        StatusBarUtil.setColor(context, ContextCompat.getColor(context, 2131100077), 0);

        ToolBarManager.with(context).setNavigationIcon(2131231241).setBackgroundColor(2131100077)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131100321);



        recyclerView = findViewById(R.id.wiki_comm_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is attached while still empty; rows appear only once the category request
        // succeeds and onSuccess hands over the list.
        adapter = new GameCategoryListAdapter();
        recyclerView.setAdapter(adapter);
        gameService = BeanContext.getBean(GameService.class);
        // On failure only a toast is shown, so the list stays empty and there is nothing to tap.
        gameService.action_categoryGet(new MBAUICallback<CategoryBean>() {
            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
            }

            @Override
            public void onSuccess(Boolean fromCache, List<CategoryBean> dataList) {
                // setDataList is handed the whole server list, so the adapter positions line up
                // one-to-one with the categories returned.
                adapter.setDataList(dataList);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // The position indexes adapter.getDataList(), which is the list set in onSuccess,
                // so a click can only arrive once that list has rows.
                intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), adapter.getDataList().get(position).getCid());
                // The result code 4375 and the extra key together are what the opening screen
                // receives; finish() then closes this screen.
                setResult(4375, intent);
                finish();

            }
        });
    }


}
