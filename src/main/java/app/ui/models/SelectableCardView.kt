/*
 * Card with two tap targets: the root layout reports a selection and the close button reports
 * closing, each through its own callback.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.RosaBandetCardBinding
import se.velvivio.ui.setOnDebouncedClickListener

class SelectableCardView(context: Context) : FrameLayout(context) {

    private val binding = RosaBandetCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnCardSelected(
        onSelected: (() -> Unit)?
    ) {
        // These binding fields are nullable, so the safe calls skip wiring when the view is absent
        // from the inflated layout.
        binding.rootLayout?.setOnDebouncedClickListener(onClick = onSelected)
    }

    fun setOnCloseSelected(
        onSelected: (() -> Unit)?
    ) {
        binding.closeButton?.setOnDebouncedClickListener(onClick = onSelected)
    }
}
