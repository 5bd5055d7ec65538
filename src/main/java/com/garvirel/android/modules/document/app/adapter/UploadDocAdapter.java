/*
 * Binds each row of a document list, and what a row shows depends on two adapter settings, type
 * and isBuyType, read when the row is bound. In purchase mode one of three branches fills the row
 * from file fields, topic fields or purchase fields. Otherwise it shows either file statistics or
 * a status line with the extra items hidden. Each row then gets an icon from CourseStringUtil and
 * a tap handler that opens a route through MBARouterManager, passing either the topic id or the
 * file key. A question icon opens a DocErrorInfoPopHelper popup holding the model's status text.
 */
package com.garvirel.android.modules.document.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.helper.DocErrorInfoPopHelper;
import com.garvirel.android.modules.document.app.model.UploadDocModel;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAStringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的文档
 */

public class UploadDocAdapter extends MBABaseAdapter<UploadDocModel.DataEntity> {
    /**
     * Compared with the decrypted constants in bindData and in the click handler to choose both
     * the row layout and the route that is opened.
     */
    private String type;
    /**
     * Defaults to false, so rows use the non-purchase branch until the two-argument setType is
     * called.
     */
    private boolean isBuyType;//是否是购买的
    /**
     * Sets only the type and leaves isBuyType as it was.
     */
    public void setType(String type){
        this.type=type;
    }

