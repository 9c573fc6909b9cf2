package ads.vast;

/**
 * An ad request whose query parameters the RequestParams providers fill.
 */
public class Request {
}
