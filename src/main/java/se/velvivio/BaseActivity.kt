package se.velvivio

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.common.ErrorMessage
import app.common.ErrorNotifier
import app.service.BankRepository
import com.google.android.material.snackbar.Snackbar
import error.BaseError
import error.DetailError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject
import java.lang.ref.WeakReference

/**
 * Base of the app's activities: the content comes from [createContentView], or else a toolbar over
 * a content frame (R.id.content_frame) that subclasses fill; messages and errors are shown here,
 * and the bank repository is at hand as [serviceFacade]. Fragments (BaseFragment) register here
 * and send their messages through [displayMessage] (BaseFragment.MessageListener once BaseFragment
 * is in the build).
 */
open class BaseActivity : AppCompatActivity(), BaseFragment.MessageListener {

    val serviceFacade: BankRepository by inject()
    private val errorNotifier: ErrorNotifier by inject()
    private var errors: Disposable? = null

    var toolbar: Toolbar? = null

    @get:JvmName("contentLayoutGroup")
    lateinit var contentLayout: ViewGroup

    // The content frame under the other names the subclasses reach it by.
    fun contentLayout(): ViewGroup = contentLayout
    fun getContentLayout(): ViewGroup = contentLayout
    fun contentFrame(): ViewGroup = contentLayout
    fun contentContainer(): ViewGroup = contentLayout
    val mainContainer: ViewGroup get() = contentLayout
    val contentView: ViewGroup @JvmName("contentViewGroup") get() = contentLayout

    private val fragments = mutableListOf<WeakReference<Fragment>>()

    /**
     * The whole screen of a subclass; null keeps the toolbar and the empty content frame.
     */
    open fun createContentView(): View? = getContentView()

    open fun getContentView(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = createContentView()
        if (content != null) {
            setContentView(content)
            contentLayout = content.findViewById(R.id.content_frame) ?: content as? ViewGroup ?: FrameLayout(this)
        } else {
            val frame = FrameLayout(this).apply { id = R.id.content_frame }
            setContentView(LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                addView(Toolbar(this@BaseActivity).apply { id = R.id.toolbar })
                addView(LinearLayout(this@BaseActivity).apply { id = R.id.tab_container; visibility = View.GONE }) // setupTabs fills it
                addView(frame, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            })
            contentLayout = frame
        }
        setupToolbar()
    }

    /** The errors the view models post on [ErrorNotifier] show on the screen that is shown. */
    override fun onResume() {
        super.onResume()
        errors = errorNotifier.errorSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(::showUserMessage)
    }

    override fun onPause() {
        errors?.dispose()
        super.onPause()
    }

    /**
     * Takes the view with id R.id.toolbar, if the content has one, as the action bar.
     */
    fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        toolbar?.let { setSupportActionBar(it) }
    }

    fun setupHomeButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun fragmentManager() = supportFragmentManager

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun setToolbarTitle(title: String?) {
        setTitle(title)
    }

    fun setScreenTitle(title: String?) {
        setTitle(title)
    }

    fun showTitle(title: String?) {
        setTitle(title)
    }

    fun sessionStore(): BankRepository = serviceFacade

    fun registerFragment(fragment: Fragment) {
        fragments.add(WeakReference(fragment))
    }

    /**
     * Ends the session here and on the server and goes back to the start.
     */
    open fun logout() {
        serviceFacade.logout()
        packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)) }
        finish()
    }

    /**
     * A session that no login marked active (the code reads isLoggedOut() as "a login is active"
     * everywhere, and a login success sets it) or an expired one sends the user back to the start.
     */
    fun checkSession() {
        if (!serviceFacade.isLoggedOut() || serviceFacade.isSessionExpired()) logout()
    }

    fun finishModal() {
        finish()
        overridePendingTransition(0, android.R.anim.slide_out_right)
    }

    /** Back out of a screen opened as a modal, like [finishModal]. */
    fun handleBackNavigation() = finishModal()

    @JvmOverloads
    fun startActivityWithAnimation(activity: Class<*>, extras: Bundle? = null) {
        startActivity(Intent(this, activity).apply { extras?.let { putExtras(it) } })
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out)
    }

    /**
     * Tells the safety-game service (a broadcast in this package) whether to show, and what.
     */
    fun sendBroadcastToSafetyGameService(show: Boolean, message: String) {
        sendBroadcast(Intent("$packageName.SAFETY_GAME").setPackage(packageName).putExtra("show", show).putExtra("message", message))
    }

    override fun displayMessage(show: Boolean, message: String) {
        if (show) showMessage(message)
    }

    @JvmOverloads
    fun showMessage(message: String?, action: View.OnClickListener? = null) {
        if (message.isNullOrEmpty()) return
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
            .apply { if (action != null) setAction(R.string.ok, action) }
            .show()
    }

    fun showActionMessage(message: String?, action: String?) {
        showMessage(message, action?.let { url -> View.OnClickListener { startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url))) } })
    }

    @JvmOverloads
    fun showError(message: String?, action: View.OnClickListener? = null) {
        showMessage(message ?: getString(R.string.default_error_message), action)
    }

    fun showError(@StringRes message: Int) {
        showError(getString(message))
    }

    fun showError(throwable: Throwable?) {
        showError(throwable?.message)
    }

    fun showErrorMessage(message: String?) {
        showError(message)
    }

    fun showErrorMessage(message: String?, action: View.OnClickListener?) = showError(message, action)

    fun showErrorNotification(message: String?) {
        showError(message)
    }

    fun showUserMessage(message: ErrorMessage) {
        showError(message.message)
    }

    fun showPolicyDenied() {
        showErrorDialog(getString(R.string.default_error_message))
    }

    /**
     * Errors of the app's own kinds carry a message for the user; any other shows the default one.
     */
    fun handleError(throwable: Throwable?) {
        when (throwable) {
            is DetailError -> showActionMessage(throwable.message, throwable.detail)
            is BaseError, is IllegalArgumentException -> showError(throwable.message)
            else -> showError(R.string.default_error_message)
        }
    }

    @JvmOverloads
    fun showMessageDialog(message: String?, listener: DialogInterface.OnClickListener? = null) {
        AlertDialog.Builder(this).setMessage(message).setCancelable(false).setPositiveButton(R.string.ok, listener).show()
    }

    fun showErrorDialog(message: String?) {
        showMessageDialog(message ?: getString(R.string.default_error_message))
    }

    fun showErrorDialogWithAction(message: String?, listener: DialogInterface.OnClickListener) {
        showMessageDialog(message ?: getString(R.string.default_error_message), listener)
    }
}
