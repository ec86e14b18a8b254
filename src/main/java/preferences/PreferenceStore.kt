package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value settings, backed by SharedPreferences. MyApplication builds it once at
 * start; every read and write goes through it.
 */
object PreferenceStore {

    private var preferences: SharedPreferences? = null

    private fun store(): SharedPreferences =
        preferences ?: throw IllegalStateException("PreferenceStore is not built: call PreferenceStore.Builder().build()")

    fun getString(key: String, defaultValue: String): String = store().getString(key, defaultValue) ?: defaultValue

    fun putString(key: String, value: String) {
        store().edit().putString(key, value).apply()
    }

    fun getInt(key: String, defaultValue: Int): Int = store().getInt(key, defaultValue)

    fun putInt(key: String, value: Int) {
        store().edit().putInt(key, value).apply()
    }

    /** Opens the store: the context's default preferences, or the named ones in the given mode. */
    class Builder {
        private var context: Context? = null
        private var mode = Context.MODE_PRIVATE
        private var name: String? = null
        private var useDefault = false

        fun context(context: Context) = apply { this.context = context }

        fun mode(mode: Int) = apply { this.mode = mode }

        fun name(name: String) = apply { this.name = name }

        fun useDefault(useDefault: Boolean) = apply { this.useDefault = useDefault }

        fun build() {
            val context = this.context ?: throw IllegalStateException("PreferenceStore needs a context")
            val fileName = if (useDefault || name == null) context.packageName + "_preferences" else name
            preferences = context.getSharedPreferences(fileName, mode)
        }
    }
}
