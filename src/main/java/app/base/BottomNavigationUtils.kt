package app.base

import androidx.annotation.IdRes
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 *  If itemId does not change, any click listeners of bottom navigation will not be called
 */

fun BottomNavigationView.selectItem(@IdRes itemId: Int) = selectItemIfChanged(itemId)


private fun BottomNavigationView.selectItemIfChanged(@IdRes itemId: Int) {
    // Writes only when the id differs; an equal id leaves the view untouched.
    if (selectedItemId != itemId) {
        selectedItemId = itemId
    }
}
