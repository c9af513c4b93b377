/*
 * Reports request outcomes and progress to the UI through two LiveData streams, response and
 * progress. showProgress remembers its action name, and showSuccess falls back to that name when
 * it is called without one. fail passes the error to the optional notifier before posting FAIL.
 * Every update uses postValue, so these methods can be called from background threads.
 */
package app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.common.ErrorNotifier
import app.flow.NetworkState
import app.flow.NetworkStatus
import app.flow.OperationResult

abstract class BaseRequestViewModel(
    private val errorHandler: ErrorNotifier? = null
) : ViewModel() {

    data class NetworkResponse(
        val responseStatus: OperationResult,
        val origin: String? = null,
        val throwable: Throwable? = null
    )

    private val responseLiveData = MutableLiveData<NetworkResponse>()
    private val progressLiveData = MutableLiveData<NetworkState>()
    /**
     * Volatile so a value written by showProgress on one thread is seen by showSuccess on another.
     */
    @Volatile
    private var progressAction: String? = null
    val disposables = io.reactivex.disposables.CompositeDisposable()

    val response: LiveData<NetworkResponse> get() = responseLiveData
    val progress: LiveData<NetworkState> get() = progressLiveData

    override fun onCleared() {
        disposables.clear()
    }

    fun fail(e: Throwable? = null, errorMessage: String? = null) {
        errorHandler?.postError(e, errorMessage)
        // FAIL carries no origin, even while a progress action is recorded.
        responseLiveData.postValue(NetworkResponse(OperationResult.FAIL, null, e))
    }

    fun resetProgress() {
        progressAction = null
        progressLiveData.postValue(NetworkState(NetworkStatus.IDLE))
    }

    fun showProgress(action: String? = null) {
        progressAction = action
        progressLiveData.postValue(NetworkState(NetworkStatus.IN_PROGRESS, action))
    }

    fun showSuccess(action: String? = null) {
        // For example, showProgress("save") followed by showSuccess() posts SUCCESS with origin
        // "save". After resetProgress, the origin is null unless an action is passed.
        val activeAction = action ?: progressAction
        responseLiveData.postValue(NetworkResponse(OperationResult.SUCCESS, activeAction))
    }
}
