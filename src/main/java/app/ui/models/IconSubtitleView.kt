/*
 * Wraps one information view, forwarding an icon resource and a subtitle text to its icon and text
 * properties.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import app.databinding.InformationFlatViewBinding

class IconSubtitleView(context: Context) : FrameLayout(context) {
    private val binding = InformationFlatViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setIcon(icon: Int) {
        // The drawable is resolved with a null theme.
        binding.informationView.icon = ResourcesCompat.getDrawable(resources, icon, null)
    }

    fun setSubtitle(subtitle: CharSequence) {
        binding.informationView.text = subtitle
    }
}
