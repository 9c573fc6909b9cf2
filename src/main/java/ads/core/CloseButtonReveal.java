/*
 * Adds a close button that fades in over HtmlBasedAdActivity, or finishes the activity when either
 * web view is missing. Clicking the button runs a script in scriptWebView that asks the page to
 * close the ad.
 */
package ads.core;

import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;

import jp.maio.sdk.android.HtmlBasedAdActivity;

public class CloseButtonReveal implements Runnable {
    /**
     * Both fields hold activities; this one is passed to the CloseButton constructor.
     */
    public final HtmlBasedAdActivity context;
    public final HtmlBasedAdActivity activity;

    @Override
    public void run() {
        if (this.activity.contentWebView == null || this.activity.scriptWebView == null) {
            try {
                this.activity.finish();
            }
            catch (Exception ex) {}
        }
        else if (this.activity.contentWebView.getVisibility() != View.VISIBLE && this.activity.scriptWebView.getVisibility() != View.INVISIBLE) {
            this.activity.closeButton = new CloseButton(this.context);
            this.activity.closeButton.bringToFront();
            this.activity.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // evaluateJavascript exists from KitKat on; older releases run the same script
                    // through loadUrl.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        CloseButtonReveal.this.activity.scriptWebView.evaluateJavascript(String.format("javascript:setTimeout(Maio.closeAd(true), 0);", new Object[0]), null);
                    }
                    else {
                        CloseButtonReveal.this.activity.scriptWebView.loadUrl(String.format("javascript:setTimeout(Maio.closeAd(true), 0);", new Object[0]), null);
                    }
                }
            });
            // Fades from fully transparent to opaque over one second. The button is added to the
            // container before the animation starts.
            final AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(1000L);
            this.activity.container.addView(this.activity.closeButton);
            this.activity.closeButton.startAnimation(alphaAnimation);
        }
    }

    public CloseButtonReveal(final HtmlBasedAdActivity activity, final HtmlBasedAdActivity context) {
        this.activity = activity;
        this.context = context;
    }
}
