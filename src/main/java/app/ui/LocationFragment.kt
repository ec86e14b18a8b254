/*
 * Shows the device's current position as latitude and longitude text and as a map marker, fetched
 * once per start. After the view is created, initialize sets up the toolbar, asks for the map
 * asynchronously and checks that GPS is on. If GPS is on, location permissions are requested, and
 * a LocationHelper starts only when every one is granted. The first fix stops the helper, is kept
 * in lastLocation and is drawn if the view still exists. The map is set in onMapReady, so a fix
 * that arrives before the map only updates the text. If GPS is off, a dialog offers the system
 * location settings and no permissions are requested.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseErrorFragment
import app.base.BaseViewModel
import app.databinding.CurrentLocationBinding
import app.location.LocationHelper
import android.location.LocationListener
import app.session.Logger
import app.session.openAppSettings
import app.session.showAlertDialog
import app.session.showLongToast
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.telvenor.tpassdriver.R
import app.permission.Mayi
import app.permission.PermissionBean
import app.permission.PermissionToken

class LocationFragment : BaseErrorFragment(), OnMapReadyCallback {

    private lateinit var binding: CurrentLocationBinding

    /**
     * Null until every location permission is granted. Each startLocationUpdates run replaces it
     * with a new helper, and only the current one is stopped by the callback or by onDestroyView.
     */
    private var locationClient: LocationHelper? = null
    /**
     * Kept on the fragment rather than on the view, so it outlives onDestroyView; updateLocationUi
     * reads it.
     */
    private var lastLocation: Location? = null

    private var map: GoogleMap? = null

    override fun getViewModel(): BaseViewModel? = null

    /**
     * Handles the first fix of each start: the helper is stopped before the location is stored,
     * and drawing is skipped when the view is gone, since the callback may arrive after
     * onDestroyView.
     */
    private val locationCallback = object : LocationListener {

        override fun onLocationChanged(location: Location) {

            // %f prints six decimals, so a latitude of 12.5 is logged as 12.500000.
            Logger.logDebug("Location received : ${String.format("%f,%f", location.latitude, location.longitude)}")

            locationClient?.stop()

            lastLocation = location

            // Check if view exists
            if (view != null) {

                updateLocationUi()
            }
        }
    }

    // region Locations

    private fun startLocationUpdates() {

        activity?.let {

            it.showLongToast(getString(R.string.str_location_fetching))
        }

        // Makes a new helper bound to the host activity, and sets the listener before start is
        // called.
        locationClient = LocationHelper(activity!!)
        locationClient?.setListener(locationCallback)
        locationClient?.start()
    }

    // endregion

    // region Initialization

    private fun initialize() {

        setupToolbar()

        loadMap()

        checkLocationSettings()
    }

    /**
     * Asks for coarse and fine location in one request; Mayi then calls the rationale, result or
     * error method below, depending on the outcome.
     */
    private fun requestLocationPermissions() {

        Mayi.withActivity(activity!!)
            .withPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            )
            .onRationale(this::permissionRationaleMultiLocation)
            .onResult(this::permissionResultMultiLocation)
            .onErrorListener(this::inCaseOfErrorLocation)
            .check()
    }

    private fun checkLocationSettings() {

        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Only the GPS provider is checked. Nothing here reacts when that setting changes, so the
        // check runs again only when initialize does.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            requestLocationPermissions()
        } else {

            showGpsDialog()
        }
    }

    // endregion

    // region Map

    private fun loadMap() {

        // Expects a SupportMapFragment with id map among this fragment's children. getMapAsync
        // reports back through onMapReady later, which may be after the fix has arrived.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {

        map = googleMap
    }

    // endregion

    // region UI

    private fun setupToolbar() {

        binding.toolbarMain.tvTitle.text = getString(R.string.location)

        binding.toolbarMain.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)

        binding.toolbarMain.toolbar.setNavigationOnClickListener {

            activity?.onBackPressed()
        }
    }

    /**
     * Checks both view and isVisible because the location callback can call this at any time. When
     * the fragment is hidden, lastLocation is kept, but nothing here redraws it later.
     */
    private fun updateLocationUi() {

        if (view != null && isVisible) {

            val location = lastLocation
            if (location != null) {

                binding.latitudeText.text = String.format(
                    getString(R.string.latitude_v),
                    location.latitude
                )

                binding.longitudeText.text = String.format(
                    getString(R.string.longitude_v),
                    location.longitude
                )

                val myLocation = LatLng(
                    lastLocation?.latitude ?: 0.0,
                    lastLocation?.longitude ?: 0.0
                )

                // A marker is added on each call, and earlier markers stay on the map.
                map?.addMarker(
                    MarkerOptions().position(myLocation).title(getString(R.string.location))
                )

                // Zoom 17 is a close street-level view, bearing 90 puts east at the top, and tilt
                // 30 angles the camera 30 degrees from straight down. moveCamera jumps to this
                // position without animation.
                val cameraPosition = CameraPosition.Builder()
                    .target(myLocation)
                    .zoom(17f)
                    .bearing(90f)
                    .tilt(30f)
                    .build()

                map?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            }
        }
    }

    // endregion

    // region Dialogs

    private fun permissionRationaleMultiLocation(data: Array<PermissionBean>, token: PermissionToken) {

        activity?.let {

            it.showAlertDialog(
                getString(R.string.app_name),
                getString(R.string.permission_location),
                getString(R.string.ok),
                { dialog, _ ->

                    dialog.dismiss()

                    // The system request goes ahead only once the user accepts the rationale with
                    // OK.
                    token.proceed()
                }
            )
        }
    }

    /**
     * Shows the exception's message to the user; no location updates are started after an error.
     */
    private fun inCaseOfErrorLocation(data: Exception) {

        activity?.let {

            it.showAlertDialog(
                getString(R.string.app_name),
                "Error for permission : ${data.message}",
                getString(R.string.ok),
                { dialog, _ ->

                    dialog.dismiss()
                }
            )
        }
    }

    /**
     * An empty results array counts as permanently denied. A mixed outcome starts nothing: if
     * coarse is granted and fine is denied but not permanently, permanentlyDenied and granted are
     * both false.
     */
    private fun permissionResultMultiLocation(results: Array<PermissionBean>) {

        // Check whether every permission is permanently denied
        var permanentlyDenied = true
        for (result in results) {

            if (!result.isPermanentlyDenied) {

                permanentlyDenied = false
                break
            }
        }

        // Check for permanent denial of all permissions
        if (permanentlyDenied) {

            // Show alert dialog
            activity?.let { hostActivity ->

                hostActivity.showAlertDialog(
                    getString(R.string.app_name),
                    getString(R.string.permission_always_denied),
                    getString(R.string.settings),
                    { dialog, _ ->

                        dialog.dismiss()

                        // Check activity
                        activity?.let {

                            // Open app settings screen
                            it.openAppSettings()
                        }

                    },
                    getString(R.string.cancel),
                    { dialog, _ ->

                        dialog.dismiss()

                        // Cancel leaves the screen through the host's back handling.
                        activity?.onBackPressed()
                    }
                )
            }
        } else {

            // Check for grant of all permissions
            var granted = true
            for (result in results) {

                if (!result.isGranted) {

                    granted = false
                    break
                }
            }

            if (granted) startLocationUpdates()
        }
    }

    private fun showGpsDialog() {

        activity?.let {

            it.showAlertDialog(
                getString(R.string.app_name),
                getString(R.string.gps_permission_msg),
                getString(R.string.yes),
                { dialog, _ ->

                    dialog.dismiss()

                    // Opens the system location settings. Cancel only closes the dialog and leaves
                    // the screen without a fix.
                    startActivity(
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    )
                },
                getString(R.string.cancel),
                { dialog, _ ->

                    dialog.dismiss()
                }
            )
        }
    }

    // endregion

    // region Fragment Lifecycle

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        // Runs once the view exists, which setupToolbar and loadMap need for the binding and the
        // child map fragment.
        initialize()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = CurrentLocationBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {

        // A screen left before the first fix stops its updates; initialize starts them again.
        locationClient?.stop()

        super.onDestroyView()
    }

    // endregion
}
