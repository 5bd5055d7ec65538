/*
 * Binds each news item as a morning-report card with its title, preview text and a formatted date
 * with weekday. Tapping the card opens a routed page for result with the item id. The share button
 * opens another routed page with the article image, title and id, and every route name and map key
 * comes from a StringFog constant.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.view.DashView;
import com.garvirel.android.modules.news.app.model.NewsInfoModel;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MorningReportAdapter extends MBABaseAdapter<NewsInfoModel> {
    @Override
    protected int layoutId() {
        return R.layout.ly_morning_report;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    class Holder extends MBABaseViewHolder<NewsInfoModel> {
        private TextView tvContent, tvTitle, tvDate, tvShare, tvCheckDetail;
        private DashView dashView;

        public Holder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvShare = itemView.findViewById(R.id.tv_share);
            tvCheckDetail = itemView.findViewById(R.id.tv_check_detail);

        }

        @Override
        protected void bindData(NewsInfoModel model) {
            // A null model leaves the row as it was.
            if (model == null)
                return;

            // Title and preview are set only when non-null, so a reused view keeps its earlier
            // text when either is missing.
            if (model.getTitle() != null) {
                tvTitle.setText(model.getTitle());
            }

            if (model.getContent_preview() != null) {
                tvContent.setText(model.getContent_preview());
            }


            // publishtime is parsed with DateFormatUtis.formatDate and rewritten in the pattern
            // from StringFog, and the weekday from dateToWeek is appended after a space.
            String date = DateFormatUtis.dateStringToString(model.getPublishtime(),DateFormatUtis.formatDate, StringFog.decrypt(new byte[]{}, new byte[]{}));
            String week = DateFormatUtis.dateToWeek(model.getPublishtime());

            tvDate.setText(date + " " + week);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, Object> map = new HashMap<>();
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getId());
                    // Starts the detail page from the current foreground activity that
                    // MBAContextManager supplies, passing the item id under a StringFog key.
                    MBARouterManager.getInstance().openForResult(MBAContextManager.getInstance().getCurActivity(),StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                }
            });

            // The share button gets rounded corners with radius 4.
            MBAViewUtil.setCorner(tvShare,4);
            tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The image list always has exactly one entry, the article image, even when
                    // that image is null.
                    List<String> images=new ArrayList<>();
                    images.add(model.getArticle_image());
                    Map<String,Object> map =new HashMap<>();

                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),images);
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),model.getTitle());
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),model.getId());

                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                }
            });
        }


    }
}
