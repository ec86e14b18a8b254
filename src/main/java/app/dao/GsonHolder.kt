/*
 * Holds one private Gson instance, created with each GsonHolder.
 */
package app.dao

import com.google.gson.Gson

class GsonHolder {

    private val gson = Gson()
}
