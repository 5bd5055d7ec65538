/*
 * Lists project entries as cards with an image, a title, a VIP badge, a status tag and optional
 * time and address lines. Each bind fills the card from one ProjectModel. Tapping the card's root
 * layout converts the project's landpage ad model to a string and hands it to
 * ClickDistributeHelper as ad data, which carries out the click.
 */
package com.garvirel.android.modules.document.app.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.model.ProjectModel;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.passport.model.AdModel;

import java.util.ArrayList;
import java.util.List;

public class ProjectAdapter extends MBABaseAdapter<ProjectModel> implements View.OnClickListener,View.OnLongClickListener{
    private List<ProjectModel> dataList = new ArrayList<>();
    private ProjectModel model;
    private AdModel adModel;

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    protected int layoutId() {
        return 2131493944;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }


    private class Holder extends MBABaseViewHolder<ProjectModel> {
        private ConstraintLayout activity_list;
        private TextView ac_tag;
        private TextView ac_title;
        private ImageView acImage;
        private ImageView ac_time_Image;
        private ImageView ac_addr_Image;
        private TextView ac_addre;
        private TextView ac_time;

        private ImageView vipzx;
        public Holder(View itemView) {
            super(itemView);
            activity_list = itemView.findViewById(2131296381);
            ac_tag = itemView.findViewById(2131296306);
            ac_title = itemView.findViewById(2131296309);
            acImage = itemView.findViewById(2131296302);
            ac_time_Image= itemView.findViewById(2131296308);
            ac_addr_Image= itemView.findViewById(2131296303);
            ac_addre = itemView.findViewById(2131296304);
            ac_time = itemView.findViewById(2131296307);

            vipzx = itemView.findViewById(2131300314);


            // Rounds the status tag once per holder, since its shape does not depend on the bound
            // data.
            MBAViewUtil.setCorner(ac_tag, 2);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        protected void bindData(final ProjectModel model) {
            // A null model leaves every view as the recycled holder last had it.
            if (model != null) {
                // Loads the project image with a placeholder shown until it arrives and a rounding
                // of 8 applied by the loader.
                ImageLoader.load(model.getProject_img())
                        .placeholder(2131232149)
                        .isRoundNewTop(8)
                        .into(acImage);

                // Seven leading tabs push the title text right, leaving blank space at its start.
                // The VIP badge below shows only when project_vip_show equals a fixed string, and
                // that field must be non-null since equals is called on it.
                ac_title.setText("\t\t\t\t\t\t\t" + model.getProject_title());

                //VIP模块
                if(model.getProject_vip_show().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    vipzx.setVisibility(View.VISIBLE);
                }else{
                    vipzx.setVisibility(View.GONE);
                }

                // The status is matched against three fixed strings, each setting the tag's text,
                // text color and background together; for any other value the tag is not updated
                // in this bind, and a null status throws.
                String projectStatus = model.getProject_status();
                if (projectStatus.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    ac_tag.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    ac_tag.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099788));
                    ac_tag.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), 2131099890));
                } else if (projectStatus.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    ac_tag.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    ac_tag.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131100321));
                    ac_tag.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), 2131099788));
                } else if (projectStatus.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    ac_tag.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    ac_tag.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131100304));
                    ac_tag.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), 2131099652));
                }

                // The time icon and text hide together when time_text is null or empty; otherwise
                // both show with the text.
                if (model.getTime_text() == null || model.getTime_text().equals("")) {
                    ac_time.setVisibility(View.GONE);
                    ac_time_Image.setVisibility(View.GONE);
                } else {
                    ac_time_Image.setVisibility(View.VISIBLE);
                    ac_time.setVisibility(View.VISIBLE);
                    ac_time.setText(model.getTime_text());

                }

                // The address line follows the same rule as the time line, using address_text.
                if (model.getAddress_text() == null || model.getAddress_text().equals("")) {
                    ac_addr_Image.setVisibility(View.GONE);
                    ac_addre.setVisibility(View.GONE);
                } else {
                    ac_addr_Image.setVisibility(View.VISIBLE);
                    ac_addre.setVisibility(View.VISIBLE);
                    ac_addre.setText(model.getAddress_text());
                }
                // The listener goes on the card's root layout rather than itemView. On a tap, the
                // landpage is converted with MBAJsonUtils.objectToString and dispatched with type
                // AD_DATA.
                activity_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AdModel landpage = model.getLandpage();
                        ClickDistributeHelper.getInstance()
                                .setDataType(DataType.AD_DATA)
                                .setDataModel(MBAJsonUtils.objectToString(landpage))
                                .click();
                    }
                });

            }
        }
    }
}
