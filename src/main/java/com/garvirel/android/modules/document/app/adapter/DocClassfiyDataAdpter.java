/*
 * Renders DocClassifyDataModel rows in doc_list_item. Each model's type decides between a page
 * count with an optional VIP badge and a file count with no badge, and a second type check picks
 * either a fixed icon or one derived from ft_type or file_type. A tap logs a custom event labelled
 * with the title, a decoded separator and firstName, then opens a route chosen by type, passing
 * the model key. firstName comes from setType, so events carry an empty suffix until it is called.
 */
package com.garvirel.android.modules.document.app.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.controller.DocClassfiyActivity;
import com.garvirel.android.modules.document.app.model.DocClassifyDataModel;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;

import java.util.HashMap;
import java.util.Map;

public class DocClassfiyDataAdpter extends MBABaseAdapter<DocClassifyDataModel> {
    private DocClassfiyActivity docClassfiyActivity;
    /**
     * Empty rather than null, so the event label does not gain the text null before setType runs.
     */
    private String firstName="";
    private String seconName="";
    private String type;

    public class Holder extends MBABaseViewHolder<DocClassifyDataModel> {
        private TextView title,num,isVip,fenge;
        private ConstraintLayout layout;
        private ImageView logo;
        public Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            logo = itemView.findViewById(R.id.doc_icon);
            num = itemView.findViewById(R.id.doc_page_nums);
            isVip = itemView.findViewById(R.id.isVip);
            fenge = itemView.findViewById(R.id.fenge);
            layout = itemView.findViewById(R.id.doc_list_item_layout);
        }
        @SuppressLint("")
        @Override
        protected void bindData(DocClassifyDataModel model) {
                // getType() must be non-null here because equals is called on it;
                // DocCategoryContentAdapter's MixHolderView sets it on every model it builds.
                if (model!=null) {
                    title.setText(""+model.getTitle());
                    if (model.getType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        num.setText(model.getPageCount()+ StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // vip_free is a String here and is checked for null before the constant
                        // comparison; any other value hides the badge and separator.
                        if (model.getVip_free()!=null && model.getVip_free().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                            isVip.setVisibility(View.VISIBLE);
                            fenge.setVisibility(View.VISIBLE);
                        }else {
                            isVip.setVisibility(View.GONE);
                            fenge.setVisibility(View.GONE);
                        }
                    }else {
                        // Non-matching types show the file count and always hide the badge, so
                        // recycled rows drop any earlier badge.
                        num.setText(model.getFilecount() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                        isVip.setVisibility(View.GONE);
                        fenge.setVisibility(View.GONE);
                    }
                    if (model.getType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                        logo.setImageResource(CourseStringUtil.getDocIconType(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    }else {
                        int ft_type = 0;
                        // TextUtils.equals tolerates a null ft_type; a match uses a fixed decoded
                        // type for the icon, and otherwise file_type decides.
                        if (TextUtils.equals(model.getFt_type(), StringFog.decrypt(new byte[]{}, new byte[]{}))){
                            ft_type = CourseStringUtil.getDocIconType(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }else {
                            ft_type =  CourseStringUtil.getDocIconType(model.getFile_type());
                        }
                        logo.setImageResource(ft_type);
                    }
                    // Replaced on every bind and capturing this model, so a recycled row acts on
                    // the item it currently shows.
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, Object> param=new HashMap<>();
                            param.put(StringFog.decrypt(new byte[]{}, new byte[]{}),model.getKey());
                            // In both branches the event is logged before navigation; only the
                            // event name and the route differ by type.
                            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getType())){
                                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getTitle()+StringFog.decrypt(new byte[]{}, new byte[]{})+firstName);
                                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),param);
                            }else {
                                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getTitle()+StringFog.decrypt(new byte[]{}, new byte[]{})+firstName);
                                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),param);
                            }
                        }
                    });
                }
        }
    }

	@Override
	protected MBABaseViewHolder getViewHolder(View rootView) {
		return new Holder(rootView);
	}

	@Override
	protected int layoutId() {
		return R.layout.doc_list_item;
	}

    public void setActivity(DocClassfiyActivity docClassfiyActivity) {
        this.docClassfiyActivity = docClassfiyActivity;
    }


    /**
     * firstName feeds the click event label; the other two values are kept in fields.
     */
    public void setType(String type,String firstName,String seconName) {
        this.firstName=firstName;
        this.seconName=seconName;
        this.type = type;
    }
}
