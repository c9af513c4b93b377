package app.invoice2

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [get] gives a value; the e-invoice view models answer on it. */
fun <T> await(get: () -> T?): T {
    val end = System.currentTimeMillis() + 60000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        get()?.let { return it }
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(20)
    }
}
