package ads.vast;

/**
 * What a parser makes of an ad server reply.
 */
public class AdResult {
}
