/*
 * Binds each hot-recommendation section of the search screen as a headline row that holds a nested
 * grid, and routes taps on the grid's cells. For every row, getView styles the headline and its
 * containers from the skin flag, sets the grid to three columns on tablets or two otherwise, and
 * gives it a fresh SearchHotRecGridAdapter over the section's item list. A tapped cell is handled
 * by its type: an ad opens an external post, a wiki entry opens its detail page, and a search term
 * runs ResultsTask, whose non-empty response opens the results screen. Binding, the click listener
 * and ResultsTask construction all share the dataItem field.
 */
package com.garvirel.android.wiki.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.ExternalPostActivity;
import com.garvirel.android.wiki.activity.ResultsActivity;
import com.garvirel.android.wiki.activity.SearchActivity;
import com.garvirel.android.wiki.bean.HPSearchHotRecBean;
import com.garvirel.android.wiki.custom.GridViewForScrollview;
import com.garvirel.android.wiki.detail.PostDetailActivity;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.AbstractTask;
import com.garvirel.android.wiki.util.WFCommonUtil;

import java.util.ArrayList;

public class SearchHotRecAdapter extends BaseAdapter
{

    /**
     * Typed as SearchActivity rather than Context so that overridePendingTransition, an Activity
     * method, can be called after opening a detail page.
     */
    private SearchActivity mContext;
    /**
     * Read once when the adapter is built, and true when the setting is absent; true selects the
     * day colours in getView. A value set through setSkinType shows only on rows bound after the
     * change.
     */
    private boolean bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
    private ArrayList<HPSearchHotRecBean> dataitems;
    /**
     * Holds the section most recently bound or clicked. getView and the click listener both
     * overwrite it, and ResultsTask reads it when created.
     */
    private HPSearchHotRecBean dataItem;

    @Override
    public int getCount()
    {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return dataitems == null ? 0 : dataitems.size();
    }

    public void setSkinType(boolean bSkinMode)
    {
        this.bSkinMode = bSkinMode;
    }

    public SearchHotRecAdapter(ArrayList<HPSearchHotRecBean> dataitems, SearchActivity context)
    {
        this.dataitems = dataitems;
        mContext = context;
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position itself, not the bean; callers that need the bean must index
        // dataitems.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View layout = convertView;
        ViewHolder holder;
        // A new row is inflated and its views looked up once, then the holder is stored as the tag
        // so that binds of a recycled row skip findViewById.
        if (convertView == null)
        {
            layout = LayoutInflater.from(mContext).inflate(R.layout.search_hot_rec_list_item, null);
            holder = new ViewHolder();
            holder.title = (TextView) layout.findViewById(R.id.tv_search_hot_rec_list_item);
            holder.line = (TextView) layout.findViewById(R.id.div_line);
            holder.gridView = (GridViewForScrollview) layout.findViewById(R.id.gridView_search_hot_rec_list_item);
            holder.mRelaBottom = (RelativeLayout) layout.findViewById(R.id.rela_search_hot_rec_list_item_bottom);
            holder.mRelaBg = (RelativeLayout) layout.findViewById(R.id.rela_search_hot_rec_list_item_bg);
            layout.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) layout.getTag();
        }

