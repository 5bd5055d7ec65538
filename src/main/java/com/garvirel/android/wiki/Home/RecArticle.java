/*
 * Drives the recommendation block in the home list headers. The constructor finds the four
 * shortcut tiles and their icons in the first header view, and the recommendation list (XMRecNews)
 * with its title in the second. It wires every tile and icon to this object's onClick and asks
 * XMRecNews for data at index 0. WFHomeUI then calls setNight, changeLanguage and onRefresh to
 * restyle, relabel and reload the block. setLocation forwards to the WFHomeUI given through
 * setParent. Clicks open the matching screen, and the game screen requires a login.
 */
package com.garvirel.android.wiki.Home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.LatestNewsActivity;
import com.garvirel.android.wiki.activity.LoginActivity;
import com.garvirel.android.wiki.activity.LookActivity;
import com.garvirel.android.wiki.activity.XMHotEntryActivity;
import com.garvirel.android.wiki.bean.WFUserBean;
import com.garvirel.android.wiki.detail.bean.NewsInfo;
import com.garvirel.android.wiki.game.MbaMasterActivity;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.DialogUtils;

import java.util.ArrayList;

/**
 * 首页推荐板块
 */
public class RecArticle implements View.OnClickListener
{

    /**
     * Recommendation list found in the second header view; the night mode, language, refresh and
     * data calls below are passed straight on to it.
     */
    private XMRecNews mRecNews;

    /**
     * The activity this instance uses for dialogs, navigation and resource lookups.
     */
    private Activity mActivity;

    /**
     * Icon buttons of the four shortcut tiles; each is both a click target and a view whose
     * background setNight swaps between day and night icons.
     */
    private ImageButton mImgWeek;
    private ImageButton mImgMoreRec;
    private ImageButton mImgLook;
    private ImageButton mImgMaster;

    /**
     * Divider under the shortcut tiles in the first header, recoloured per skin in setNight.
     */
    private TextView tvRecBottom;

    /**
     * Divider lines in the second header; both get the same colour in each skin.
     */
    private TextView tvRecBottom2;

    private TextView tvRecBottom3;

    /**
     * Background container of the first header; mLinearRec2 is the second header's, and both share
     * one colour per skin.
     */
    private LinearLayout mLinearRec;

    private LinearLayout mLinearRec2;

    /**
     * Owning home UI, set through setParent; setLocation uses it without a null check, so it must
     * be set first.
     */
    private WFHomeUI parent;

    /**
     * Title of the recommendation list, the only text here whose colour changes with the skin.
     */
    private TextView tvHomeRecommend;
    
    /**
     * Tile captions, each reloaded from a string resource in changeLanguage.
     */
    private TextView tvHomeLook;
    private TextView tvHomeLishi;
    private TextView tvHomeJingcai;
    private TextView tvHomeMaster;

