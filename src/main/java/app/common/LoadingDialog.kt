/*
 * Shows a non-cancelable wait dialog titled from its arguments. A cancel listener set before the
 * view is created makes the cancel button appear. Tapping that button dismisses the dialog first
 * and then calls the listener. onDismissed always runs after the dismissal, whether that happens
 * at once or after the check animation.
 */
package app.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.LoadingDialogBinding

/**
 * The wait dialog LoadingDialogs shows: a spinner and its title. Dismissed with a message, it
 * shows a check and the message for a moment before it closes and calls back.
 */
class LoadingDialog : DialogFragment() {

    private var cancelListener: View.OnClickListener? = null

    /**
     * onCreateView reads this only once to choose the button's visibility, so setting it after the
     * view exists has no visible effect.
     */
    fun setCancelListener(listener: View.OnClickListener?) {
        cancelListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        val binding = LoadingDialogBinding.inflate(inflater, container, false)
        binding.titleText.text = arguments?.getString(TITLE)
        binding.cancelButton.visibility = if (cancelListener == null) View.GONE else View.VISIBLE
        binding.cancelButton.setOnClickListener { dismissAllowingStateLoss(); cancelListener?.onClick(it) }
        return binding.root
    }

    fun dismissWithCallback(message: String?, onDismissed: (() -> Unit)? = null) {
        val root = view
        // Without a view, because it is not yet created or already gone, there is nothing to
        // animate, so the dialog closes immediately.
        if (message == null || root == null) {
            dismissAllowingStateLoss()
            onDismissed?.invoke()
            return
        }
        val binding = LoadingDialogBinding.bind(root)
        binding.progressBar.visibility = View.GONE
        binding.titleText.text = message
        binding.doneView.animateCheck()
        // The 1500 ms delay keeps the check and message on screen for 1.5 seconds before the
        // dialog closes.
        root.postDelayed({ dismissAllowingStateLoss(); onDismissed?.invoke() }, 1500)
    }

    companion object {
        private const val TITLE = "title"

        fun newInstance(title: String) = LoadingDialog().apply { arguments = Bundle().apply { putString(TITLE, title) } }
    }
}
