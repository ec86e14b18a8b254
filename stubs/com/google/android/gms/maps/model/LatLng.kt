// Stand-in for Google Maps' model classes (play-services-maps is not served).
package com.google.android.gms.maps.model

/**
 * This stub keeps both values as given; the Maps LatLng clamps latitude to ±90 and wraps
 * longitude.
 */
data class LatLng(val latitude: Double, val longitude: Double) {
    override fun toString() = "%.6f, %.6f".format(latitude, longitude)
}

class MarkerOptions {
    var position: LatLng? = null
        private set
    var title: String? = null
        private set

    fun position(position: LatLng) = apply { this.position = position }

    fun title(title: String) = apply { this.title = title }
}

class CameraPosition(val target: LatLng?, val zoom: Float, val bearing: Float, val tilt: Float) {
    class Builder {
        private var target: LatLng? = null
        private var zoom = 0f
        private var bearing = 0f
        private var tilt = 0f

        fun target(target: LatLng) = apply { this.target = target }
        fun zoom(zoom: Float) = apply { this.zoom = zoom }
        fun bearing(bearing: Float) = apply { this.bearing = bearing }
        fun tilt(tilt: Float) = apply { this.tilt = tilt }
        fun build() = CameraPosition(target, zoom, bearing, tilt)
    }
}
