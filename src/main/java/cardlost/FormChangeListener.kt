/*
 * Callback that receives UnauthorizedPurchaseFormData when the form changes.
 */
package cardlost

interface FormChangeListener {
    fun onFormChanged(formData: UnauthorizedPurchaseFormData)
}
