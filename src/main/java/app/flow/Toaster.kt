package app.flow

/**
 * Shows Toasts for the user
 */
interface Toaster {

    /**
     * Shows a toast
     * @param text the text to show
     * @param duration for how long the toast should be displayed
     */
    fun showToast(text: CharSequence?, duration: ToastDuration)

    /**
     * Shows a toast
     * @param resourceId the string resource to show
     */
    fun showToastResource(resourceId: Int)

    /**
     * Shows a toast
     * @param resourceId the string resource to show
     * @param duration for how long the toast should be displayed
     */
    fun showToastResourceWithDuration(resourceId: Int, duration: ToastDuration)

    /**
     * Only two lengths are available; implementations map each one to a display time.
     */
    enum class ToastDuration {
        SHORT,
        LONG
    }
}
