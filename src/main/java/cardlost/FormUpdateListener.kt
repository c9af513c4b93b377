/*
 * Callback that receives the current CardLostFormData when it is updated.
 */
package cardlost

interface FormUpdateListener {
    fun onFormUpdated(formData: CardLostFormData)
}
