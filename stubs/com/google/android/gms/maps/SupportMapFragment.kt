// Stand-in for Google Maps' SupportMapFragment (play-services-maps is not served): its view is a
// text that shows what the GoogleMap stand-in holds.
package com.google.android.gms.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

class SupportMapFragment : Fragment() {
    private var map: GoogleMap? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { setPadding(24, 24, 24, 24) }.also { map = GoogleMap(it) }

    fun getMapAsync(callback: OnMapReadyCallback) {
        view?.post { map?.let { callback.onMapReady(it) } }
    }
}
