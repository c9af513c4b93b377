/*
 * Identifies the form inputs that validation errors and editable items are keyed on.
 */
package cardlost

enum class FormField {
    UnauthorizedSeenPin,
    RegistrationNumber,
    Description,
    Email,
    Phone
}
