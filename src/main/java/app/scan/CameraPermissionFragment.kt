/*
 * Shows a layout with one button; tapping it calls onContinue on the parent fragment, which
 * becomes the listener once the activity is created.
 */
package app.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ActionButtonBinding
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.ui.assignment.PaymentAssignmentFragment

class CameraPermissionFragment : BaseFragment() {
    private var listener: OnContinueListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The cast throws if the parent is not a PaymentAssignmentFragment. Until this runs the
        // listener is null, so an earlier tap does nothing.
        listener = parentFragment as PaymentAssignmentFragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ActionButtonBinding>(inflater, R.layout.fragment_camera_permission, container, false)
        binding.button.setOnClickListener { onConfirmClick(this, it) }
        return binding.root
    }

    interface OnContinueListener {
        fun onContinue()
    }

    private fun onConfirmClick(fragment: CameraPermissionFragment, view: View) {
        fragment.listener?.onContinue()
    }
}
