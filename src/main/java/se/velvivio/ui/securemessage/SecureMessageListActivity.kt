/*
 * Lists secure messages grouped by topic in an Epoxy recycler view. The presenter is started in
 * onResume and stopped in onPause. While running, it reports back through MessagesCallback:
 * showState stores the latest state and requests a model rebuild, and the builder registered in
 * onCreate turns that state into a loader, or into headers, message rows and buttons. New messages
 * can be started from the list button or the add menu item. The menu item is shown only when the
 * policy cache grants read-and-write messaging.
 */
package se.velvivio.ui.securemessage

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import com.airbnb.epoxy.EpoxyRecyclerView
import app.common.StringProvider
import app.ui.models.GroupHeaderModel
import app.ui.models.LoaderViewModel
import app.ui.models.SectionButtonFlatViewModel
import app.ui.models.SectionItemTwoRowsFlatModel
import app.ui.models.SectionMessageFlatViewModel
import app.ui.models.SpaceModel
import org.koin.android.ext.android.inject
import app.schedulers.SchedulerProvider
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.api.domain.Policy
import se.velvivio.ui.setBackArrow
import se.velvivio.ui.withModels
import app.securemessage.MessageListState
import app.securemessage.MessagesCallback
import app.securemessage.MessagesState
import securemessage.SecureMessageListPresenter
import app.service.AccessPolicyCache

/**
 * Acts as the presenter's callback, so the presenter drives both state changes and navigation
 * through showState and showCount.
 */
class SecureMessageListActivity : BaseActivity(), MessagesCallback {

    private val messageService: SchedulerProvider by inject()
    private val messageRepository: StringProvider by inject()
    private val policyChecker: AccessPolicyCache by inject()
    private val tracker: AnalyticsTracker by inject()

    /**
     * Created on first use in onCreate, then added to the base content layout.
     */
    private val recyclerView by lazy { EpoxyRecyclerView(context = this) }
    /**
     * Built on the first start() call and handed this activity as its callback.
     */
    private val presenter by lazy { SecureMessageListPresenter(serviceFacade, messageService, messageRepository, this, policyChecker) }

    /**
     * Stays null until the presenter first reports, and the model builder draws nothing while it
     * is null.
     */
    private var currentState: MessagesState? = null

    /**
     * The state must be stored before requesting the build, because the builder reads currentState
     * and not the argument.
     */
    override fun showState(state: MessagesState) {
        currentState = state
        recyclerView.requestModelBuild()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.messages))
        contentLayout.addView(recyclerView)
        supportActionBar?.setBackArrow()

        // The first lambda receives errors raised while building models and passes them to
        // showError.
        recyclerView.withModels({ showError(it) }) {
            val state = currentState ?: return@withModels
            when (state) {
                is MessagesState.Idle -> {
                    SpaceModel().id("top_loader_space").height(8).addTo(this)
                    LoaderViewModel().id("loaderView").addTo(this)
                }
                is MessagesState.Loaded -> {
                    // Topic strings double as model ids, as do message ids and empty-view texts.
                    // Epoxy expects ids within one build to stay distinct.
                    for ((topic, messagesState) in state.messagesGroups) {
                        add(GroupHeaderModel().apply {
                            id(topic)
                            title(topic)
                        })
                        when (messagesState) {
                            is MessageListState.MessageList -> {
                                for (message in messagesState.messageList) {
                                    add(SectionItemTwoRowsFlatModel().apply {
                                        id(message.id)
                                        setIcon(message.icon)
                                        setHeader(message.date)
                                        setTitle(message.subject)
                                        // The throttled click runs the callback that came with the
                                        // message, so navigation for a row is decided by whoever
                                        // built the list state.
                                        setOnClickThrottled { message.clickCallback() }
                                    })
                                }
                            }
                            is MessageListState.EmptyView -> {
                                // A topic with no messages shows one secondary-text row in place
                                // of its message rows.
                                add(SectionMessageFlatViewModel().apply {
                                    id(messagesState.message)
                                    setSecondaryText(messagesState.message)
                                })
                            }
                        }
                    }
                    add(SpaceModel().apply {
                        id("Button space")
                        height(24)
                    })

                    // The write button depends on the loaded state's flag, while the menu item
                    // depends on the policy cache. The two can differ.
                    if (state.canCreateNewMessage) {
                        add(SectionButtonFlatViewModel().apply {
                            id("New button")
                            style(R.string.write_new)
                            onClick { startNewMessage() }
                        })
                    }
                }
            }
        }
    }

    /**
     * The intent carries no extras, so SecureMessageActivity reads id 0 and opens its message
     * fragment.
     */
    private fun startNewMessage() = startActivity(Intent(this, SecureMessageActivity::class.java))

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Without the read-and-write policy, the default menu handling is used and no add item
        // appears.
        return if (policyChecker.hasPolicy(Policy.SECURE_MESSAGING_READ_AND_WRITE)) {
            menuInflater.inflate(R.menu.add_menu, menu)
            true
        } else {
            super.onCreateOptionsMenu(menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == R.id.add) {
        startNewMessage()
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    /**
     * Stopping here, paired with start in onResume, keeps the presenter active only while the
     * screen is in the foreground.
     */
    override fun onPause() {
        presenter.stop()
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        presenter.start()
        tracker.trackScreen(ScreenRoute.CUSTOMER_SERVICE_SECURE_MESSAGES_LIST)
    }

    override fun showCount(count: Int) {
        // "id" is the same key SecureMessageActivity reads as its message id, and no reply flag is
        // set. A nonzero count therefore opens the detail fragment, and a count of 0 opens the
        // message fragment.
        val intent = Intent(this, SecureMessageActivity::class.java).apply { putExtra("id", count) }
        startActivity(intent)
    }
}
