/*
 * Shows the card dispute receipt and decides how the user leaves it. The done button, the toolbar
 * home button and the back key all go through exitReceipt, which either finishes the activity at
 * once or opens a rating sheet. When the sheet is shown, the activity stays open until onDismissed
 * finishes it. The print menu item saves the receipt container as an image named with the activity
 * title.
 */
package se.velvivio.ui.card.dispute.receipt

import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.databinding.CardDisputeReceiptBinding
import app.extensions.showDialogSafely
import org.koin.android.ext.android.inject
import app.common.PrintHelper
import app.rating.RatingBottomSheet
import app.rating.RatingSheetListener
import app.rating.RatingTriggers
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.rating.RatingSource
import se.velvivio.ui.setOnDebouncedClickListener


class CardDisputeReceiptActivity : BaseActivity(), RatingSheetListener {
    private val presenter: RatingTriggers by inject()
    private val analytics: AnalyticsTracker by inject()
    private val binding by lazy { CardDisputeReceiptBinding.inflate(layoutInflater) }

    /**
     * Shows the rating sheet if it should be shown, otherwise closes the receipt
     */
    private fun exitReceipt() {
        // Asks the rating triggers whether the card dispute source should prompt for a rating;
        // false closes the receipt right away.
        val shouldShowRating = presenter.shouldShow(RatingSource.CARD_DISPUTE)
        if (!shouldShowRating) {
            finish()
        } else {
            // The result of showDialogSafely picks the branch: if the sheet was shown, the trigger
            // for this source is updated with false and closing waits for onDismissed; if not, the
            // receipt closes here.
            if (
                shouldShowRating &&
                (
                    RatingBottomSheet.factory(
                        screenRoute = ScreenRoute.CARD_DISPUTE_RECEIPT,
                        source = RatingSource.CARD_DISPUTE
                    ).showDialogSafely(
                    supportFragmentManager,
                    "FeedbackDialogFragment"
                ))
            ) {
                presenter.updateTrigger(RatingSource.CARD_DISPUTE, false)
            } else {
                finish()
            }
        }
    }

    /**
     * Back takes the same exit path as the done and home buttons, so the rating sheet can appear
     * here too.
     */
    override fun onBackPressed() = exitReceipt()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        analytics.trackScreen(ScreenRoute.CARD_DISPUTE_RECEIPT)

        this.setSupportActionBar(binding.toolbar)
        this.supportActionBar?.apply {
            show()
            setupHomeButton()
            setDisplayShowTitleEnabled(false)
        }

        binding.done.setOnDebouncedClickListener {
            exitReceipt()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Adds the print item that onOptionsItemSelected handles.
        menuInflater.inflate(R.menu.print_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                exitReceipt()
                true
            }
            R.id.print -> {
                PrintHelper.saveViewAsImage(
                    this@CardDisputeReceiptActivity,
                    binding.container,
                    title.toString()
                )
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Runs when the rating sheet closes and ends the exit that exitReceipt started.
     */
    override fun onDismissed() {
        finish()
    }
}
