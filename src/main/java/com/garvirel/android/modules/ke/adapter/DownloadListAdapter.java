/*
 * Binds the downloads list, where the view type picks both the row layout and the holder: section
 * headers, column summaries (KE_DOWNLOAD) and single download entries. The isShowTopicDoc flag is
 * shared by all Holder rows and read at bind time, so it changes how topic-type rows look only
 * when they are bound again. Holder chooses a title, a description and an icon from the entry's
 * media type. For entries that are not documents, it also checks KePlayDataHelper and MBAPlayer,
 * so the entry that is playing gets a different icon and title color.
 */
package com.garvirel.android.modules.ke.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.DownloadListSection;
import com.garvirel.android.modules.ke.app.model.KeDownloadModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.player.MBAPlayer;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAStringUtils;

public class DownloadListAdapter extends MBABaseMulAdapter {
    /**
     * View type codes used by getViewHolder and layoutId. Any value other than SECTION or
     * KE_DOWNLOAD, including NORMAL_DOWNLOAD, falls through to Holder and its layout.
     */
    public static final int SECTION = 0;
    public static final int NORMAL_DOWNLOAD = 1;
    public static final int KE_DOWNLOAD = 2;
    /**
     * Defaults to false. Holder reads it during each bindData rather than caching it, so rows
     * already on screen keep their old text until they are rebound.
     */
    private boolean isShowTopicDoc;

    /**
     * Branches the same way as layoutId, so each holder's findViewById calls run against the
     * layout inflated for that view type. Changing one method without the other would give null
     * views.
     */
    @Override
    protected MBABaseMulViewHolder getViewHolder(View itemView, int viewType) {
        if (viewType == SECTION) {
            return new SectionHolder(itemView);
        } else if (viewType == KE_DOWNLOAD) {
            return new KeHolder(itemView);
        } else {
            return new Holder(itemView);
        }
    }

    /**
     * Raw layout resource ids, one per view type. Keep them in step with getViewHolder.
     */
    @Override
    protected int layoutId(int viewType) {
        if (viewType == SECTION) {
            return 2131493385;
        } else if (viewType == KE_DOWNLOAD) {
            return 2131493384;
        } else {
            return 2131493383;
        }
    }

    public void setShowTopicDoc(boolean showTopicDoc) {
        isShowTopicDoc = showTopicDoc;
    }

    /**
     * Row for one downloaded entry. Its title source, description parts and icon all depend on the
     * entry's media type.
     */
    class Holder extends MBABaseMulViewHolder<KeDownloadModel> {
        TextView tvTitle;
        TextView tvDesc;
        ImageView imageView;

        private Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            imageView = itemView.findViewById(R.id.imageView);
        }

        @Override
        public void bindData(KeDownloadModel data) {
            // Collects the text for tvDesc. If the media type is non-null but matches none of the
            // branches, the description is empty and tvTitle is not set during this bind.
            StringBuilder result = new StringBuilder();
            // A null media type is shown like a course-level entry: the course title, then the
            // material count between two fixed strings, then the total size.
            if (data.getMediaType() == null) {
                tvTitle.setText(data.getCourseTitle());
                result.append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                        .append(data.getMaterialNum()).append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // A zero total size is left out rather than formatted, so the description ends
                // after the count.
                if (data.getAllTotalSize() != 0) {
                    result.append(MBAStringUtils.switchBToM(data.getAllTotalSize()));
                }
            } else {
                String mediaType = data.getMediaType();
                // The media type is compared against fixed strings in order and the first match
                // wins. Calling equals on mediaType is safe here because the null case was handled
                // above.
                if (mediaType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    tvTitle.setText(data.getMaterialTitle());
                    result.append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .append(MBAStringUtils.switchBToM(data.getTotalSize()));
                } else if (mediaType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    tvTitle.setText(data.getCourseTitle());
                    result.append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .append(data.getMaterialNum()).append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    if (data.getAllTotalSize() != 0) {
                        result.append(MBAStringUtils.switchBToM(data.getAllTotalSize()));
                    }
                } else if (mediaType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    tvTitle.setText(data.getDocTitle());
                    result.append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .append(MBAStringUtils.switchBToM(data.getTotalSize()));
                } else if (mediaType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    // With the flag on, the topic entry is shown as a single document with its own
                    // title and size. With it off, it shows the topic title and the topic size,
                    // with no prefix.
                    if (isShowTopicDoc) {
                        tvTitle.setText(data.getDocTitle());
                        result.append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                                .append(MBAStringUtils.switchBToM(data.getTotalSize()));
                    } else {
                        tvTitle.setText(data.getDocTopicTitle());
                        result.append(MBAStringUtils.switchBToM(data.getTopicSize()));
                    }
                }
            }

            tvDesc.setText(result.toString());
            // The null checks are needed because the null media type path above also reaches here.
            // The two document-style types get an icon looked up from the doc type; any other
            // entry gets a play-state icon.
            if (data.getMediaType() != null
                    && data.getMediaType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                int documentIconTypeBig = CourseStringUtil.getDocIconTypeBig(data.getDocType());
                imageView.setImageResource(documentIconTypeBig);
            } else if (data.getMediaType() != null
                    && data.getMediaType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                // Mirrors the text choice above. A topic entry shown per document gets its
                // doc-type icon, while a whole topic gets one fixed icon.
                if (isShowTopicDoc) {
                    int documentIconTypeBig = CourseStringUtil.getDocIconTypeBig(data.getDocType());
                    imageView.setImageResource(documentIconTypeBig);
                } else {
                    imageView.setImageResource(2131231886);
                }
            } else {
                // Only this branch sets the title color, choosing between two color resources by
                // play state. isPlay is evaluated twice, and each call reads the live player
                // state.
                imageView.setImageResource(isPlay(data) ? 2131231447 : 2131231727);
                tvTitle.setTextColor(isPlay(data) ? ContextCompat.getColor(itemView.getContext(), 2131100297) :
                        ContextCompat.getColor(itemView.getContext(), 2131100294));
            }
        }

