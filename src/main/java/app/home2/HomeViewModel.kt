/*
 * Each public method is a thin ViewModel entry point. It builds or receives a request and calls
 * AccountApi, or SessionApi for the maintenance check, inside launch. It hands the response to
 * postEither together with the LiveData that observers watch for that operation. groupByDate is
 * the one piece of local logic: it orders ledger items by date for display.
 */
package app.home2

import android.os.Build
import app.api.model.AddTransactionPrq
import app.api.model.AddTransactionRs
import app.api.model.CityItemListResponse
import app.api.model.DeviceCheckResponse
import app.api.model.GLedgerItem
import app.api.model.GenericPrq
import app.api.model.LanguageItemListResponse
import app.api.model.LedgerItemListRequest
import app.api.model.LedgerItemListResponse
import app.api.model.LogoutRequest
import app.api.model.LogoutResult
import app.api.model.MaintenanceInfoRs
import app.api.model.PageDownloadRequest
import app.api.model.StateItemListResponse
import app.api.model.VerifyBusPassCardRequest
import app.api.model.VerifyBusPassCardResponse
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.network.api.AccountApi
import app.network.api.SessionApi
import preferences.PreferenceStore
import app.session.DateParser
import app.session.Logger
import com.google.gson.Gson
import kotlinx.coroutines.launch

