// Stand-in for the maio SDK's video ad activity (jp.maio.sdk.android, not served): shows the cached
// creative of the "creative" extra full screen; back closes it.
package jp.maio.sdk.android;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import java.io.File;

import ads.core.HtmlCreative;

public class AdFullscreenActivity extends Activity {
    public WebView contentWebView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.contentWebView = new WebView(this);
        this.setContentView(this.contentWebView);
        final HtmlCreative creative = (HtmlCreative)this.getIntent().getSerializableExtra("creative");
        if (creative != null && creative.file != null) {
            this.contentWebView.loadUrl(Uri.fromFile(new File(creative.file)).toString());
        }
    }
}
