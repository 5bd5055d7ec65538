/*
 * Shows two tabs of NoticeListFragment pages, notifications and private messages, inside a pager
 * that cannot be swiped. initView sets the toolbar title, records a custom event, finds the two
 * tab views, then builds the pager and attaches click listeners. A tap on a tab switches the pager
 * page and the selected styling. The clear action asks the notification fragment to confirm
 * clearing, but only when the last count given to setNotifyNumber is positive. setNotifyNumber and
 * setPrivateNumber are public and rewrite the tab labels with the counts they receive.
 */
package com.garvirel.android.modules.main.message.controller;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.DocFragmentAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.view.NoScrollViewPager;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.main.message.fragment.NoticeListFragment;
import com.garvirel.android.modules.main.view.TabLayoutViewItem;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/message/list")
public class MessageActivity extends MBABaseActivity implements
    View.OnClickListener {

  private TabLayoutViewItem tbNotification;
  private TabLayoutViewItem tbPriMessage;

  private NoScrollViewPager viewPager;
  private NoticeListFragment noticeListFragment;
  private NoticeListFragment privateFragment;
  //消息个数
  private int number = 0;

  private void initFragment() {
    viewPager = findViewById(R.id.view_pager);

    // The order added sets the page indexes used by onClick: 0 is the notification list and 1 the
    // private list.
    List<Fragment> fragments = new ArrayList<>();
    noticeListFragment = NoticeListFragment.newInstance(StringFog.decrypt(new byte[]{},
        new byte[]{}));
    privateFragment = NoticeListFragment.newInstance(StringFog.decrypt(new byte[]{},
        new byte[]{}));

    fragments.add(noticeListFragment);
    fragments.add(privateFragment);
    DocFragmentAdapter adapter = new DocFragmentAdapter(
        getSupportFragmentManager(), fragments);
    viewPager.setAdapter(adapter);
    // The limit equals the page count (2), so both fragments stay alive and loaded while the other
    // page is showing.
    viewPager.setOffscreenPageLimit(fragments.size());
  }

  private void initListener() {
    tbNotification.setOnClickListener(this);
    tbPriMessage.setOnClickListener(this);
    // The notification tab's clear control uses this activity too and arrives in onClick under the
    // tv_clear id.
    tbNotification.setOnClearClickListener(this);
  }

  @Override
  protected int layoutId() {
    return 2131493068;
  }

  @Override
  protected void initView() {
    ToolBarManager.with(context).
        setTitle(StringFog.decrypt(new byte[]{},
            new byte[]{}));

    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},
        new byte[]{}));

    tbNotification = findViewById(R.id.tb_notification);
    tbPriMessage = findViewById(R.id.tb_private_message);
    // The tab views must be found before initListener attaches listeners to them, and initFragment
    // creates the pager that onClick later pages.
    initFragment();
    initListener();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tb_notification:
        // The notification tab's icon is visible only while that tab is selected and is hidden
        // again on the private tab.
        tbNotification.setIconVisibity(View.VISIBLE);
        tbNotification.setTextSelect(true);
        tbPriMessage.setTextSelect(false);
        viewPager.setCurrentItem(0);
        break;
      case R.id.tb_private_message:
        tbNotification.setIconVisibity(View.GONE);
        tbNotification.setTextSelect(false);
        tbPriMessage.setTextSelect(true);
        viewPager.setCurrentItem(1);
        break;
      //清除
      case R.id.tv_clear:
        // The gate uses the stored count from setNotifyNumber, so with 0 unread notifications the
        // user gets a toast instead of a confirmation dialog.
        if (number > 0) {
          noticeListFragment.askDialog();
        } else {
          MBAToast.show(StringFog.decrypt(new byte[]{},
              new byte[]{}));
        }
        break;
    }
  }

  //设置通知数目
  public void setNotifyNumber(int numer) {
    // Stored only for the clear check in onClick.
    this.number = numer;
    if (numer > 0) {
      // A positive count is placed between two fixed strings, so 3 becomes prefix + "3" + suffix;
      // zero or negative shows the plain label.
      tbNotification.setText(StringFog.decrypt(new byte[]{},
          new byte[]{}) + numer
          + StringFog.decrypt(new byte[]{}, new byte[]{}));
    } else {
      tbNotification.setText(StringFog.decrypt(new byte[]{},
          new byte[]{}));
    }

  }

  //设置私信数目
  public void setPrivateNumber(int number) {
    // This count is not stored, so it has no effect on clearing.
    if (number > 0) {
      tbPriMessage.setText(StringFog.decrypt(new byte[]{},
          new byte[]{}) + number
          + StringFog.decrypt(new byte[]{}, new byte[]{}));
    } else {
      tbPriMessage.setText(StringFog.decrypt(new byte[]{},
          new byte[]{}));
    }
  }
}
