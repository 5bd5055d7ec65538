/*
 * Search screen that looks up wiki entries by title while the user types and returns the tapped
 * entry to the calling screen. initView wires the cancel text, the text watcher and the list.
 * Every text change in etSearch triggers a service query, and its results replace the adapter's
 * list. Tapping a row serialises that entry to JSON, sets it as the result and closes the screen;
 * cancel closes without setting a result.
 */
package com.garvirel.android.modules.wiki.appgame.controller;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.wiki.appgame.adapter.GamePerfectWikiAdapter;
import com.garvirel.android.modules.wiki.appgame.model.QuestionCreateModel;
import com.garvirel.android.modules.wiki.appgame.service.GameService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAJsonUtils;

import java.util.List;

/**
 * @name GameWikiSearchActivity
 * @description 根据题目查找相关Wiki
 */
@Route(path = "/wiki/game/search_wiki")
public class GameWikiSearchActivity extends MBABaseActivity implements View.OnClickListener {

    private EditText etSearch;
    private TextView tvCancel;
    private GamePerfectWikiAdapter adapter;
    private GameService gameService;
    private RecyclerView recycler;

    @Override
    protected void initView() {
        gameService = BeanContext.getBean(GameService.class);
        // The layout's left text view is reused as the cancel button, so it is made visible and
        // given this activity as its click listener.
        tvCancel = findViewById(R.id.tv_leftText);
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setOnClickListener(this);
        etSearch = findViewById(R.id.et_search);
        etSearch.addTextChangedListener(watcher);
        recycler = findViewById(R.id.mRecycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GamePerfectWikiAdapter();
        adapter.setShowClear(false);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The tapped entry is converted to a JSON string so it can travel in the Intent;
                // the caller must parse it back into a WikiBean.
                intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(adapter.getDataList().get(position)));
                // Result code 10086 is how the caller tells this result apart from others.
                setResult(10086, intent);
                finish();
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.mba_activity_search;
    }


    /**
     * This field is initialised when the activity is constructed, before initView attaches it;
     * only afterTextChanged does any work.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A request is sent for every edit, including when the field becomes empty, and each
            // response replaces the whole list.
            gameService.action_wikiSearchWithTitle(
                    s.toString(), new MBAUICallback<QuestionCreateModel.WikiBean>() {
                        @Override
                        public void onSuccess(Boolean ok, List<QuestionCreateModel.WikiBean> dataList) {
                            adapter.setDataList(dataList);
                        }

                        // Failures are ignored, so the previously shown results stay on screen.
                        @Override
                        public void onFailure(int code, String msg) {

                        }
                    });
        }
    };

    @Override
    public void onClick(View v) {
        // Only the cancel view registers this listener, so any click simply closes the screen with
        // no result.
        finish();
    }
}
