/*
 * The self activation answer: a Records string, and the profile read from the "return" key.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class SelfActivationResponse (
        @SerializedName("Records")
        val records: String? = "",

        @SerializedName("return")
        val user: UserProfile? = null


    ) : BaseResponse()
