/*
 * Checks that ExcludeListInjector adds an "exb" parameter that joins the keys in ExcludeStore's
 * cache with commas. The parameter is absent when the cache is empty, and also when PrivacyGate is
 * restricted unless it is explicitly allowed. The cache and the gate are static, shared state, so
 * reset clears them after each test.
 */
package ads.vast

import android.content.Context
import app.core.util.color.PrivacyGate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExcludeListInjectorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private fun exb() = ExcludeListInjector().getParams(Request(), context)["exb"]

    @After
    fun reset() {
        ExcludeStore.cache.evictAll()
        PrivacyGate.restricted = false
        PrivacyGate.allowed = false
    }

    @Test
    fun addsTheExcludedBannerIdsWhenThePrivacyGateAllows() {
        assertNull(exb())
        ExcludeStore.cache.put("a", "1")
        ExcludeStore.cache.put("b", "2")
        // The keys "a" and "b" are sent, not their values.
        assertEquals("a,b", exb())
        PrivacyGate.restricted = true
        assertNull(exb())
        PrivacyGate.allowed = true
        assertEquals("a,b", exb())
    }
}
