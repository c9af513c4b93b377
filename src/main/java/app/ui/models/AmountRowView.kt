/*
 * Row view that inflates its layout into itself and exposes setters that write text, an icon
 * drawable and a click callback straight onto the bound child views, keeping no state besides the
 * binding.
 */
package app.ui.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.SectionItemBundleBinding
import se.velvivio.ui.setOnDebouncedClickListener
import androidx.core.content.res.ResourcesCompat

class AmountRowView : LinearLayout {
    private val binding: SectionItemBundleBinding 
    
    constructor(context: Context) : super(context) {
        this.binding = SectionItemBundleBinding.inflate(LayoutInflater.from(context), this, true)
    }
    
    /**
     * Writes to the title view, while setTitle below writes to the amount view.
     */
    fun setAmount(amount: CharSequence) {
        binding.title.text = amount
    }
    fun setDateText(date: CharSequence) {
        binding.subtitle.text = date
    }
    fun setIcon(iconRes: Int) {
        binding.icon.setImageDrawable(ResourcesCompat.getDrawable(resources, iconRes, null))
    }
    fun setOnClickThrottled(onClick: (() -> Unit)?) {
        setOnDebouncedClickListener(onClick = onClick)
    }
    fun setTitle(title: CharSequence) {
        binding.amount.text = title
    }
}
