/*
 * A city record that Gson fills from the JSON keys id, name, stateid and state, that Room stores
 * as a row of the cities table keyed by the supplied city id, and that Android passes between
 * components as a Parcelable.
 */
package app.api.model

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "cities")
data class CityItem(
        @SerializedName("id")
        @ColumnInfo(name = "city_id")
        @PrimaryKey(autoGenerate = false)
        val cityId: Int,
        @SerializedName("name")
        @ColumnInfo(name = "city_title")
        val cityTitle: String? = "",
        @SerializedName("stateid")
        @ColumnInfo(name = "stateid")
        val stateId:String? = "",
        @SerializedName("state")
        @ColumnInfo(name = "state")
        val state:String? = ""
) : Parcelable {
    /**
     * Reads an int and then three strings, in the same order that writeToParcel writes them;
     * changing either order alone would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cityId)
        parcel.writeString(cityTitle)
        parcel.writeString(stateId)
        parcel.writeString(state)

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it when rebuilding a CityItem from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<CityItem> {
        override fun createFromParcel(parcel: Parcel): CityItem {
            return CityItem(parcel)
        }

        override fun newArray(size: Int): Array<CityItem?> {
            return arrayOfNulls(size)
        }
    }

}
