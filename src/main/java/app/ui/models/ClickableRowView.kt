/*
 * Row bound from a SecuritySettings model: setModel toggles the header, lock and end icons and
 * makes the row clickable only when the model carries a callback.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.accountsettings.SecuritySettings
import app.databinding.SecuritySettingsSectionsBinding
import se.velvivio.ui.setGone
import se.velvivio.ui.setVisible

class ClickableRowView(context: Context) : ConstraintLayout(context) {

    private val binding =
        SecuritySettingsSectionsBinding.inflate(LayoutInflater.from(context), this, true)

    fun setModel(model: SecuritySettings) {
        if (model.header.isNotEmpty()) {
            binding.titleText.text = model.header
            binding.titleText.setVisible()
        } else binding.titleText.setGone()

        binding.subtitleText.text = model.title

        // A null callback clears any listener left from an earlier model.
        val listener = if (model.clickCallback != null) OnClickListener {
            runModelAction(model, it)
        } else null

        setOnClickListener(listener)

        if (model.isShowLock) binding.leadingIcon.setVisible()
        else binding.leadingIcon.setGone()

        // When isShowChevron is false the arrow icon shows and the trailing icon hides; when it is
        // true, the reverse.
        if (!model.isShowChevron) {
            binding.arrowIcon.setVisible()
            binding.trailingIcon.setGone()
        } else {
            binding.arrowIcon.setGone()
            binding.trailingIcon.setVisible()
        }
    }

    private fun runModelAction(model: SecuritySettings, view: View) {
        // The listener exists only when clickCallback was non-null at bind time, and the !! relies
        // on that.
        model.clickCallback!!.invoke()
    }
}
