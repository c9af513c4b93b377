/*
 * An events section header with two texts, inflated once into this frame; keeping the binding lets
 * either setter run again on a reused view.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.SectionEventsHeaderBinding

class EventsHeaderCardView(context: Context) : FrameLayout(context) {

    private val binding = SectionEventsHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This writes binding.title, while setTitle writes binding.subtitle.
     */
    fun setSubTitle(title: CharSequence) {
        binding.title.text = title
    }

    fun setTitle(title: CharSequence) {
        binding.subtitle.text = title
    }
}
