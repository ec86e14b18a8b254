/*
 * Holds one general-ledger row that Gson fills from server JSON, Room stores in the gledger table,
 * and Android passes between components as a Parcelable. Gson matches fields by their
 * SerializedName keys, and Room keys rows on the transaction code. The Parcel methods write and
 * read the same twenty values in one fixed order. equals, hashCode and toString each cover every
 * field, so two items match only when every value, nulls included, is the same.
 */
package app.api.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The caller supplies code, since it is the primary key and is not generated, so it must be
 * non-null and unique per row. When reading, Gson fills totalIn from either "totalin" or "in", and
 * totalOut likewise, but writes them back under the first name. The JvmName annotations only
 * rename getters for Java callers, such as getTransactionCode for code. Columns without ColumnInfo
 * take their property names.
 */
@Entity(tableName = "gledger")
class GLedgerItem(
        @SerializedName("tcode")
        @PrimaryKey(autoGenerate = false)
        @get:JvmName("getTransactionCode")
        val code: String,
        @SerializedName("date")
        val date: String? = "",
        @SerializedName("description")
        val description: String? = "",
        @SerializedName("ip")
        val ip: String? = "",
        @SerializedName("loginid")
        @get:JvmName("getLoginId")
        val loginid: String? = "",
        @SerializedName("time")
        val time: String? = "",
        @SerializedName("datetime")
        var dateTime: String? = "",
        @SerializedName("ayear")
        val year: String? = "",
        @SerializedName(value = "totalin", alternate = ["in"])
        var totalIn: String? = "",
        @SerializedName(value = "totalout", alternate = ["out"])
        var totalOut: String? = "",

        @SerializedName("balance")
        var balance: String? = "",
        @SerializedName("webview")
        @get:JvmName("getInvoiceWeb")
        var invoice_web: String? = "",
        @SerializedName("pdf")
        @get:JvmName("getInvoicePdf")
        var invoice_PDF: String? = "",
        @SerializedName("totalinMain")
        var totalInMain: String? = "",
        @SerializedName("totaloutMain")
        var totalOutMain: String? = "",
        @SerializedName("extra1")
        @ColumnInfo(name = "extra1")
        var extra1: String? = "",
        @SerializedName("extra2")
        @ColumnInfo(name = "extra2")
        var extra2: String? = "",
        @SerializedName("extra3")
        @ColumnInfo(name = "extra3")
        var extra3: String? = "",
        @SerializedName("extra4")
        @ColumnInfo(name = "extra4")
        var extra4: String? = "",
        @SerializedName("isFirst")
        @ColumnInfo(name = "isFirst")
        @get:JvmName("getIsFirst")
        var isFirst: Boolean? = false
) : Parcelable {

    // No file descriptors are written, so the content flags are zero.
    override fun describeContents(): Int {
        return 0
    }


    // This write order must equal the read order in createFromParcel. Adding, removing or moving a
    // field in one place but not the other shifts every later value by one slot.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(date)
        dest.writeString(description)
        dest.writeString(ip)
        dest.writeString(loginid)
        dest.writeString(time)
        dest.writeString(dateTime)
        dest.writeString(year)
        dest.writeString(totalIn)
        dest.writeString(totalOut)
        dest.writeString(balance)
        dest.writeString(invoice_web)
        dest.writeString(invoice_PDF)
        dest.writeString(totalInMain)
        dest.writeString(totalOutMain)
        dest.writeString(extra1)
        dest.writeString(extra2)
        dest.writeString(extra3)
        dest.writeString(extra4)
        // isFirst takes one or two ints. A null writes just 0. A value first writes a 1 marker,
        // because the block runs before the outer writeInt gets its argument, and then writes 1 or
        // 0. So false becomes the pair 1, 0 and true the pair 1, 1.
        dest.writeInt(if (isFirst == null) 0 else {
            dest.writeInt(1)
            if (isFirst!!) 1 else 0
        })
    }

    // Every field takes part, so two items with the same code but a different balance are unequal.
    // Keep this list in step with hashCode.
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is GLedgerItem)
            return false
        if (code != other.code)
            return false
        if (date != other.date)
            return false
        if (description != other.description)
            return false
        if (ip != other.ip)
            return false
        if (loginid != other.loginid)
            return false
        if (time != other.time)
            return false
        if (dateTime != other.dateTime)
            return false
        if (year != other.year)
            return false
        if (totalIn != other.totalIn)
            return false
        if (totalOut != other.totalOut)
            return false
        if (balance != other.balance)
            return false
        if (invoice_web != other.invoice_web)
            return false
        if (invoice_PDF != other.invoice_PDF)
            return false
        if (totalInMain != other.totalInMain)
            return false
        if (totalOutMain != other.totalOutMain)
            return false
        if (extra1 != other.extra1)
            return false
        if (extra2 != other.extra2)
            return false
        if (extra3 != other.extra3)
            return false
        if (extra4 != other.extra4)
            return false
        if (isFirst != other.isFirst)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // Each step adds the field's hash, or 0 for null, and then multiplies by 31. With a code
        // hash of 5 and a null date, result goes 0 to 155 to 4805.
        result = 31 * (result + (code?.hashCode() ?: 0))
        result = 31 * (result + (date?.hashCode() ?: 0))
        result = 31 * (result + (description?.hashCode() ?: 0))
        result = 31 * (result + (ip?.hashCode() ?: 0))
        result = 31 * (result + (loginid?.hashCode() ?: 0))
        result = 31 * (result + (time?.hashCode() ?: 0))
        result = 31 * (result + (dateTime?.hashCode() ?: 0))
        result = 31 * (result + (year?.hashCode() ?: 0))
        result = 31 * (result + (totalIn?.hashCode() ?: 0))
        result = 31 * (result + (totalOut?.hashCode() ?: 0))
        result = 31 * (result + (balance?.hashCode() ?: 0))
        result = 31 * (result + (invoice_web?.hashCode() ?: 0))
        result = 31 * (result + (invoice_PDF?.hashCode() ?: 0))
        result = 31 * (result + (totalInMain?.hashCode() ?: 0))
        result = 31 * (result + (totalOutMain?.hashCode() ?: 0))
        result = 31 * (result + (extra1?.hashCode() ?: 0))
        result = 31 * (result + (extra2?.hashCode() ?: 0))
        result = 31 * (result + (extra3?.hashCode() ?: 0))
        result = 31 * (result + (extra4?.hashCode() ?: 0))
        // The last field is added without the multiply: a true isFirst adds 1231 and a false one
        // adds 1237, as Boolean.hashCode gives, while null adds 0.
        result += (isFirst?.hashCode() ?: 0)
        return result
    }


    // Labels follow the JSON keys for datetime, totalin and totalout rather than the property
    // names. Null fields print as the text null.
    override fun toString(): String {
        return "GLedgerItem(code=$code, date=$date, description=$description, ip=$ip, loginid=$loginid, " +
                "time=$time, datetime=$dateTime, year=$year, totalin=$totalIn, totalout=$totalOut, balance=$balance," +
                " invoice_web=$invoice_web, invoice_PDF=$invoice_PDF," +
                " totalInMain=$totalInMain, totalOutMain=$totalOutMain," +
                " extra1=$extra1, extra2=$extra2, extra3=$extra3," +
                " extra4=$extra4, isFirst=$isFirst" +
                ")"
    }


    companion object {
        /**
         * Android finds the creator through a static field named CREATOR, which JvmField exposes
         * directly on the class rather than only through the companion.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GLedgerItem> = object : Parcelable.Creator<GLedgerItem> {

            // Reads the nineteen strings in write order. The first is asserted non-null because
            // code is the non-null key, so a parcel whose first string is null throws a
            // NullPointerException here.
            override fun createFromParcel(source: Parcel): GLedgerItem {
                // The last argument reads the marker and reads a second int only when the marker
                // is nonzero, mirroring the one-or-two-int layout in writeToParcel.
                return GLedgerItem(
                        source.readString()!!,
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readInt() != 0
                )
            }

            // The framework calls this to size arrays of parcelled items, and every entry starts
            // as null.
            override fun newArray(size: Int): Array<GLedgerItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
