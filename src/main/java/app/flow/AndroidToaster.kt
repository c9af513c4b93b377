/*
 * Shows toasts through the Android Toast API, turning the app's SHORT and LONG durations into
 * Toast.LENGTH_SHORT and Toast.LENGTH_LONG. Each toast is made with the application context taken
 * at construction.
 */
package app.flow

import android.content.Context
import android.widget.Toast

class AndroidToaster(context: Context) : Toaster {
  /**
   * Only the application context is stored, so this object does not keep the passed context, such
   * as an activity, alive.
   */
  private val applicationContext: Context = context.applicationContext

  override fun showToastResource(resId: Int) {
    showToastResourceWithDuration(resId, Toaster.ToastDuration.SHORT)
  }

  override fun showToastResourceWithDuration(resId: Int, duration: Toaster.ToastDuration) {
    Toast.makeText(applicationContext, resId, when (duration) {
      Toaster.ToastDuration.SHORT -> Toast.LENGTH_SHORT
      Toaster.ToastDuration.LONG -> Toast.LENGTH_LONG
    }).show()
  }

  override fun showToast(sequence: CharSequence?, duration: Toaster.ToastDuration) {
    // A null sequence shows nothing.
    if (sequence != null) {
      Toast.makeText(applicationContext, sequence, when (duration) {
        Toaster.ToastDuration.SHORT -> Toast.LENGTH_SHORT
        Toaster.ToastDuration.LONG -> Toast.LENGTH_LONG
      }).show()
    }
  }
}
