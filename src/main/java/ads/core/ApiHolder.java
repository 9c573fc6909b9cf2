/*
 * Process-wide static slot for the SDK's ApiHandler, null until assigned.
 */
package ads.core;

public class ApiHolder {
    public static ApiHandler handler;
}
