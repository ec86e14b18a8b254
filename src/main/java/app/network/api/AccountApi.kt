package app.network.api

import app.api.model.AddTransactionPrq
import app.api.model.AddTransactionRs
import app.api.model.CityItemListResponse
import app.api.model.LanguageItemListResponse
import app.api.model.LedgerItemListRequest
import app.api.model.LedgerItemListResponse
import app.api.model.LogoutRequest
import app.api.model.LogoutResult
import app.api.model.PageDownloadRequest
import app.api.model.StateItemListResponse
import app.api.model.VerifyBusPassCardRequest
import app.api.model.VerifyBusPassCardResponse
import app.result.ApiResult
import com.telvenor.android.domain.exceptions.MyException

interface AccountApi {
    /**
     * Failures arrive as the MyException side of ApiResult, so callers handle them by matching on
     * the result.
     */
    suspend fun logout(logoutPRQ: LogoutRequest): ApiResult<MyException, LogoutResult>
    suspend fun getAccountInfo(prq: PageDownloadRequest): ApiResult<MyException, CityItemListResponse>
    /**
     * getDeviceStatus, fetchDeviceStatus and checkDeviceStatus share request and response types,
     * so only the name tells them apart.
     */
    suspend fun getDeviceStatus(prq:LedgerItemListRequest): ApiResult<MyException, LedgerItemListResponse>
    /**
     * getAccountInfo, getAccountSummary and getDeviceInfo all take PageDownloadRequest but return
     * different list responses.
     */
    suspend fun getAccountSummary(prq: PageDownloadRequest): ApiResult<MyException, LanguageItemListResponse>
    /**
     * A false result is a success carrying false, separate from a MyException failure.
     */
    suspend fun isSessionValid(): ApiResult<MyException, Boolean>
    suspend fun fetchDeviceStatus(prq: LedgerItemListRequest): ApiResult<MyException, LedgerItemListResponse>
    /**
     * updateProfile and fetchProfile share the same types, as do getConfig and loadConfig.
     */
    suspend fun updateProfile(prq: VerifyBusPassCardRequest):ApiResult<MyException, VerifyBusPassCardResponse>
    suspend fun getConfig(prq: AddTransactionPrq):ApiResult<MyException, AddTransactionRs>
    suspend fun fetchProfile(prq: VerifyBusPassCardRequest):ApiResult<MyException, VerifyBusPassCardResponse>
    suspend fun loadConfig(prq: AddTransactionPrq):ApiResult<MyException, AddTransactionRs>
    suspend fun checkDeviceStatus(prq: LedgerItemListRequest): ApiResult<MyException, LedgerItemListResponse>
    suspend fun isDeviceRegistered(): ApiResult<MyException, Boolean>
    suspend fun getDeviceInfo(prq: PageDownloadRequest): ApiResult<MyException, StateItemListResponse>
}
