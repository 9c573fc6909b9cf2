/*
 * Checks how NativeAdException builds its message. The ErrorMessage's %s takes the response text,
 * a null response prints as null, and without a response the message is used as it stands.
 */
package net.nend.android.ad.error

import net.nend.android.ad.util.ErrorMessage
import org.junit.Assert.assertEquals
import org.junit.Test

class NativeAdExceptionTest {
    @Test
    fun messageComesFromTheErrorMessageAndTheResponse() {
        val invalid = ErrorMessage("Invalid response: %s")
        assertEquals("Invalid response: <html>", NativeAdException(invalid, "<html>").message)
        assertEquals("Invalid response: null", NativeAdException(invalid, null).message)
        assertEquals("No ad", NativeAdException(ErrorMessage("No ad")).message)
    }
}
