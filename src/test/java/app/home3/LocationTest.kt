/*
 * Drives the location screen with a simulated GPS fix. Permissions are granted and the GPS
 * provider is enabled before the screen opens. Then a fix at latitude 6.6018 and longitude 3.3515
 * is fed to the location manager, and the screen must show it both as labelled values and as the
 * map's location line.
 */
package app.home3

import android.content.Context
import android.location.Location
import android.location.LocationManager
import app.ui.LocationFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.AppTest

class LocationTest : AppTest() {

    @Test
    fun theLocationScreenShowsTheFixAndMarksItOnTheMap() {
        grantPermissions()
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val (home, _) = homeScreen<LocationFragment>(5000)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 6.6018
            longitude = 3.3515
            time = System.currentTimeMillis()
        })
        settle(home) { texts(home).any { it.startsWith("Latitude") } }
        val shown = texts(home)
        // Latitude and longitude appear as given, but the map line formats both with six decimals,
        // so 6.6018 shows as 6.601800.
        assertTrue(shown.toString(), shown.contains("Latitude: 6.6018") && shown.contains("Longitude: 3.3515"))
        assertTrue(shown.toString(), shown.any { it.startsWith("Location: 6.601800, 3.351500") })
    }
}
