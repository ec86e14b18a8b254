// Stand-in for Google Maps' GoogleMap (play-services-maps is not served; a map renderer is not
// rebuilt): it keeps the markers and the camera, and shows them as text in its view.
package com.google.android.gms.maps

import android.widget.TextView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMap internal constructor(private val view: TextView) {
    val markers = ArrayList<MarkerOptions>()
    var cameraPosition: CameraPosition? = null
        private set

    fun addMarker(options: MarkerOptions): MarkerOptions {
        markers.add(options)
        show()
        return options
    }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.position
        show()
    }

    private fun show() {
        view.text = (markers.map { "${it.title}: ${it.position}" } +
            listOfNotNull(cameraPosition?.let { "Camera: ${it.target}, zoom ${it.zoom}" })).joinToString("\n")
    }
}

class CameraUpdate internal constructor(val position: CameraPosition)

object CameraUpdateFactory {
    fun newCameraPosition(position: CameraPosition) = CameraUpdate(position)
}
