/*
 * Runs a receipt flow whose navigation ReceiptFlowViewModel decides. onCreate subscribes to the
 * view model's effect stream on the main thread, then asks it to load receipts. Each effect either
 * shows a receipt screen in content_frame, finishes the activity, or shows an error, loading or
 * message dialog. The hosted fragments' listener callbacks all call nextStep and the back button
 * calls onGoBack, so the activity never changes screens on its own. The subscription is held in a
 * CompositeDisposable that onDestroy disposes.
 */
package se.velvivio.ui.sign

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import accountdetail.NewsDetailsFragment
import accountdetail.NewsDetailsType
import app.signing.FailedReceiptFragment
import app.signing.SuccessfulReceiptFragment
import app.signing.ReceiptFlowViewModel
import app.signing.UiEffect
import app.common.LoadingDialogs
import app.common.PrintHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.replaceFragment
import se.velvivio.ui.replaceFragmentWithSlide
import subscriptions.addSubscription

class ReceiptActivity : BaseActivity(), FailedReceiptFragment.ReceiptListener,
    NewsDetailsFragment.Listener, SuccessfulReceiptFragment.ReceiptListener {

    private val viewModel: ReceiptFlowViewModel by viewModel()
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()

        // Subscribing before loadReceipts below lets effects emitted by the load reach this
        // observer even if the stream does not replay earlier items.
        disposables.addSubscription(
            viewModel.viewEffects
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it) {
                        is UiEffect.GoToNextPage -> showReceiptScreen(it.page)
                        is UiEffect.Dismiss -> finish()
                        is UiEffect.ShowError -> showErrorMessage(it.message)
                        is UiEffect.ShowLoading -> LoadingDialogs.showLoadingRes(this, it.message)
                        is UiEffect.ShowDialog -> showMessageDialog(it.message, null)
                    }
                }, {})
        )

        viewModel.loadReceipts()
    }

    /**
     * Each branch reuses the fragment already in content_frame when it has the target type, and
     * otherwise builds a new one. The two receipt screens slide in with addToBackStack set to
     * true.
     */
    private fun showReceiptScreen(screen: ReceiptScreen) {
        when (screen) {
            ReceiptScreen.FailedReceipt ->
                replaceFragmentWithSlide(
                    supportFragmentManager.findFragmentById(R.id.content_frame) as? FailedReceiptFragment ?: FailedReceiptFragment(),
                    R.id.content_frame,
                    addToBackStack = true
                )
            ReceiptScreen.SuccessfulReceipt ->
                replaceFragmentWithSlide(
                    supportFragmentManager.findFragmentById(R.id.content_frame) as? SuccessfulReceiptFragment ?: SuccessfulReceiptFragment(),
                    R.id.content_frame,
                    addToBackStack = true
                )
            ReceiptScreen.EgiroInfo ->
                replaceFragment(
                    supportFragmentManager.findFragmentById(R.id.content_frame) as? NewsDetailsFragment
                        ?: NewsDetailsFragment.newInstance(NewsDetailsType.ApplyMelmeVik),
                    R.id.content_frame,
                    false
                )
        }
    }

    override fun onApplyClicked() {
        viewModel.nextStep()
    }

    override fun onOkClicked() {
        viewModel.nextStep()
    }

    /**
     * Back does not call super, so nothing is popped or finished here. Leaving depends on the view
     * model emitting Dismiss or another page.
     */
    override fun onBackPressed() {
        viewModel.onGoBack()
    }

    override fun onReceiptDone() {
        viewModel.nextStep()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.print_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * The print item passes the view with id recyclerView and the activity title to
     * PrintHelper.saveViewAsImage, then still returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.print) {
            PrintHelper.saveViewAsImage(
                this,
                this.findViewById(R.id.recyclerView),
                title.toString()
            )
        }
        return super.onOptionsItemSelected(item)
    }
}
