/*
 * Shows a prompt to update customer data and opens CustomerInfoActivity for a result. The modal
 * flag comes from the session's updatedKDK value. An OK result is passed up to the hosting
 * activity, which then finishes. onAuthorize checks the session; once authorized, the fragment
 * tracks the screen and shows the logout button. binding is set in onCreateView, before
 * onActivityCreated attaches the click listeners.
 */
package app.customerinfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.UpdateCustomerDataBinding
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import org.koin.android.ext.android.inject
import se.velvivio.BaseFragment
import se.velvivio.ui.customerinfo.CustomerInfoActivity
import se.velvivio.ui.setOnDebouncedClickListener

class UpdateCustomerDataFragment : BaseFragment() {

    private val tracker: AnalyticsTracker by inject()
    private lateinit var binding: UpdateCustomerDataBinding
    /**
     * False when the session has no customer, as well as when updatedKDK is false or null.
     */
    private fun hasUpdatedKdk() = getSession().getCustomer()?.updatedKDK == true

    override fun onAuthorize() {
        checkSession()
    }

    override fun onAuthorized() {
        tracker.track(ScreenRoute.SETTINGS_CUSTOMER_INFO_WARNING)
        binding.logoutButton.visibility = View.VISIBLE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.updateButton.setOnDebouncedClickListener(onClick = {
            startActivityForResult(Intent(Intent(activity, CustomerInfoActivity::class.java)).apply {
                putExtra("isModal", hasUpdatedKdk())
            }, RC_UPDATE_CUSTOMER_DATA)
        })

        binding.logoutButton.setOnDebouncedClickListener(onClick = {
            super.clearMessage()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes leave the host activity open.
        if(requestCode == RC_UPDATE_CUSTOMER_DATA && resultCode == Activity.RESULT_OK) {
            activity?.setResult(resultCode)
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = UpdateCustomerDataBinding.inflate(inflater, container, false)

        return binding.root
    }

    companion object {
        /**
         * Matches the request used by the update button with the check in onActivityResult.
         */
        const val RC_UPDATE_CUSTOMER_DATA = 83
    }
}
