package shell

import app.home.DataAccessor
import app.home.StateAccessor
import app.snackbar.OpenSnackbarEvent
import app.snackbar.SnackbarDismissed
import app.snackbar.SnackbarStateHolder
import androidx.compose.material3.SnackbarDuration
import message.SnackbarMessage
import navigation2.NavigationIdle
import navigation2.StateHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/**
 * The home screen's close actions: closing the start modal puts the navigation state back to idle,
 * dismissing the snackbar puts its state to dismissed; the reading kinds only read.
 */
class HomeStateActionsTest {
    @Test fun closeTheStartModalAndDismissTheSnackbar() {
        val navigation = StateHolder()
        val modal = navigation2.Start(modalContent())
        navigation.state.value = modal
        assertSame(modal, StateAccessor(navigation, 1).invoke())
        assertSame(modal, navigation.state.value)
        StateAccessor(navigation, 0).invoke()
        assertSame(NavigationIdle, navigation.state.value)

        val snackbar = SnackbarStateHolder()
        val open = OpenSnackbarEvent(SnackbarMessage(true, SnackbarDuration.Short))
        snackbar.state.value = open
        assertEquals(open, DataAccessor(snackbar, 0).invoke())
        DataAccessor(snackbar, 1).invoke()
        assertSame(SnackbarDismissed, snackbar.state.value)
    }
}
