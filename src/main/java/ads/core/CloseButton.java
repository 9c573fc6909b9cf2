/*
 * A white × glyph of 24sp, sized to its text, that sits in the top end corner of a FrameLayout.
 */
package ads.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The close button shown over an HTML ad (top right corner).
 */
public class CloseButton extends TextView {
    public CloseButton(final Context context) {
        super(context);
        this.setText("\u00d7");
        this.setTextSize(24.0f);
        this.setTextColor(Color.WHITE);
        this.setContentDescription("close");
        // These layout params only take effect in a FrameLayout parent; END is the right edge in
        // left-to-right layouts and the left edge in right-to-left ones.
        this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
