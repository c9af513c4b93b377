package app.validation

class FieldValidator<T>(
    private val identifier: Enum<*>
) {

    private var validators: Array<out Validator<T>> = arrayOf<Validator<T>>()

    /**
     * Validators run in the order given and stop at the first failure. With none set, every value
     * passes.
     */
    fun validate(value: T): ValidationError? {
        return validators
            .firstNotNullOfOrNull { it.validate(value) }
            ?.let {
                ValidationError(identifier, it)
            }
    }

    fun withValidators(vararg validators: Validator<T>): FieldValidator<T> {
        // Replaces any earlier validators instead of adding to them.
        this.validators = validators
        return this
    }

    /**
     * Representation of a validation error. It contains the input identifier,
     * together with details about why the validation failed.
     */
    data class ValidationError(
        val input: Enum<*>,
        val reason: ValidationReason?,
    ) {
        companion object
    }

    companion object {

        fun <T> create(identifier: Enum<*>): FieldValidator<T> = FieldValidator(identifier)
    }
}
