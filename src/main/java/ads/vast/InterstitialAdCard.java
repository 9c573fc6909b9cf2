package ads.vast;

import ads.vast.common.models.ImageData;

/**
 * One card of a promo carousel: the creative's texts and links, plus its own image.
 */
public class InterstitialAdCard extends AdCreative {

    public ImageData image;
}
