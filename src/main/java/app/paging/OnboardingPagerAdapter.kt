/*
 * Feeds a fixed page list to ViewPager2: the item count is the list size, and the fragment at each
 * position comes from the factory for pages[position], so positions follow list order.
 */
package app.paging

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnboardingPagerAdapter(
    val pages: List<OnboardingPage>,
    private val fragmentPageFactory: FragmentPageFactory,
    fragmentManager: FragmentManager,
    host: Lifecycle
) : FragmentStateAdapter(fragmentManager, host) {

    override fun createFragment(position: Int): Fragment = fragmentPageFactory.createFragment(pages[position])

    override fun getItemCount() = pages.size
}