    public void setType(String type, boolean isBuyType) {
        this.type=type;
        this.isBuyType=isBuyType;
    }
    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new DataHolder(itemView);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_doc_adapter_item;
    }

    /**
     * As an inner class it reads the adapter's type and isBuyType each time bindData runs, so a
     * changed setting applies only to rows bound after the change.
     */
    public class DataHolder extends MBABaseViewHolder<UploadDocModel.DataEntity> {
        private ImageView ivIcon;
        private TextView tvTitle;
        private TextView tvPageNo;
        private TextView tvStar;
        private TextView tvDownload;
        private ConstraintLayout clParent;
        private View viewDivider2;
        private View viewDivider1;
        private ImageView ivQuestion;

        /**
         * Each child view is looked up once per holder and reused on every later bind.
         */
        private DataHolder(View itemView) {
            super(itemView);
            ivIcon=itemView.findViewById(R.id.iv_icon);
            tvTitle=itemView.findViewById(R.id.tv_title);
            tvPageNo=itemView.findViewById(R.id.tv_page_no);
            tvStar=itemView.findViewById(R.id.tv_star);
            tvDownload=itemView.findViewById(R.id.tv_download);

            clParent=itemView.findViewById(R.id.cl_parent);
            viewDivider1=itemView.findViewById(R.id.view_divider1);
            viewDivider2=itemView.findViewById(R.id.view_divider2);
            ivQuestion=itemView.findViewById(R.id.iv_question);
        }

        @Override
        protected void bindData(final UploadDocModel.DataEntity model) {
            if(isBuyType){//如果是购买的
                if(TextUtils.equals(StringFog.decrypt(new byte[]{},new byte[]{}),type)){
                    tvTitle.setText(model.getFile_title());
                    tvPageNo.setText(model.getFile_pagecount()+StringFog.decrypt(new byte[]{},new byte[]{}));
                    // Both branches append the same download cost and differ only in the suffix
                    // constant, so the cost type picks just the unit label.
                    if(StringFog.decrypt(new byte[]{},new byte[]{}).equals(model.getDownload_cost_type())){
                        tvStar.setText(model.getDownload_cost()+StringFog.decrypt(new byte[]{},new byte[]{}));
                    }else{
                        tvStar.setText(model.getDownload_cost()+StringFog.decrypt(new byte[]{},new byte[]{}));
                    }

                    tvDownload.setText(StringFog.decrypt(new byte[]{},new byte[]{})+model.getFile_downloadcount()+StringFog.decrypt(new byte[]{},new byte[]{}));

                }else if(TextUtils.equals(StringFog.decrypt(new byte[]{},new byte[]{}),UploadDocAdapter.this.type)){
                    tvTitle.setText(model.getTopic_title());
                    tvPageNo.setText(model.getTopic_filecount()+StringFog.decrypt(new byte[]{},new byte[]{}));
                    // As with file rows, the cost type changes only the suffix appended to the pay
                    // amount.
                    if(StringFog.decrypt(new byte[]{},new byte[]{}).equals(model.getTu_cost_type())){
                        tvStar.setText(model.getPay_amount()+StringFog.decrypt(new byte[]{},new byte[]{}));
                    }else{
                        tvStar.setText(model.getPay_amount()+StringFog.decrypt(new byte[]{},new byte[]{}));
                    }
                    tvDownload.setText(StringFog.decrypt(new byte[]{},new byte[]{})+model.getTu_download_times()+StringFog.decrypt(new byte[]{},new byte[]{}));
                    // Overwrites the model's file type with a fixed value, and the icon lookup
                    // below reads getFile_type, so this line must run before it.
                    model.setFile_type(StringFog.decrypt(new byte[]{},new byte[]{}));
                }else{//购买的文档
                    tvTitle.setText(model.getFile_title());
                    tvPageNo.setText(model.getDownload_cost()+StringFog.decrypt(new byte[]{},new byte[]{}));
                    tvStar.setText(model.getBuy_time());
                    tvDownload.setVisibility(View.GONE);
                    viewDivider2.setVisibility(View.GONE);
                }
            }else{

                tvTitle.setText(model.getFile_title());
                // Full statistics show only when type matches neither constant. With either
                // constant the else branch shows the status line instead.
                if(!TextUtils.equals(StringFog.decrypt(new byte[]{},new byte[]{}),type) &&!TextUtils.equals(StringFog.decrypt(new byte[]{},new byte[]{}),type)){
                    tvPageNo.setText(model.getFile_pagecount()+StringFog.decrypt(new byte[]{},new byte[]{}));
                    tvStar.setText(model.getFile_score()+StringFog.decrypt(new byte[]{},new byte[]{}));
                    tvDownload.setText(StringFog.decrypt(new byte[]{},new byte[]{})+model.getFile_downloadcount()+StringFog.decrypt(new byte[]{},new byte[]{}));
                    ivQuestion.setVisibility(View.GONE);

                }else{//显示状态信息，隐藏统计项
                    // Status rows reuse the page-count view for the status text and hide the star,
                    // the download count and both dividers.
                    tvPageNo.setText(model.getFile_status_info());
                    ivQuestion.setVisibility(View.VISIBLE);
                    tvStar.setVisibility(View.GONE);
                    tvDownload.setVisibility(View.GONE);
                    viewDivider1.setVisibility(View.GONE);
                    viewDivider2.setVisibility(View.GONE);
                }
            }

            //文档类型
           int resId;
                // When ft_type matches the constant, the icon comes from a fixed kind and not from
                // the model's file type.
                if(TextUtils.equals(model.getFt_type(),StringFog.decrypt(new byte[]{},new byte[]{}))){
                    resId= CourseStringUtil.getDocIconType(StringFog.decrypt(new byte[]{},new byte[]{}));

                }else{
                    resId= CourseStringUtil.getDocIconType(model.getFile_type());
                }

            ivIcon.setImageResource(resId);


            clParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For this type the row does nothing on tap. The check comes before params is
                    // built, so no route is opened.
                    if(TextUtils.equals(StringFog.decrypt(new byte[]{},new byte[]{}),type)){
                        return;
                    }

                    Map<String,Object> params=new HashMap();
                    // Only the topic branch passes getTopic_id. The other two pass getFile_key,
                    // each under its own key and route constant.
                    if(TextUtils.equals(StringFog.decrypt(new byte[]{},new byte[]{}),type)){
                        params.put(StringFog.decrypt(new byte[]{},new byte[]{}),model.getFile_key());
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{},new byte[]{}),params);
                    }else if(TextUtils.equals(StringFog.decrypt(new byte[]{},new byte[]{}),UploadDocAdapter.this.type)){
                        params.put(StringFog.decrypt(new byte[]{},new byte[]{}),model.getTopic_id());
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{},new byte[]{}),params);
                    }else{

                        params.put(StringFog.decrypt(new byte[]{},new byte[]{}),model.getFile_key());
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{},new byte[]{}),params);
                    }
                }
            });

            // Runs after the branches above, so the question icon's final visibility depends only
            // on whether the status text is empty.
            if(MBAStringUtils.isEmpty(model.getFile_status_info_text())){
                ivQuestion.setVisibility(View.GONE);
            }else{
                ivQuestion.setVisibility(View.VISIBLE);
            }

            ivQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is built on the activity that MBAContextManager currently reports
                    // and is anchored on the question icon.
                    DocErrorInfoPopHelper.with(MBAContextManager.getInstance().getCurActivity()).setInfo(model.getFile_status_info_text()).show(ivQuestion);
                }
            });
        }
    }
}
