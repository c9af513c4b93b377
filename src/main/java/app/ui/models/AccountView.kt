/*
 * Card view with a title and an icon, inflated once into this FrameLayout and filled through the
 * two setters.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.AccountCardViewBinding
import androidx.core.content.res.ResourcesCompat

class AccountView(context: Context) : FrameLayout(context) {
    private val binding = AccountCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAccountTitle(text: CharSequence) {
        binding.titleText.text = text
    }

    fun setIcon(resourceId: Int) {
        // Loads the drawable without a theme, so theme attributes inside it are not resolved.
        binding.iconView.setImageDrawable(ResourcesCompat.getDrawable(resources, resourceId, null))
    }
}
