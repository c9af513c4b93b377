/*
 * Holds the form items to display and whether the form can be submitted.
 */
package openaccount

class OpenAccountContent(val items: List<OpenAccountItem>, val submittable: Boolean)
