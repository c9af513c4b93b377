/*
 * Builds an InvoiceGateway over a BankRepository and implements two-phase invoice acceptance.
 * acceptInvoices first validates every invoice against the debit account, turning each validation
 * error into an Invalid result with a message from the StringProvider. Only if no invoice came
 * back Invalid does it run acceptance for each one, mapping success to Accepted and failure to
 * Rejected; otherwise the validation list is returned as is. Per-invoice repository errors become
 * statuses rather than failing the Single.
 */
package invoice

import app.common.StringProvider
import app.extensions.findDefaultAccountForElectronicInvoices
import app.extensions.resolveErrorMessageWithProvider
import app.prefs.AppSettings
import app.service.BankRepository
import app.service.Option
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.MelmeVik
import se.velvivio.api.domain.responses.MelmeVikResponse
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Create instance of InvoiceGateway.
 */
fun createGateway(serviceFacade: BankRepository, stringProvider: StringProvider): InvoiceGateway =
        object : InvoiceGateway {

            // Emits a new invoice list each time the electronic-invoice stream emits a response.
            override fun fetchInvoices(): Flowable<List<MelmeVik>> =
                    serviceFacade.melmeVikStore.electronicInvoicesStream()
                            .map(::extractInvoices)

            // The account is chosen by findDefaultAccountForElectronicInvoices from all accounts and the
            // given settings.
            override fun fetchAccounts(localSettings: AppSettings): Flowable<Option<Account>> =
                    serviceFacade.accountsService().getAccounts().toObservable().findDefaultAccountForElectronicInvoices(localSettings)
                            .toFlowable(BackpressureStrategy.LATEST)

            // Validation must finish for all invoices before any is accepted, because
            // acceptValidated inspects the whole list at once. An empty list has no Invalid entry
            // and yields an empty result list.
            override fun acceptInvoices(invoices: List<MelmeVik>, debitAccountId: String): Single<List<AcceptInvoiceResult>> =
                    Single.just(invoices)
                            .let { source -> acceptInvoiceList(source, serviceFacade, debitAccountId, stringProvider) }
                            .let { source -> source.acceptValidated(serviceFacade, debitAccountId, stringProvider) }
        }

private fun extractInvoices(response: MelmeVikResponse): List<MelmeVik> =
        response.electronicInvoices

/**
 * flatMapSingle subscribes to every validation without waiting, so the collected list is in
 * completion order, not input order.
 */
private fun acceptInvoiceList(source: Single<List<MelmeVik>>, serviceFacade: BankRepository, debitAccountId: String, stringProvider: StringProvider): Single<List<AcceptInvoiceResult>> =
        source
                .toObservable()
                .flatMapIterable { it }
                .flatMapSingle { invoice -> acceptInvoice(serviceFacade, debitAccountId, stringProvider, invoice) }
                .toList()

/**
 * A successful validation yields Completed; an error becomes Invalid with the resolved message, so
 * a failed validation does not end the stream.
 */
private fun acceptInvoice(serviceFacade: BankRepository, debitAccountId: String, stringProvider: StringProvider, invoice: MelmeVik): Single<AcceptInvoiceResult> =
        serviceFacade.validateMelmeVik(invoice.id, debitAccountId)
                .andThen(Single.just(invoice))
                .map { AcceptInvoiceResult(InvoiceStatus.Completed, invoice) }
                .onErrorResumeNext { ex ->
                    ex.resolveErrorMessageWithProvider(stringProvider)
                            .let { message ->
                                AcceptInvoiceResult(InvoiceStatus.Invalid(message), invoice)
                            }
                            .let { result ->
                                Single.just(result)
                            }
                }

/**
 * Delegates to the source-taking overload below.
 */
private fun Single<List<AcceptInvoiceResult>>.acceptValidated(serviceFacade: BankRepository, debitAccountId: String, stringProvider: StringProvider): Single<List<AcceptInvoiceResult>> =
        acceptValidated(this, serviceFacade, debitAccountId, stringProvider)

/**
 * Both overloads would otherwise share one JVM signature, since an extension receiver becomes the
 * first parameter.
 */
@JvmName("acceptValidatedSource")
private fun acceptValidated(source: Single<List<AcceptInvoiceResult>>, serviceFacade: BankRepository, debitAccountId: String, stringProvider: StringProvider): Single<List<AcceptInvoiceResult>> =
        source.flatMap { validatedInvoices -> acceptValidatedInvoices(serviceFacade, debitAccountId, stringProvider, validatedInvoices) }

/**
 * All-or-nothing gate: one Invalid entry means no invoice is accepted. For example, three invoices
 * with one Invalid return all three validation results unchanged, the other two still Completed.
 */
private fun acceptValidatedInvoices(serviceFacade: BankRepository, debitAccountId: String, stringProvider: StringProvider, validatedInvoices: List<AcceptInvoiceResult>): Single<List<AcceptInvoiceResult>> =
        when (validatedInvoices.any { it.status is InvoiceStatus.Invalid }) {
            true -> Single.just(validatedInvoices)
            else -> Observable.just(validatedInvoices)
                    .flatMapIterable { validationResults -> validationResults }
                    .flatMapSingle { validationResult -> acceptValidationResult(serviceFacade, debitAccountId, stringProvider, validationResult) }
                    .toList()
        }

/**
 * Accept invoice and capture if it succeeds or fails. The result is then added to the list, regardless of whether it succeeded or not.
 */
private fun acceptValidationResult(serviceFacade: BankRepository, debitAccountId: String, stringProvider: StringProvider, validationResult: AcceptInvoiceResult): Single<AcceptInvoiceResult> =
        serviceFacade.acceptMelmeVik(validationResult.invoice.id, debitAccountId)
                .andThen(Single.just(validationResult))
                .map { toAccepted(validationResult, it) }
                .onErrorResumeNext { toRejected(stringProvider, validationResult, it) }

/**
 * The emitted value is ignored; the result is rebuilt from validationResult with Accepted status.
 */
private fun toAccepted(validationResult: AcceptInvoiceResult, it: AcceptInvoiceResult): AcceptInvoiceResult =
        AcceptInvoiceResult(InvoiceStatus.Accepted, validationResult.invoice)

/**
 * Turns an acceptance error into a Rejected result carrying the resolved message, so one failed
 * invoice does not end the stream for the others.
 */
private fun toRejected(stringProvider: StringProvider, validationResult: AcceptInvoiceResult, it: Throwable): Single<AcceptInvoiceResult> =
        it.resolveErrorMessageWithProvider(stringProvider)
                .let { message ->
                    AcceptInvoiceResult(InvoiceStatus.Rejected(message), validationResult.invoice)
                }
                .let { result ->
                    Single.just(result)
                }
