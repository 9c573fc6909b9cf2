// Stand-in for the nend SDK's SizeHelper: gives a view a fixed size in pixels.
package net.nend.android.ad.layout.helper;

import android.view.View;
import android.view.ViewGroup;

public final class SizeHelper {

    private SizeHelper() {
    }

    public static void applySize(final int width, final int height, final View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
