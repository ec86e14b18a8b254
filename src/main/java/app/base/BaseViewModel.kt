/*
 * Base view model that is also a coroutine scope on the main dispatcher, bound to a SupervisorJob
 * that onCleared cancels. postEither splits an ApiResult: the left side goes to errors, which
 * BaseErrorFragment observes, and the right side goes to the caller's LiveData.
 */
package app.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.model.UserProfile
import preferences.PreferenceStore
import app.result.ApiResult
import com.google.gson.Gson
import com.telvenor.android.domain.exceptions.MyException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Base class for ViewModel
 */
open class BaseViewModel : ViewModel(), CoroutineScope {
    val errors = MutableLiveData<MyException>()
    /**
     * A supervisor job lets one failed child coroutine fail without cancelling the others.
     */
    private val job = SupervisorJob()
    var userProfile: UserProfile? = null
        private set

    init {
        // Reads the stored JSON under "userprofile"; an empty value leaves userProfile null, and
        // calling loadUserProfile again reloads it.
        loadUserProfile()
    }

    fun loadUserProfile() {
        val jsonProfile = PreferenceStore.getString("userprofile", "")
        if (jsonProfile.isNotEmpty())
            userProfile = Gson().fromJson<UserProfile>(jsonProfile, UserProfile::class.java)
    }

    fun <T> postEither(either: ApiResult<MyException, T>, successLiveData: MutableLiveData<T>) {
        // postValue lets this run off the main thread.
        either.fold(
                ifLeft = { errors.postValue(it) },
                ifRight = { successLiveData.postValue(it) }
        )
    }

    /** The same, called on the result. */
    @JvmName("postResult")
    fun <T> ApiResult<MyException, T>.postEither(successLiveData: MutableLiveData<T>) = postEither(this, successLiveData)

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
