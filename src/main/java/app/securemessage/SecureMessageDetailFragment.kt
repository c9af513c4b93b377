/*
 * Shows one secure message in detail and lets the user reply, delete it, open the card list or
 * print the view. The message id comes from the host activity's intent and goes to a lazily built
 * SecureMessagePresenter, which drives the screen by calling render with SecureMessageState
 * values. onAuthorized wires the buttons and then starts presenter.load(). Form states fill the
 * views and, if the message is unread, ask the presenter to mark it read. A delete passes through
 * a confirmation dialog, a tagged loading dialog and a MessageDeleted state that closes the
 * activity.
 */
package app.securemessage

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.databinding.SecureMessageDetailsBinding
import app.navigation.AnalyticsTracker
import org.koin.android.ext.android.inject
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.ui.card.CardListActivity
import se.velvivio.ui.securemessage.MessageOperation
import se.velvivio.ui.securemessage.SecureMessageActivity
import se.velvivio.ui.setOnClickDebounced
import io.reactivex.Flowable
import kotlin.NotImplementedError
import io.reactivex.android.schedulers.AndroidSchedulers
import app.service.AccessPolicyCache
import app.common.LoadingDialogs
import app.common.PrintHelper
import app.common.StringProvider

class SecureMessageDetailFragment : BaseFragment(), SecureMessageView {
    /**
     * Read once, on first access. An intent without the "id" extra gives 0, and a detached
     * fragment gives null.
     */
    val messageId by lazy { this.activity?.intent?.getIntExtra("id", 0) }
    private val strings: StringProvider by inject()
    private val accessPolicies: AccessPolicyCache by inject()
    private val tracker: AnalyticsTracker by inject()
    /**
     * Created on first access, normally presenter.load() in onAuthorized. It receives this
     * fragment as the view it renders into.
     */
    val presenter: SecureMessagePresenter by lazy {
        SecureMessagePresenter(
            serviceFacade,
            AndroidSchedulers.mainThread(),
            tracker,
            strings,
            this,
            messageId,
            false,
            accessPolicies
        )
    }

    private lateinit var binding: SecureMessageDetailsBinding

    /**
     * Both event streams throw IllegalStateException, so the presenter must not subscribe to them
     * for this detail view.
     */
    override fun subjectChanges(): Flowable<SecureMessageEvent> {
        throw IllegalStateException()
    }

    override fun onAuthorize() {
        checkSession()
    }

    /**
     * All three listeners are debounced. Reply opens SecureMessageActivity for the same message
     * id.
     */
    override fun onAuthorized() {
        binding.replyButton.setOnClickDebounced {
            activity?.startActivity(
                SecureMessageActivity.createIntent(requireContext(), messageId)
            )
        }
        binding.deleteButton.setOnClickDebounced {
            showDeleteConfirmation()
        }
        binding.cardLinkButton.setOnClickDebounced {
            activity?.startActivity(
                Intent(
                    binding.cardLinkButton.context,
                    CardListActivity::class.java
                )
            )
        }
        // Loading starts only after authorization and after the buttons are wired. Its results
        // come back through render.
        presenter.load()
    }

    private fun bindDetails(state: SecureMessageFormState) {
        binding.messageDateText.text = state.date
        binding.subjectText.text = state.subject
        binding.messageText.text = state.message
        // Joins the resource prefix, a space and the errand. For example, the prefix "Errand" and
        // the errand 42 give "Errand 42".
        binding.errandText.text =
            String.format(resources.getString(R.string.errand_number_prefix) + " %s", state.errand)
        // Only an explicit true shows the cards link; any other value hides it.
        binding.cardLinkButton.visibility = when (state.showMyCardsLink) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        // The opposite default: only an explicit false hides reply, so any other value shows it.
        binding.replyButton.visibility = when (state.replyable) {
            false -> View.GONE
            else -> View.VISIBLE
        }
        // Each unread form state triggers markAsRead, so rendering an unread state twice calls it
        // twice.
        if (!state.read) {
            presenter.markAsRead()
        }
    }

    /**
     * Show a confirmation dialog
     */
    private fun showDeleteConfirmation() {
        val builder = AlertDialog.Builder(this.activity)
        builder.setMessage(resources.getString(R.string.remove_message_question))
        builder.setCancelable(true)
        builder.setNegativeButton(resources.getString(R.string.cancel), this::onCancelDelete)
        // The positive label is passed as a resource id, while the negative label is resolved to a
        // string first. AlertDialog.Builder accepts both.
        builder.setPositiveButton(R.string.ok, this::onDeleteConfirmed)
        builder.create().show()
    }

    private fun onCancelDelete(di: DialogInterface, which: Int) {
        // nothing happens
    }

    /**
     * Handler for the dialog's positive button
     */
    private fun onDeleteConfirmed(di: DialogInterface, which: Int) {
        presenter.delete()
    }

    // Reports RESULT_OK only when an id is present, then closes the activity
    private fun finishWithResult(id: Int?) {
        // If the id is null, no result is set, so the activity returns its default
        // RESULT_CANCELED.
        id?.let { activity?.setResult(Activity.RESULT_OK) }
        activity?.finish()
    }

    override fun bodyChanges(): Flowable<SecureMessageEvent> {
        throw IllegalStateException()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Adds the print item that onOptionsItemSelected handles.
        inflater.inflate(R.menu.print_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SecureMessageDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // If the presenter was never used, this access creates it only to dispose it.
        presenter.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Saves the details layout as an image named after the activity title. A null title
        // becomes the text "null".
        if (item.itemId == R.id.print) {
            PrintHelper.saveViewAsImage(
                this.activity,
                this.view?.findViewById(R.id.fragment_secure_message_details),
                this.activity?.title.toString()
            )
        }
        // The print item also falls through to the base handling.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Dispatches each presenter state to the views. States not listed, such as Idle and Loading,
     * fall to the empty else branch.
     */
    override fun render(state: SecureMessageState) {
        when (state) {
            is ShowTitle -> showTitleInActivity(state.title)
            is ShowProgress -> {
                // Each operation has its own dialog tag, so HideProgress and MessageDeleted can
                // reach the same dialog. Any other operation throws NotImplementedError.
                when (state.target) {
                    MessageOperation.LOADING -> LoadingDialogs.showFragmentLoadingRes(
                        this,
                        R.string.loading,
                        "loading_tag"
                    )
                    MessageOperation.DELETING -> LoadingDialogs.showFragmentLoadingRes(
                        this,
                        R.string.removing,
                        "delete_loading_tag"
                    )
                    else -> throw NotImplementedError("ShowProgress not implemented for ${state.target.name}")
                }
            }
            is HideProgress -> {
                when (state.target) {
                    MessageOperation.LOADING -> LoadingDialogs.dismiss("loading_tag")
                    MessageOperation.DELETING -> LoadingDialogs.dismiss("delete_loading_tag")
                    else -> throw NotImplementedError("HideProgress not implemented for ${state.target.name}")
                }
            }
            is ErrorState -> showError(state.throwable)
            is SecureMessageFormState -> bindDetails(state)
            is MessageDeleted -> {
                when (state.target) {
                    MessageOperation.DELETING -> {
                        // After a delete, the dialog changes its text to the deleted message, and
                        // finishWithResult runs in its callback. Other targets finish the activity
                        // at once.
                        LoadingDialogs.setMessage("delete_loading_tag", getString(R.string.message_deleted)) {
                            finishWithResult(state.id)
                        }
                    }
                    else -> finishWithResult(state.id)
                }
            }
            is Dismissed -> LoadingDialogs.dismissAll()
            else -> {}
        }
    }
}
