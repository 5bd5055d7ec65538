/*
 * Runs a four-tab screen of the user's own submitted questions: all, online, awaiting review and
 * not passed. Each tab's count comes from the GameUserInfoModel copy that GamePersonalActivity
 * stores with save, not from a new request. For every tab, its container, count, label and
 * underline go into four parallel arrays at the same index, and that index is also the tab's
 * ViewPager page. setSelectTab moves the pager and recolours all four tabs through those arrays.
 * mySubjectClick turns a tapped container's id into that index.
 */
package com.garvirel.android.modules.wiki.appgame.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.FmPagerAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.view.NoScrollViewPager;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.appgame.fragment.MySubjectFragment;
import com.garvirel.android.modules.wiki.appgame.model.GameUserInfoModel;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/wiki/game/mysubject")
public class GameMySubjectActivity extends MBABaseActivity {

    private LinearLayout subjectLlAll, subjectLlOnline, subjectLlWaitcheck, subjectLlNopass;
    private View subjectLlAllLine, subjectLlOnlineLine, subjectLlWaitcheckLine, subjectLlNopassLine;
    private TextView subjectLlAllNum, subjectLlOnlineNum, subjectLlWaitcheckNum, subjectLlNopassNum;
    private TextView subjectLlAllText, subjectLlOnlineText, subjectLlWaitcheckText, subjectLlNopassText;
    private NoScrollViewPager mysubjectPager;

    /**
     * Parallel arrays, one slot per tab, with slot i holding tab i's views in every array.
     * addViews fills them, and setSelectTab reads all four slots, so every slot must be filled
     * before its first call.
     */
    private TextView[] tvNums = new TextView[4];
    private TextView[] tvTexts = new TextView[4];
    private View[] tvLines = new View[4];
    private LinearLayout[] llLayouts = new LinearLayout[4];

    @Override
    protected void initView() {
        StatusBarUtil.setColor(context, ContextCompat.getColor(context, 2131100077), 0);
        ToolBarManager.with(context)
                .setNavigationIcon(2131231241)
                .setBackgroundColor(2131100077)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131100321);

        //获取用户刷题信息
        GameUserInfoModel model = GameUserInfoModel.get();

        subjectLlAllLine = findViewById(2131298955);
        subjectLlAll = findViewById(2131298954);
        subjectLlAllNum = findViewById(2131298956);
        subjectLlAllNum.setText(model.getQuestion_num());
        subjectLlAllText = findViewById(2131298957);
        // Index 0 must match pager page 0, the "all" fragment added first below.
        addViews(0, subjectLlAll, subjectLlAllNum, subjectLlAllText, subjectLlAllLine);

        subjectLlOnlineLine = findViewById(2131298963);
        subjectLlOnline = findViewById(2131298962);
        subjectLlOnlineNum = findViewById(2131298964);
        subjectLlOnlineNum.setText(model.getPass_question_num());
        subjectLlOnlineText = findViewById(2131298965);
        // Index 1 matches page 1, the online fragment.
        addViews(1, subjectLlOnline, subjectLlOnlineNum, subjectLlOnlineText, subjectLlOnlineLine);

        subjectLlWaitcheckLine = findViewById(2131298967);
        subjectLlWaitcheck = findViewById(2131298966);
        subjectLlWaitcheckNum = findViewById(2131298968);
        subjectLlWaitcheckNum.setText(model.getAudit_question_num());
        subjectLlWaitcheckText = findViewById(2131298969);
        // Index 2 matches page 2, the awaiting-review fragment.
        addViews(2, subjectLlWaitcheck, subjectLlWaitcheckNum, subjectLlWaitcheckText, subjectLlWaitcheckLine);

        subjectLlNopassLine = findViewById(2131298959);
        subjectLlNopass = findViewById(2131298958);
        subjectLlNopassNum = findViewById(2131298960);
        subjectLlNopassNum.setText(model.getNopass_question_num());
        subjectLlNopassText = findViewById(2131298961);
        // Index 3 matches page 3, the not-passed fragment.
        addViews(3, subjectLlNopass, subjectLlNopassNum, subjectLlNopassText, subjectLlNopassLine);

        mysubjectPager = findViewById(2131298211);

        // With only four pages, a limit of 4 keeps every created fragment alive while the user
        // switches tabs.
        mysubjectPager.setOffscreenPageLimit(4);
        // Fragments must be added in tab-index order. Each newInstance argument is the tab index
        // plus one: tab 0 gets 1 and tab 3 gets 4.
        List<MBABaseFragment> fragments = new ArrayList<>();
        // 全部试题
        fragments.add(MySubjectFragment.newInstance(1));
        // 线上试题
        fragments.add(MySubjectFragment.newInstance(2));
        // 待审核试题
        fragments.add(MySubjectFragment.newInstance(3));
        // 未通过试题
        fragments.add(MySubjectFragment.newInstance(4));
        FmPagerAdapter adapter = new FmPagerAdapter(getSupportFragmentManager(), fragments);
        mysubjectPager.setAdapter(adapter);

        // Called only after the arrays and pager adapter exist, because setSelectTab uses both. It
        // opens on the "all" tab.
        setSelectTab(0);
    }

    /**
     * Stores one tab's four views at the same index in each array, so setSelectTab can treat each
     * tab the same way.
     */
    private void addViews(int index, LinearLayout layout, TextView num, TextView textview, View line) {
        llLayouts[index] = layout;
        tvNums[index] = num;
        tvTexts[index] = textview;
        tvLines[index] = line;
    }

    /**
     * 设置选中的tab
     *
     * @param type
     */
    private void setSelectTab(int type) {
        // Switches the page first, then loops over all four tabs. The chosen tab gets the
        // highlight colour and a visible underline, and each of the others gets the normal colour
        // with its underline GONE, so only one tab ever looks selected.
        mysubjectPager.setCurrentItem(type);
        for (int i = 0; i < 4; i++) {
            if (i == type) {
                tvNums[i].setTextColor(ContextCompat.getColor(context, 2131100074));
                tvTexts[i].setTextColor(ContextCompat.getColor(context, 2131100074));
                tvLines[i].setVisibility(View.VISIBLE);
            } else {
                tvNums[i].setTextColor(ContextCompat.getColor(context, 2131100075));
                tvTexts[i].setTextColor(ContextCompat.getColor(context, 2131100075));
                tvLines[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int layoutId() {
        return 2131493096;
    }

    /**
     * The case ids are the four tab containers found in initView, e.g. 2131298962 is
     * subjectLlOnline and selects tab 1. Any other id does nothing.
     */
    public void mySubjectClick(View view) {
        switch (view.getId()) {
            case 2131298954:
                setSelectTab(0);
                break;
            case 2131298962:
                setSelectTab(1);
                break;
            case 2131298966:
                setSelectTab(2);
                break;
            case 2131298958:
                setSelectTab(3);
                break;
        }
    }
}