    /**
     * Positive-button handler of the login prompt shown when the game tile is tapped while logged
     * out: it closes the dialog and opens LoginActivity.
     */
    private DialogInterface.OnClickListener okLis = new DialogInterface.OnClickListener()
    {

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            dialog.dismiss();
            Intent intent = new Intent();
            intent.setClass(mActivity, LoginActivity.class);
            mActivity.startActivity(intent);

        }
    };

    /**
     * 构造函数
     * @param context
     * @param mHeadView
     * @param mHeadView2
     */
    public RecArticle(Activity context, View mHeadView, View mHeadView2)
    {
        // mHeadView must hold the tiles, icons and first divider, and mHeadView2 the list, its
        // title and two dividers, since every view looked up here is used later without a null
        // check.
        mActivity = context;
        mLinearRec = (LinearLayout) mHeadView.findViewById(R.id.liner_rec);
        tvRecBottom = (TextView) mHeadView.findViewById(R.id.tv_rec_bottom);

        tvHomeMaster = (TextView) mHeadView.findViewById(R.id.tv_main_master);
        tvHomeLook = (TextView) mHeadView.findViewById(R.id.tv_main_look);
        tvHomeLishi = (TextView) mHeadView.findViewById(R.id.tv_main_lishi);
        tvHomeJingcai = (TextView) mHeadView.findViewById(R.id.tv_main_jingcai);
        
        
        //推荐四个图标的区域的四个布局与四个图标按钮

        RelativeLayout relaThisWeekRec  = (RelativeLayout) mHeadView.findViewById(R.id.this_week_layout);
        // Tile layouts and icon buttons both get this listener, and onClick pairs each layout id
        // with its button id, so tapping either opens the same screen.
        RelativeLayout relaMoreRec  = (RelativeLayout) mHeadView.findViewById(R.id.more_rec_layout);
        RelativeLayout relaLook  = (RelativeLayout) mHeadView.findViewById(R.id.look_layout);
        RelativeLayout relaMaster  = (RelativeLayout) mHeadView.findViewById(R.id.master_layout);
        
        mImgWeek = (ImageButton) mHeadView.findViewById(R.id.img_btn_week);
        mImgMoreRec = (ImageButton) mHeadView.findViewById(R.id.img_btn_more_rec);
        mImgLook = (ImageButton) mHeadView.findViewById(R.id.img_btn_look);
        mImgMaster = (ImageButton) mHeadView.findViewById(R.id.img_btn_master);
        mLinearRec2 = (LinearLayout) mHeadView2.findViewById(R.id.liner_rec2);

        tvHomeRecommend = (TextView) mHeadView2.findViewById(R.id.tv_home_list_title_recommend);
        tvRecBottom2 = (TextView) mHeadView2.findViewById(R.id.tv_rec_bottom_line2);
        tvRecBottom3 = (TextView) mHeadView2.findViewById(R.id.tv_rec_bottom_line3);

        // The cast requires news_rec in the second header's layout to be an XMRecNews.
        mRecNews = (XMRecNews) mHeadView2.findViewById(R.id.news_rec);

        //添加监听事件
        relaThisWeekRec.setOnClickListener(this);
        relaMoreRec.setOnClickListener(this);
        relaLook.setOnClickListener(this);
        relaMaster.setOnClickListener(this);
        
        //按钮的监听事件
        mImgWeek.setOnClickListener(this);
        mImgMoreRec.setOnClickListener(this);
        mImgLook.setOnClickListener(this);
        mImgMaster.setOnClickListener(this);

        // Links the list back to this object before its button is hidden and loading starts.
        mRecNews.setParent(this);
        // 不显示按钮
        mRecNews.setBtnVisibility(false);

        // 获取每周推荐数据
        mRecNews.getRecNewsData(0);
    }

    /**
     * 夜间模式设置
     */
    public void setNight()
    {
        // The skin flag defaults to true when unset, and true selects the day resources below, so
        // day styling is used until a night setting is stored; the list receives the same flag.
        boolean bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
        mRecNews.setNight(bSkinMode);
        if (bSkinMode)
        {
            mImgWeek.setBackgroundResource(R.drawable.main_news_ico);
            mImgMoreRec.setBackgroundResource(R.drawable.main_hot_entry_ico);
            mImgLook.setBackgroundResource(R.drawable.rec_look_ico);
            mImgMaster.setBackgroundResource(R.drawable.rec_master_ico);
            
            mLinearRec.setBackgroundResource(R.color.favor_background);
            mLinearRec2.setBackgroundResource(R.color.favor_background);
            tvRecBottom.setBackgroundResource(R.color.more_divider_bg_color);
            tvRecBottom2.setBackgroundResource(R.color.line_bg);
            tvRecBottom3.setBackgroundResource(R.color.line_bg);
            tvHomeRecommend.setTextColor(mActivity.getResources().getColor(R.color.home_list_title_recommend_tv_color));
        }
        else
        {
            tvHomeRecommend.setTextColor(mActivity.getResources().getColor(R.color.home_list_title_recommend_tv_color_ng));
            tvRecBottom2.setBackgroundResource(R.color.line_bg_night);
            tvRecBottom3.setBackgroundResource(R.color.line_bg_night);
            tvRecBottom.setBackgroundResource(R.color.more_divider_bg_color_ng);

            mLinearRec.setBackgroundResource(R.color.post_menu_bg_night);
            mLinearRec2.setBackgroundResource(R.color.post_menu_bg_night);

            mImgWeek.setBackgroundResource(R.drawable.main_news_ico_ng);
            mImgMoreRec.setBackgroundResource(R.drawable.main_hot_entry_ico_ng);
            mImgLook.setBackgroundResource(R.drawable.rec_look_ng_ico);
            mImgMaster.setBackgroundResource(R.drawable.rec_master_ico_ng);
        }
    }

    /**
     * 
     * 国际化
     */
    public void changeLanguage()
    {
        // The list relabels itself first, then each caption is reloaded by string id so the
        // current locale shows: tvHomeLishi gets main_hot_entry and tvHomeJingcai gets main_news.
        mRecNews.changeLanguage();
        tvHomeRecommend.setText(R.string.main_recommend);
        tvHomeLook.setText(R.string.main_look);
        tvHomeLishi.setText(R.string.main_hot_entry);
        tvHomeJingcai.setText(R.string.main_news);
        tvHomeMaster.setText(R.string.main_master);
    }

    /**
     * 刷新推荐数据
     */
    public void onRefresh()
    {
        // Reloads the list's data; WFHomeUI calls this once, after its first article load succeeds
        // from the network or fails.
        mRecNews.onRefresh();
    }

    public void setRecNewsDatas(ArrayList<NewsInfo> listDatas)
    {
        // Hands a ready list of items to XMRecNews.
        mRecNews.setDatas(listDatas);
    }

    /**
     * 点击事件相应
     */
    @Override
    public void onClick(View v)
    {
        // One intent per click; each branch logs an analytics event, sets the target class, starts
        // it and uses the slide-in-from-right transition. Ids not listed match no case, and
        // nothing happens.
        Intent intent1 = new Intent();
        switch (v.getId())
        {
        case R.id.this_week_layout:
        case R.id.img_btn_week:
            CustomEventUtil.setCustomEvent(mActivity, "HomeClick", "dest", "最新资讯");
            intent1.setClass(mActivity, LatestNewsActivity.class);
            mActivity.startActivity(intent1);
            mActivity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            break;
        case R.id.more_rec_layout:
        case R.id.img_btn_more_rec:
            CustomEventUtil.setCustomEvent(mActivity, "HomeClick", "dest", "热门条目");
            intent1.setClass(mActivity, XMHotEntryActivity.class);
            mActivity.startActivity(intent1);
            mActivity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            break;
        case R.id.look_layout:
        case R.id.img_btn_look:
            CustomEventUtil.setCustomEvent(mActivity, "HomeClick", "dest", "随便看看");
            intent1.setClass(mActivity, LookActivity.class);
            mActivity.startActivity(intent1);
            mActivity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            break;
        case R.id.master_layout:
        case R.id.img_btn_master:

            // Only the game screen checks login. Logged-in users go straight to MbaMasterActivity;
            // otherwise an event records the failed entry and a dialog offers login through okLis,
            // with null passed as the other button's listener.
            if (WFUserBean.isLogin())
            {
                CustomEventUtil.setCustomEvent(mActivity, "Game_OpenGameMainView", "mode", "打开智库达人", "result", "成功进入");
                intent1.setClass(mActivity, MbaMasterActivity.class);
                mActivity.startActivity(intent1);
                mActivity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
            else
            {
                CustomEventUtil.setCustomEvent(mActivity, "Game_OpenGameMainView", "mode", "打开智库达人", "result", "未登陆");
                DialogUtils.showAlertDialog(mActivity, null, R.string.more_login, R.string.history_dialog_ignore, okLis, null,
                R.string.alert_game_login_tip);
            }

            break;
        }
    }

    public void setParent(WFHomeUI parent)
    {
        // Must be called before setLocation, which forwards to this parent.
        this.parent = parent;

    }

    public void setLocation()
    {
        // Has the home UI scroll its list to position 2.
        parent.setLocation();
    }

}
