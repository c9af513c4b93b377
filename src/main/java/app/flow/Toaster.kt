package app.flow

import android.content.Context
import android.widget.Toast

class Toaster(context: Context) : Toaster2 {
  private val applicationContext: Context = context.applicationContext

  override fun showToastResource(resId: Int) {
    showToastResourceWithDuration(resId, Toaster2.ToastDuration.SHORT)
  }

  override fun showToastResourceWithDuration(resId: Int, duration: Toaster2.ToastDuration) {
    Toast.makeText(applicationContext, resId, when (duration) {
      Toaster2.ToastDuration.SHORT -> Toast.LENGTH_SHORT
      Toaster2.ToastDuration.LONG -> Toast.LENGTH_LONG
    }).show()
  }

  override fun showToast(sequence: CharSequence?, duration: Toaster2.ToastDuration) {
    if (sequence != null) {
      Toast.makeText(applicationContext, sequence, when (duration) {
        Toaster2.ToastDuration.SHORT -> Toast.LENGTH_SHORT
        Toaster2.ToastDuration.LONG -> Toast.LENGTH_LONG
      }).show()
    }
  }
}
