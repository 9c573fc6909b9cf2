/*
 * An enum whose only constant is DEFAULT.
 */
package ads.vast;

public enum Mode {
    DEFAULT
}
