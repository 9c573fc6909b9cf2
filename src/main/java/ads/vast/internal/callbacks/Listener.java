package ads.vast.internal.callbacks;

/**
 * Callback attached to an AdCard.
 */
public interface Listener {
}
