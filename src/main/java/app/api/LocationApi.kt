/*
 * Declares the Retrofit calls for reference data and a raw file download. The state, city and
 * language lists are each fetched by a form POST carrying the act, api_key and api_pass trio.
 */
package app.api

import app.api.model.CityItemListResponse
import app.api.model.LanguageItemListResponse
import app.api.model.StateItemListResponse
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * This is the interface for all location related APIs
 */
interface LocationApi {
    @FormUrlEncoded
    @POST("states")
    suspend fun getStates(
        @Field("act")
        act: String,

        @Field("api_key")
        apiKey: String,

        @Field("api_pass")
        apiPass: String,

        @Field("showall")
        showall: String
    ): StateItemListResponse

    /**
     * The state id is passed as the parameter named agent_id but sent as the state field,
     * alongside the lga, ward and showall filters.
     */
    @FormUrlEncoded
    @POST("cities")
    suspend fun getCities(
        @Field("act")
        act: String,

        @Field("api_key")
        apiKey: String,

        @Field("api_pass")
        apiPass: String,

        @Field("state")
        agent_id: String,

        @Field("lga")
        lga: String,

        @Field("ward")
        ward: String,

        @Field("showall")
        showall: String

    ): CityItemListResponse

    @GET
    suspend fun downloadFile(@Url fileUrl: String): ResponseBody

    @FormUrlEncoded
    @POST("languages")
    suspend fun getLanguages(
        @Field("act")
        act: String,

        @Field("api_key")
        apiKey: String,

        @Field("api_pass")
        apiPass: String,
    ): LanguageItemListResponse

}
