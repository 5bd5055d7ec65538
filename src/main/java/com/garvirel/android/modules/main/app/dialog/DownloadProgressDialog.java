/*
 * Shows an install-package download in a non-cancellable dialog built in code: a percentage text
 * above a horizontal bar scaled 0 to 100. Callers create it with with(), then feed setProgress,
 * which shows, updates, marks failure or dismisses it.
 */
package com.garvirel.android.modules.main.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garvirel.framework.utils.MBADimension;

/**
 * 安装包下载进度弹窗
 */
public class DownloadProgressDialog {
    private Dialog dialog;
    private ProgressBar progressBar;
    private TextView tvProgress;

    private DownloadProgressDialog(Context context) {
        LinearLayout contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = MBADimension.dip2px(20);
        contentView.setPadding(padding, padding, padding, padding);
        tvProgress = new TextView(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        contentView.addView(tvProgress);
        contentView.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog = new AlertDialog.Builder(context).setView(contentView).setCancelable(false).create();
    }

    public static DownloadProgressDialog with(Context context) {
        return new DownloadProgressDialog(context);
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * @param init     下载失败
     * @param isShow   是否下载中
     * @param current  已下载字节数
     * @param total    总字节数
     */
    public void setProgress(boolean init, boolean isShow, int current, int total) {
        // Checked first, so isShow false dismisses even when init is true.
        if (!isShow) {
            dismiss();
            return;
        }
        // A failure replaces the text but leaves the bar at its last value.
        if (init) {
            tvProgress.setText("下载失败");
            return;
        }
        // Multiplies in long so large byte counts don't overflow int: 50,000,000 of 100,000,000
        // gives 5,000,000,000 / 100,000,000 = 50. A zero or negative total shows 0%.
        int percent = total > 0 ? (int) (current * 100L / total) : 0;
        progressBar.setProgress(percent);
        tvProgress.setText(percent + "%");
        // The first progress update opens the dialog, so show() need not be called first.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
