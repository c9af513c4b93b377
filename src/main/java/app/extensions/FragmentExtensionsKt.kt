/*
 * Shows a dialog only when a manager is given and can still commit, and returns whether it was
 * shown.
 */
package app.extensions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun DialogFragment.showDialogSafely(fragmentManager: FragmentManager?, tag: String): Boolean {
    if (fragmentManager == null) return false
    if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return false
    show(fragmentManager, tag)
    return true
}
