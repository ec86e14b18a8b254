package startup

import android.app.Application

/**
 * Start-up work that runs once the container and Firebase are up. The app's libraries need nothing
 * more at start on this host, so it does nothing.
 */
object StartupInitializer {
    fun init(app: Application) {}
}
