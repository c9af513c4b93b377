/*
 * Backs a donation payment with three public functions, each forwarding to a private helper. One
 * finds or creates the recipient for an account number. One builds the withdrawn-from text for the
 * chosen account. One saves a payment assignment due today, and a ReasonError from the bank leads
 * to a single second save that uses the error's reason as the due date.
 */
package app.payment

import app.common.StringProvider
import app.extensions.isNotNullOrEmpty
import app.extensions.findRecipientSingle
import app.service.BankRepository
import app.service.Option
import app.service.getOrNull
import error.ReasonError
import org.joda.time.LocalDate
import io.reactivex.Single
import se.velvivio.R
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.Assignment
import se.velvivio.api.domain.Recipient
import se.velvivio.api.domain.ReferenceType
import se.velvivio.api.domain.responses.SaveAssignmentResponse

fun findOrCreateRecipientForAccountNumber(
    serviceFacade: BankRepository,
    recipientAccountNumber: String,
    recipientType: Recipient.Type
): Single<Option<Recipient>> =
    createRecipientIfMissing(serviceFacade, recipientAccountNumber, recipientType)

fun formatWithdrawnFrom(
    selectedAccount: Option<Account>,
    stringProvider: StringProvider
): String = buildWithdrawnFromText(selectedAccount, stringProvider)

fun saveDonationAssignment(
    serviceFacade: BankRepository,
    amount: Double,
    selectedAccount: Account,
    recipient: Recipient,
    stringProvider: StringProvider
): Single<SaveAssignmentResponse> =
    saveAssignmentWithRetry(
        serviceFacade = serviceFacade,
        amount = amount,
        selectedAccount = selectedAccount,
        recipient = recipient,
        stringProvider = stringProvider
    )

/**
 * Looks the account number up among the stored recipients. On Option.None, it creates a PaymentBg
 * recipient that has only the account number set and then looks it up again, so the result is
 * still None if the refreshed list lacks a match.
 */
private fun createRecipientIfMissing(
    serviceFacade: BankRepository,
    recipientAccountNumber: String,
    recipientType: Recipient.Type
): Single<Option<Recipient>> =
    serviceFacade.recipientStore.recipientsOnce()
        .findRecipientSingle(recipientAccountNumber, recipientType)
        .flatMap { option ->
            when (option) {
                is Option.Some -> Single.just(option)
                is Option.None -> {
                    val repositoryRecipient = Recipient.createPgBgRecipient(
                        null,
                        null,
                        recipientAccountNumber,
                        Recipient.PgBgType.PaymentBg,
                        null
                    )

                    // The second lookup starts only after createRecipient finishes. If creation
                    // fails, that error ends the Single.
                    serviceFacade.createRecipient(repositoryRecipient)
                        .andThen(
                            serviceFacade.recipientStore.recipientsOnce()
                                .findRecipientSingle(repositoryRecipient.accountNumber, recipientType)
                        )
                }
            }
        }

private fun buildWithdrawnFromText(
    selectedAccount: Option<Account>,
    stringProvider: StringProvider
): String {
    val accountValue = selectedAccount.getOrNull()

    // The first matching case wins. A name and a number fill the resource text with, for example,
    // "Savings, 12345". A number alone fills it with just the number. Anything else, including no
    // account at all, gives an empty string.
    return when {
        accountValue != null &&
            accountValue.name != null &&
            accountValue.name.isNotNullOrEmpty() &&
            accountValue.accountNumber.isNotNullOrEmpty() ->
            String.format(
                stringProvider.getString(R.string.withdrawn_from_quick_payment_account),
                "${accountValue.name}, ${accountValue.accountNumber}"
            )

        accountValue?.accountNumber != null && accountValue.accountNumber.isNotNullOrEmpty() ->
            String.format(
                stringProvider.getString(R.string.withdrawn_from_quick_payment_account),
                accountValue.accountNumber
            )

        else -> ""
    }
}

private fun saveAssignmentWithRetry(
    serviceFacade: BankRepository,
    amount: Double,
    selectedAccount: Account,
    recipient: Recipient,
    stringProvider: StringProvider
): Single<SaveAssignmentResponse> {
    // The due date is today's date on the device, formatted as year-month-day with dashes.
    val dueDate = LocalDate.now().toString("yyyy-MM-dd")

    // Both attempts send the same account, recipient, amount, memo and message; only the due date
    // differs. Any error other than ReasonError, and any error from the second attempt, reaches
    // the caller.
    return serviceFacade.saveAssignment(
        Assignment.createPayment(
            null,
            selectedAccount.id,
            recipient.id,
            amount,
            dueDate,
            stringProvider.getString(R.string.rosa_bandet_memo),
            stringProvider.getString(R.string.rosa_bandet_message),
            ReferenceType.Message
        ),
        false
    ).onErrorResumeNext { error ->
        // A rejected due date is retried once with the date carried by the error.
        when (error) {
            is ReasonError -> serviceFacade.saveAssignment(
                Assignment.createPayment(
                    null,
                    selectedAccount.id,
                    recipient.id,
                    amount,
                    error.reason,
                    stringProvider.getString(R.string.rosa_bandet_memo),
                    stringProvider.getString(R.string.rosa_bandet_message),
                    ReferenceType.Message
                ),
                false
            )

            else -> Single.error(error)
        }
    }
}
