/*
 * Shows an album of images from a JSON route parameter in a swipeable pager, with its own close
 * icon and without toolbar styling or a download button. initView parses the album, builds one
 * zoomable page per entry with a source, and resolves relative sources against the news or wiki
 * host chosen by the caller flag. It opens on the entry with the requested id. Ids of the pages
 * shown collect in showImages, and the close icon or back key returns them to the caller with
 * result code 4373.
 */
package com.garvirel.android.modules.main.app.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.GuideAdatper;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.ImgAlbum;
import com.garvirel.android.modules.news.app.service.NewsURLStringManager;
import com.garvirel.android.modules.wiki.manager.MBAWikiUrlManager;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAJsonUtils;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 显示 图片集
 */
@Route(path = "/main/v2/showimage")
public class ImagesV2Activity extends MBABaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private String imageId;
    private List<ImgAlbum> imageList;
    private ArrayList<String> showImages;
    private boolean isExit;
    private String fromFlag;
    private ViewPager pager;
    private TextView tvProgress;
    /**
     * Close icon; it is the only view whose click the switch handles.
     */
    private ImageView iv_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs, so the base class already sees these values during
        // its setup.
        isOrientationEnable = true;
        isShowBottomFragment = false;
        isUseBaseLayout = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_images_v2;
    }

    @Override
    protected void initView() {
        pager = findViewById(R.id.pager);
        tvProgress = findViewById(R.id.tv_progress);
        findViewById(R.id.layout_root).setOnClickListener(this);
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);

        // Reads the requested id, the album JSON and the caller flag from the route parameters.
        imageId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String imgAlbum = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        fromFlag = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        imageList = MBAJsonUtils.jsonToList(imgAlbum, ImgAlbum.class);
        // If the JSON does not parse into a list, setup stops here with no pager adapter and no
        // showImages list.
        if (imageList == null) return;

        showImages = new ArrayList<>();
        List<View> viewList = new ArrayList<>();
        int startItem = 0;

        for (int i = 0; i < imageList.size(); i++) {
            View childView = LayoutInflater.from(this).inflate(R.layout.view_index_header2, null);

            PhotoView photoView = childView.findViewById(R.id.iv_header);
            String srcImg = imageList.get(i).getSrc();

            // Entries whose source is empty get no page and are not added to viewList.
            if (!TextUtils.isEmpty(srcImg)) {
                // Sources lacking this substring count as relative; the flag selects the news or
                // wiki host, and any other flag keeps the source unchanged.
                if (!srcImg.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), fromFlag)) {
                        srcImg = NewsURLStringManager.getBaseNewsHost() + srcImg;

                    } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), fromFlag)) {
                        srcImg = MBAWikiUrlManager.getBaseWikiHost() + srcImg;
                    }
                }

                ImageLoader.load(srcImg)
                        .placeholder(0)
                        .into(photoView);

                // Stores the resolved address back on the entry.
                imageList.get(i).setSrc(srcImg);

                // A tap on the image finishes the activity directly, so no result intent is set on
                // this path.
                photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

                    @Override
                    public void onPhotoTap(View arg0, float arg1, float arg2) {
                        finish();
                    }
                });

                viewList.add(childView);
                // The last entry with the requested id wins; with no match, startItem stays 0 and
                // the first entry opens.
                if (TextUtils.equals(imageId, imageList.get(i).getId())) {
                    startItem = i;
                }
            }
        }
        // The page listener is attached only after setCurrentItem, so the opening page's id is
        // recorded here rather than in onPageSelected.
        addShowImageId(imageList.get(startItem).getId());

        // One-based position, separator, total; for example, startItem 0 in a 5-entry album gives
        // 1, the separator, then 5.
        tvProgress.setText((startItem + 1) + StringFog.decrypt(new byte[]{}, new byte[]{}) + imageList.size());
        pager.setAdapter(new GuideAdatper(viewList));
        pager.setCurrentItem(startItem);
        pager.addOnPageChangeListener(this);
    }

    @Override
    public void onBackPressed() {
        // Sends the viewed ids back under the result key with code 4373 before finishing.
        Intent data = new Intent();
        data.putStringArrayListExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), showImages);
        final int RESULT_CODE = 4373;
        this.setResult(RESULT_CODE, data);
        finish();
        super.onBackPressed();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The root layout is also registered for clicks, but only the close icon has a case, so
        // root clicks fall through with no action.
        switch (v.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Adds the selected page's id and updates the progress counter.
        addShowImageId(imageList.get(position).getId());
        tvProgress.setText((position + 1) + StringFog.decrypt(new byte[]{}, new byte[]{}) + imageList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The contains check prevents duplicate ids while keeping first-view order.
     */
    private void addShowImageId(String id) {
        if (!showImages.contains(id)) {
            showImages.add(id);
        }
    }
}
