/*
 * Binds each theme section of a list to a row made of a title, a "more" link and a nested
 * RecyclerView. The row's style decides the nested layout manager, the margins, the padding and
 * how many items are shown. Tapping an item logs the click, stores the item's params and the theme
 * id as the entry source, then hands the serialized item to ClickDistributeHelper with the current
 * activity. Tapping "more" passes the theme's key, title and style as a map to MBARouterManager.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.KeThemeListModel;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.passport.model.AdModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeThemeListAdapter extends MBABaseAdapter<KeThemeListModel> {

    /**
     * Kept so that the nested grid and linear layout managers, which are created on every bind,
     * have a context.
     */
    private Context context;

    @Override
    protected int layoutId() {
        return R.layout.item_theme;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new ThemeHolder(view);
    }

    public KeThemeListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Builds a new KeThemeChildAdapter on each bind, so a recycled holder never shows a previous
     * row's items or style.
     */
    public class ThemeHolder extends MBABaseViewHolder<KeThemeListModel> {

        private View view;
        private TextView tvThemeTitle, tvMore;
        private RecyclerView recyclerView;
        private ImageView ivMore;
        private KeThemeChildAdapter themeAdapter;
        private String style;

        public ThemeHolder(View itemView) {
            super(itemView);
            // The title and "more" views are looked up inside cl_theme, while the nested list is
            // looked up from the item root.
            view = itemView.findViewById(R.id.cl_theme);
            recyclerView = itemView.findViewById(R.id.rv_theme);
            tvThemeTitle = view.findViewById(R.id.tv_theme_title);
            tvMore = view.findViewById(R.id.tv_more);
        }

        @Override
        protected void bindData(final KeThemeListModel model) {
            tvThemeTitle.setText(model.getTheme().getTitle());
            //更多 默认显示
            tvMore.setVisibility(View.VISIBLE);

            // The click listener below reads this field when a tap happens, so it always uses the
            // adapter from this holder's latest bind.
            themeAdapter = new KeThemeChildAdapter();
            final List<AdModel> data = model.getData();
            //配置模板
            themeAdapter.setStyle(model.getTheme().getStyle());
            //板块模板
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getTheme().getStyle())
                    || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getTheme().getStyle())) {
                //三列网格，最多三项
                recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                // The cast only works while rv_theme's parent is a ConstraintLayout. Every branch
                // sets both margins and the padding, so values from a recycled row's earlier style
                // are always overwritten.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
                // dip2px converts dp to pixels, giving a 16dp left and a 4dp right inset for the
                // three-column grid.
                params.rightMargin = MBADimension.dip2px(4);
                params.leftMargin = MBADimension.dip2px(16);
                recyclerView.setPadding(0, 0, 0, 0);
                // The params object is changed in place and set again so the new margins are
                // applied on the next layout.
                recyclerView.setLayoutParams(params);
                // Caps the grid at one row. For example, 5 items give subList(0, 3), so 3 cells
                // appear. subList is a view of the model's list rather than a copy. getData must
                // not be null here.
                if (data.size() > 3) {
                    themeAdapter.setDataList(data.subList(0, 3));
                } else {
                    themeAdapter.setDataList(data);
                }
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getTheme().getStyle())
                    || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getTheme().getStyle())) {
                //两列网格，最多四项
                recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
                params.rightMargin = MBADimension.dip2px(16);
                params.leftMargin = MBADimension.dip2px(16);
                recyclerView.setLayoutParams(params);
                recyclerView.setPadding(0, 0, 0, 0);
                // Caps the two-column grid at two rows. For example, 6 items become subList(0, 4),
                // a 2x2 grid, and 3 items are passed through as they are.
                if (data.size() > 4) {
                    themeAdapter.setDataList(data.subList(0, 4));
                } else {
                    themeAdapter.setDataList(data);
                }
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getTheme().getStyle())
                    || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getTheme().getStyle())) {
                //横向列表
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
                // The horizontal styles remove the side margins so the strip can scroll from edge
                // to edge.
                params.rightMargin = MBADimension.dip2px(0);
                params.leftMargin = MBADimension.dip2px(0);
                recyclerView.setLayoutParams(params);
                recyclerView.setPadding(0, 0, 0, 0);
                // Horizontal strips show the full list with no cap.
                themeAdapter.setDataList(data);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getTheme().getStyle())
                    || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getTheme().getStyle())) {
                //横向列表
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
                params.rightMargin = MBADimension.dip2px(0);
                params.leftMargin = MBADimension.dip2px(0);
                recyclerView.setPadding(0, 0, 0, 0);
                recyclerView.setLayoutParams(params);
                themeAdapter.setDataList(data);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getTheme().getStyle())) {
                //横向列表
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
                params.rightMargin = MBADimension.dip2px(0);
                params.leftMargin = MBADimension.dip2px(0);
                recyclerView.setPadding(0, 0, 0, 0);
                recyclerView.setLayoutParams(params);
                themeAdapter.setDataList(data);
            } else {
                //纵向列表，最多三项
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
                params.rightMargin = MBADimension.dip2px(0);
                params.leftMargin = MBADimension.dip2px(0);
                // Unlike the grids, the inset here comes from padding rather than margins, 16dp on
                // each side.
                recyclerView.setPadding(MBADimension.dip2px(16), 0, MBADimension.dip2px(16), 0);
                recyclerView.setLayoutParams(params);
                // Caps the vertical list at three rows, in the same way as the three-column grid.
                if (data.size() > 3) {
                    themeAdapter.setDataList(data.subList(0, 3));
                } else {
                    themeAdapter.setDataList(data);
                }
            }
            // The adapter is attached only after its data and layout manager are set.
            recyclerView.setAdapter(themeAdapter);

            themeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position indexes the child adapter's list, which may be truncated, so it
                    // matches the item that was shown and tapped.
                    AdModel adModel = themeAdapter.getDataList().get(position);
                    ClickEventHelper.clickKeHomeSceneList(model.getTheme().getTitle());
                    // The params are stored as the source only when the item and its params both
                    // exist. Otherwise the earlier value of setFromSource is left as it is.
                    if (adModel != null && adModel.getParams() != null) {
                        MbaApp.setFromSource(MBAJsonUtils.objectToString(adModel.getParams()));
                    }
                    // Records the entrance under a fixed label together with this theme's id
                    // before the click is dispatched.
                    MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getTheme().getTheme_id());
                    // The item is serialized to JSON and dispatched as AD_DATA, using whichever
                    // activity MBAContextManager reports as current when the tap happens.
                    ClickDistributeHelper.getInstance()
                            .setActivity(MBAContextManager.getInstance().getCurActivity())
                            .setDataType(DataType.AD_DATA)
                            .setDataModel(MBAJsonUtils.objectToString(adModel))
                            .click();
                }
            });

            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the "more" tap with the theme title before navigating.
                    ClickEventHelper.clickKeHomeSceneMore(model.getTheme().getTitle());
                    // Builds the route arguments from the bound model. Because the lambda captures
                    // the final model, a later rebind replaces this listener rather than changing
                    // it.
                    Map<String, Object> map = new HashMap<>();
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getTheme().getKey());
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getTheme().getTitle());
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getTheme().getStyle());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }
            });
        }
    }
}
