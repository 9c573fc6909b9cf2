package ads.vast;

/**
 * Settings a ModelWrapper is built on.
 */
public class Settings {
}
