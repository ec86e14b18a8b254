package app.api.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * The id comes from the response rather than Room, so records sharing an id target the same row.
 */
@Entity(tableName = "users")
data class Person(
    @SerializedName("id") @PrimaryKey(autoGenerate = false) val id: Int = 0,
    @SerializedName("avatar") @ColumnInfo(name = "avatar") val avatar: String? = "",
    @SerializedName("email") @ColumnInfo(name = "email") val email: String? = "",
    @SerializedName("first_name") @ColumnInfo(name = "first_name") val firstName: String? = "",
    @SerializedName("last_name") @ColumnInfo(name = "last_name") val lastName: String? = "",
)