class HomeViewModel(
    private val homeRepo: AccountApi,
    private val appInfoRepo: SessionApi,
) : BaseViewModel() {

    private val pendingResult = MutableLiveData<Any>()
    val maintenanceInfo = MutableLiveData<MaintenanceInfoRs>()
    val logoutResult = MutableLiveData<LogoutResult>()
    val states = MutableLiveData<StateItemListResponse>()
    val cities = MutableLiveData<CityItemListResponse>()
    val languages = MutableLiveData<LanguageItemListResponse>()
    /**
     * These flags are filled by checkStateDownloaded and checkLanguageDownloaded from the
     * repository's own check, not from the load methods.
     */
    val stateDownloaded = MutableLiveData<Boolean>()
    val languageDownloaded = MutableLiveData<Boolean>()
    val busPassResult = MutableLiveData<VerifyBusPassCardResponse>()
    val balance = MutableLiveData<VerifyBusPassCardResponse>()
    /**
     * The general ledger, refund report and sales report all post into this one LiveData, so an
     * observer cannot tell which of the three requests produced the current value.
     */
    val gLedger = MutableLiveData<LedgerItemListResponse>()
    val transactionResult = MutableLiveData<AddTransactionRs>()
    val refundResult = MutableLiveData<AddTransactionRs>()
    /**
     * isDownloading is copied into the request unchanged and may be null, unlike loadLanguages,
     * which defaults it to false.
     */
    fun loadStates(isDownloading: Boolean?) {
        launch {
            // States, cities and languages share the same API key and pass; only act and the
            // repository call differ.
            val request = PageDownloadRequest(
                act = "states",
                apikey = "GPMTAP6UX54IJM9",
                apiPass = "GPMTAPLDN67R6S5GUYXXQKHMVUCYES",
                isDownloading = isDownloading
            )
            homeRepo.getStates(request).postEither(states)
        }
    }

    fun checkLanguageDownloaded() {
        launch {
            homeRepo.isLanguageDownloaded().postEither(languageDownloaded)
        }
    }

    fun checkStateDownloaded() {
        launch {
            homeRepo.isStateDownloaded().postEither(stateDownloaded)
        }
    }

    /**
     * This sends a logout request with an empty MEID and posts the outcome to logoutResult;
     * anything else done on logout happens inside the repository.
     */
    fun logoutWithClearTables() {
        val request = LogoutRequest(
            MEID = "",
        )
        launch {
            homeRepo.logout(request).postEither(logoutResult)
        }
    }

    var dateKeys: MutableList<String> = mutableListOf()
        private set

    // Groups the items by date (newest first) and flags the first item of each date.
    fun groupByDate(list: List<GLedgerItem>): List<GLedgerItem> {
        // For example, items (date A, dateTime 300), (B, 200) and (A, 100) sort to 300, 200, 100.
        // Item 300 opens group A with isFirst true, item 200 opens B with true, and item 100 joins
        // A with false. If A parses to the later day, the result is 300, 100, 200.
        var data = mutableListOf<GLedgerItem>()

        val groupedResult = HashMap<String, ArrayList<GLedgerItem>>()

        (list.sortedWith(DateAddedComparator<GLedgerItem>())).forEach {

            Logger.logDebug(
                "Date Added : ${
                    it.date
                } > ${
                    it.dateTime
                }"
            )


            // An item with a null date is grouped under the empty-string key, so all dateless
            // items share one group.
            if (groupedResult.containsKey(it.date ?: "")) {
                // isFirst is overwritten on every item passed in, so the input objects themselves
                // are changed, not copies.
                it.isFirst = false
                groupedResult[it.date ?: ""]?.add(it)
            } else {
                // Because items were sorted newest first, the item that opens a group is the
                // newest of its date. Groups are appended whole, so it is also first within its
                // group in the output.
                it.isFirst = true
                groupedResult[it.date ?: ""] = arrayListOf(it)
                Logger.logDebug(
                    "Date Added :  >>>>>>>>>>>>>>>> "
                )
            }
        }

        // The HashMap's iteration order is arbitrary; only this sort on the parsed keys fixes the
        // order of the groups in the result.
        val keys = groupedResult.keys.toList()
        val sortedkeys = keys.sortedWith(DateKeyComparator<String>())
        sortedkeys.forEach { key ->
            val items = groupedResult[key] ?: emptyList()
            data.addAll(items)
        }

        return data
    }

    class DateAddedComparator<T> : Comparator<GLedgerItem> {
        /**
         * Arguments are swapped so later dateTime sorts first; compareValues treats null as
         * smallest, so items without dateTime end up last. The millis are compared as numbers.
         */
        override fun compare(a : GLedgerItem, b : GLedgerItem): Int = compareValues(b.dateTime?.toLongOrNull(), a.dateTime?.toLongOrNull())
    }

    class DateKeyComparator<T> : Comparator<String> {
        /**
         * Keys are parsed as dd.MM.yyyy and compared with arguments swapped, so the ordering is
         * descending on the millis.
         */
        override fun compare(a : String, b : String): Int = compareValues(
            DateParser.parse(b, "dd.MM.yyyy").millis, DateParser.parse(a, "dd.MM.yyyy").millis
        )
    }

    /**
     * The result goes to busPassResult, while loadBalance sends the same request type to a
     * different endpoint and posts to balance.
     */
    fun verifyBusPassCard(prq: VerifyBusPassCardRequest) {
        launch {
            homeRepo.verifyBusPassCard(prq).postEither(busPassResult)
        }
    }

    /**
     * Device data comes from the JSON stored under "device_check". If nothing is stored,
     * deviceCode falls back to an empty string, and a missing userProfile gives an empty loginId.
     * appVersion is filled from Build.VERSION.SDK_INT, the device's API level.
     */
    fun addRefund(card: String, amount: String) {

        // The JSON is parsed again on every call, so a device check saved between two calls is
        // picked up by the later one.
        val deviceCheckPrefs = PreferenceStore.getString("device_check", "").let {
            if (it.isNotEmpty()) Gson().fromJson(it, DeviceCheckResponse::class.java) else null
        }

        // A refund differs from a sale only in act, the endpoint, and an always-empty card PIN.
        val request = AddTransactionPrq(
            act = "refund",
            apikey = "GPMDRVXRXT3Z",
            apiPass = "GPMDRVGRK7RCBNZC6CP7AKV8K9M9DL",
            loginId = userProfile?.loginId ?: "",
            serialN = card,
            amount = amount,
            deviceCode = deviceCheckPrefs?.agdeviceCode ?: "",
            androidOs = "AndroidOS",
            appVersion = Build.VERSION.SDK_INT.toString(),
            cardPin = ""
        )
        launch {
            homeRepo.addRefund(request).postEither(refundResult)
        }
    }

    /**
     * Amount and card are passed through as strings without checks here. The same prefs-derived
     * deviceCode and loginId fallbacks as addRefund apply, and the result is posted to
     * transactionResult.
     */
    fun addTransaction(card: String, amount: String, cardPin: String?) {

        val deviceCheckPrefs = PreferenceStore.getString("device_check", "").let {
            if (it.isNotEmpty()) Gson().fromJson(it, DeviceCheckResponse::class.java) else null
        }

        // The same API key and pass as a refund are used, with act "sales" and the caller's PIN,
        // which may be null.
        val request = AddTransactionPrq(
            act = "sales",
            apikey = "GPMDRVXRXT3Z",
            apiPass = "GPMDRVGRK7RCBNZC6CP7AKV8K9M9DL",
            loginId = userProfile?.loginId ?: "",
            serialN = card,
            amount = amount,
            deviceCode = deviceCheckPrefs?.agdeviceCode ?: "",
            androidOs = "AndroidOS",
            appVersion = Build.VERSION.SDK_INT.toString(),
            cardPin = cardPin
        )
        launch {
            homeRepo.addTransaction(request).postEither(transactionResult)
        }
    }

    /**
     * This is the only method that uses SessionApi, and it has its own key pair separate from the
     * account calls.
     */
    fun checkMaintenanceInfo() {
        val request = GenericPrq(
            act = "maintenance_check",
            apiKey = "A8ICF2A43PYQ0XH",
            apiPass = "EH9MDBOUOHQ6XPFEYLNWNISI0C8SJY"
        )

        launch {
            appInfoRepo.checkMaintenance(request).postEither(maintenanceInfo)
        }
    }

    fun loadBalance(prq: VerifyBusPassCardRequest) {
        launch {
            homeRepo.getBalance(prq).postEither(balance)
        }
    }

    /**
     * This builds the same download request as loadStates with act "cities", and the reply goes to
     * cities.
     */
    fun loadCities(isDownloading: Boolean?) {
        launch {
            val request = PageDownloadRequest(
                act = "cities",
                apikey = "GPMTAP6UX54IJM9",
                apiPass = "GPMTAPLDN67R6S5GUYXXQKHMVUCYES",
                isDownloading = isDownloading
            )
            homeRepo.getCities(request).postEither(cities)
        }

    }

    fun loadGLedger(prq: LedgerItemListRequest) {
        launch {
            homeRepo.getGLedger(prq).postEither(gLedger)
        }
    }

    /**
     * Callers that omit the argument send isDownloading = false, not null.
     */
    fun loadLanguages(isDownloading: Boolean? = false) {
        launch {
            val request = PageDownloadRequest(
                act = "languages",
                apikey = "GPMTAP6UX54IJM9",
                apiPass = "GPMTAPLDN67R6S5GUYXXQKHMVUCYES",
                isDownloading = isDownloading
            )
            homeRepo.getLanguages(request).postEither(languages)
        }
    }

    /**
     * This posts into gLedger, replacing any ledger or sales report already shown.
     */
    fun loadRefundReport(prq: LedgerItemListRequest) {
        launch {
            homeRepo.getRefundReport(prq).postEither(gLedger)
        }
    }

    /**
     * This also posts into gLedger, so two reports requested together leave whichever postEither
     * delivers last.
     */
    fun loadSalesReport(prq: LedgerItemListRequest) {
        launch {
            homeRepo.getSalesReport(prq).postEither(gLedger)
        }
    }
}
