/*
 * Lists CategoryModel categories in doc_cate_item, each row showing the name plus file and topic
 * counts with decoded suffixes. A count is hidden when it is empty, null or equal to a decoded
 * constant, and the separator follows the topic count. Each bind sets every visibility it touches
 * in both branches, so recycled rows carry no earlier state.
 */
package com.garvirel.android.modules.document.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.controller.DocClassfiyActivity;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.model.CategoryModel;

public class DocClassfiyAdpter extends MBABaseAdapter<CategoryModel> {
    /**
     * Starts as an empty string rather than null.
     */
    private String parentName = "";
    private DocClassfiyActivity docClassfiyActivity;
    private boolean isActivi2;
    private DocCategoryContentAdapter adapter;

    public class Holder extends MBABaseViewHolder<CategoryModel> {
        private ImageView logo;
        private TextView title, classfiy_doc_num, topic_num, fenge;
        private ConstraintLayout layout;

        public Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.classfiy_doc_title);
            classfiy_doc_num = itemView.findViewById(R.id.classfiy_doc_num);
            topic_num = itemView.findViewById(R.id.topic_num);
            fenge = itemView.findViewById(R.id.fenge);
            layout = itemView.findViewById(R.id.doc_list_item_layout);
        }

        @Override
        protected void bindData(CategoryModel model) {
            if (model != null) {
                title.setText(model.getName());

				    // Text is set before the visibility checks, so hidden counts still hold the
				    // current model's values.
				    classfiy_doc_num.setText(model.getFile_count() + StringFog.decrypt(new byte[]{}, new byte[]{}));
				    topic_num.setText(model.getTopic_count() + StringFog.decrypt(new byte[]{}, new byte[]{}));
				    // isEmpty covers both null and empty; otherwise the count shows unless it
				    // equals the decoded constant.
				    if (!TextUtils.isEmpty(model.getFile_count()) && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getFile_count())) {
					    classfiy_doc_num.setVisibility(View.VISIBLE);
				    } else {
					    classfiy_doc_num.setVisibility(View.GONE);
					    fenge.setVisibility(View.GONE);
				    }
				    if (!TextUtils.isEmpty(model.getTopic_count()) && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getTopic_count())) {
					    topic_num.setVisibility(View.VISIBLE);
				    } else {
					    topic_num.setVisibility(View.GONE);
				    }
				    // Runs after the file-count block, so the separator's final state depends only
				    // on the topic count. A row with no file count but a shown topic count ends
				    // with the separator visible, even though the earlier block hid it.
				    if (!TextUtils.isEmpty(model.getTopic_count()) && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getTopic_count())) {
					    fenge.setVisibility(View.VISIBLE);
				    } else {
					    fenge.setVisibility(View.GONE);
				    }
            }
        }
    }

	@Override
	protected MBABaseViewHolder getViewHolder(View rootView) {
		return new Holder(rootView);
	}

	@Override
	protected int layoutId() {
		return R.layout.doc_cate_item;
	}


    public void setActivity(DocClassfiyActivity docClassfiyActivity) {
        this.docClassfiyActivity = docClassfiyActivity;
    }

    public void setAdapter(DocCategoryContentAdapter adapter) {
        this.adapter = adapter;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

}
