/*
 * Shows LoadingDialog fragments and tracks them in one map keyed by tag, with every access
 * synchronized on that map. Showing a dialog returns its tag, and the caller passes that tag back
 * to dismiss or setMessage. setMessage dismisses with a confirmation message instead of silently.
 * A null tag dismisses the earliest tracked dialog whose tag has the generated prefix. The
 * LoadingDialogs object forwards to the top-level functions.
 */
package app.common

import android.app.Activity
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * mutableMapOf keeps insertion order, which decides which dialog a null-tag dismiss picks.
 */
private val dialogs = mutableMapOf<String, LoadingDialog>()

/**
 * Dismisses all currently open LoadingDialogs.
 */
fun dismissAll() {
    synchronized(dialogs) {
        // Loops over a copy because dismissByTag removes entries during the loop. clear then drops
        // anything left over.
        dialogs.toList().forEach { (tag, _) -> dismissByTag(tag) }
        dialogs.clear()
    }
}

private fun dismissByTag(
    tag: String?,
    confirmationMessage: String? = null,
    onConfirmationDialogDismissed: (() -> Unit)? = null
) {
    synchronized(dialogs) {
        // If the tag is null we simply want the first LoadingDialog that we find currently active.
        val dialogToDismiss = if (tag == null) dialogs.values.find { it.tag?.contains(
            "LoadingDialogTag"
        ) == true} else dialogs[tag]

        dialogToDismiss?.apply {
            dismissWithCallback(confirmationMessage, onConfirmationDialogDismissed)
            // The entry is removed under the fragment's own tag, which equals the key it was shown
            // and stored with.
            this.tag?.let { dialogs.remove(it) }
        }
    }
}

fun dismiss(tag: String? = null) {
    dismissByTag(tag)
}

fun dismissLoading(tag: String? = null) = dismiss(tag)

fun setMessage(tag: String? = null, confirmationMessage: String, onConfirmationDialogDismissed: (() -> Unit)? = null) {
    dismissByTag(tag, confirmationMessage, onConfirmationDialogDismissed)
}

/**
 * @return The tag for the newly created <code>LoadingDialog</code>
 */
fun Activity.showLoadingRes(@StringRes title: Int, tag: String? = null, cancelListener: View.OnClickListener? = null): String {
    return showLoading(getString(title), tag, cancelListener)
}

/**
 * @return The tag for the newly created <code>LoadingDialog</code>
 */
fun Activity.showLoading(title: String, tag: String? = null, cancelListener: View.OnClickListener? = null): String {
    synchronized(dialogs) {
        // An activity that is not an AppCompatActivity has no fragment manager. The dialog is then
        // never shown or stored, but a tag is still returned.
        val fragmentActivity = this as? AppCompatActivity
        val supportFragmentManager = fragmentActivity?.supportFragmentManager

        // Reusing a tag first dismisses and unregisters the dialog already stored under it.
        tag?.let {
            dialogs[it]?.dismissWithCallback(null)
            dialogs.remove(it)
        }

        val loadingDialog = LoadingDialog.newInstance(title)
        loadingDialog.setCancelListener(cancelListener)

        // Generated tags are "LoadingDialogTag " plus the current milliseconds, and that prefix is
        // what a null-tag dismiss looks for. If the same millisecond is taken, a random fraction
        // is appended, e.g. millis 1000 and 523.7 give "LoadingDialogTag 1000523.7".
        val safeTag = tag ?: run {
            var currentTag = "LoadingDialogTag " + System.currentTimeMillis()
            // Adds a random part if a dialog with the same timestamp tag already exists
            if (dialogs.containsKey(currentTag)) {
                currentTag = "LoadingDialogTag " + System.currentTimeMillis() + Math.random() * 1000
            }
            currentTag
        }
        // A dialog is stored only when it is actually shown, so a finishing or destroyed activity
        // leaves the map unchanged.
        if (supportFragmentManager != null && !isDestroyed && !isFinishing) {
            // Only show new LoadingDialog if the activity is active
            if (dialogs.put(safeTag, loadingDialog) != null) {
                // put returns any dialog already stored under the tag, and a non-null result makes
                // this throw.
                throw IllegalStateException("More than one LoadingDialog with the same tag is not allowed. Tag: $safeTag")
            }
            loadingDialog.show(supportFragmentManager, safeTag)
        }

        return safeTag
    }
}

/**
 * @return The tag for the newly created <code>LoadingDialog</code>
 */
fun Fragment.showFragmentLoadingRes(@StringRes title: Int, tag: String? = null, cancelListener: View.OnClickListener? = null): String {
    return showFragmentLoading(getString(title), tag, cancelListener)
}

/**
 * Shortcut with a generated tag and no cancel listener.
 */
fun Fragment.showFragmentLoading(@StringRes title: Int) = showFragmentLoadingRes(title)

fun showFragmentLoadingRes(fragment: Fragment, @StringRes title: Int) = fragment.showFragmentLoadingRes(title)

/**
 * @return The tag for the newly created <code>LoadingDialog</code>
 */
fun Fragment.showFragmentLoading(title: String, tag: String? = null, cancelListener: View.OnClickListener? = null): String {
    // A fragment with no activity shows nothing and returns an empty tag, and dismissing that tag
    // finds no entry.
    return activity?.let { it.showLoading(title, tag, cancelListener) } ?: ""
}

/**
 * The functions above for callers that name the file: LoadingDialogs.x(receiver, ...).
 */
object LoadingDialogs {
    @JvmStatic fun dismissAll() = app.common.dismissAll()
    @JvmStatic fun dismiss(tag: String? = null) = app.common.dismiss(tag)
    @JvmStatic fun setMessage(tag: String? = null, confirmationMessage: String, onConfirmationDialogDismissed: (() -> Unit)? = null) =
        app.common.setMessage(tag, confirmationMessage, onConfirmationDialogDismissed)
    @JvmStatic fun showLoadingRes(activity: Activity, @StringRes title: Int, tag: String? = null, cancelListener: View.OnClickListener? = null) =
        activity.showLoadingRes(title, tag, cancelListener)
    @JvmStatic fun showLoading(activity: Activity, title: String, tag: String? = null, cancelListener: View.OnClickListener? = null) =
        activity.showLoading(title, tag, cancelListener)
    @JvmStatic fun showFragmentLoadingRes(fragment: Fragment, @StringRes title: Int, tag: String? = null, cancelListener: View.OnClickListener? = null) =
        fragment.showFragmentLoadingRes(title, tag, cancelListener)
    @JvmStatic fun showFragmentLoading(fragment: Fragment, title: String, tag: String? = null, cancelListener: View.OnClickListener? = null) =
        fragment.showFragmentLoading(title, tag, cancelListener)
}
