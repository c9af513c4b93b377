package se.velvivio

import android.content.Context

/**
 * The installed package's version name and version code.
 */
val Context.versionName: String
    get() = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()

val Context.buildNumber: Long
    get() = packageManager.getPackageInfo(packageName, 0).longVersionCode
