/*
 * Lists document items with a title and a file-type icon, choosing between two row layouts based
 * on a flag.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.model.DocDetailModel;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

public class WikiVipOpenDocItemAdapter extends MBABaseAdapter<DocDetailModel> {
    /**
     * layoutId reads this flag, so call isFromClassFiy before rows are created.
     */
    private boolean isFromClassFiy = false ;
    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    public void isFromClassFiy(boolean isShow){
         this.isFromClassFiy = isShow ;
    }

    @Override
    protected int layoutId() {
        return isFromClassFiy ?  2131493229 : 2131493545;
    }

    private class Holder extends MBABaseViewHolder<DocDetailModel>{
        private TextView tvName ;
        private ImageView ivIcon ;
        @Override
        protected void bindData(DocDetailModel data) {
            tvName.setText(data.getTitle());
            // When ft_type matches a fixed StringFog string, the icon comes from a fixed type
            // string. Otherwise it comes from the item's own file_type. Either way,
            // CourseStringUtil.getDocIconType produces the value, which is then used as an image
            // resource.
            int type = TextUtils.equals(data.getFt_type(),StringFog.decrypt(new byte[]{}, new byte[]{})) ? CourseStringUtil.getDocIconType(StringFog.decrypt(new byte[]{}, new byte[]{})):CourseStringUtil.getDocIconType(data.getFile_type());

            ivIcon.setImageResource(type);
        }

        public Holder(View itemView) {
            super(itemView);
            tvName = (TextView)itemView.findViewById(R.id.tv_name);
            ivIcon = (ImageView)itemView.findViewById(R.id.iv_icon);
        }
    }

}
