package app.api

import app.api.model.AddTransactionRs
import app.api.model.LedgerItemListResponse
import app.api.model.VerifyBusPassCardResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * This is the interface for all Transaction related APIs
 */
interface PaymentApi {

    /**
     * Same fields and response type as cardVerify; only the path differs.
     */
    @FormUrlEncoded
    @POST("getbalance")
    suspend fun getBalance(
        @Field("act")
        act: String,

        @Field("api_key")
        api_key: String,

        @Field("api_pass")
        api_pass: String,

        @Field("loginid")
        loginid: String,

        @Field("serialn")
        serialn: String
    ): VerifyBusPassCardResponse

    @FormUrlEncoded
    @POST("cardverify")
    suspend fun cardVerify(
        @Field("act")
        act: String,

        @Field("api_key")
        api_key: String,

        @Field("api_pass")
        api_pass: String,

        @Field("loginid")
        loginid: String,

        @Field("serialn")
        serialn: String
    ): VerifyBusPassCardResponse

    /**
     * cardPin is nullable, and a null value drops the field, so the sale then goes out without a
     * card PIN.
     */
    @FormUrlEncoded
    @POST("sales")
    suspend fun sales(
        @Field("act")
        act: String,

        @Field("api_key")
        api_key: String,

        @Field("api_pass")
        api_pass: String,

        @Field("loginid")
        loginid: String,

        @Field("card")
        card: String,

        @Field("amount")
        amount: String,

        @Field("devicecode")
        deviceCode: String,

        @Field("androidos")
        os: String,

        @Field("appver")
        appVer: String,

        @Field("cardPin")
        cardPin: String?
    ): AddTransactionRs

    /**
     * Shares the ledger path with getLedger but sends no date fields, so the server receives only
     * the login fields.
     */
    @FormUrlEncoded
    @POST("ledger")
    suspend fun getLedgerAll(
        @Field("act")
        act: String,

        @Field("api_key")
        api_key: String,

        @Field("api_pass")
        api_pass: String,

        @Field("loginid")
        loginid: String,
    ): LedgerItemListResponse

    /**
     * The end date goes out under the field name endtdate, spelled as here. The date, startdate
     * and endtdate values are all required strings.
     */
    @FormUrlEncoded
    @POST("ledger")
    suspend fun getLedger(
        @Field("act")
        act: String,

        @Field("api_key")
        api_key: String,

        @Field("api_pass")
        api_pass: String,

        @Field("loginid")
        loginid: String,

        @Field("date")
        date: String,

        @Field("startdate")
        startdate: String,

        @Field("endtdate")
        endtdate: String,
    ): LedgerItemListResponse

    /**
     * Sends exactly the fields getLedger sends, to a different path, and decodes into the same
     * list type.
     */
    @FormUrlEncoded
    @POST("refundreport")
    suspend fun getRefundReport(
        @Field("act")
        act: String,

        @Field("api_key")
        api_key: String,

        @Field("api_pass")
        api_pass: String,

        @Field("loginid")
        loginid: String,

        @Field("date")
        date: String,

        @Field("startdate")
        startdate: String,

        @Field("endtdate")
        endtdate: String,
    ): LedgerItemListResponse

    /**
     * Sends the same fields as sales except cardPin, and decodes into the same response type.
     */
    @FormUrlEncoded
    @POST("refund")
    suspend fun refund(
        @Field("act")
        act: String,

        @Field("api_key")
        api_key: String,

        @Field("api_pass")
        api_pass: String,

        @Field("loginid")
        loginid: String,

        @Field("card")
        card: String,

        @Field("amount")
        amount: String,

        @Field("devicecode")
        deviceCode: String,

        @Field("androidos")
        os: String,

        @Field("appver")
        appVer: String,

    ): AddTransactionRs
}
