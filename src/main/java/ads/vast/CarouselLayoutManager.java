/*
 * A horizontal LinearLayoutManager that sizes carousel children so the view shows a whole number
 * of items plus half of the next. One child is measured after each change in RecyclerView size,
 * and the item size is cached in itemWidth and itemHeight, keyed by lastWidth and lastHeight.
 * Every child is then measured to that cached width and to the full height less padding on both
 * sides. After each layout pass the adapter is notified through layoutListener.
 */
package ads.vast;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends LinearLayoutManager {

    public interface LayoutListener {
    }

    public LayoutListener layoutListener;
    public final int padding;

    public int itemWidth;
    public int itemHeight;

    public int itemMargin;

    public int lastWidth;
    public int lastHeight;

    public CarouselLayoutManager(Context context) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
        // Vertical inset used when measuring children: 4 converted by Dimens.toPx.
        padding = new Dimens(context).toPx(4);
    }

    @Override
    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        int width  = getWidth();
        int height = getHeight();

        // The size is recomputed only after a resize or before the first valid result, so the
        // child measured at that moment sets the width for all items.
        if (width  != lastWidth
                || height != lastHeight
                || itemWidth <= 0
                || itemHeight <= 0) {

            child.measure(
                    View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.AT_MOST));

            // Example: width 1000 and child 300 give ratio 3.33, floor 3, plus 0.5 is 3.5, so
            // itemWidth is 285. A child at least as wide as the view, or zero-width (infinite
            // ratio), falls back to width / 1.5, so 1000 gives 666.
            float ratio = getWidth() / (float)child.getMeasuredWidth();

            // Fit the whole items that fit plus half of the next one
            if (ratio > 1 && !Float.isInfinite(ratio)) {
                itemWidth = (int) (width / (Math.floor(ratio) + 0.5));
            } else {
                itemWidth = (int) (width / 1.5f);
            }

            itemHeight = height;

            lastWidth  = width;
            lastHeight = height;
        }

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();

        if (child != getChildAt(0)) {
            // itemMargin / 2 is integer division, so a margin of 9 gives 4 on each side before
            // conversion.
            lp.leftMargin = Dimens.dpToPx(itemMargin / 2, child.getContext());
        }

        if (child != getChildAt(getChildCount())) {
            lp.rightMargin = Dimens.dpToPx(itemMargin / 2, child.getContext());
        }

        // The parameters are reused to hold measure specs; the child width is fixed to the cached
        // itemWidth.
        widthUsed = RecyclerView.LayoutManager.getChildMeasureSpec(
                width,
                getWidthMode(),
                0 , itemWidth,
                canScrollHorizontally()
        );

        // Padding counts as used space and the child gets height minus both insets, e.g. 200 - 2 *
        // 10 = 180.
        heightUsed = RecyclerView.LayoutManager.getChildMeasureSpec(
                height,
                getHeightMode(),
                padding, height - 2 * padding,
                canScrollVertically()
        );

        child.measure(widthUsed, heightUsed);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (layoutListener != null) {
            // The cast requires layoutListener to be an Adapter.CarouselCallback; any other
            // implementation throws ClassCastException here.
            Adapter.handleLayoutCompleted(((Adapter.CarouselCallback) layoutListener).outer);
        }
    }
}
