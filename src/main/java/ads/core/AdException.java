/*
 * Checked exception carrying an ErrorCode; the code's name becomes its message.
 */
package ads.core;

public class AdException extends Exception {
    public final ErrorCode code;

    public AdException(final ErrorCode code) {
        super(code.name());
        this.code = code;
    }
}
