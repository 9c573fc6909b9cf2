/*
 * Checks PromoItem's default kind and its button label rule. The label is "Visit" by default,
 * "Install" when the platform is "store", and a custom label overrides both. It also checks that
 * ModelWrapper exposes the very Settings instance it wraps as source.
 */
package ads.vast

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class AdCardTest {

    @Test
    fun buttonLabelFollowsThePlatformUnlessCustomised() {
        val item = PromoItem()
        assertEquals("companion", item.kind)
        assertEquals("Visit", item.buttonLabel)
        item.platform = "store"
        assertEquals("Install", item.buttonLabel)
        item.customLabel = "Play"
        assertEquals("Play", item.buttonLabel)

        val settings = Settings()
        assertSame(settings, ModelWrapper(settings).source)
    }
}
