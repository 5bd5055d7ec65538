/*
 * Provides a test screen with three controls: a radio group that changes the debug mode, a field
 * that opens a router path with the typed book id, and a button that opens a fixed router path.
 * Choosing an option in the radio group first deletes all local progress records, then sets the
 * mode and finishes the screen.
 */
package com.garvirel.android.modules.main.app.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.db.DaoManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAStringUtils;

import java.util.HashMap;
import java.util.Map;

public class TestActivity extends MBABaseActivity {

    Context mContext;
    Handler mHandler;

    /**
     * Builds the explicit intent callers use to start this screen, with no extras attached.
     */
    public static Intent newInstance(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        return intent;
    }

    @Override
    protected int layoutId() {
        return R.layout.test_activity;
    }

    @Override
    protected void initView() {
        initTest();
        initEBook();

        TextView tag = (TextView) findViewById(R.id.btn_s13);
        tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
    }

    private void initEBook() {
        final EditText edBook = (EditText) findViewById(R.id.ed_book_id);
        TextView btn = (TextView) findViewById(R.id.btn_book_open);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String bookId = edBook.getText().toString();
                // An empty id returns early, so the router is never opened without a book id.
                if (MBAStringUtils.isEmpty(bookId)) {
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bookId);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
            }
        });
    }


    private void initTest() {
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.environment_test);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Runs on any checked change, even one whose id no case matches, so progress
                // records are wiped before any mode is set.
                DaoManager.getLocalProgressDao().deleteAll();
                // The three options map to modes 3, 1 and 2 in that order; an unmatched id sets no
                // mode but still finishes the screen.
                switch (i) {
                    case R.id.hub_online_test:
                        MBAAccountHelper.setDebugMode(3);
                        break;
                    case R.id.hub_local_test:
                        MBAAccountHelper.setDebugMode(1);
                        break;
                    case R.id.hub_official_test:
                        MBAAccountHelper.setDebugMode(2);
                        break;
                }
                finish();
            }
        });
    }
}
