/*
 * Shows one game message, passed in as a serialized XMGameMessageBean under the bean extra, then
 * records it as read. The read set is a list kept through WFHttpCacheManager under
 * kWFCache_Game_Msg_Readed. The bean is appended and the list saved back only when contains finds
 * no equal entry.
 */
package com.garvirel.android.wiki.game;

import android.os.Bundle;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.SwipeBackActivity;
import com.garvirel.android.wiki.bean.XMGameMessageBean;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.umeng.analytics.MobclickAgent;
import com.dramerix.http.cache.WFHttpCacheManager;

import java.util.ArrayList;

public class XMGameMessageDetailActivity extends SwipeBackActivity {

    private TextView mMessage;
    private TextView mTime;
    private TextView mFrom;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPortrait();
        setContentView(R.layout.activity_game_message_detail);
        // initUI must run first because getData writes into the TextViews it looks up.
        initUI();
        getData();
    }

    private void initUI() {
        TextView mTVTitle = (TextView) findViewById(R.id.title_title);
        mTVTitle.setText(R.string.game_message_detail_title);
        
        mMessage = (TextView) findViewById(R.id.tv_message_detail);
        mTime = (TextView) findViewById(R.id.tv_message_detail_time);
        mFrom = (TextView) findViewById(R.id.tv_message_detail_title);
    }
    
    @SuppressWarnings("unchecked")
    private void getData() {
        XMGameMessageBean bean = (XMGameMessageBean) getIntent().getSerializableExtra("bean");
        mMessage.setText(bean.getContent());
        mTime.setText(bean.getTime());
        mFrom.setText(bean.getFrom());
        
      //将已读消息加入到缓存中
      ArrayList<XMGameMessageBean> lists = (ArrayList<XMGameMessageBean>)WFHttpCacheManager.readObject(WFKeyValueManager.kWFCache_Game_Msg_Readed);
      // A missing cache entry starts a new empty list.
      if(lists==null){
          lists = new ArrayList<XMGameMessageBean>();
      }
      // contains relies on equals, so reopening the same message neither grows nor rewrites the
      // stored list.
      if(!lists.contains(bean)){
          lists.add(bean);
          WFHttpCacheManager.saveObject(lists, WFKeyValueManager.kWFCache_Game_Msg_Readed);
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
