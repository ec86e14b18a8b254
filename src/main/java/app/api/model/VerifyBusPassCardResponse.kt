/*
 * The card check answer, whose "Records" object is read into userInfo as NfcUserInfo.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class VerifyBusPassCardResponse(
    @SerializedName("Records")
    var userInfo: NfcUserInfo? = null
) : BaseResponse()
