/*
 * Opens a URI with an ACTION_VIEW intent; when no activity can handle it, the failure is logged
 * and passed to onError.
 */
package app.extensions2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.flow.Logger

fun Fragment.openUri(uri: Uri, onError: (Exception) -> Unit) {

    try {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }
    catch (fail: ActivityNotFoundException) {
        Logger.d("Fragment.openWebUriY", "Failed to open uri: $uri", fail)
        // Only ActivityNotFoundException is caught, so any other exception from startActivity
        // still propagates.
        onError(fail)
    }
}
