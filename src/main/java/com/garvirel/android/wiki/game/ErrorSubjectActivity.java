/*
 * Lists the wrong answers passed in under "errorList" and opens SubjectDetailActivity when one is
 * tapped. On each tap it rebuilds mList from the whole errorList, copying only the question id and
 * the wrong id of each entry. It then wraps that list together with the tapped position in an
 * HPSubjectDetailBean, so the detail screen gets every wrong answer plus the one to start on.
 */
package com.garvirel.android.wiki.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.SwipeBackActivity;
import com.garvirel.android.wiki.adapter.SubjectPlaybackAdapter;
import com.garvirel.android.wiki.bean.XMGameQuestionDetailBean;
import com.garvirel.android.wiki.game.bean.HPSubjectDetailBean;
import com.garvirel.android.wiki.game.bean.HPSubjectDetailData;
import com.garvirel.framework.utils.CustomEventUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 查看错题类.
 */
public class ErrorSubjectActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ListView mListView;

    private SubjectPlaybackAdapter mAdapter;

    private ArrayList<XMGameQuestionDetailBean> errorList;

    /**
     * Reused on every tap and sent inside the bean passed to the detail screen; it is cleared and
     * refilled each time.
     */
    private ArrayList<HPSubjectDetailData> mList = new ArrayList<HPSubjectDetailData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPortrait();
        setContentView(R.layout.activity_error_subject);
        // getData runs first because initUI passes errorList to the adapter.
        getData();
        initUI();
    }

    private void getData() {
        // This is an unchecked cast, so the extra must really be an ArrayList of
        // XMGameQuestionDetailBean.
        errorList = (ArrayList<XMGameQuestionDetailBean>) getIntent().getSerializableExtra("errorList");
    }

    private void initUI() {
        ((TextView) findViewById(R.id.title_title)).setText(R.string.error_subject_title);
        mListView = (ListView) findViewById(R.id.my_subject_listview);
        mAdapter = new SubjectPlaybackAdapter(this, errorList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mList != null) {
            // Clearing first stops entries from piling up: with three wrong answers, a second tap
            // without this would send six entries instead of three.
            mList.clear();
        }
        // The entries are added in errorList order, so index i in the detail list refers to
        // errorList.get(i).
        for (int i = 0; i < errorList.size(); i++) {
            HPSubjectDetailData bean = new HPSubjectDetailData();
            bean.setQuestion_id(errorList.get(i).getQuestion_id());
            bean.setWrong_id(errorList.get(i).getWrong_id());
            mList.add(bean);
        }
        // Records a custom analytics event whose "From" attribute marks that the detail screen was
        // opened from the wrong-answer list.
        CustomEventUtil.setCustomEvent(this, "Game_OpenSubjectDetailView", "From", "查看错题");
        HPSubjectDetailBean data = new HPSubjectDetailBean();
        data.setSelected_position(position);
        data.setList(mList);
        Intent intent = new Intent();
        intent.setClass(this, SubjectDetailActivity.class);
        intent.putExtra("subjectDetailList", data);
        startActivity(intent);
        // The slide-in animation must be set right after startActivity to apply to this
        // transition.
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    @Override
    public void onClick(View v) {
        // No view id is handled yet, so any click that reaches this listener does nothing.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // The onPause and onResume analytics calls pair up to measure how long this page is shown.
        super.onPause();
        //友盟
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onResume(this);
    }
}
