/*
 * Lets the user pick one reason from a fixed list of six options, optionally add free text, and
 * then either hand the choice back to the calling screen or send it to the server as a report.
 * initView reads the launch parameters and sets up the toolbar, whose right-hand text acts as the
 * submit button wired to onClick. It then finds the views and calls initData, which fills the
 * adapter with the first option already chosen. Item taps go through setSelect, which keeps
 * exactly one option chosen. onClick branches on isFromExam: in that mode nothing is sent to the
 * server and the reason and text go back in the result Intent.
 */
package com.garvirel.android.modules.wiki.appgame.controller;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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
import com.garvirel.android.modules.wiki.appgame.adapter.GameTipOffAdapter;
import com.garvirel.android.modules.wiki.appgame.model.TipOffModel;
import com.garvirel.android.modules.wiki.appgame.service.GameService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/wiki/game/tipoff")
public class GameTipOffActivity extends MBABaseActivity implements View.OnClickListener {

    private RecyclerView mRecycler;
    private EditText etOther;
    private GameTipOffAdapter adapter;
    /**
     * Id of the item being reported, read from the launch parameters; it is used only in the
     * server path of onClick.
     */
    private String questionId;
    /**
     * When true, onClick returns the choice to the caller instead of calling the report service.
     */
    private boolean isFromExam;
    private GameService gameService;


    /**
     * Builds the six reason entries with only the first one chosen, so a reason is selected even
     * if the user taps nothing. It must run after mRecycler is assigned in initView, because it
     * sets the layout manager and adapter on it.
     */
    private void initData() {
        List<TipOffModel> dataList = new ArrayList<>();
        dataList.add(new TipOffModel(StringFog.decrypt(new byte[]{}, new byte[]{}), true));
        dataList.add(new TipOffModel(StringFog.decrypt(new byte[]{}, new byte[]{}), false));
        dataList.add(new TipOffModel(StringFog.decrypt(new byte[]{}, new byte[]{}), false));
        dataList.add(new TipOffModel(StringFog.decrypt(new byte[]{}, new byte[]{}), false));
        dataList.add(new TipOffModel(StringFog.decrypt(new byte[]{}, new byte[]{}), false));
        dataList.add(new TipOffModel(StringFog.decrypt(new byte[]{}, new byte[]{}), false));

        adapter = new GameTipOffAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mRecycler.setAdapter(adapter);
        adapter.setDataList(dataList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                setSelect(position);
            }
        });
    }

    /**
     * Makes index num the only chosen entry by clearing every other one; for example, tapping
     * position 2 of six leaves only entry 2 chosen. The whole list is redrawn because the
     * previously chosen row could be anywhere.
     */
    private void setSelect(int num) {
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            TipOffModel model = adapter.getDataList().get(i);
            model.setChoose(num == i);
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void initView() {
        // The mode flag is read first because the title below depends on it.
        isFromExam = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String defaultTitle = StringFog.decrypt(new byte[]{}, new byte[]{});
        String title = isFromExam ? StringFog.decrypt(new byte[]{}, new byte[]{}) : defaultTitle;
        StatusBarUtil.setColor(context, ContextCompat.getColor(context, R.color.colorPrimary), 0);
        ToolBarManager.with(context)
                .setBackgroundColor(R.color.colorPrimary)
                .setTitle(title, R.color.white)
                .setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}), this);

        // The service and views are looked up before initData runs, because initData uses
        // mRecycler.
        questionId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        gameService = BeanContext.getBean(GameService.class);
        mRecycler = findViewById(R.id.mRecycler);
        etOther = findViewById(R.id.et_other);

        initData();
    }

    @Override
    protected int layoutId() {
        return R.layout.mba_game_activity_tipoff;
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed, so input made only of whitespace is passed on as an empty string.
        String otherText = etOther.getText().toString().trim();
        if (isFromExam) {
            Intent intent = new Intent();
            // The selected reason comes from adapter.getReason(); both values go into the Intent
            // under fixed keys that the caller reads.
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), adapter.getReason());
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), otherText);
            // Result code 4374 lets the caller recognise this result; finish then closes the
            // screen without contacting the server.
            setResult(4374, intent);
            finish();
            return;
        }

        // Sends the question id, the reason and the extra text. The screen closes only on success,
        // so after a failure the user keeps their input and sees the server's message.
        gameService.action_report(questionId, adapter.getReason(), otherText, new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean ok, Boolean data) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
            }
        });
    }
}
