package ads.vast;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of a carousel: CarouselLayoutManager tells it through its CarouselCallback when a
 * layout pass has completed.
 */
public abstract class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class CarouselCallback implements CarouselLayoutManager.LayoutListener {

        public final Adapter outer;

        public CarouselCallback(Adapter outer) {
            this.outer = outer;
        }
    }

    protected abstract void onLayoutCompleted();

    public static void handleLayoutCompleted(Adapter outer) {
        outer.onLayoutCompleted();
    }
}
