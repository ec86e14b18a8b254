/*
 * Reads and writes session values in PreferenceStore, with profiles kept as Gson JSON under fixed
 * keys. getFareAmounts parses the profile saved by saveUser and lets its price fields override the
 * stored start, end and interval prefs. It then builds an ascending fare list. Without a saved
 * profile, the stored prefs or their defaults of 100, 800 and 50 apply.
 */
package app.session

import app.api.model.MaintenanceInfo
import app.api.model.UserProfile
import preferences.PreferenceStore
import com.google.gson.Gson

class UserPrefs {
    companion object instance {
        fun getFareAmounts(): List<Int> {
            val jsonStr = PreferenceStore.getString("userprofile", "")
            var user: UserProfile? = null
            if (jsonStr.isNotEmpty()) {
                user = Gson().fromJson<UserProfile>(jsonStr, UserProfile::class.java)
            }
            val list = ArrayList<Int>()
            var start = PreferenceStore.getInt("pref_start", 100)
            var end = PreferenceStore.getInt("pref_end", 800)
            var step = PreferenceStore.getInt("pref_interval", 50)
            if (user != null) {
                val priceStart = user.priceStart
                if (!priceStart.isNullOrEmpty()) {
                    // Profile values override the stored prefs; a decimal is cut to its whole part,
                    // and non-numeric text keeps the stored pref.
                    start = priceStart.toDoubleOrNull()?.toInt() ?: start
                }
                val priceEnd = user.priceEnd
                if (!priceEnd.isNullOrEmpty()) {
                    end = priceEnd.toDoubleOrNull()?.toInt() ?: end
                }
                val priceInterval = user.priceInterval
                if (!priceInterval.isNullOrEmpty()) {
                    step = priceInterval.toDoubleOrNull()?.toInt() ?: step
                }
            }
            try {
                // Walking down from end always includes end. With the defaults this gives 800, 750
                // and so on down to 100. With start 100, end 820 and step 50 it gives 820 down to
                // 120, so 100 is dropped. If start is above end, the list is empty. A step of zero
                // or less throws when the range is built, and the catch below then returns an
                // empty list.
                for (i in end downTo start step step) {
                    list.add(i)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return list.reversed()
        }

        fun getDeviceUniqueId(): String {
            return PreferenceStore.getString("vDeviceUniqueId", "")
        }

        fun getAuthKey(): String {
            return PreferenceStore.getString("AuthKey", "")
        }

        fun getLanguage(): String {
            return PreferenceStore.getString("Locale.Helper.Selected.Language", "en")
        }

        fun getMaintenanceInfo(): MaintenanceInfo? {
            val jsonStr = PreferenceStore.getString("maintenance_info", "")
            // Gson returns null for the empty default, so a missing entry gives null.
            return jsonStr?.let {
                Gson().fromJson(it, MaintenanceInfo::class.java)
            }
        }

        fun saveUser(user: UserProfile) {
            PreferenceStore.putString("userprofile", Gson().toJson(user))
        }

        /**
         * This uses its own key, so getFareAmounts never reads it.
         */
        fun saveOfflineUser(user: UserProfile) {
            PreferenceStore.putString("userprofile_offline", Gson().toJson(user))
        }
    }

}
