/*
 * Declares the account-side suspend calls, and each result is typed ApiResult with MyException as
 * its error type. Reference lists for cities, languages and states are requested with a
 * PageDownloadRequest. Languages and states also have argument-free Boolean checks. Ledger-style
 * reports share LedgerItemListRequest and LedgerItemListResponse. Card lookups share
 * VerifyBusPassCardRequest, and money postings share AddTransactionPrq. The interface holds no
 * state and imposes no call order of its own.
 */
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
     * The only call here that takes a LogoutRequest; its result type is LogoutResult.
     */
    suspend fun logout(logoutPRQ: LogoutRequest): ApiResult<MyException, LogoutResult>
    suspend fun getCities(prq: PageDownloadRequest): ApiResult<MyException, CityItemListResponse>
    /**
     * getSalesReport, getGLedger and getRefundReport share request and response types.
     */
    suspend fun getSalesReport(prq:LedgerItemListRequest): ApiResult<MyException, LedgerItemListResponse>
    /**
     * getCities, getLanguages and getStates all take PageDownloadRequest but return different list
     * responses.
     */
    suspend fun getLanguages(prq: PageDownloadRequest): ApiResult<MyException, LanguageItemListResponse>
    /**
     * Takes no request object, unlike getStates, and yields a Boolean rather than a list response.
     */
    suspend fun isStateDownloaded(): ApiResult<MyException, Boolean>
    suspend fun getGLedger(prq: LedgerItemListRequest): ApiResult<MyException, LedgerItemListResponse>
    /**
     * getBalance and verifyBusPassCard share the same types, as do addRefund and addTransaction.
     */
    suspend fun getBalance(prq: VerifyBusPassCardRequest):ApiResult<MyException, VerifyBusPassCardResponse>
    suspend fun addRefund(prq: AddTransactionPrq):ApiResult<MyException, AddTransactionRs>
    suspend fun verifyBusPassCard(prq: VerifyBusPassCardRequest):ApiResult<MyException, VerifyBusPassCardResponse>
    suspend fun addTransaction(prq: AddTransactionPrq):ApiResult<MyException, AddTransactionRs>
    suspend fun getRefundReport(prq: LedgerItemListRequest): ApiResult<MyException, LedgerItemListResponse>
    /**
     * Like isStateDownloaded, it takes no arguments and yields only a Boolean.
     */
    suspend fun isLanguageDownloaded(): ApiResult<MyException, Boolean>
    suspend fun getStates(prq: PageDownloadRequest): ApiResult<MyException, StateItemListResponse>
}
