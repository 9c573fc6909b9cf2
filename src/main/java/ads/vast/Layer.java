package ads.vast;

/**
 * The layer an AdCard belongs to.
 */
public class Layer {
}
