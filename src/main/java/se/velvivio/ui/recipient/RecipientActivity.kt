/*
 * Lets the user add a recipient in tabs or open one recipient for editing, choosing between the
 * two from the intent's id and type extras. With no id and type NOT_SET it tracks the
 * new-recipient screen and shows a two-tab pager, one tab each for RecipientEditFragment and
 * RecipientFormFragment. Otherwise it hosts a single fragment in content_frame:
 * RecipientEditFragment for transfer types and RecipientFormFragment for the rest. A delete menu
 * item, shown only when an id is present, asks for confirmation and then deletes through
 * serviceFacade, finishing the activity once the success message is acknowledged.
 */
package se.velvivio.ui.recipient

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.common.dismiss
import app.common.setMessage
import app.common.setupTabs
import app.common.showLoadingRes
import app.databinding.ViewPagerBinding
import app.extensions2.addFragment
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import org.koin.android.ext.android.inject
import app.recipients.RecipientFormFragment
import app.recipients.RecipientEditFragment
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setBackArrow
import se.velvivio.ui.setCloseIcon
import se.velvivio.ui.util.UiHelper.hideKeyboard
import java.lang.ref.WeakReference
import java.security.InvalidParameterException

class RecipientActivity : BaseActivity() {

    /**
     * Inflated in both branches of onCreate, but only attached to mainContainer in tab mode.
     */
    private lateinit var binding: ViewPagerBinding

    /**
     * Filled by TabsAdapter.instantiateItem; the weak references do not keep the pager's fragments
     * alive.
     */
    private var bankAccountFragmentRef: WeakReference<RecipientEditFragment>? = null
    private var bgPgFragmentRef: WeakReference<RecipientFormFragment>? = null
    /**
     * Holds the delete subscription so onDestroy can drop it.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private val recipientId: String? by lazy {
        intent.getStringExtra(KEY_RECIPIENT_ID)
    }

    /**
     * A missing extra, or one that is not a RecipientsListType, falls back to NOT_SET.
     */
    private val recipientType: RecipientsListType by lazy {
        intent?.getSerializableExtra(KEY_RECIPIENTS_FOR_TYPE) as? RecipientsListType
            ?: RecipientsListType.NOT_SET
    }

    /**
     * True for TRANSFER and TRANSFER_FROM_FUND, which makes single mode use RecipientEditFragment.
     */
    private val transferCheck by lazy { recipientType == RecipientsListType.TRANSFER || recipientType == RecipientsListType.TRANSFER_FROM_FUND }

    private val service by inject<AnalyticsTracker>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ViewPagerBinding.inflate(layoutInflater)

        // Example: newTypeIntent(ctx, NOT_SET) carries no id, so the tabs are shown;
        // newIntent(ctx, "42", PAYMENT) has an id and goes to single mode with
        // RecipientFormFragment.
        if (recipientId.isNullOrEmpty() && recipientType == RecipientsListType.NOT_SET) {
            service.trackScreen(ScreenRoute.RECIPIENTS_NEW)
            supportActionBar?.setCloseIcon()
            mainContainer.addView(binding.rootPager)

            val adapter = TabsAdapter(supportFragmentManager)
            binding.viewPager.adapter = adapter
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    // Hides the keyboard on each tab switch, so a field focused on one tab does
                    // not keep it open over the other.
                    hideKeyboard(this@RecipientActivity)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

                override fun onPageScrollStateChanged(state: Int) { }
            })
            setupTabs(this, binding.viewPager)
        } else {
            supportActionBar?.setBackArrow()
            // Looks for a fragment already in content_frame before adding one, so recreating the
            // activity reuses the restored fragment instead of stacking a second one.
            if (transferCheck) {
                WeakReference(
                    supportFragmentManager.findFragmentById(R.id.content_frame) as? RecipientEditFragment
                        ?: RecipientEditFragment().also {
                            addFragment(it, R.id.content_frame)
                        }
                )
            } else {
                WeakReference(
                    supportFragmentManager.findFragmentById(R.id.content_frame) as? RecipientFormFragment
                        ?: RecipientFormFragment().also {
                            addFragment(it, R.id.content_frame)
                        }
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes a pending delete, so its callbacks cannot touch a destroyed activity.
        disposables.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only the edit flow, which has an id, offers delete; returning true shows the menu either
        // way.
        if (recipientId != null) {
            menuInflater.inflate(R.menu.delete_menu, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // confirmDelete always returns true, so the item counts as handled and the base class
            // never sees it.
            R.id.delete -> confirmDelete()
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun deleteRecipient() {
        // Without an id the call does nothing.
        recipientId?.let { id ->
            disposables.add(serviceFacade.deleteRecipient(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // The "delete" tag ties this loading indicator to the later setMessage or
                    // dismiss call that replaces or removes it.
                    showLoadingRes(R.string.loading, "delete")
                }
                .subscribe(
                    {
                        // The activity finishes only from the message's callback, after the user
                        // has seen the confirmation.
                        setMessage(
                            "delete",
                            getString(R.string.recipient_deleted)
                        ) { finish() }
                    },
                    {
                        // On failure the loading indicator is removed first, then the error is
                        // handed to handleError, and the screen stays open.
                        dismiss("delete")
                        handleError(it)
                    }
                ))
        }
    }

    private fun confirmDelete(): Boolean {
        AlertDialog.Builder(this)
            .setMessage(R.string.remove_recipient_question)
            .setCancelable(true)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok) { _, _ ->
                deleteRecipient()
            }.create().show()

        return true
    }

    /**
     * Resumes only the visible tab's fragment, as BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT specifies.
     */
    inner class TabsAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            // Must match the cases in getItem and getPageTitle. Any position beyond 1 throws there.
            return 2 // Number of tabs
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // super returns the fragment the manager already has for this position, or else the
            // one from getItem; either way the reference is refreshed here.
            val fragment = super.instantiateItem(container, position)

            if (fragment is RecipientEditFragment) {
                bankAccountFragmentRef = WeakReference(fragment)
            } else if (fragment is RecipientFormFragment) {
                bgPgFragmentRef = WeakReference(fragment)
            }

            return fragment
        }

        /**
         * Position 0 is the bank-account tab and position 1 the PG/BG tab, matching getPageTitle.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    RecipientEditFragment()
                }
                1 -> {
                    RecipientFormFragment()
                }
                else -> throw InvalidParameterException()
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> getString(R.string.bank_account)
                1 -> getString(R.string.pg_bg_tab)
                else -> throw InvalidParameterException()
            }
        }
    }

    companion object {

        private const val KEY_RECIPIENT_ID = "id"
        /**
         * Internal so RecipientListActivity can put the same type extra into its own intents.
         */
        internal const val KEY_RECIPIENTS_FOR_TYPE = "RecipientsForType"

        /**
         * Sends no id, so passing NOT_SET opens the tabs and any other type opens a single form.
         */
        fun newTypeIntent(context: Context?, type: RecipientsListType): Intent {
            val intent = Intent(context, RecipientActivity::class.java)
            intent.putExtra(KEY_RECIPIENTS_FOR_TYPE, type)
            return intent
        }

        /**
         * Sends an id, which selects single mode and enables the delete menu.
         */
        fun newIntent(context: Context?, id: String, type: RecipientsListType): Intent {
            val intent = Intent(context, RecipientActivity::class.java)
            intent.putExtra(KEY_RECIPIENT_ID, id)
            intent.putExtra(KEY_RECIPIENTS_FOR_TYPE, type)

            return intent
        }
    }
}
