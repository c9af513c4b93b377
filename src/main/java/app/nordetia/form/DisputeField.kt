/*
 * Names the four dispute inputs; used as keys for input rows and validation errors.
 */
package app.nordetia.form

enum class DisputeField {
  Amount, Description, Email, Phone
}
