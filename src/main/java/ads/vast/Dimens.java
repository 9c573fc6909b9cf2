/*
 * Converts dp to whole pixels with the display density read at construction, e.g. 10 dp at density
 * 2.75 gives 27.5, rounded to 28.
 */
package ads.vast;

import android.content.Context;

public class Dimens {

    private final float density;

    public Dimens(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public int toPx(int dp) {
        return Math.round(dp * density);
    }

    public static int dpToPx(int dp, Context context) {
        return new Dimens(context).toPx(dp);
    }
}
