/*
 * Checks that Md5Util.md5 gives the 32-character lower-case hex digest, including for the empty
 * string, and null for null input.
 */
package ads.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class Md5UtilTest {
    @Test
    fun givesTheLowerCaseHexDigest() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"))
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Util.md5(""))
        assertNull(Md5Util.md5(null))
    }
}
