/*
 * Builds a view intent that carries an autostart token in its URL, and checks whether either of
 * two packages is installed on the device.
 */
package app.flow

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

object BankIdIntents {
fun createAutostartIntent(autostartToken: String): Intent {
  return Intent().apply {
    // On API 21 and below the intent is pinned to one package; on newer versions the system picks
    // the handler from the intent itself.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
      this.setPackage("com.bankid.bus")
    }
    action = Intent.ACTION_VIEW
    type = "bankid"
    flags = Intent.FLAG_ACTIVITY_NEW_TASK
    data = Uri.parse("https://app.bankid.com/?autostarttoken=$autostartToken&redirect=null")
  }
}

fun isBankIdMissing(context: Context?): Boolean {
  if (context != null) {
    return try {
      context.packageManager.getPackageInfo("com.bankid.bus", 0)
      false
    } catch (e: PackageManager.NameNotFoundException) {
      // The second package is only checked when the first is not found.
      try {
        context.packageManager.getPackageInfo("com.bankid.bus.aga", 0)
        false
      } catch (e: PackageManager.NameNotFoundException) {
        true
      }
    }
  }
  // A null context counts as missing.
  return true
}
}
