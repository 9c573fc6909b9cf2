// Stand-in for the nend SDK's ErrorMessage: an error's message, whole or as a template (%s) that a
// response string fills in.
package net.nend.android.ad.util;

public class ErrorMessage {

    private final String message;

    public ErrorMessage(final String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String formatMessage(final String value) {
        return String.format(message, value);
    }
}
