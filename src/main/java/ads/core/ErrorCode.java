/*
 * The only error code, UNKNOWN, carried by AdException and listener failures.
 */
package ads.core;

public enum ErrorCode {
    UNKNOWN
}
