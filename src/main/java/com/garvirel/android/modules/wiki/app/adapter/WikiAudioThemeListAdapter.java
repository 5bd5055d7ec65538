/*
 * Lays out each theme section as a title plus a nested RecyclerView whose layout manager and child
 * style are chosen from the section's style string. Each bind builds a fresh
 * WikiAudioThemeChildAdapter and gives it the theme title and style. For styles 4 to 6 it also
 * gets a flat list of the items' wiki audio models, and then the raw item list as its data. A
 * touch listener on the nested list keeps the outer scroller from intercepting gestures. It
 * releases the outer scroller only when the last recorded movement was more vertical than
 * horizontal, so sideways swipes stay with the inner list.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.model.WikiAudioThemeListModel;
import com.garvirel.framework.utils.MBADimension;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题
 */
public class WikiAudioThemeListAdapter extends MBABaseAdapter<WikiAudioThemeListModel> {

    /**
     * Used only to build the nested list's layout managers.
     */
    private Context context;
    public WikiAudioThemeListAdapter(Context context) {
        this.context = context;
    }


    @Override
    protected int layoutId() {
        return 2131493550;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new ThemeHolder(view);
    }

    public class ThemeHolder extends MBABaseViewHolder<WikiAudioThemeListModel> {

        private View view;
        private RecyclerView recyclerView;
        private WikiAudioThemeChildAdapter themeAdapter;
        private TextView tvThemeTitle, tvMore;

        private ImageView ivMore;
        /**
         * The start fields are overwritten on every DOWN and MOVE, so on UP the comparison
         * measures the last movement step, not the whole gesture.
         */
        private float mstartx, mstarty;
        private float endx, endy;
        private int style; //样式

        public ThemeHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.rl_root);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            tvThemeTitle = view.findViewById(2131299981);
            tvMore = view.findViewById(R.id.tv_more);
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                // 获取到了RecyclerView子控件触摸事件 将父控件滑动事件禁止
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The interception request goes two levels up from the nested list, to the
                    // parent of the view that contains it.
                    ViewGroup parent = (ViewGroup) v.getParent();
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            mstartx = event.getRawX();
                            mstarty = event.getRawY();
                            // During down and move the outer container is always blocked from
                            // intercepting, so it cannot take over a drag in progress.
                            parent.getParent().requestDisallowInterceptTouchEvent(true);
                            break;
                        case MotionEvent.ACTION_UP:
                            endx = event.getRawX();
                            endy = event.getRawY();
                            // Example: a release 30px right and 50px down of the last recorded
                            // point gives dy 50 > dx 30, so interception is allowed again and the
                            // outer container may scroll vertically.
                            float dy = Math.abs(endy - mstarty);
                            float dx = Math.abs(endx - mstartx);
                            if (dy > dx) {// 上下滑动不用屏蔽
                                parent.getParent().requestDisallowInterceptTouchEvent(false);
                            } else {// 左右滑动屏蔽
                                parent.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                            break;
                        default:
                            parent.getParent().requestDisallowInterceptTouchEvent(true);
                            break;
                    }
                    // Returning false leaves the event to the RecyclerView's own handling, so
                    // inner scrolling still works.
                    return false;
                }
            });
        }

        @Override
        protected void bindData(final WikiAudioThemeListModel model) {
            tvThemeTitle.setText(model.getTitle());
            tvMore.setVisibility(View.GONE);
            // Padding of 16dp at the start and 4dp at the bottom is reset on every bind.
            recyclerView.setPadding(MBADimension.dip2px(16),0,0,MBADimension.dip2px(4));
            // A new child adapter per bind means a recycled row carries no style or list from the
            // section it showed before.
            themeAdapter = new WikiAudioThemeChildAdapter();
            themeAdapter.setThemTitle(model.getTitle());
            // Style strings are tested in order. If none matches, style keeps its previous value
            // and this bind sets no layout manager. The child adapter then gets no style and no
            // audio list.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getStyle())){

                style = 1;
                themeAdapter.setStyle(style);
                // Style 1 is a two-row grid scrolling horizontally, so items fill columns of two.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(gridLayoutManager);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getStyle())){
                style = 2;
                themeAdapter.setStyle(style);
                recyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
            }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getStyle())){
                style = 3;
                themeAdapter.setStyle(style);
                recyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
            }else if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getStyle())) {
                style = 4;
                themeAdapter.setStyle(style);
                recyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));

                // Styles 4, 5 and 6 map each item to its wiki audio model, keeping item order, and
                // pass that list to the child adapter.
                List<WikiAudioMode> modeList = new ArrayList<>();
                for (int i = 0; i < model.getItems().size(); i++) {
                    modeList.add(model.getItems().get(i).getWiki_audio());
                }
                themeAdapter.setWikiAudioList(modeList);
            }else if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getStyle())) {
                style = 5;
                themeAdapter.setStyle(style);
                // Style 5 is a three-row grid scrolling horizontally.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(gridLayoutManager);

                List<WikiAudioMode> modeList = new ArrayList<>();
                for (int i = 0; i < model.getItems().size(); i++) {
                    modeList.add(model.getItems().get(i).getWiki_audio());
                }
                themeAdapter.setWikiAudioList(modeList);
            }else if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getStyle())){
                style = 6;
                themeAdapter.setStyle(style);
                // Style 6 is the only vertical layout.
                recyclerView.setLayoutManager(new LinearLayoutManager(context));

                List<WikiAudioMode> modeList = new ArrayList<>();
                for (int i = 0; i < model.getItems().size(); i++) {
                    modeList.add(model.getItems().get(i).getWiki_audio());
                }
                themeAdapter.setWikiAudioList(modeList);
            }

            // The new adapter is cleared and notified before the items are set, then attached last
            // so it shows model.getItems() as its data.
            themeAdapter.clear();
            themeAdapter.notifyDataSetChanged();
            themeAdapter.setDataList(model.getItems());
            recyclerView.setAdapter(themeAdapter);
        }

    }

}
