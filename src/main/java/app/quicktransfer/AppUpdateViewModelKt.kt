/*
 * Builds AppUpdateViewModel with a factory that creates Play Core update managers.
 */
package app.quicktransfer

import com.google.android.play.core.appupdate.AppUpdateManagerFactory

fun createAppUpdateViewModel() = AppUpdateViewModel { context -> AppUpdateManagerFactory.create(context) }
