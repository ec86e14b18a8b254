/*
 * Declares one Retrofit form POST that asks the server for maintenance status using only the act,
 * api_key and api_pass trio.
 */
package app.api

import app.api.model.MaintenanceInfoRs
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MaintenanceApi {

    @FormUrlEncoded
    @POST("maintenance_check")
    suspend fun maintenanceCheck(
        @Field("act")
        act: String,

        @Field("api_key")
        apiKey: String,

        @Field("api_pass")
        apiPass: String
    ): MaintenanceInfoRs

}
