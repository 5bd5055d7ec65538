/*
 * Lists report classification entries, each with an image in 4-radius rounded corners and a title,
 * and passes taps to ClickDistributeHelper as ad data. The Holder constructor sets the click
 * listener once, and that listener reads the adModel field. bindData replaces the field with the
 * model's landpage on every bind, so a tap always uses the entry last bound to that holder.
 */
package com.garvirel.android.modules.document.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.document.app.model.DocReportClassifyDataModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.passport.model.AdModel;

public class DocReportClassfiyAdpter extends MBABaseAdapter<DocReportClassifyDataModel> {
    @Override
    protected int layoutId() {
        return R.layout.item_doc_retunmain_classfiy;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    public class Holder extends MBABaseViewHolder<DocReportClassifyDataModel> {

        /**
         * Null until the first bindData; the listener hands whatever it holds to setDataModel.
         */
        AdModel adModel;
        private ImageView logo;
        private TextView title;

        public Holder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickDistributeHelper.getInstance()
                            .setDataModel(adModel)
                            .setDataType(DataType.AD_DATA)
                            .click();
                }
            });

        }

        @Override
        protected void bindData(DocReportClassifyDataModel docReportClassifyDataModel) {
            ImageLoader.load(docReportClassifyDataModel.getFile_image())
                    .isRoundNew(4)
                    .into(logo);
            title.setText(docReportClassifyDataModel.getFile_title());
            // Stored in a field rather than captured, so the single listener set in the
            // constructor sees the latest entry.
            adModel = docReportClassifyDataModel.getLandpage();
        }
    }
}
