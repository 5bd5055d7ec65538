/*
 * Binds daily word entries into list rows with one of two holder layouts, chosen by the
 * adapter-wide type string that setType supplies. Holder colours its row by a weekday index taken
 * from the entry's time and can show an optional supplement block. FaHolder shows day and month
 * text instead. Both holders show a listen button only when the entry has audio, and shift the
 * share and label margins to match. Each holder wires three taps: the row opens a wiki page for
 * the title, share hands the entry to the router, and listen opens audio playback for the first
 * audio item. Every tap also records a custom event.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.DailyWordActivity1;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.model.DailyWorldModel;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.helper.WikiViewHelper;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAViewUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyWordAdapter1 extends MBABaseMulAdapter {
    /**
     * Holder.bindData reads images and colors with the same index, so both arrays need an entry
     * for every value that dateToWeek1 minus one can yield.
     */
    private int[] images={
    };
    /**
     * One colour from this array tints both tag bars, the date text and the share background of a
     * Holder row.
     */
    private int[] colors={
    };

    private String type;//区分精选商业词汇和精选金融词汇

    /**
     * Puts the entry image into a one-element list and sends it to a router path, along with the
     * adapter type, name and title. Both holders call this from their share button.
     */
    private void share(DailyWorldModel model){
        List list=new ArrayList();
        list.add(model.getImg());
        Map<String, Object> args = new HashMap<>();
        args.put(StringFog.decrypt(new byte[]{}, new byte[]{}), list);
        args.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        args.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getName());
        args.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getTitle());
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), args);
    }

    @Override
    protected MBABaseMulViewHolder getViewHolder(View view, int viewType) {
        // layoutId makes the same test, so the holder class always matches the inflated layout. A
        // null type throws NullPointerException here, so setType must run before any row is
        // created.
        if (type.equals(DailyWordActivity1.TYPE_DAILYWORD)){
            return new Holder(view);
        }else {
            return new FaHolder(view);
        }

    }

    @Override
    protected int layoutId(int viewType) {
        // Any type other than TYPE_DAILYWORD falls through to the fa layout, which FaHolder
        // expects.
        if (type.equals(DailyWordActivity1.TYPE_DAILYWORD)){
            return R.layout.item_daily_world1;
        }else {
            return R.layout.item_daily_word_fa1;
        }

    }

    /**
     * Row for the TYPE_DAILYWORD layout. Its two tag blocks reuse the same child ids, so their
     * children are looked up through each block's own parent view.
     */
    class Holder extends MBABaseMulViewHolder<DailyWorldModel>{

        private ImageView ivImage;
        private TextView tvTitle;
        private TextView tvDate;
        private View vContent1;
        private TextView tvShare;
        private View view1;
        private TextView tvTitle1;
        private TextView tvContent1;
        private View vContent2;
        private View view2;
        private TextView tvTitle2;
        private TextView tvContent2;
        private TextView tvListen;
        private TextView tvTiaomu;
        private LinearLayout cl_share;

        public Holder(View itemView) {
            super(itemView);
            ivImage=itemView.findViewById(R.id.iv_image);
            tvTitle=itemView.findViewById(R.id.tv_title);
            tvDate=itemView.findViewById(R.id.tv_date);
            vContent1=itemView.findViewById(R.id.v_content_1);
            tvShare=itemView.findViewById(R.id.tv_share);
            //第一个tag布局
            view1=vContent1.findViewById(R.id.view_tag);
            // The search has to run inside vContent1 rather than itemView. vContent2 holds views
            // with the same ids, and itemView.findViewById would return whichever match it reaches
            // first.
            tvTitle1=vContent1.findViewById(R.id.tv_title);
            tvContent1=vContent1.findViewById(R.id.tv_content);
            //第二个tag布局
            vContent2=itemView.findViewById(R.id.v_content_2);
            view2=vContent2.findViewById(R.id.view_tag);
            tvTitle2=vContent2.findViewById(R.id.tv_title);
            tvContent2=vContent2.findViewById(R.id.tv_content);
            //听
            tvListen=(TextView)itemView.findViewById(R.id.tv_listen);
            tvTiaomu=(TextView)itemView.findViewById(R.id.tv_tiaomu);


        }

        @Override
        public void bindData(DailyWorldModel model) {
            // The margins are set before the null check, so even a null entry gets them. FaHolder
            // sets its margins only after its own check.
            setLastMargin(itemView, 15, 15);
            if (model==null){
                return;
            }
            // Turns the entry time into a day-of-week number and subtracts one to index images and
            // colors. For example, a result of 3 from dateToWeek1 selects images[2] and colors[2].
            int position=DateFormatUtis.dateToWeek1(model.getTime())-1;
            ivImage.setImageResource(images[position]);
            view1.setBackgroundColor(ContextCompat.getColor(view1.getContext(),colors[position]));
            view2.setBackgroundColor(ContextCompat.getColor(view1.getContext(),colors[position]));
            tvDate.setTextColor(ContextCompat.getColor(tvDate.getContext(),colors[position]));
            // The name is wrapped in decoded prefix and suffix text.
            tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getName() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvDate.setText(DateFormatUtis.dateStringToString(model.getTime(),DateFormatUtis.formatDate, StringFog.decrypt(new byte[]{}, new byte[]{})));
            //添加主要内容
            tvTitle1.setText(model.getContent_title());
            tvContent1.setText(model.getContent());
            // The supplement block shows only when both its title and its body are non-empty. It
            // is hidden otherwise, so a recycled row never keeps the previous entry's supplement.
            if (!TextUtils.isEmpty(model.getContent_supplement_title())&&!TextUtils.isEmpty(model.getContent_supplement())){
                vContent2.setVisibility(View.VISIBLE);
                tvTitle2.setText(model.getContent_supplement_title());
                tvContent2.setText(model.getContent_supplement());
            }else {
                vContent2.setVisibility(View.GONE);
            }
            //分享
            MBAViewUtil.setCorner(tvShare,14);
            tvShare.setTextColor(ContextCompat.getColor(tvShare.getContext(), R.color.white_b));
            tvShare.setBackgroundColor(ContextCompat.getColor(tvShare.getContext(), colors[position]));
            // A null or empty audio list hides the listen button. At least one item shows it.
            if(model.getAudio()!=null&&model.getAudio().size()>0){
                //显示听 按钮
                tvListen.setVisibility(View.VISIBLE);
                //分享按钮 靠左
                ConstraintLayout.LayoutParams layoutParams=(ConstraintLayout.LayoutParams) tvShare.getLayoutParams();
                // Share's right margin is converted from 16 dp here, and from 45 dp in the
                // no-audio branch.
                layoutParams.rightMargin=MBADimension.dip2px(16);
                tvShare.setLayoutParams(layoutParams);
                //条目文字 靠左
                ConstraintLayout.LayoutParams layoutParams1=(ConstraintLayout.LayoutParams) tvTiaomu.getLayoutParams();
                // A layout-params margin is in pixels, so tvTiaomu gets 17 px here and 80 px in
                // the no-audio branch, with no dp conversion.
                layoutParams1.leftMargin=17;
                tvTiaomu.setLayoutParams(layoutParams1);
            }else {
                //隐藏听 按钮
                tvListen.setVisibility(View.GONE);
                //分享按钮 靠右
                ConstraintLayout.LayoutParams layoutParams=(ConstraintLayout.LayoutParams) tvShare.getLayoutParams();
                layoutParams.rightMargin=MBADimension.dip2px(45);
                tvShare.setLayoutParams(layoutParams);
                //条目文字 靠右
                ConstraintLayout.LayoutParams layoutParams1=(ConstraintLayout.LayoutParams) tvTiaomu.getLayoutParams();
                layoutParams1.leftMargin=80;
                tvTiaomu.setLayoutParams(layoutParams1);
            }
            //跳转详情
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the title as is, whereas FaHolder URL-encodes it first.
                    WikiViewHelper.skipToWikiWeb(model.getTitle());
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            });
            //分享
            tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(model);
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            });
            //听
            tvListen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WikiAudioMode model1=new WikiAudioMode();
                    // Only the first audio item's id is sent. With no items, model1 goes out
                    // without an id. Playback is opened from the current activity with from flag
                    // 11.
                    if (model.getAudio().size()>0){
                        model1.setAId(model.getAudio().get(0).getaId());
                    }
                    //跳转到音频详情页
                    WikiPlayHelper.with(MBAContextManager.getInstance().getCurActivity())
                            .setCurrentModel(model1)
                            .setEventName(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .setFromFlag(11)
                            .doSkip();
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            });




        }
    }

    /**
     * Row for every type other than TYPE_DAILYWORD. It shows the content, the name, and the
     * entry's day and month, with the same listen, share and open taps as Holder.
     */
    private class FaHolder extends MBABaseMulViewHolder<DailyWorldModel>{
        private TextView tvContent;
        private TextView tvName;
        private TextView tvDay;
        private TextView tvMonth;
        private TextView tvShare;
        private TextView tvListen;
        private TextView tvTiaomu;

        public FaHolder(View itemView) {
            super(itemView);
            tvContent=itemView.findViewById(R.id.tv_content);
            tvName=itemView.findViewById(R.id.tv_name);
            tvDay=itemView.findViewById(R.id.tv_day);
            tvMonth=itemView.findViewById(R.id.tv_month);
            tvShare=itemView.findViewById(R.id.tv_share);
            //分享
            MBAViewUtil.setCorner(tvShare,14);
            //听
            tvListen=(TextView)itemView.findViewById(R.id.tv_listen);
            tvTiaomu=(TextView)itemView.findViewById(R.id.tv_tiaomu);
        }

        @Override
        public void bindData(DailyWorldModel model) {
            if (model==null){
                return;
            }
            // Runs after the null check, so a null entry leaves the row's margins and views as
            // they were.
            setLinnerNormalMargin(itemView,0,15,0,15);
            tvContent.setText(model.getContent());
            tvName.setText(model.getName());
            tvDay.setText(DateFormatUtis.dateToDay(model.getTime()));
            tvMonth.setText(DateFormatUtis.dateToMonth(model.getTime()));
            //判断听按钮是否需要显示
            if(model.getAudio()!=null&&model.getAudio().size()>0){
                //显示听 按钮
                tvListen.setVisibility(View.VISIBLE);
                //分享按钮 靠左
                ConstraintLayout.LayoutParams layoutParams=(ConstraintLayout.LayoutParams) tvShare.getLayoutParams();
                // Both branches use raw pixel values: 12 or 80 for the share right margin and 17
                // or 80 for the tvTiaomu left margin.
                layoutParams.rightMargin=12;
                tvShare.setLayoutParams(layoutParams);
                //条目文字 靠左
                ConstraintLayout.LayoutParams layoutParams1=(ConstraintLayout.LayoutParams) tvTiaomu.getLayoutParams();
                layoutParams1.leftMargin=17;
                tvTiaomu.setLayoutParams(layoutParams1);
            }else {
                //隐藏听 按钮
                tvListen.setVisibility(View.GONE);
                //分享按钮 靠右
                ConstraintLayout.LayoutParams layoutParams=(ConstraintLayout.LayoutParams) tvShare.getLayoutParams();
                layoutParams.rightMargin=80;
                tvShare.setLayoutParams(layoutParams);
                //条目文字 靠右
                ConstraintLayout.LayoutParams layoutParams1=(ConstraintLayout.LayoutParams) tvTiaomu.getLayoutParams();
                layoutParams1.leftMargin=80;
                tvTiaomu.setLayoutParams(layoutParams1);
            }

            //跳转详情
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Encodes the title with a decoded charset name, then applies a decoded
                        // replacement pattern. If the charset is unsupported, the stack trace is
                        // printed and neither the page nor the event fires.
                        WikiViewHelper.skipToWikiWeb(URLEncoder.encode(model.getTitle(), StringFog.decrypt(new byte[]{}, new byte[]{}))
                                .replaceAll(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                }
            });
            //分享
            tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(model);
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            });
            //听
            tvListen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WikiAudioMode model1=new WikiAudioMode();
                    // Same first-item rule as Holder: with no audio items, the request carries no
                    // id.
                    if (model.getAudio().size()>0){
                        model1.setAId(model.getAudio().get(0).getaId());
                    }
                    //跳转到音频详情页
                    WikiPlayHelper.with(MBAContextManager.getInstance().getCurActivity())
                            .setCurrentModel(model1)
                            .setEventName(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .setFromFlag(11)
                            .doSkip();
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            });


        }
    }

    /**
     * Must be called before the list builds any row, because getViewHolder and layoutId both
     * dereference type.
     */
    public void setType(String type) {
        this.type = type;
    }

}
