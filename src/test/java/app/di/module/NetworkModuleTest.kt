/*
 * Checks in what order the API base address is resolved for an application context. With nothing
 * stored, the code's placeholder comes back. Once the preference store holds api_url, that value
 * wins.
 */
package app.di.module

import app.network.di.ServiceProviders
import fr.ralrovik.tv.data.DataRig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NetworkModuleTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun baseUrlFromThePreferenceElseRemoteConfigElseThePlaceholder() {
        // No preference and an empty remote-config default: the code's placeholder
        assertEquals("https://api.tvlistings.example/", DataRig.baseUrl(context))
        // This writes through the same preference store that baseUrl reads. The very next call
        // must return this address, with no other step between them.
        ServiceProviders().providePreferenceStore().setString(context, "api_url", "http://127.0.0.1:1234/")
        assertEquals("http://127.0.0.1:1234/", DataRig.baseUrl(context))
    }
}
