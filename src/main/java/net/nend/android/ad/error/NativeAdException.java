/*
 * Checked exception for native ad failures; its message is plain text, an ErrorMessage's message,
 * or that message formatted with a response string.
 */
package net.nend.android.ad.error;

import net.nend.android.ad.util.ErrorMessage;

public final class NativeAdException extends Exception {

    public NativeAdException(String msg) {
        super(msg);
    }

    public NativeAdException(ErrorMessage res) {
        this(res.getMessage());
    }

    public NativeAdException(ErrorMessage res, String responseString) {
        this(res.formatMessage(responseString));
    }
}
