// Stand-in for the one-key login SDK's terms dialog (package "dialog" as its classes import it; the
// SDK is not served): a full-window dialog with the SDK's title bar (app.ui.ViewBuilder) and a
// WebView showing the terms page at the given URL. Back goes back in the page first.
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import app.ui.ViewBuilder;
import com.baidu.haotian.sso.R;

public class PopupDialog extends Dialog {

    private final String url;
    private final WebView webView;

    public PopupDialog(Context context, int themeResId, String title, String url) {
        super(context, themeResId);
        this.url = url;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(ViewBuilder.createTitleBar(context, null, R.id.ssosdk_nav_title, R.id.ssosdk_nav_return,
                title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                }));
        webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient());
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }

    @Override
    public void show() {
        webView.loadUrl(url);
        super.show();
    }

    /** True when the page went back a step, so the dialog stays open. */
    public boolean handleBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
