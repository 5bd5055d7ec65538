/*
 * Renders one row per download in a download list, showing a title, a type or size line, and a
 * progress label. The base adapter wraps each view inflated from layoutId in a Holder through
 * getViewHolder, then calls bindData with that row's Progress. bindData first looks up a
 * KeDownloadModel by the download's tag. Whether that record exists decides where the title and
 * type line come from. The Progress status alone decides the colours and the progress text.
 */
package com.garvirel.android.modules.ke.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lzy.okgo.model.Progress;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.KeDownloadModel;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MD5Util;

public class KeDownLoadAdapter extends MBABaseAdapter<Progress> {
    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.ke_downloading_item;
    }

    class Holder extends MBABaseViewHolder<Progress> {

        TextView tvTitle;
        TextView tvProgress;
        TextView tvKeType;

        public Holder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvProgress = view.findViewById(R.id.tv_progress);
            tvKeType = view.findViewById(R.id.tv_ke_type);
        }

        @Override
        protected void bindData(Progress model) {

            // The lookup is keyed by the Progress tag and yields null when no record is stored for
            // it, which selects the branch below.
            KeDownloadModel keDownloadModel = KeDownloadModel.get(model.tag);
            if (keDownloadModel == null) {
                // Without a stored model the title is recovered from the encoded file name
                String title = model.fileName.replaceAll(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvTitle.setText(MD5Util.convertMD5(title));
            } else {
                // When the course title is empty, only the material title shows. Otherwise the
                // course title, a separator string and the material title are joined in that
                // order.
                String title = TextUtils.isEmpty(keDownloadModel.getCourseTitle()) ? keDownloadModel.getMaterialTitle() : (keDownloadModel.getCourseTitle() + StringFog.decrypt(new byte[]{}, new byte[]{}) + keDownloadModel.getMaterialTitle());
                tvTitle.setText(title);
            }

            // Both text colours depend only on status: LOADING rows get course_tv_black, and every
            // other status gets the alternative colour.
            tvTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), (model.status == Progress.LOADING) ? R.color.course_tv_black : R.color.course_title_font));
            tvProgress.setTextColor(ContextCompat.getColor(itemView.getContext(), (model.status == Progress.LOADING) ? R.color.course_tv_black : 2131100304));

            // tvKeType is written only when a stored record exists. Without one, the view is not
            // touched during this bind.
            if (keDownloadModel != null) {
                StringBuilder sb = new StringBuilder();
                String mediaType = keDownloadModel.getMediaType();
                // A null media type shows the total material time. The other branches compare it
                // with fixed strings, and when none matches, sb stays empty and tvKeType is set to
                // empty text.
                if (mediaType == null) {
                    sb.append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(CourseStringUtil.timeParse1(keDownloadModel.getTotalMaterailTime()));
                } else if (mediaType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    // This branch replaces the title chosen above with the material title alone.
                    tvTitle.setText(keDownloadModel.getMaterialTitle());
                    sb.append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .append(CourseStringUtil.timeParse1(keDownloadModel.getMaterailTime()));
                } else if (mediaType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    sb.append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(CourseStringUtil.timeParse1(keDownloadModel.getMaterailTime()));
                } else if (mediaType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    // This branch replaces the title with getDocTitle and shows a size instead of
                    // a duration.
                    tvTitle.setText(keDownloadModel.getDocTitle());
                    // The size is divided by 1024 to two decimals, and divided once more when the
                    // result exceeds 1024. For example, 3145728 gives 3072.0, which exceeds 1024
                    // and becomes 3.0, while 512000 gives 500.0 and stays.
                    double media_size = MBAStringUtils.division(keDownloadModel.getTotalSize(), 1024d, 2);
                    String result;
                    if (media_size > 1024) {
                        result = MBAStringUtils.division(media_size, 1024d, 2) + StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else {
                        result = media_size + StringFog.decrypt(new byte[]{}, new byte[]{});
                    }
                    sb.append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(result);
                }
                tvKeType.setText(sb.toString());
            }

            // PAUSE and ERROR share one label. A status outside these cases leaves the previous
            // progress text in place.
            switch (model.status) {
                case Progress.NONE:
                    tvProgress.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    break;
                case Progress.PAUSE:
                case Progress.ERROR:
                    tvProgress.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    break;
                case Progress.LOADING:
                    // Multiplying by 100 before the integer division keeps the percentage from
                    // truncating to zero. For example, 512 of 2048 gives 51200 / 2048 = 25.
                    tvProgress.setText(model.currentSize * 100 / model.totalSize + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    break;
                case Progress.WAITING:
                    tvProgress.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    break;
                case Progress.FINISH:
                    tvProgress.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    break;
            }
        }


    }
}
