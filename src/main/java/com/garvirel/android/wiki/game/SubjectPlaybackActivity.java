/*
 * Lists the questions passed in as a serialized list under the allList extra, and opens
 * SubjectDetailActivity for the tapped one. The received list feeds the adapter directly. A tap
 * turns each entry into an HPSubjectDetailData holding its question id and wrong id, then hands
 * over the whole set together with the tapped index.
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
 * 功能描述：题目回放
 */
public class SubjectPlaybackActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener,View.OnClickListener{

    private SubjectPlaybackAdapter mAdapter;
    private ListView mListView;

    /**
     * Set in getData before initUI builds the adapter from it, so onCreate must keep that order.
     */
    private ArrayList<XMGameQuestionDetailBean> allList;
    
    private ArrayList<HPSubjectDetailData> mList = new ArrayList<HPSubjectDetailData>();
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPortrait();
        setContentView(R.layout.activity_subject_playback);
        getData();
        initUI();
    }

    @SuppressWarnings("unchecked")
    private void getData() {
        // Unchecked cast: the extra must hold an ArrayList of XMGameQuestionDetailBean.
        allList = (ArrayList<XMGameQuestionDetailBean>) getIntent().
                getSerializableExtra("allList");
    }

    private void initUI() {
        TextView mTVTitle = (TextView) findViewById(R.id.title_title);
        mTVTitle.setText(R.string.subject_playback_title);

        mListView = (ListView) findViewById(R.id.my_subject_listview);
        mAdapter = new SubjectPlaybackAdapter(this, allList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // mList is reused, cleared and refilled on every tap, so it always matches allList entry
        // for entry.
        if(mList!=null){
            mList.clear();
        }
        for(int i=0; i < allList.size(); i++ ){
            //加入题目ID
            HPSubjectDetailData bean = new HPSubjectDetailData();
            bean.setQuestion_id(allList.get(i).getQuestion_id());
            bean.setWrong_id(allList.get(i).getWrong_id());//回放传入错题ID
            mList.add(bean);
        }
        CustomEventUtil.setCustomEvent(this, "Game_OpenSubjectDetailView", "From", "题目回放");

        HPSubjectDetailBean data = new HPSubjectDetailBean();
        // The row position is passed unchanged as the index into mList, with no minus-one step.
        data.setSelected_position(position);
        data.setList(mList);

        Intent intent = new Intent();
        intent.setClass(this, SubjectDetailActivity.class);
        intent.putExtra("subjectDetailList",data);
        startActivity(intent);
        overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
    }

    /**
     * No view ids are handled; every click falls through to default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
