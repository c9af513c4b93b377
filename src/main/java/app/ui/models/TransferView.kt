/*
 * A card describing a transfer, with header text and icon, a description, from and to account
 * lines, two buttons and a selected outline. Most setters ignore null, so a caller can update some
 * fields and leave the rest as they are. Fields that get text are made visible and are hidden
 * again only through the visibility setters. The to-account setters clear the description, so
 * calling setDescription after them shows it again.
 */
package app.ui.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import app.databinding.QuickSettingsCardBinding
import se.velvivio.R
import se.velvivio.ui.setVisible

class TransferView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: QuickSettingsCardBinding = QuickSettingsCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setCurrentSelected(selected: Boolean) {
        // Selection is shown only by the green border drawable on the root container; deselecting
        // removes the background entirely instead of restoring a default.
        binding.rootContainer.background = if (selected) {
            ResourcesCompat.getDrawable(resources, R.drawable.border_green, null)
        } else {
            null
        }
    }

    fun setDescription(description: CharSequence?) {
        if (description != null) {
            binding.subtitleView.setVisible()
            binding.subtitleView.text = description
        }
    }

    fun setFromAccount(account: CharSequence?) {
        if (account != null) {
            binding.titleView.setVisible()
            binding.titleView.text = account
        }
    }

    fun setFromAccountTitle(title: CharSequence?) {
        if (title != null) {
            binding.valueView.setVisible()
            binding.valueView.text = title
        }
    }

    /**
     * Both from-account views take the same View visibility constant, so VISIBLE, INVISIBLE or
     * GONE applies to label and value together and can hide views that setFromAccount or
     * setFromAccountTitle made visible.
     */
    fun setFromAccountVisibility(visibility: Int) {
        binding.titleView.visibility = visibility
        binding.valueView.visibility = visibility
    }

    fun setHeader(header: CharSequence?) {
        if (header != null) {
            binding.statusView.text = header
        }
    }

    fun setHeaderIcon(icon: Int?) {
        if (icon != null) {
            binding.iconView.setImageDrawable(ResourcesCompat.getDrawable(resources, icon, null))
        }
    }

    fun setNegativeButtonListener(listener: View.OnClickListener?) {
        binding.button1.setOnClickListener(listener)
    }

    fun setNegativeButtonTitle(title: CharSequence?) {
        title?.let { binding.button1.text = title }
    }

    fun setNegativeButtonVisibility(visibility: Int) {
        binding.button1.visibility = visibility
    }

    fun setPositiveButtonListener(listener: View.OnClickListener?) {
        binding.button2.setOnClickListener(listener)
    }

    fun setPositiveButtonTitle(title: CharSequence?) {
        if (title != null) {
            binding.button2.text = title
        }
    }

    fun setToAccount(account: CharSequence?) {
        if (account != null) {
            // Setting the destination account empties the description text
            binding.subtitleView.text = ""
            binding.footerView.setVisible()
            binding.footerView.text = account
        }
    }

    fun setToAccountTitle(title: CharSequence?) {
        if (title != null) {
            // Like setToAccount, this empties the description text, so whichever of the two runs
            // last leaves it blank until setDescription runs again.
            binding.subtitleView.text = ""
            binding.detailView.setVisible()
            binding.detailView.text = title
        }
    }

    fun setToAccountVisibility(visibility: Int) {
        binding.footerView.visibility = visibility
        binding.detailView.visibility = visibility
    }
}
