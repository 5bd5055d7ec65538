/*
 * Binds category rows for a wiki classification screen and routes taps on them. Each row shows a
 * name, a sub-category count and a wiki count. State shared by every row comes from two setters:
 * setLeve3 gives the level flag and the two parent names, and setActivity gives the owning
 * activity. bindData reads that state to decide which counts and which separator are visible and
 * what a tap does. Before the third level, a tap on a category with children hands those children
 * to the activity to load the next level. A tap on a leaf row, or on any level-3 row, records a
 * custom event and dispatches the item's landing page through ClickDistributeHelper as ad data.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.model.CategoryModel;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.wiki.app.controller.WikiClassfiyActivity;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;

public class WikiClassfiyAdapter extends MBABaseAdapter<CategoryModel> {


    /**
     * Receives getLeve3Dada when a category with children is tapped, so setActivity must run
     * before such a tap can happen.
     */
    private WikiClassfiyActivity wikiClassfiyActivity;
    /**
     * Has no initial value, so setLeve3 must be called before the first bind, because bindData and
     * the click handler both unbox it.
     */
    private Boolean isLeve3;
    /**
     * Parent names used only to build the text of the custom events sent on a tap; a level-3 tap
     * joins both names, while the other level uses firstName only.
     */
    private String firstName = "";
    private String seconName = "";

    public WikiClassfiyAdapter() {
    }

    @Override
    protected int layoutId() {
        return 2131493952;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View convertView) {
        return new Holder(convertView);
    }

    public void setActivity(WikiClassfiyActivity wikiActivity) {
        this.wikiClassfiyActivity = wikiActivity;
    }

    /**
     * Changes only fields; nothing triggers a rebind here, so rows already on screen keep their
     * old layout until the list is refreshed.
     */
    public void setLeve3(boolean isLeve3, String firstName, String seconName) {
        this.firstName = firstName;
        this.seconName = seconName;
        this.isLeve3 = isLeve3;
    }

    public class Holder extends MBABaseViewHolder<CategoryModel> {

        private TextView title;
        private TextView classfiy_leve3_num;
        private TextView wiki_num;
        private ConstraintLayout layout;
        private TextView fenge;

        public Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            classfiy_leve3_num = itemView.findViewById(R.id.classfiy_leve3_num);
            wiki_num = itemView.findViewById(R.id.wiki_num);
            fenge = itemView.findViewById(R.id.fenge);
            layout = itemView.findViewById(R.id.layout);
        }

        @Override
        protected void bindData(CategoryModel model) {
            // A null model leaves the row exactly as a previous bind left it, including the old
            // click listener.
            if (model != null) {
                title.setText(model.getName());
                // Both counts are shown with a decrypted suffix appended to the raw value.
                wiki_num.setText(model.getWiki_num() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                classfiy_leve3_num.setText(model.getCat_num() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                // A count that is empty or equal to a decrypted sentinel hides both the
                // sub-category count and the separator; this branch can hide the separator but
                // never shows it.
                if (TextUtils.isEmpty(model.getCat_num()) || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getCat_num())) {
                    classfiy_leve3_num.setVisibility(View.GONE);
                    fenge.setVisibility(View.GONE);
                } else {
                    classfiy_leve3_num.setVisibility(View.VISIBLE);
                }
                // Before level 3, a category with children shows no wiki count or separator.
                // Otherwise the wiki count shows when it has a value, and the separator shows only
                // when the sub-category count has one.
                if (!isLeve3 && model.getChildren() != null && model.getChildren().size() > 0) {
                    wiki_num.setVisibility(View.GONE);
                    fenge.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(model.getWiki_num()) || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getWiki_num())) {
                        wiki_num.setVisibility(View.GONE);
                    } else {
                        wiki_num.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(model.getCat_num()) || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getCat_num())) {
                        fenge.setVisibility(View.GONE);
                    } else {
                        fenge.setVisibility(View.VISIBLE);
                    }
                }

                if (isLeve3) {
                    if (TextUtils.isEmpty(model.getWiki_num()) || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getWiki_num())) {
                        wiki_num.setVisibility(View.GONE);
                    } else {
                        wiki_num.setVisibility(View.VISIBLE);
                    }

                }


                // The listener is replaced on every bind, so a recycled row always acts on the
                // model it currently shows.
                layout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (!isLeve3) {
                            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + firstName);
                            // Categories with children log a second event and drill down to their
                            // children, using the cid as the parent key. Leaf categories go
                            // straight to the landing page.
                            if (model.getChildren() != null && model.getChildren().size() > 0) {
                                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + firstName);
                                wikiClassfiyActivity.getLeve3Dada(model.getChildren(), model.getCid());
                            } else {
                                // The landing page is serialized to a JSON string and dispatched
                                // as AD_DATA, so the helper decides where the tap leads.
                                ClickDistributeHelper.getInstance()
                                        .setDataType(DataType.AD_DATA)
                                        .setDataModel(MBAJsonUtils.objectToString(model.getLandingpage()))
                                        .click();
                            }
                        } else {

                            // At level 3 every tap logs the item name together with both parent
                            // names and then opens the landing page; there is no further
                            // drill-down.
                            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + seconName + StringFog.decrypt(new byte[]{}, new byte[]{}) + firstName);

                            ClickDistributeHelper.getInstance()
                                    .setDataType(DataType.AD_DATA)
                                    .setDataModel(MBAJsonUtils.objectToString(model.getLandingpage()))
                                    .click();

                        }
                    }
                });

            }
        }
    }
}
