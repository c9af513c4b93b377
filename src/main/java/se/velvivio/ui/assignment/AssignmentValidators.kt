package se.velvivio.ui.assignment

import se.velvivio.api.domain.AccountNumber
import se.velvivio.api.domain.Recipient
import se.velvivio.api.domain.ReferenceType
import app.validation.FieldValidator
import app.validation.LengthValidator
import app.validation.NumberRangeValidator
import app.validation.NumericValidator
import app.validation.PatternValidator
import app.validation.RequiredValidator

object AssignmentValidators {

    /**
     * Field that a validator checks.
     */
    enum class FieldType {
        AMOUNT, OCR, MESSAGE, MEMO, FROM_ACCOUNT, RECIPIENT
    }

    /**
     * An OCR reference is required and holds 1 to 25 digits, commas or spaces, for example "1234
     * 5678".
     */
    val ocrValidator: FieldValidator<String?> =
        FieldValidator
            .create<String?>(FieldType.OCR)
            .withValidators(
                RequiredValidator(),
                PatternValidator("^[0-9,\\ ]{1,25}$"),
                LengthValidator(0, 25)
            )

    /**
     * A free-text message holds at most 70 characters. Allowed are letters (including å, ä, ö, é
     * and ü in either case), digits, whitespace and the listed punctuation.
     */
    val messageValidator: FieldValidator<String?> =
        FieldValidator
            .create<String?>(FieldType.MESSAGE)
            .withValidators(
                RequiredValidator(),
                PatternValidator("(?iu)^[a-z0-9\\s\\-\\.\\+\\(\\)\\/\u00e9\u00fc@&.:,;+/=()%\u00e5\u00e4\u00f6]+$"),
                LengthValidator(0, 70)
            )

    /**
     * Unlike the message, the memo has no RequiredValidator. It allows at most 25 characters from
     * the same set as the message.
     */
    val memoValidator: FieldValidator<String?> =
        FieldValidator
            .create<String?>(FieldType.MEMO)
            .withValidators(
                LengthValidator(0, 25),
                PatternValidator("(?iu)^[a-z0-9\\s\\-\\.\\+\\(\\)\\/\u00e9\u00fc@&.:,;+/=()%\u00e5\u00e4\u00f6]+$")
            )

    /**
     * The amount is required, must be numeric and must lie between 1 and 999999999, so 0 fails.
     */
    val amountValidator: FieldValidator<String?> =
        FieldValidator.create<String?>(FieldType.AMOUNT).withValidators(
            RequiredValidator(),
            NumericValidator(),
            NumberRangeValidator(1, 999999999)
        )

    private val fromAccountValidator: FieldValidator<AccountNumber?> =
        FieldValidator.create<AccountNumber?>(FieldType.FROM_ACCOUNT).withValidators(
            RequiredValidator()
        )

    private val recipientValidator: FieldValidator<Recipient?> =
        FieldValidator.create<Recipient?>(FieldType.RECIPIENT).withValidators(
            RequiredValidator()
        )

    /** Check that all entered fields are valid.
     * @param amount transaction amount to validate
     * @param fromAccountId account to transfer from
     * @param recipient [Recipient] to transfer to
     * @param memo transaction memo field
     * @param message transaction message field
     * @param referenceType type of reference
     * @return `true` if all fields are valid */
    fun validate(
        amount: String?,
        fromAccountId: AccountNumber?,
        recipient: Recipient?,
        memo: String?,
        message: String?,
        referenceType: ReferenceType?
    ): Boolean {
        // Every field is validated; a null result means the field has no errors.
        val amountError = amountValidator.validate(amount)
        val fromAccountError = fromAccountValidator.validate(fromAccountId)
        val recipientError = recipientValidator.validate(recipient)
        val memoError = memoValidator.validate(memo)
        // The reference type decides the message rules. Ocr applies the OCR rules, and any other
        // type, including null, applies the free-text rules. The message is required either way.
        val messageError = when (referenceType) {
            ReferenceType.Ocr -> ocrValidator
            else -> messageValidator
        }.validate(message)
        // The form is valid only when every field passed, so a single error makes the whole result
        // false.
        return (amountError == null &&
                fromAccountError == null &&
                recipientError == null &&
                memoError == null &&
                messageError == null)
    }
}
