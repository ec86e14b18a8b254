/*
 * Serves ledger, city, state and language lists from a local database cache, and forwards balance,
 * sale, refund, card-check and report calls straight to the payment API. Each cached list follows
 * one rule: it reads the DAO rows first, and calls the remote API only when the network is up and
 * either a download was asked for or the cache is empty. After a response with isStatus true, it
 * deletes the old rows and then inserts the new ones; otherwise it builds a response from the
 * cached rows. Every method runs inside safeApiCall, so callers get an ApiResult rather than a
 * thrown exception. Language refresh also manages mp3 files under filesDir alongside the rows.
 */
package app.data.repository

import android.content.Context
import app.api.LocationApi
import app.api.PaymentApi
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
import app.base.BaseRepository
import app.dao.ReferenceDao
import app.network.api.AccountApi
import app.session.DateParser
import app.session.Logger
import app.session.getLastPathSegment
import app.session.isNetworkAvailable
import com.telvenor.android.domain.exceptions.MyException
import java.io.File
import java.io.FileOutputStream
import org.joda.time.DateTime

/**
 * The context is used for three things: network checks, the filesDir folder for audio files, and
 * deleting the whole database on logout.
 */
class HomeRepository(
    private val context: Context,
    private val appDao: ReferenceDao,
    private val locationApi: LocationApi,
    private val paymentApi: PaymentApi,
) :
    AccountApi, BaseRepository() {

    /**
     * Returns the full ledger. It is fetched from getLedgerAll when a refresh is due, and rebuilt
     * from cached rows otherwise.
     */
    override suspend fun getGLedger(param: LedgerItemListRequest): ApiResult<MyException, LedgerItemListResponse> {
        return safeApiCall {
            var response = LedgerItemListResponse()
            val records=appDao.getLedgers();
            // This reads as network available and (isDownloading is true or the cache is empty); a
            // null isDownloading counts as no request. When offline, the cache is used even if it
            // is empty.
            if ((context.isNetworkAvailable() && param.isDownloading == true) || (context.isNetworkAvailable() && records.isEmpty())
            ) {
                //start of API call
                response = paymentApi.getLedgerAll(
                    param.act, param.apikey, param.apiPass, param.loginId,
                )
                // A failed status returns the API response unchanged and leaves the cached ledger
                // untouched.
                if (response.isStatus == true) {
                    //start of parsing ->date & time to dateTime
                    response.records?.forEach {
                        // A record's dateTime is set only when both its date and time are present
                        // and both parse. Otherwise that record keeps whatever dateTime it already
                        // had.
                        var dateTime: DateTime? = null
                        val date = if (it.date != null) {
                            DateParser.parse(it.date!!, "dd.MM.yyyy")
                        } else {
                            null
                        }
                        val time = if (it.time != null) {
                            DateParser.parse(it.time!!, "HH:mm")
                        } else {
                            null
                        }
                        if (date != null && time != null) {
                            // The time's hour and minute replace those of the parsed day. For
                            // example, a time of "14:30" gives hour 14 and minute 30 on that date,
                            // stored as epoch milliseconds in text.
                            dateTime =
                                date.withHourOfDay(time.hourOfDay).withMinuteOfHour(time.minuteOfHour)
                        }
                        if (dateTime != null) {
                            it.dateTime = dateTime.millis.toString()
                        }
                        // Every row copies the response-level balance and totals so the offline
                        // branch can rebuild them from the first row.
                        it.balance = response.balance
                        it.totalInMain = response.totalIn
                        it.totalOutMain = response.totalOut
                    }
                    //end of parsing
                    appDao.deleteLedger()
                    // Delete comes before insert, so the table holds only the latest download;
                    // null records leave it empty.
                    appDao.insertLedgers(response.records ?: listOf())
                }
            }else{
                response= LedgerItemListResponse()
                // Status is set to true only when cached rows exist. An empty offline cache
                // returns a response whose status stays as the default constructor left it.
                if (!records.isEmpty()){
                    val first=records.first()
                    response.balance=first.balance
                    response.totalIn=first.totalInMain
                    response.totalOut=first.totalOutMain
                    response.status = true
                }
                response.records=records
            }

            response
        }
    }

    /**
     * Same cache rule as the ledger, but with no per-record processing of the downloaded rows.
     */
    override suspend fun getCities(param: PageDownloadRequest): ApiResult<MyException, CityItemListResponse> {
        return safeApiCall {
            var response = CityItemListResponse()
            val records=appDao.getCities();
            if ((context.isNetworkAvailable() && param.isDownloading == true) || (context.isNetworkAvailable() && records.isEmpty())
            ) {
                //start of API call
                response = locationApi.getCities(
                    param.act, param.apikey, param.apiPass, "", "", "",
                    "1"
                )
                // As with states, the old rows are removed only after a successful response.
                if (response.isStatus == true) {
                    appDao.deleteCities()
                    appDao.insertCities(response.records ?: listOf())
                }
            }else{
                // Unlike the ledger, the offline branch reports status true even when the cached
                // list is empty.
                response=CityItemListResponse(records = records)
                response.status = true
            }

            response
        }
    }

    /**
     * Not cached: each call goes to the payment API, and failures come back through safeApiCall.
     */
    override suspend fun getBalance(param: VerifyBusPassCardRequest): ApiResult<MyException, VerifyBusPassCardResponse> {
        return safeApiCall {
            paymentApi.getBalance(
                param.act,
                param.apikey,
                param.apiPass,
                param.loginId,
                param.serialNumber
            )
        }
    }

    /**
     * Sends the card PIN with the sale; the refund call below takes the same request type but no
     * PIN.
     */
    override suspend fun addTransaction(param: AddTransactionPrq): ApiResult<MyException, AddTransactionRs> {
        return safeApiCall {
            paymentApi.sales(
                param.act,
                param.apikey,
                param.apiPass,
                param.loginId,
                param.serialN,
                param.amount,
                param.deviceCode,
                param.androidOs,
                param.appVersion,
                param.cardPin
            )
        }
    }

    /**
     * Same fields as addTransaction minus cardPin, sent to the refund endpoint.
     */
    override suspend fun addRefund(param: AddTransactionPrq): ApiResult<MyException, AddTransactionRs> {
        return safeApiCall {
            paymentApi.refund(
                param.act,
                param.apikey,
                param.apiPass,
                param.loginId,
                param.serialN,
                param.amount,
                param.deviceCode,
                param.androidOs,
                param.appVersion
            )
        }
    }

    override suspend fun verifyBusPassCard(param: VerifyBusPassCardRequest): ApiResult<MyException, VerifyBusPassCardResponse> {
        return safeApiCall {
            paymentApi.cardVerify(
                param.act,
                param.apikey,
                param.apiPass,
                param.loginId,
                param.serialNumber
            )
        }
    }

    /**
     * Null date, startDate or endDate are sent as empty strings, not omitted. The report is
     * neither read from nor written to the cache.
     */
    override suspend fun getRefundReport(param: LedgerItemListRequest): ApiResult<MyException, LedgerItemListResponse> {
        return safeApiCall {
            paymentApi.getRefundReport(
                param.act, param.apikey, param.apiPass, param.loginId,
                param.date ?: "", param.startDate ?: "", param.endDate ?: ""
            )
        }
    }

    /**
     * Calls getLedger, not getLedgerAll, and never touches the cached ledger table.
     */
    override suspend fun getSalesReport(param: LedgerItemListRequest): ApiResult<MyException, LedgerItemListResponse> {
        return safeApiCall {
            paymentApi.getLedger(
                param.act, param.apikey, param.apiPass, param.loginId,
                param.date ?: "", param.startDate ?: "", param.endDate ?: ""
            )
        }
    }

    /**
     * Same cache rule as cities. States arrive in stateItems rather than records.
     */
    override suspend fun getStates(param: PageDownloadRequest): ApiResult<MyException, StateItemListResponse> {
        return safeApiCall {
            val states=appDao.getStates()
            var response:StateItemListResponse
            if ((context.isNetworkAvailable() && param.isDownloading == true) || (context.isNetworkAvailable() && states.isEmpty())
            ) {
                //start of API call
                response = locationApi.getStates(
                    param.act,
                    param.apikey,
                    param.apiPass,
                    "0"
                )
                if (response.isStatus == true) {
                    appDao.deleteStates()
                    appDao.insertStates(response.stateItems ?: listOf())
                }
            }else{
                // Offline, status is true even when no states are cached.
                response=StateItemListResponse(stateItems = states)
                response.status = true
            }

             response
        }
    }

    /**
     * On a successful refresh the order is fixed. First it deletes the audio files named by the
     * old rows, then the old rows. Next it fetches any missing mp3 into filesDir and records its
     * path in mp3Local, and only then inserts the new rows. Deleting the rows before the files
     * would lose the paths needed to remove them.
     */
    override suspend fun getLanguages(param: PageDownloadRequest): ApiResult<MyException, LanguageItemListResponse> {
        return safeApiCall {
            val languages=appDao.getLanguages()
            var response:LanguageItemListResponse
            if ((context.isNetworkAvailable() && param.isDownloading == true) || (context.isNetworkAvailable() && languages.isEmpty())
            ) {
                response = locationApi.getLanguages(
                    param.act,
                    param.apikey,
                    param.apiPass,
                )
                if (response.isStatus == true) {
                    // The cache is read again here, and every non-empty mp3Local path that still
                    // exists on disk is removed.
                    appDao.getLanguages().forEach {
                        if (!it.mp3Local.isNullOrEmpty()) {
                            val file = File(it.mp3Local!!)
                            if (file.exists()) {
                                file.delete()
                            }
                        }
                    }
                    appDao.deleteLanguages()

                    response.records?.forEach {
                        if (!it.mp3.isNullOrEmpty()) {
                            Logger.logDebug("image : ${it.mp3}")
                            // The local file name is the getLastPathSegment of the mp3 value,
                            // placed directly under filesDir.
                            val fileName =
                                if (it.mp3 != null) it.mp3?.getLastPathSegment() else null
                            val file = File(context.filesDir, fileName)
                            // Files named by old rows were deleted above, so this reuse only
                            // applies to files no cached row pointed to. It also applies when two
                            // records in one response share a file name, where the second reuses
                            // the first's download.
                            if (!file.exists()) {
                                val responseBody = locationApi.downloadFile(it.mp3 ?: "")
                                val inputS = responseBody.byteStream()
                                // The empty file is created before copying, so a failed copy must
                                // delete it, which the catch below does.
                                file.createNewFile()
                                val fos = FileOutputStream(file)
                                // Both streams are closed by use, including when the copy throws;
                                // then the partial file is removed, so a later refresh downloads it again.
                                inputS.use { bytes ->
                                    fos.use { _ ->
                                        try {
                                            bytes.copyTo(fos)
                                            fos.flush()
                                        } catch (e: Exception) {
                                            file.delete()
                                            throw e
                                        }
                                        Logger.logDebug("music created name : ${file.name}")
                                        Logger.logDebug("music created size : ${file.length()}")
                                        // mp3Local is set only after a full copy, so a record
                                        // never points at a partial file.
                                        it.mp3Local = file.absolutePath
                                    }
                                }
                            } else {
                                it.mp3Local = file.absolutePath
                                Logger.logDebug("music already exist name : ${fileName}")
                            }
                        }
                    }

                    appDao.insertLanguages(response.records ?: listOf())
                }
            }else{
                response=LanguageItemListResponse(records = languages)
                response.status = true
            }
             response
        }
    }

    /**
     * True when at least one language row is cached; no network or file check is made.
     */
    override suspend fun isLanguageDownloaded(): ApiResult<MyException, Boolean> {
        return safeApiCall {
            appDao.getLanguages().isNotEmpty()
        }
    }

    /**
     * True when at least one state row is cached, whatever the network state.
     */
    override suspend fun isStateDownloaded(): ApiResult<MyException, Boolean> {
        return safeApiCall {
            appDao.getStates().isNotEmpty()
        }
    }


    /**
     * Logout is purely local. It deletes the whole "patibandha_db" database, clearing every cached
     * table, and makes no network call.
     */
    override suspend fun logout(logoutPRQ: LogoutRequest): ApiResult<MyException, LogoutResult> {
        return safeApiCall {
            context.deleteDatabase("patibandha_db")
            val response = LogoutResult()
            // Status is true whenever deleteDatabase returns without throwing, whatever its return
            // value.
            response.status = true
            response
        }
    }

}
