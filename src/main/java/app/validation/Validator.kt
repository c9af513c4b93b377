/*
 * A single check that Validator implementations apply to a value.
 */
package app.validation

interface Validator<T> {
    /**
     * Returns null when the value passes, otherwise the reason it fails.
     */
    fun validate(value: T): ValidationReason?
}