        // Each colour below is set on every bind in both branches, so a recycled row never keeps
        // the other skin's colours.
        if (dataitems != null)
        {
            dataItem = dataitems.get(position);
            if (dataItem != null)
            {
                holder.title.setText(dataItem.getHeadline());
                if (bSkinMode)
                {
                    String headlinedaycolor = dataItem.getHeadlinedaycolor();
                    // An empty or missing per-item colour falls back to the resource colour. A
                    // non-empty one must be in a form Color.parseColor accepts, such as #RRGGBB,
                    // or parsing throws.
                    if (TextUtils.isEmpty(headlinedaycolor))
                    {
                        holder.title.setTextColor(mContext.getResources().getColor(R.color.grid_text_color));
                    }
                    else
                    {
                        holder.title.setTextColor(Color.parseColor(headlinedaycolor));
                    }
                    holder.mRelaBg.setBackgroundColor(mContext.getResources().getColor(R.color.favor_background));
                    holder.mRelaBottom.setBackgroundColor(mContext.getResources().getColor(R.color.search_hot_rec_last_item_bg));
                    holder.line.setBackgroundColor(mContext.getResources().getColor(R.color.search_hot_rec_list_line_bg));
                    holder.gridView.setBackgroundColor(mContext.getResources().getColor(R.color.more_divider_bg_color));
                }
                else
                {
                    String headlinenightcolor = dataItem.getHeadlinenightcolor();
                    if (TextUtils.isEmpty(headlinenightcolor))
                    {
                        holder.title.setTextColor(mContext.getResources().getColor(R.color.grid_text_color_night));
                    }
                    else
                    {
                        holder.title.setTextColor(Color.parseColor(headlinenightcolor));
                    }
                    holder.line.setBackgroundColor(mContext.getResources().getColor(R.color.line_bg_night));
                    holder.mRelaBg.setBackgroundColor(mContext.getResources().getColor(R.color.post_menu_bg_night));
                    holder.mRelaBottom.setBackgroundColor(mContext.getResources().getColor(R.color.black));
                    holder.gridView.setBackgroundColor(mContext.getResources().getColor(R.color.more_divider_bg_color_ng));
                }
                // On a tablet the grid uses 3 columns, so a section of 7 items fills 3 rows; on a
                // phone it uses 2, giving 4 rows.
                boolean isTablet = WFCommonUtil.isTablet(mContext);
                if (isTablet)
                {
                    holder.gridView.setNumColumns(3);
                }
                else
                {
                    holder.gridView.setNumColumns(2);
                }
                // A new grid adapter is built on every bind, so it also rereads the skin setting
                // from config at that moment.
                SearchHotRecGridAdapter adapter = new SearchHotRecGridAdapter(mContext, dataItem.getList());
                holder.gridView.setAdapter(adapter);
            }
        }
        // The listener is replaced on every bind so that it captures this bind's row position; a
        // recycled grid would otherwise send taps to the row it showed before.
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int gridViewPosition, long id)
            {
                // The section is looked up again at tap time, from the list as it is then, so a
                // setData call between bind and tap changes which section is used.
                if (dataitems != null)
                {
                    // This reassigns the shared dataItem; ResultsTask keeps its own copy when
                    // created, so a later bind does not change which title is sent.
                    dataItem = dataitems.get(position);
                    Intent intent = new Intent();
                    // A cell whose type is null, or any type other than ad, wiki or search, does
                    // nothing when tapped.
                    if (dataItem != null && dataItem.getList().get(gridViewPosition).getType() != null)
                    {
                        if (dataItem.getList().get(gridViewPosition).getType().equals("ad"))
                        {
                            intent.setClass(mContext, ExternalPostActivity.class);
                            intent.putExtra("url", dataItem.getList().get(gridViewPosition).getUrl());
                            intent.putExtra("isFromSplash", false);
                            mContext.startActivity(intent);
                        }
                        else if (dataItem.getList().get(gridViewPosition).getType().equals("wiki"))
                        {
                            intent.putExtra("postDetail", dataItem.getList().get(gridViewPosition).getKey());
                            intent.setClass(mContext, PostDetailActivity.class);
                            mContext.startActivity(intent);
                            // The slide animation must follow startActivity to apply to that
                            // transition.
                            mContext.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                        }
                        else if (dataItem.getList().get(gridViewPosition).getType().equals("search"))
                        {
                            // The key is what the server receives, while the title shown on the
                            // results screen comes later from the same cell's getTitle.
                            String key = dataItem.getList().get(gridViewPosition).getKey();
                            ResultsTask task = new ResultsTask(mContext, gridViewPosition);
                            // The key is encoded before it is appended to the query string.
                            task.execute("http://app.example/client?app=1&action=search&format=json&version=2&term=" + Uri.encode(key) + "&full=1");
                        }
                    }
                }
            }
        });

        return layout;
    }

    public void setData(ArrayList<HPSearchHotRecBean> list)
    {
        this.dataitems = list;
    }

    static class ViewHolder
    {
        TextView line;
        TextView title;
        GridViewForScrollview gridView;
        RelativeLayout mRelaBottom;
        RelativeLayout mRelaBg;
    }

    /**
     * Fetches search results for one tapped cell and, once the fetch finishes, opens the results
     * screen from onPostExecute.
     */
    class ResultsTask extends AbstractTask
    {
        /**
         * Index of the tapped cell within the captured section's item list, not the row position
         * in the outer list.
         */
        private int position;
        private final HPSearchHotRecBean item = dataItem;

        public ResultsTask(Context context, int position)
        {
            super(context);
            this.position = position;
        }

        @Override
        protected void onPostExecute(String result)
        {
            // A null or empty response opens nothing, so the tap has no visible effect.
            if (!TextUtils.isEmpty(result))
            {
                Intent intent = new Intent();
                intent.setClass(mContext, ResultsActivity.class);
                intent.putExtra("searchTitle", item.getList().get(position).getTitle());// 搜索匹配的词条名字

                intent.putExtra("searchType", false);// 判断是否为backbutton类型
                intent.putExtra("jumpToSearch", false);// 判断跳转类型
                intent.putExtra("searchResult", result);// 传入intent搜索
                mContext.startActivity(intent);
            }
        }
    }

}
