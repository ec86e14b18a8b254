/*
 * The login answer, whose profile is read from either "Records" or "agent_List".
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class LoginUserResponse(

    @SerializedName(value = "Records", alternate = ["agent_List"])
    var user: UserProfile? = null
): BaseResponse()
