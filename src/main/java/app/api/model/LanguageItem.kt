/*
 * Holds one language, read from JSON by Gson and stored by Room as a row keyed by its name.
 */
package app.api.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity (tableName = "table_languages")
/**
 * Each row needs a unique name, because name is the primary key and Room does not generate it.
 */
data class LanguageItem(
    @PrimaryKey(autoGenerate = false)
    @SerializedName("name")
    val name: String,
    @SerializedName("mp3")
    val mp3: String? = "",
    @SerializedName("mp3local")
    var mp3Local: String? = "",
    @SerializedName("isSelected")
    @get:JvmName("getIsSelected")
    var isSelected: Boolean? = false
)
