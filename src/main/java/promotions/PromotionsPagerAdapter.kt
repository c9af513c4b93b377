/*
 * Base pager adapter whose page count comes from the wrapped Promotions and whose page objects are
 * the page Views themselves.
 */
package promotions

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class PromotionsPagerAdapter(private val promotions: Promotions) : PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int = promotions.count()

    /**
     * Identity holds because each page object is its View.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

}
