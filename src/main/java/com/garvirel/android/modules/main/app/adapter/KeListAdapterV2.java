/*
 * Shows SearchModel.ColumnBean search results with a cover, a highlighted title, a play count, a
 * price and a foldable tag row. setHightLightText stores the search term and rebinds all rows, so
 * Holder.bindData can pass the term to the title highlighter. Each bind resets the tag row to
 * hidden and unfolded. After a 200 ms delay it reveals the row and shows the fold arrow only when
 * flowlayout.maxLines() returns true.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.model.SearchModel;
import com.garvirel.android.modules.main.app.view.KeTagFlowLayout;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAViewUtil;

public class KeListAdapterV2 extends MBABaseAdapter<SearchModel.ColumnBean> {
    private String hightLightText;

    public void setHightLightText(String hightLight) {
        hightLightText = hightLight;
        // Rebinding is needed because the term is read only inside bindData.
        notifyDataSetChanged();
    }

    @Override
    protected int layoutId() {
        return 2131493437;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }


    class Holder extends MBABaseViewHolder<SearchModel.ColumnBean> {
        ImageView ivImage;
        TextView tvTtltle,tv_num,tv_money;
        KeTagFlowLayout flowlayout;
        ImageView ivFold;

        public Holder(View view){
            super(view);
            ivImage=view.findViewById(2131297445);
            tvTtltle=view.findViewById(2131300061);
            tv_num=view.findViewById(2131299838);
            tv_money=view.findViewById(2131299784);
            flowlayout=view.findViewById(2131297295);
            ivFold=view.findViewById(2131297442);
        }

        @Override
        protected void bindData(SearchModel.ColumnBean bean) {
            ImageLoader.load(bean.getImg()).placeholder(2131232149).isRound().into(ivImage);
            MBAViewUtil.setTextHightLines(tvTtltle, bean.getShow_title(), hightLightText);
            tv_num.setText(bean.getPlay_times()+StringFog.decrypt(new byte[]{}, new byte[]{}));
            String price=  bean.getPrice();
            // An empty or null price counts as 0, and a non-numeric one makes Float.parseFloat
            // throw NumberFormatException. For example, "0.00" parses to 0 and shows the fixed
            // decoded label, while "9.9" is styled by CourseStringUtil.
            float money = TextUtils.isEmpty(price) ? 0 :Float.parseFloat(price);
            if (money==0){
                tv_money.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }else {
                tv_money.setText(CourseStringUtil.getMoneyWithStyle(bean.getPrice()));
            }
            // Reset the fold state and hide the tags before setting new content, so the row does
            // not show the previous item's tag layout while this item's tags are laid out.
            flowlayout.setFold(false);
            ivFold.setVisibility(View.INVISIBLE);
            flowlayout.setVisibility(View.INVISIBLE);
            flowlayout.setOpenList(bean.getActives());
            flowlayout.setAdapter(bean.getActives());

            // With no tags, the row and the arrow are GONE and no delayed task is posted.
            if (bean.getActives()==null || bean.getActives().size()==0) {
                flowlayout.setVisibility(View.GONE);
                ivFold.setVisibility(View.GONE);
            }else{
                // wait for the tag layout to measure before deciding whether it can fold
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // ivFold is made visible and then set again from maxLines(); when that is
                        // true the layout is also folded, with false as the second argument,
                        // unlike the click handler.
                        ivFold.setVisibility(View.VISIBLE);
                        flowlayout.setVisibility(View.VISIBLE);
                        ivFold.setVisibility(flowlayout.maxLines()?View.VISIBLE:View.INVISIBLE);
                        if (flowlayout.maxLines()){
                            flowlayout.toggleFold(ivFold,false);
                        }
                    }
                },200);
            }

            // Each tap flips the fold state through toggleFold, passing the arrow view and true.
            ivFold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flowlayout.toggleFold(ivFold,true);
                }
            });
        }
    }
}
