/*
 * Information card whose title and subtitle map onto one information view's title and text; only
 * the title may be null.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.InformationCardViewBinding

class TitleSubtitleView constructor(context: Context) : FrameLayout(context) {
    private val binding = InformationCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitle(title: CharSequence?) {
        binding.informationView.title = title
    }

    fun setSubtitle(subtitle: CharSequence) {
        binding.informationView.text = subtitle
    }
}
