/*
 * Displays an invoice PDF whose URL comes from the launch parameters. DownloadHelper fetches the
 * URL, and this activity, acting as the download listener, renders the finished file into a
 * PdfRendererView. Two buttons act on the invoice: share passes the PDF URL to a share dialog, and
 * mail opens a popup bound to the invoice id, anchored to the title view. With an empty URL, no
 * download starts and a toast is shown instead.
 */
package com.garvirel.android.modules.main.app.controller.receipt;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.util.DownloadHelper;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.InvoiceMailPopHelper;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.PdfRendererView;

import java.io.File;

/**
 * 发票详情页面
 */
@Route(path = "/invoice/detail")
public class InvoiceDetailActivity extends MBABaseActivity implements View.OnClickListener, DownloadHelper.OnDownloadListener {
    private PdfRendererView pdfView;
    private TextView tvShare;
    private TextView tvMail;
    private String pdfUrl;
    private String invoiceId;

    @Override
    protected int layoutId() {
        return R.layout.layout_activity_invoice_detail;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        this.pdfUrl = this.mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        this.invoiceId = this.mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        pdfView = findViewById(R.id.invoice_pdf_view);
        tvShare = findViewById(R.id.tv_share);
        tvMail = findViewById(R.id.tv_mail);
        // The download starts only when a URL is present; otherwise the PDF view stays blank.
        if (!TextUtils.isEmpty(this.pdfUrl)) {
            DownloadHelper.get().downLoadDoc(this.pdfUrl, this);
        } else {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        // Listeners are set in both cases, so mail still works without a PDF, using the invoice id
        // alone.
        initListener();
    }

    private void initListener(){
        tvShare.setOnClickListener(this);
        tvMail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mail:
                // The popup carries the invoice id and is positioned against the top title view.
                InvoiceMailPopHelper.with(context).setInvoiceId(invoiceId).show(findViewById(R.id.tv_invoice_top_title));
                break;
            case R.id.tv_share:
                share();
                break;
            default:
                break;
        }
    }

    public void share() {
        // Share checks the URL on its own, since the button can be tapped even when no download
        // was started.
        if (TextUtils.isEmpty(this.pdfUrl)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // The remote URL, not the downloaded file, is what gets shared.
        ShareDialogV3.with(this.context).setParams(this.pdfUrl,
                (String) null, StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{})).show();
    }

    @Override
    public void onDownloadSuccess(File completeFile) {
        // Renders the downloaded file from the first page, with antialiasing and a spacing of 10
        // between pages.
        pdfView.fromFile(completeFile)
                .defaultPage(0)
                .enableAntialiasing(true)
                .spacing(10)
                .load();
    }

    @Override
    public void onDownloadFailed() {

    }
}
