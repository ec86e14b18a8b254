/*
 * The server's answer to a device activation, filled by Gson from the annotated keys and
 * parcelable so it can travel in an Intent or Bundle. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order, ending with the status and message inherited from
 * BaseResponse. CREATOR is what Android calls to rebuild it.
 */
package app.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeviceActivationResponse(
        @SerializedName("agent_agentid")
        val agentAgentid: Int? = 0,

        @SerializedName("account_id")
        val accountId: String? = "",

        @SerializedName("invitation_code")
        val invitationCode: String? = "",

        @SerializedName("current_ip")
        val currentIp: String? = "",

        @SerializedName("Records")
        val records: String? = "",

        @SerializedName("pin")
        var verificationPin: String? = ""


) : BaseResponse(), Parcelable {
    /**
     * Mirrors writeToParcel: a zero flag yields null, otherwise the next int is the agent id. Five
     * strings then follow in write order, then the inherited status and message.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    ) {
        // readValue returns whatever writeValue stored, so a null status stays null after the
        // round trip.
        status = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
        message = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the agent id is present
        if (agentAgentid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: an id of 42 goes out as 1 then 42, and a null id goes out as a lone 0.
            parcel.writeInt(agentAgentid)
        }
        parcel.writeString(accountId)
        parcel.writeString(invitationCode)
        parcel.writeString(currentIp)
        parcel.writeString(records)
        parcel.writeString(verificationPin)
        parcel.writeValue(status)
        parcel.writeString(message)

    }

    override fun describeContents(): Int {
        // Nothing special such as a file descriptor is written, so no flags are reported.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceActivationResponse> {
        override fun createFromParcel(parcel: Parcel): DeviceActivationResponse {
            return DeviceActivationResponse(parcel)
        }

        override fun newArray(size: Int): Array<DeviceActivationResponse?> {
            return arrayOfNulls(size)
        }
    }

}
