package app.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

/**
 * Follows the device's location through LocationManager, from every enabled provider (GPS and
 * network), and hands each fix to the listener until stopped. Location permission must be
 * granted before start.
 */
class LocationHelper(context: Context) {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var listener: LocationListener? = null

    fun setListener(listener: LocationListener) {
        this.listener = listener
    }

    @SuppressLint("MissingPermission")
    fun start() {
        val listener = listener ?: return
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { manager.isProviderEnabled(it) }
            .forEach { manager.requestLocationUpdates(it, 1000L, 0f, listener, Looper.getMainLooper()) }
    }

    fun stop() {
        listener?.let { manager.removeUpdates(it) }
    }
}
