/*
 * Runs the account-opening flow, which advances through the step values AccountType, CustomerInfo,
 * AcceptConditions and Receipt. Each hosted fragment reports through a listener interface, and the
 * activity forwards that input to OpenAccountStepsViewModel. The view model answers with view
 * effects, observed on the main thread, and the activity swaps fragments, updates the step
 * indicator and shows or hides loading. The subscription is made in onCreate and cleared in
 * onDestroy, and the flow is started only on a fresh creation.
 */
package se.velvivio.ui.account.openaccount

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.common.LoadingDialogs
import app.databinding.OpenAccountActivityBinding
import openaccount.OpenAccountFragment
import openaccount.OpenAccountStep3Fragment
import openaccount.OpenAccountViewEffects
import openaccount.OpenAccountStepsViewModel
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.customerinfo.CustomerInfoFragment
import se.velvivio.ui.replaceFragment
import se.velvivio.ui.replaceFragmentWithSlide
import se.velvivio.ui.setBackArrow
import se.velvivio.ui.setBackArrowVisible
import se.velvivio.ui.util.WebViewActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class OpenAccountActivity :
    BaseActivity(),
    OpenAccountFragment.OpenAccountListener,
    OpenAccountStep3Fragment.OpenAccountStepListener,
    CustomerInfoFragment.InfoListener {
    /**
     * Assigned in onCreate before any other member reads it.
     */
    private lateinit var binding: OpenAccountActivityBinding

    /**
     * Holds the view-effect subscription so onDestroy can release it.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Resolved on first access, which happens when onCreate subscribes to viewEffects.
     */
    private val viewModel by lazy { getViewModel(OpenAccountStepsViewModel::class, null, null) }

    /**
     * Null when the launching intent has no extra under BUNDLE_KEY_ACCOUNT_TYPE or its value is
     * not an OpenAccountType; OpenAccountFragment then gets no arguments.
     */
    private var accountType: OpenAccountType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = OpenAccountActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setBackArrow()

        binding.stepView.apply {
            steps = 4
            currentStep = STEP_TERMS
        }

        accountType = intent.extras?.getSerializable(BUNDLE_KEY_ACCOUNT_TYPE) as? OpenAccountType

        disposables.add(
            viewModel.viewEffects
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ handleViewState(it) }, { onError(it) }),
        )

        // Skipped when the activity is recreated with saved state, so the flow is not restarted;
        // onResume then resyncs the indicator.
        if (savedInstanceState == null) viewModel.start()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.info_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The info item opens WebViewActivity with a title and a page address in "title" and "url"
     * extras.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.info_button -> {
            val intent = Intent(this, WebViewActivity::class.java).apply {
                putExtra("title", getString(R.string.my_info))
                putExtra("url", "https://www.bank.example/app/fatca-crs/")
            }
            startActivity(intent)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Re-evaluated after each invalidateOptionsMenu call in updateStepProgress, so the info item
     * shows only while the indicator is on the CustomerInfo step.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val infoButton = menu?.findItem(R.id.info_button)
        infoButton?.isVisible = binding.stepView.currentStep == OpenAccountStep.CustomerInfo.step
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Keeps the indicator and menu in line with the view model's step, for example after returning
     * from the info page.
     */
    override fun onResume() {
        super.onResume()
        updateStepProgress(viewModel.currentStep)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Callback from OpenAccountFragment; the details are stored in the view model, which decides
     * the next step.
     */
    override fun showAccountSummary(
        type: OpenAccountType?,
        customerName: String?,
        accountNumber: String?,
        address: String?,
        zip: String?,
        city: String?,
        phoneNumber: String?,
    ) {
        viewModel.setAccountDetails(type, customerName, accountNumber, address, zip, city, phoneNumber)
    }

    override fun onStepFinished(accepted: Boolean) {
        viewModel.submitAccount(accepted)
    }

    override fun onCustomerInfoUpdated(address: String?, zip: String?, city: String?) {
        viewModel.updateDetails(address, zip, city)
    }

    /**
     * The superclass handles the back navigation first, and the view model is told afterwards. Its
     * GoToPreviousPage effect only updates the indicator and menu, not the shown fragment.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.goToPreviousPage()
    }

    private fun handleViewState(viewEffect: OpenAccountViewEffects) {
        when (viewEffect) {
            is OpenAccountViewEffects.GoToPreviousPage -> {
                updateStepProgress(viewEffect.step)
            }
            is OpenAccountViewEffects.GoToNextPage -> {
                showStep(viewEffect.step)
                updateStepProgress(viewEffect.step)
            }
            is OpenAccountViewEffects.ShowLoading -> LoadingDialogs.showLoadingRes(this, viewEffect.message)
            is OpenAccountViewEffects.HideLoading -> LoadingDialogs.dismiss()
            is OpenAccountViewEffects.ShowError -> showError(viewEffect.throwable.message)
        }
    }

    /**
     * Each fragment branch returns early when the container already holds that fragment type, so a
     * repeated GoToNextPage effect does not replace it again.
     */
    private fun showStep(step: OpenAccountStep) {
        when (step) {
            OpenAccountStep.AccountType -> {
                val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)
                if (fragment is OpenAccountFragment) return

                // The account type is passed under the "type" key, matching
                // BUNDLE_KEY_ACCOUNT_TYPE, only when one was supplied.
                val newFragment = OpenAccountFragment().apply {
                    accountType?.let {
                        val bundle = Bundle()
                        bundle.putSerializable(
                            "type",
                            it,
                        )
                        arguments = bundle
                    }
                }

                // The first step uses replaceFragment with false, while the later steps slide in
                // with true.
                replaceFragment(
                    newFragment,
                    R.id.content_frame,
                    false,
                )
            }
            OpenAccountStep.CustomerInfo -> {
                val infoType = CustomerInfoFragment.InfoType.OpenAccount

                val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)
                if (fragment is CustomerInfoFragment) return

                val newFragment = CustomerInfoFragment.newInstance(infoType)
                replaceFragmentWithSlide(
                    newFragment,
                    R.id.content_frame,
                    true,
                )
            }
            OpenAccountStep.AcceptConditions -> {
                val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)
                if (fragment is OpenAccountStep3Fragment) return

                val newFragment = OpenAccountStep3Fragment()
                replaceFragmentWithSlide(
                    newFragment,
                    R.id.content_frame,
                    true,
                )
            }
            // The receipt screen takes over, and this activity finishes so back navigation does
            // not return to the flow.
            OpenAccountStep.Receipt -> {
                val i = Intent(this, OpenAccountReceiptActivity::class.java)
                i.putExtra("bundle_key_account_name", viewModel.customerId)
                i.putExtra("bundle_key_account_type", viewModel.accountType)
                startActivity(i)
                finish()
            }
        }
    }

    /**
     * Called both for view effects and from onResume. AccountType uses setBackArrowVisible, and
     * every other step uses setBackArrow.
     */
    private fun updateStepProgress(step: OpenAccountStep) {
        binding.stepView.currentStep = step.step
        invalidateOptionsMenu()

        when (step) {
            OpenAccountStep.AccountType -> supportActionBar?.setBackArrowVisible()
            else -> supportActionBar?.setBackArrow()
        }
    }

    // Errors from the view effect stream are ignored
    private fun onError(e: Throwable) {
    }

    /**
     * BUNDLE_KEY_ACCOUNT_TYPE is read from the launching intent; STEP_TERMS is the indicator's
     * starting step of four.
     */
    companion object {
        const val BUNDLE_KEY_ACCOUNT_TYPE = "type"

        const val STEP_TERMS = 1
    }
}
