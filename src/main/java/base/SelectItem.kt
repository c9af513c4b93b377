package base

import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Selects the item as a tap would, so the view's item-selected listener runs for it.
 */
fun selectItem(view: BottomNavigationView, itemId: Int) {
    view.selectedItemId = itemId
}
