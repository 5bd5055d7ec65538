/*
 * Binds document entries into bookshelf cells. Each cover box is sized from the width passed to
 * isFromVip with a 3:4 aspect, and each cell gets a VIP badge, a download count and a file-type
 * icon. Tapping the cell's data area opens a router page with the entry's key.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.model.SearchModel1;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAStringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * book书架适配器
 */
public class DocChannelBookcaseAdapter extends MBABaseAdapter<SearchModel1.DocBean>{
    private boolean isDark;//是否是暗黑模式

    public void isDark(boolean isDark){
        this.isDark = isDark;
    }
    private boolean isFromVip;
    private int itemWidth;
    /**
     * itemWidth stays 0 until this is called, and a width of 0 gives each cover box zero width and
     * height.
     */
    public void isFromVip(boolean isFromVip,int itemWidth){
        this.isFromVip = isFromVip;
        this.itemWidth = itemWidth;
    }



    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_doc_book;
    }

    private class Holder extends MBABaseViewHolder<SearchModel1.DocBean> {
        private ConstraintLayout clParent;
        private ConstraintLayout cl_image;
        private ImageView ivCover;
        private ImageView ivVip;
        private ImageView ivDocTag;
        private TextView title;
        private TextView downloadNum;
        private ConstraintLayout llData;

        public Holder(View itemView) {
            super(itemView);
            cl_image=itemView.findViewById(R.id.cl_image);

            clParent=itemView.findViewById(R.id.cl_parent);
            ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            ivVip=(ImageView)itemView.findViewById(R.id.iv_vip);
            ivDocTag=(ImageView)itemView.findViewById(R.id.iv_doc_tag);
            title = (TextView) itemView.findViewById(R.id.tv_book_title);
            downloadNum=(TextView)itemView.findViewById(R.id.tv_download_num);
            llData = (ConstraintLayout) itemView.findViewById(R.id.ll_data);


        }

        @Override
        protected void bindData(SearchModel1.DocBean model) {
            title.setText(model.getTitle());
            ImageLoader.load(model.getImg()).into(ivCover);
            // Height is width divided by 0.75, truncated by the int cast. For example, itemWidth
            // 300 gives a 300 by 400 portrait box.
            ConstraintLayout.LayoutParams layoutParams=(ConstraintLayout.LayoutParams)cl_image.getLayoutParams();
            layoutParams.width=itemWidth;
            layoutParams.height=(int) (itemWidth/0.75);
            cl_image.setLayoutParams(layoutParams);


            if (!TextUtils.isEmpty(model.getVip_price())){
                if (MBAStringUtils.stringIsZero(model.getVip_price())){
                    ivVip.setVisibility(View.VISIBLE);
                }else {
                    ivVip.setVisibility(View.GONE);
                }
            }else {
                ivVip.setVisibility(View.GONE);
            }
            //是vip免费的，加vip标签
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getVip_free())){
                ivVip.setVisibility(View.VISIBLE);
            }else {
                ivVip.setVisibility(View.GONE);
            }
            // The count is shown with a decoded suffix appended.
            downloadNum.setText(model.getDownloadCount()+StringFog.decrypt(new byte[]{}, new byte[]{}));
            int res;
            // When ft_type matches a decoded value, the icon is looked up by a fixed decoded name
            // instead of the entry's file_type.
            if (TextUtils.equals(model.getFt_type(),StringFog.decrypt(new byte[]{}, new byte[]{}))){
                res = CourseStringUtil.getDocIconType(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }else{
                res = CourseStringUtil.getDocIconType(model.getFile_type());
            }
            ivDocTag.setImageResource(res);

            // Only llData takes taps, not the whole cell. The entry key is sent under a decoded
            // parameter name.
            llData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> param = new HashMap<>();
                    param.put(StringFog.decrypt(new byte[]{}, new byte[]{}),model.getKey());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),param);
                }
            });
        }


    }
}
