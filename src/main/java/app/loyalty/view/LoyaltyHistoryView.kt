/*
 * A loyalty history panel with header and footer texts, a tab strip, and a container holding one
 * group view per LoyaltyHistoryGroupViewModel. Tabs are created on the first setIndex call and
 * kept, so later calls only change the selection. setHistoryGroups replaces all group views on
 * each call.
 */
package app.loyalty.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.LoyaltyHistoryViewBinding
import com.google.android.material.tabs.TabLayout

class LoyaltyHistoryView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LoyaltyHistoryViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setIndex(index: Int) {

        // The six tabs are made once with no text set here. The index must be 0 through 5, or
        // it[index] throws IndexOutOfBoundsException.
        if (tabs == null) {
            tabs = List(6) { binding.tabLayout.newTab() }

            tabs?.forEach(binding.tabLayout::addTab)
        }

        tabs?.let { binding.tabLayout.selectTab(it[index]) }
    }

    fun setTitle(title: CharSequence) {
        binding.footerTextView.text = title
    }

    fun setHeader(header: CharSequence) {
       binding.headerTextView.text = header
    }

    private var tabs: List<TabLayout.Tab>? = null

    fun setHistoryGroups(historyGroups: List<LoyaltyHistoryGroupViewModel>) {
        // Clearing first stops repeated calls from stacking old groups under new ones.
        binding.tabContainer.removeAllViews()
        historyGroups.forEach { viewModel ->

            val views = LoyaltyHistoryGroupView(context).apply {
                header = viewModel.header
                title = viewModel.title
                sumAmount = viewModel.sumAmount
                points = viewModel.points
                // The two sum setters each recompute footer visibility, so the final visibility
                // depends on both values, whatever order they are set in.
                sumPointsText = viewModel.sumPointsText
                sumPoints = viewModel.sumPoints
            }

            binding.tabContainer.addView(views)
        }
    }

}
