/*
 * Models one state record that Room stores in the "states" table, that Gson fills from JSON keys
 * such as "id" and "name", and that Android passes between components through a hand-written
 * Parcelable implementation.
 */
package app.api.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(
    tableName = "states"
)
data class StateItem(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "state_id")
    @SerializedName("id")
    val stateId: Int,

    @ColumnInfo(name = "state_title")
    @SerializedName("name")
    val stateTitle: String? = "",

    @ColumnInfo(name = "state_abbrv_title")
    @SerializedName("state_abbrv_title")
    val stateAbbrvTitle: String? = "",

    @ColumnInfo(name = "state_total_count")
    @SerializedName("state_total_count")
    val stateTotalCount: String? = ""
) : Parcelable {
    class StateItemCreator : Parcelable.Creator<StateItem> {
        /**
         * Reads the fields in the order writeToParcel writes them: an int, then three strings.
         * Reordering either side shifts values into the wrong properties.
         */
        override fun createFromParcel(parcel: Parcel): StateItem {
            return StateItem(
                stateId = parcel.readInt(),
                stateTitle = parcel.readString(),
                stateAbbrvTitle = parcel.readString(),
                stateTotalCount = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StateItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(stateId)
        out.writeString(stateTitle)
        out.writeString(stateAbbrvTitle)
        out.writeString(stateTotalCount)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StateItem> = StateItemCreator()
    }
}
