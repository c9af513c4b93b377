/*
 * Shows onboarding pages in a ViewPager2 with a linked page indicator inflated into this layout.
 * setAdapter feeds the pager and links the indicator, and a page callback registered while
 * attached turns swiping off on pages that are not skippable.
 */
package app.paging

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import se.velvivio.R
import app.databinding.OnboardingViewPagerBinding
import com.google.android.material.tabs.TabLayoutMediator

class PageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated on first use and attached to this view.
     */
    private val binding: OnboardingViewPagerBinding by lazy {
        OnboardingViewPagerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val pageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The itemCount check keeps pages[position] in range, and swiping stays on only while
            // the selected page is skippable.
            adapter?.takeIf { it.itemCount > position }
                ?.let { adapter ->
                    adapter.pages[position].apply {
                        binding.viewPager.isUserInputEnabled = isSkippable
                    }
                }
        }
    }

    private var pageIndicatorVisible = true

    val adapter: OnboardingPagerAdapter?
        get() = binding.viewPager.adapter as? OnboardingPagerAdapter

    init {
        // Reads the first PageIndicator attribute with true as the default, and recycle in finally
        // frees the array even if reading throws.
        context.obtainStyledAttributes(
            attrs, R.styleable.PageIndicator, defStyleAttr, 0
        ).apply {
            try {
                setPageIndicatorVisible(getBoolean(0, true))
            } finally {
                recycle()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Added on attach and removed on detach, so a detached view gets no page callbacks.
        binding.viewPager.registerOnPageChangeCallback(pageListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.viewPager.unregisterOnPageChangeCallback(pageListener)
    }

    fun setAdapter(adapter: OnboardingPagerAdapter?) {
        binding.viewPager.setAdapter(adapter)
        // With a null adapter the indicator is not linked, and the empty lambda leaves tabs
        // without text.
        if (binding.viewPager.adapter != null) {
            TabLayoutMediator(
                binding.pageIndicator, binding.viewPager
            ) { _, _ -> }.attach()
        }
    }

    fun setPageIndicatorVisible(isVisible: Boolean) {
        pageIndicatorVisible = isVisible
        binding.pageIndicator.visibility = if (pageIndicatorVisible) View.VISIBLE else View.GONE
    }

    fun scrollToPage(page: OnboardingPage, smoothScroll: Boolean) {
        // Matches the page by its index property, and does nothing when there is no adapter or no
        // match.
        adapter?.pages?.indexOfFirst { it.index == page.index }
            ?.takeIf { it >= 0 }
            ?.let {
                binding.viewPager.setCurrentItem(it, smoothScroll)
            }
    }
}
