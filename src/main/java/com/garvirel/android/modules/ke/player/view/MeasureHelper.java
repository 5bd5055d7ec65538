/*
 * Works out how large a video view should be inside its measure specs, keeping the video's aspect
 * ratio as the scale mode requires. The package-private setters store the video size, sample
 * aspect ratio and scale mode, and each reports whether anything changed. doMeasure reads that
 * state, writes its result into mMeasuredWidth and mMeasuredHeight, and the getters return it
 * afterwards. When no video size has been set, it falls back to the current play video size read
 * from MBAAccountHelper.
 */
package com.garvirel.android.modules.ke.player.view;

import android.view.View;

import com.garvirel.android.modules.ke.player.model.VideoScaleMode;
import com.garvirel.framework.helper.MBAAccountHelper;

import java.lang.ref.WeakReference;

public final class MeasureHelper {
    private int mMeasuredWidth;
    private int mMeasuredHeight;

    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoSarNum;
    private int mVideoSarDen;

    private VideoScaleMode mVideoScaleMode = VideoScaleMode.FIT;
    /**
     * Held weakly so the helper does not keep the view from being collected; getView returns null
     * once it has been.
     */
    private WeakReference<View> mWeakView;

    MeasureHelper(View view) {
        mWeakView = new WeakReference<>(view);
    }

    /**
     * Returns false only when no positive video size is known, either stored or from the fallback,
     * and the measured size is then 0x0.
     */
    boolean doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mVideoWidth <= 0 || mVideoHeight <= 0) {
            // The fallback is copied into the fields, so later calls reuse it until setVideoSize
            // stores another value.
            if (MBAAccountHelper.getCurrentPlayVideoWidth() == 0 || MBAAccountHelper.getCurrentPlayVideoHeight() == 0) {
                mMeasuredWidth = 0;
                mMeasuredHeight = 0;
                return false;
            } else {
                mVideoWidth = MBAAccountHelper.getCurrentPlayVideoWidth();
                mVideoHeight = MBAAccountHelper.getCurrentPlayVideoHeight();
            }
        }

        int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

        // getDefaultSize gives the video size for UNSPECIFIED specs and the spec size for AT_MOST
        // or EXACTLY.
        int width = View.getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(mVideoHeight, heightMeasureSpec);

        if (width == 0 && height == 0) {
            mMeasuredWidth = 0;
            mMeasuredHeight = 0;
            return true;
        }

        // For example, a 1080x1920 spec gives a view ratio of 0.5625.
        float viewRatio = widthSpecSize / (float)heightSpecSize;
        float videoRatio = mVideoWidth / (float) mVideoHeight;

        // The sample aspect ratio is applied only when both parts are positive; for example,
        // 720x576 with SAR 16:15 gives 1.25 * 16 / 15, about 1.333.
        if (mVideoSarNum > 0 && mVideoSarDen > 0) {
            videoRatio = videoRatio * mVideoSarNum / mVideoSarDen;
        }

        // True when the video is wider, relative to its height, than the view, so width is the
        // side that limits the fit.
        boolean shouldBeWider = videoRatio > viewRatio;

        // FILL takes the spec sizes as they are and ignores the aspect ratio.
        if (mVideoScaleMode == VideoScaleMode.FILL) {
            width = widthSpecSize;
            height = heightSpecSize;
        } else if (mVideoWidth > 0 && mVideoHeight > 0) {

            if (widthSpecMode == View.MeasureSpec.AT_MOST && heightSpecMode == View.MeasureSpec.AT_MOST) {

                // For example, with a 1080x1920 AT_MOST spec and 16:9 video (ratio 1.778 >
                // 0.5625), the width is 1080 and the height is 1080 / 1.778, which gives 607.
                if (mVideoScaleMode == VideoScaleMode.FIT) {
                    if (shouldBeWider) {
                        width = widthSpecSize;
                        height = (int) (width / videoRatio);
                    } else {
                        height = heightSpecSize;
                        width = (int) (height * videoRatio);
                    }
                } else if (mVideoScaleMode == VideoScaleMode.FULL) {
                    if (shouldBeWider) {
                        width = (int) (heightSpecSize * videoRatio);
                        height = heightSpecSize;
                    } else {
                        width = widthSpecSize;
                        height = (int) (widthSpecSize / videoRatio);
                    }
                } else if (mVideoScaleMode == VideoScaleMode.NONE) {
                    if (shouldBeWider) {
                        width = Math.min(mVideoWidth, widthSpecSize);
                        height = (int) (width / videoRatio);
                    } else {
                        height = Math.min(mVideoHeight, heightSpecSize);
                        width = (int) (height * videoRatio);
                    }
                }

            } else {
                // Without AT_MOST on both sides the video is always fitted inside the view
                if (shouldBeWider) {
                    width = widthSpecSize;
                    height = (int) (widthSpecSize / videoRatio);
                } else {
                    width = (int) (heightSpecSize * videoRatio);
                    height = heightSpecSize;
                }
            }
        } else {
            width = (int) (heightSpecSize * videoRatio);
            height = heightSpecSize;
        }

        // Stored so that getMeasuredWidth and getMeasuredHeight return this result after the call.
        mMeasuredWidth = width;
        mMeasuredHeight = height;

        return true;
    }

    public View getView() {
        return (mWeakView == null) ? null : mWeakView.get();
    }

    int getMeasuredWidth() {
        return mMeasuredWidth;
    }

    int getMeasuredHeight() {
        return mMeasuredHeight;
    }

    /**
     * Returns whether the stored size changed; setting 0 for either side makes doMeasure use the
     * MBAAccountHelper fallback again.
     */
    boolean setVideoSize(int width, int height) {
        if (mVideoWidth != width || mVideoHeight != height) {
            mVideoWidth = width;
            mVideoHeight = height;
            return true;
        }
        return false;
    }

    boolean setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        if (mVideoSarNum != videoSarNum || mVideoSarDen != videoSarDen) {
            mVideoSarNum = videoSarNum;
            mVideoSarDen = videoSarDen;
            return true;
        }
        return false;
    }

    /**
     * Starts as FIT, and returns true only when the mode actually changes.
     */
    boolean setVideoScaleMode(VideoScaleMode videoScaleMode) {
        if (mVideoScaleMode != videoScaleMode) {
            mVideoScaleMode = videoScaleMode;
            return true;
        }
        return false;
    }

}
