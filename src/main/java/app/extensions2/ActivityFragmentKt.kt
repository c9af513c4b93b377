/*
 * Puts a fragment into a container through a committed transaction; the second function exposes
 * the same call under the JVM name addFragmentTo.
 */
package app.extensions2

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun AppCompatActivity.addFragment(fragment: Fragment, containerId: Int) {

    val transaction = supportFragmentManager.beginTransaction()
    // This is replace, not add, so any fragment already in containerId is removed first.
    transaction.replace(containerId, fragment)
    transaction.commit()
}

@JvmName("addFragmentTo")
fun addFragment(activity: AppCompatActivity, fragment: Fragment, containerId: Int) = activity.addFragment(fragment, containerId)
