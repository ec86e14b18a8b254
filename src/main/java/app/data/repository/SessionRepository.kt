/*
 * Reports maintenance status by unpacking a GenericPrq into the three arguments maintenanceCheck
 * takes and wrapping that call in BaseRepository's safeApiCall.
 */
package app.data.repository

import app.api.MaintenanceApi
import app.api.model.GenericPrq
import app.api.model.MaintenanceInfoRs
import app.base.BaseRepository
import app.network.api.SessionApi
import app.result.ApiResult
import com.telvenor.android.domain.exceptions.MyException

/** Asks the second backend whether maintenance is running. */
class SessionRepository(private val maintenanceApi: MaintenanceApi) : SessionApi, BaseRepository() {

    /**
     * Only act, apiKey and apiPass from prq are passed on; any other fields of the request are not
     * sent.
     */
    override suspend fun checkMaintenance(prq: GenericPrq): ApiResult<MyException, MaintenanceInfoRs> =
        safeApiCall { maintenanceApi.maintenanceCheck(prq.act, prq.apiKey, prq.apiPass) }
}
