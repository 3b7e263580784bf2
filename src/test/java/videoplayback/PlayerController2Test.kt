package videoplayback

import analytics.Analytics
import org.junit.Assert.assertFalse
import org.junit.Test
import player.events.EventBus
import player.settings.PlayerSettings
import viewstate.PlayerController2

/** The player layout's controller hides its view when dismissed, whatever it showed before. */
class PlayerController2Test {
    @Test
    fun dismissHidesTheShownPlayer() {
        val controller = PlayerController2(Analytics(), EventBus(), PlayerSettings())
        controller.visibilityFlow.value = true
        controller.dismiss()
        assertFalse(controller.visibilityFlow.value as Boolean)
    }
}