        /**
         * True only when a material is current, the player reports it is playing, and this row
         * matches that material. Wiki rows compare the material id, with a fixed substring
         * removed, against the playing material's id. Other rows compare course ids.
         * TextUtils.equals treats two nulls as equal, and a wiki row needs a non-null material id.
         */
        private boolean isPlay(KeDownloadModel data) {

            MaterialListModel playMaterial = KePlayDataHelper.getCurPlayMaterial();
            MBAPlayer mPlayer = MBAPlayer.get();
            if (playMaterial == null) {
                return false;
            } else if (data.isWiki()) {
                return TextUtils.equals(data.getMaterialId().replace(StringFog.decrypt(new byte[]{}, new byte[]{}), ""),
                        playMaterial.getId()) && mPlayer.isPlaying();
            } else {
                return TextUtils.equals(data.getCourseId(), playMaterial.getCourseId()) && mPlayer.isPlaying();
            }
        }

    }

    /**
     * Column-level summary row showing a logo, a title, counts and the downloaded size.
     */
    private class KeHolder extends MBABaseMulViewHolder<KeDownloadModel> {

        TextView tvTitle;
        TextView tvMaterialNum;
        TextView tvDownloadSize;
        ImageView ivImage;

        private KeHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvMaterialNum = itemView.findViewById(R.id.tvMaterialNum);
            tvDownloadSize = itemView.findViewById(R.id.tvDownloadSize);
            ivImage = itemView.findViewById(R.id.ivImage);
        }

        @Override
        public void bindData(KeDownloadModel data) {
            // A null model returns before any view is touched, so a recycled row keeps the
            // previous row's content.
            if (data == null) {
                return;
            }
            DownloadListAdapter.this.setLinnerNormalMargin(itemView, 1, 15, 15, 15, 20, true);
            StringBuilder result = new StringBuilder();
            tvTitle.setText(data.getColumnTitle());
            // Loads the square logo rounded, showing the placeholder until it arrives.
            ImageLoader.load(data.getSquareLogo()).placeholder(2131232149).isRoundNew().into(ivImage);
            // Joins the topic document count and the material number between fixed strings.
            // getTopicDocList must be non-null or size() throws.
            result.append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    .append(data.getTopicDocList().size()).append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    .append(data.getMaterialNum());
            tvMaterialNum.setText(result.toString());
            // A zero topic size leaves tvDownloadSize unchanged for this bind.
            if (data.getTopicSize() != 0) {
                tvDownloadSize.setText(MBAStringUtils.switchBToM(data.getTopicSize()));
            }

        }

        /**
         * Same matching rule as Holder.isPlay: a current material, the player playing, and a
         * matching material id for wiki rows or a matching course id otherwise.
         */
        private boolean isPlay(KeDownloadModel data) {

            MaterialListModel playMaterial = KePlayDataHelper.getCurPlayMaterial();
            MBAPlayer mPlayer = MBAPlayer.get();
            if (playMaterial == null) {
                return false;
            } else if (data.isWiki()) {
                return TextUtils.equals(data.getMaterialId().replace(StringFog.decrypt(new byte[]{}, new byte[]{}), ""),
                        playMaterial.getId()) && mPlayer.isPlaying();
            } else {
                return TextUtils.equals(data.getCourseId(), playMaterial.getCourseId()) && mPlayer.isPlaying();
            }
        }

    }

    /**
     * Header row that puts the section's size between two fixed strings.
     */
    class SectionHolder extends MBABaseMulViewHolder<DownloadListSection> {

        TextView textView;

        private SectionHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tvSection);
        }

        @Override
        public void bindData(DownloadListSection data) {

            textView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getSize()
                    + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

}
