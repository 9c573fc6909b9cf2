package app.core.util.color;

/**
 * Privacy gate for data sent with ad requests: restricted while the user falls under a
 * consent rule, allowed once consent is given.
 */
public class PrivacyGate {

    public static volatile boolean restricted;
    public static volatile boolean allowed;

    public static boolean isRestricted() {
        return restricted;
    }

    public static boolean isAllowed() {
        return allowed;
    }
}
