/*
 * Declares one suspend maintenance check taking a GenericPrq and typed ApiResult<MyException,
 * MaintenanceInfoRs>.
 */
package app.network.api

import app.api.model.GenericPrq
import app.api.model.MaintenanceInfoRs
import app.result.ApiResult
import com.telvenor.android.domain.exceptions.MyException

interface SessionApi {
    suspend fun checkMaintenance(prq:GenericPrq): ApiResult<MyException, MaintenanceInfoRs>
}
