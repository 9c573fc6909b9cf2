/*
 * An InterstitialAdCard subclass adding no members, used as InterstitialAd's card type.
 */
package ads.vast;

public class InterstitialCard extends InterstitialAdCard {
}
