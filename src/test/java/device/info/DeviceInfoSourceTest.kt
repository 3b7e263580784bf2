/*
 * Checks that DeviceInfoSource copies the platform Build fields, and takes its id from
 * BuildInfoProvider only when the provider reports itself available.
 */
package device.info

import android.os.Build
import buildinfo.BuildInfoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceInfoSourceTest {
    @After fun stop() { stopKoin() }

    private fun build(available: Boolean) = object : BuildInfoProvider {
        override val isAvailable = available
        override val id = "build-42"
    }

    @Test fun deviceInfoCarriesBuildFieldsAndTheIdOnlyWhenAvailable() {
        val info = DeviceInfoSource(build(true)).getDeviceInfo()
        assertEquals(Build.DEVICE, info.device)
        assertEquals(Build.VERSION.SDK_INT, info.sdkInt)
        assertEquals(Build.MANUFACTURER, info.manufacturer)
        assertEquals(Build.MODEL, info.model)
        assertEquals("build-42", info.id)

        // When the provider is unavailable, its id is not used and the info's id is empty.
        assertEquals("", DeviceInfoSource(build(false)).getDeviceInfo().id)
    }
}
