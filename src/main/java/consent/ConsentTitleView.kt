/*
 * A frame layout that inflates the consent header layout and lets callers set its heading text.
 */
package consent

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.ConsentHeaderViewBinding

class ConsentTitleView(context: Context) : FrameLayout(context) {

    private val binding = ConsentHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitle(title: CharSequence) {
        binding.headerText.text = title
    }
}
