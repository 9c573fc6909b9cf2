// Stand-in for the maio SDK's HTML ad activity (jp.maio.sdk.android, not served): a container with
// the content WebView (the cached creative of the "creative" extra) and the script WebView, which
// carries the page's Maio.closeAd(bool) bridge that closes the ad.
package jp.maio.sdk.android;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.io.File;

import ads.core.CloseButton;
import ads.core.HtmlCreative;

public class HtmlBasedAdActivity extends Activity {
    public WebView contentWebView;
    public WebView scriptWebView;
    public CloseButton closeButton;
    public ViewGroup container;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.container = new FrameLayout(this);
        this.contentWebView = new WebView(this);
        this.scriptWebView = new WebView(this);
        this.scriptWebView.getSettings().setJavaScriptEnabled(true);
        this.scriptWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void closeAd(final boolean closed) {
                HtmlBasedAdActivity.this.finish();
            }
        }, "Maio");
        this.container.addView(this.scriptWebView);
        this.container.addView(this.contentWebView);
        this.setContentView(this.container);
        final HtmlCreative creative = (HtmlCreative)this.getIntent().getSerializableExtra("creative");
        if (creative != null && creative.file != null) {
            this.contentWebView.loadUrl(Uri.fromFile(new File(creative.file)).toString());
        }
    }
}
