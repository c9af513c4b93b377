package app.quicktransfer

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class AppUpdateViewModel(
    private val createUpdateManager: (context: Context) -> AppUpdateManager
) : ViewModel() {

    /**
     * LiveData object with the current state of the update process.
     */
    val updateStateLive: MutableLiveData<UpdateState> = MutableLiveData()

    init {
        // Staleness under 15 days, or no available update, leaves the state unchanged.
        updateStateLive.value = UpdateState.Idle
    }

    /**
     * Perform download of update info.
     */
    private fun requestUpdateInfo(context: Context) {
        val updateManager = createUpdateManager(context)
        updateManager.appUpdateInfo.addOnSuccessListener { updateInfo ->
            onUpdateInfo(updateInfo)
        }
    }

    /**
     * Update updateState based on available update info.
     */
    private fun onUpdateInfo(updateInfo: AppUpdateInfo) {
        val available = updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
        // Only updates that allow the IMMEDIATE flow are considered, including those that end up
        // as OptionalUpdate.
        if (available && updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            val stalenessDays = updateInfo.clientVersionStalenessDays()
            // When no staleness is reported the state is left unchanged.
            if (stalenessDays != null) {
                when {
                    // The 50-day test comes first, so 60 days gives RequiredUpdate and 20 days
                    // gives OptionalUpdate.
                    stalenessDays >= 50 -> updateStateLive.value = UpdateState.RequiredUpdate
                    stalenessDays >= 15 -> updateStateLive.value = UpdateState.OptionalUpdate
                }
            }
        }
    }

    /**
     * Call to check for update.
     */
    fun checkForUpdate(context: Context) {
        requestUpdateInfo(context)
    }

    /**
     * Checks whether an update started by the app is already in progress.
     */
    fun registerInstallListener(context: Context) {
        val updateManager = createUpdateManager(context)
        updateManager.appUpdateInfo.addOnSuccessListener { updateInfo -> onInstallStatus(updateInfo) }
    }

    /**
     * If an update started by the app is still in progress, the update is required again.
     */
    private fun onInstallStatus(updateInfo: AppUpdateInfo) {
        // An update started by this app that has not finished puts the state back to
        // RequiredUpdate.
        if(updateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            updateStateLive.value = UpdateState.RequiredUpdate
        }
    }


    /**
     * Start in-app update dialog. User is not able to exit app till after update is completed.
     */
    fun startImmediateUpdate(activity: Activity) {
        // Info is requested again so the flow starts from the same manager that produced it.
        val updateManager = createUpdateManager(activity)
        updateManager.appUpdateInfo.addOnSuccessListener { updateInfo ->
            startUpdateFlow(updateManager, activity, updateInfo)
        }
    }

    private fun startUpdateFlow(updateManager: AppUpdateManager, activity: Activity, updateInfo: AppUpdateInfo) {
        // The request code passed here must match the one checked in onActivityResult.
        updateManager.startUpdateFlowForResult(
            /* the update info your received in the previous step */
            updateInfo,
            /* UI flow of the update (pass in AppUpdateType.FLEXIBLE for download in background) */
            AppUpdateType.IMMEDIATE,
            /* the activity: use to receive callback in onActivityResult() */
            activity,
            /* request code used for onActivityResult() */
            115
        )
    }

    /**
     * This method receives the onActivityResult callback from MainActivity, which starts the update.
     * For an IMMEDIATE update it can either result in
     * RESULT_OK -> update successful (not recalled so far).
     * RESULT_CANCELED -> update canceled (user pressed back etc.)
     * RESULT_IN_APP_UPDATE_FAILED -> app update failed.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        // Handle the different possible results from the in-app update process.
        if(requestCode == 115) {
            // Other result codes, and other request codes, leave the state unchanged.
            when(resultCode) {
                Activity.RESULT_OK -> {
                    // Update success or already up to date.
                    // This result is not reported in the app today.
                }
                Activity.RESULT_CANCELED -> {
                    // Update canceled by user.
                    updateStateLive.value = UpdateState.UpdateCancelled
                }
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    // Update failed; handled the same way as a cancellation.
                    updateStateLive.value = UpdateState.UpdateCancelled
                }
            }
        }
    }
}
