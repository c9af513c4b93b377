/*
 * Renders one AppSettings entry as a row through setModel, which can be called again to rebind the
 * same view to another entry. The header, message and end link are shown only when their strings
 * are non-empty. The trailing control is either a switch or a chevron.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.accountsettings.AppSettings
import app.databinding.SettingsSectionsFlatViewBinding
import se.velvivio.R
import se.velvivio.ui.setGone
import se.velvivio.ui.setVisible

class SettingsSectionsFlatView(context: Context) : ConstraintLayout(context) {

    private val binding: SettingsSectionsFlatViewBinding = SettingsSectionsFlatViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setModel(model: AppSettings) {
        if (model.header.isNotEmpty()) {
            binding.titleView.text = model.header
            binding.titleView.setVisible()
        } else {
            binding.titleView.setGone()
        }
        // The footer view always gets model.title, even an empty one, and is never hidden here.
        binding.footerView.text = model.title
        if (model.text.isNotEmpty()) {
            binding.messageView.text = model.text
            binding.messageView.setVisible()
        } else {
            binding.messageView.setGone()
        }
        if (model.clickCallback != null) {
            setOnClickListener { model.clickCallback.invoke() }
        } else {
            // Null clears any listener left from an earlier bind, so a reused row doesn't keep an
            // old action.
            setOnClickListener(null)
        }
        // Without a switch, the chevron is shown and the switch hidden. With one, the view with id
        // rightIconView is hidden through findViewById and the switch shows switchValue.
        if (!model.showSwitch) {
            binding.chevronView.setVisible()
            binding.switchView.setGone()
        } else {
            findViewById<View>(R.id.rightIconView).setGone()
            binding.switchView.setVisible()
            binding.switchView.isChecked = model.switchValue
        }
        if (model.endText.isNotEmpty()) {
            binding.linkView.text = model.endText
            binding.linkView.setVisible()
        } else {
            binding.linkView.setGone()
        }
    }
}
