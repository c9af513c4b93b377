/*
 * Wraps each remote banking call in an RxJava Single, Maybe or Completable and passes the response
 * to handleResponse. handleResponse returns the body for codes 0 and 1, renews the session
 * timestamp and turns every other code into a typed error. All session state lives in one
 * replaceable ServiceContainer. Login flows run in a fixed order: they store the session and push
 * its ids into the header interceptor, then refreshSession loads customer and policies in parallel
 * and reports the time-to-live to the session timer. Mutating calls check the raw response status
 * before handleResponse runs and mark the affected caches stale when it is OK. Cache accessors are
 * getters on the current container, so a reset leaves them pointing at the new container's caches.
 */
package app.service

import app.repository.AccountSettingsStore
import app.repository.AccountStore
import app.repository.ArchivedMelmeVikCache
import app.repository.AutogirosCache
import app.repository.BankAccountMasterDataCache
import app.repository.BudgetGroupsCache
import app.repository.CardRestrictionsCache
import app.repository.CardsStore
import app.repository.CountriesCache
import app.repository.DelayedCustomerInfoCache
import app.repository.MelmeVikRecipientsCache
import app.repository.MelmeVikStore
import app.repository.EventsCache
import app.repository.UnsignedEventsCache
import app.repository.EventsWithFallbackCache
import app.repository.FundDepotStore
import app.repository.FundsStore
import app.repository.IncomingEventsCache
import app.repository.InsurancesCache
import app.repository.InterestRatesCache
import app.repository.InvoiceStore
import se.velvivio.api.domain.responses.ICAInvoiceResponse
import app.repository.KdkCustomerDataCache
import app.repository.KdkMasterDataCache
import app.repository.LoansCache
import app.repository.LoyaltyMemberStore
import app.repository.PendingFundOrdersCache
import app.repository.PersonalSecurityDevicesCache
import app.repository.QuickBalanceStore
import app.repository.RecipientStore
import app.repository.ReservedTransactionsCache
import app.repository.SavingsAccountMasterDataCache
import app.repository.SavingsGoalCategoriesCache
import app.repository.SavingsGoalsCache
import app.repository.SecureMessagesCache
import app.repository.StringSubjectHolder
import app.repository.SwishConnectionsCache
import app.repository.TransactionsStore
import app.repository.TransferBanksCache

import error.CodeError
import error.DetailError
import error.FailureError
import error.InfoError
import error.LoggedOutError
import error.PlainError
import error.ReasonError
import error.ResponseStatusError
import error.WarningError

import http.HeaderInterceptor
import http.IcaBankApiService

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import okhttp3.MultipartBody

import se.velvivio.api.domain.Assignment
import se.velvivio.api.domain.AutogiroAssignment
import se.velvivio.api.domain.CardRestrictions
import se.velvivio.api.domain.ContactInformation
import se.velvivio.api.domain.Customer
import se.velvivio.api.domain.MelmeVikRecipient
import se.velvivio.api.domain.FourDigitPassword
import se.velvivio.api.domain.FundDepotTransferRequest
import se.velvivio.api.domain.KDKCustomerData
import se.velvivio.api.domain.LogInType
import se.velvivio.api.domain.LoginSignModel
import se.velvivio.api.domain.MarketingChoices
import se.velvivio.api.domain.CytaTorApplicationBase
import se.velvivio.api.domain.CytaTorEnrolmentApplication
import se.velvivio.api.domain.CytaTorIdentificationTypes
import se.velvivio.api.domain.MonthlySavings
import se.velvivio.api.domain.NotificationSubscription
import se.velvivio.api.domain.Policy
import se.velvivio.api.domain.Recipient
import se.velvivio.api.domain.SavingsGoal
import se.velvivio.api.domain.SecureMessage
import se.velvivio.api.domain.Session
import se.velvivio.api.domain.SignMethod
import se.velvivio.api.domain.SwishApplication
import se.velvivio.api.domain.SwishApplicationOptions
import se.velvivio.api.domain.SwishUpdate
import se.velvivio.api.domain.UpdateCytaTorApplication
import se.velvivio.api.domain.loyalty.responses.LoyaltyAccountBalanceResponse
import se.velvivio.api.domain.loyalty.responses.LoyaltyAccountHistoryResponse
import se.velvivio.api.domain.loyalty.responses.LoyaltyBankInformationResponse
import se.velvivio.api.domain.loyalty.responses.LoyaltyBankQualificationResponse
import se.velvivio.api.domain.loyalty.responses.LoyaltyIcaMemberResponse
import se.velvivio.api.domain.loyalty.responses.LoyaltyLevelResponse
import se.velvivio.api.domain.loyalty.responses.LoyaltyVoucherGroupedResponse
import se.velvivio.api.domain.mappers.toSession
import se.velvivio.api.domain.request.AcceptMelmeVikRequest
import se.velvivio.api.domain.request.AcceptIcaInvoiceRequest
import se.velvivio.api.domain.request.AcceptTermsRequest
import se.velvivio.api.domain.request.ActivateCardRequest
import se.velvivio.api.domain.request.AuthenticationRequest
import se.velvivio.api.domain.request.CardBlockRequest
import se.velvivio.api.domain.request.CardRestrictionRequest
import se.velvivio.api.domain.request.ChallengeResponseCodeRequest
import se.velvivio.api.domain.request.ChangeAccountNameRequest
import se.velvivio.api.domain.request.ConfirmMelmeVikRecipientWithBankId
import se.velvivio.api.domain.request.ConfirmMelmeVikRecipientWithChallengeCodeRequest
import se.velvivio.api.domain.request.CreateCardDisputeRequest
import se.velvivio.api.domain.request.CreateSavingsGoalRequest
import se.velvivio.api.domain.request.DigitalPinCollectRequest
import se.velvivio.api.domain.request.DigitalPinRequest
import se.velvivio.api.domain.request.MelmeVikSubmitApplicationRequest
import se.velvivio.api.domain.request.EnrolForSwishBankIdRequest
import se.velvivio.api.domain.request.FundBuySellRequest
import se.velvivio.api.domain.request.GetNotificationSubscriptionsRequest
import se.velvivio.api.domain.request.LoginTelmeNoRequest
import se.velvivio.api.domain.request.OpenBankAccountRequest
import se.velvivio.api.domain.request.OpenSavingsAccountRequest
import se.velvivio.api.domain.request.PauseSavingsGoalRequest
import se.velvivio.api.domain.request.ProductKdkRequest
import se.velvivio.api.domain.request.PushSubscriptionsRequest
import se.velvivio.api.domain.request.ResumeSavingsGoalRequest
import se.velvivio.api.domain.request.SecureMessageRequest
import se.velvivio.api.domain.request.SendSwishSmsCodeRequest
import se.velvivio.api.domain.request.SimplePaymentRecipientRequest
import se.velvivio.api.domain.request.SwishUpdateBankIdRequest
import se.velvivio.api.domain.request.UpdateDeviceApplicationIdRequest
import se.velvivio.api.domain.request.UpdateMelmeVikRequest
import se.velvivio.api.domain.request.UpdateIcaInvoiceHandledRequest
import se.velvivio.api.domain.request.UpdateIcaInvoiceRequest
import se.velvivio.api.domain.request.UpdateSavingsGoalRequest
import se.velvivio.api.domain.request.ValidateMelmeVikRequest
import se.velvivio.api.domain.request.VerifySwishSmsCodeRequest
import se.velvivio.api.domain.responses.EventsResponse
import se.velvivio.api.domain.responses.AcceptIcaInvoiceResponse
import se.velvivio.api.domain.responses.AuthenticateCytaTorRequest
import se.velvivio.api.domain.responses.BankInfoResponse
import se.velvivio.api.domain.responses.CardTransactionsResponse
import se.velvivio.api.domain.responses.ChallengeCodeResponse
import se.velvivio.api.domain.responses.CollectCytaTorResponse
import se.velvivio.api.domain.responses.CreateCardDisputeResponse
import se.velvivio.api.domain.responses.CreateCytaTorAuthenticationResponse
import se.velvivio.api.domain.responses.CreateSessionRequest
import se.velvivio.api.domain.responses.CustomerKivraResponse
import se.velvivio.api.domain.responses.DigitalPinCollectResponse
import se.velvivio.api.domain.responses.DigitalPinResponse
import se.velvivio.api.domain.responses.MelmeVikPayeesResponse
import se.velvivio.api.domain.responses.MelmeVikTicketResponse
import se.velvivio.api.domain.responses.EvaluatedPoliciesResponse
import se.velvivio.api.domain.responses.ICAInvoiceDocumentResponse
import se.velvivio.api.domain.responses.CytaTorEnrolmentResponse
import se.velvivio.api.domain.responses.CytaTorInitResponse
import se.velvivio.api.domain.responses.CytaTorListResponse
import se.velvivio.api.domain.responses.CytaTorResponse
import se.velvivio.api.domain.responses.NewChallengeCodeResponse
import se.velvivio.api.domain.responses.OpenAccountResponse
import se.velvivio.api.domain.responses.PayeeOptionsResponse
import se.velvivio.api.domain.responses.ProductKdkResponse
import se.velvivio.api.domain.responses.PublicRsaKeyResponse
import se.velvivio.api.domain.responses.QuickAccountSettings
import se.velvivio.api.domain.responses.ReActivateQuickBalanceResponse
import se.velvivio.api.domain.responses.ResponseWrapper
import se.velvivio.api.domain.responses.SaveAssignmentResponse
import se.velvivio.api.domain.responses.SignAssignmentsResponse
import se.velvivio.api.domain.responses.SignResponse
import se.velvivio.api.domain.responses.SubmitEgiroApplicationResponse
import se.velvivio.api.domain.responses.SwishEditOptionsResponse
import se.velvivio.api.domain.responses.TransactionsResponse
import se.velvivio.api.domain.responses.UpdateMelmeVikResponse
import se.velvivio.api.domain.responses.UpdateKDKCustomerDataResponse
import se.velvivio.api.domain.responses.UpdateUrlResponse
import se.velvivio.api.domain.responses.UploadFileResponse
import se.velvivio.api.domain.responses.ValidatePendingAssignmentResponse
import io.reactivex.rxkotlin.plusAssign

/**
 * Gateway in front of [icaBankService]. Every response is checked by [handleResponse], and the
 * session's caches are invalidated after successful changes.
 */
class BankRepository(
    val icaBankService: IcaBankApiService,
    private val icaRequestInterceptor: HeaderInterceptor,
    private val accessPolicies: AccessPolicyCache,
    private val clientMessageService: StringSubjectHolder,
    private val isDebugBuild: () -> Boolean,
    private val onCustomerDataUpdated: () -> Unit
) {
    /**
     * Holds the subscriptions that logout and prepareExternalNavigation start without handing them
     * to a caller, so each one stays referenced while it runs.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * apiService, getApi and serviceFacade all return the same icaBankService instance; they
     * differ only in the form callers use to reach it.
     */
    val apiService: IcaBankApiService get() = icaBankService

    fun getApi(): IcaBankApiService = icaBankService

    fun serviceFacade(): IcaBankApiService = icaBankService

    /**
     * The per-session container: session, customer, login type, stored assignment, sign result,
     * success timestamp and every cache exposed below. resetSessionStore replaces it rather than
     * clearing it. That is why each cache property further down is a getter that reads this field
     * on every access instead of a value captured once.
     */
    private var sessionStore = ServiceContainer(this, accessPolicies)

    /**
     * Set only by markLoggedOut. Every resetSessionStore call clears it, including the resets done
     * by logout and by codes 1001, 1002 and 1024 in handleResponse.
     */
    private var loggedOut: Boolean = false

    /**
     * The timer gets onProgress with time-to-live and heartbeat interval in milliseconds after
     * each refreshSession. It gets onEnd on every response with code 0 or 1, and onStart after a
     * logout that did not come from the heartbeat. When null, all of these are skipped.
     */
    private var sessionTimer: ProgressListener? = null

    /**
     * Returns epoch seconds.
     */
    private fun currentTimeSeconds(): Long = System.currentTimeMillis() / 1000

    /**
     * Swaps in a new container, so the old session's customer, session, caches and sign result can
     * no longer be reached through this class. It also clears loggedOut. The header interceptor's
     * session id is left alone; only storeSession and logout change it.
     */
    private fun resetSessionStore() {
        sessionStore = ServiceContainer(this, accessPolicies)
        loggedOut = false
    }

    private fun storeLogInType(type: LogInType) {
        sessionStore.logInType = type
    }

    /**
     * Sets the session and installation ids on the header interceptor before saving the session.
     * Requests issued afterwards, such as the customer and policy refreshes in refreshSession,
     * therefore carry the new ids.
     */
    private fun storeSession(session: Session) {
        icaRequestInterceptor.setSessionId(session.sessionId)
        icaRequestInterceptor.setUserInstallationId(session.userInstallationId)
        sessionStore.session = session
    }

    /**
     * Keeps one assignment in the current container for getAssignment to read back; the next reset
     * drops it along with everything else.
     */
    fun storeAssignment(assignment: Assignment?) {
        sessionStore.assignment = assignment
    }

    /**
     * Fetches the customer on the io scheduler, stores it in the current container and only then
     * calls onCustomerDataUpdated, so the callback sees the new value through getCustomer. On a
     * non-success code handleResponse throws inside map: neither step runs and the Completable
     * fails.
     */
    private fun refreshCustomer(): Completable =
        icaBankService.getCustomer()
            .map { handleResponse(it) }
            .doOnSuccess {
                sessionStore.customer = it
                onCustomerDataUpdated()
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .toCompletable()

    /**
     * Runs refreshCustomer and refreshEvaluatedPolicies in parallel. Only after both complete does
     * it read the session and give the timer its limits converted from seconds to milliseconds: a
     * time-to-live of 900 becomes 900000 and a heartbeat interval of 60 becomes 60000. If either
     * refresh fails, logout is called, so a login whose customer or policies could not load is
     * torn down again.
     */
    private fun refreshSession(): Completable {
        return Completable.mergeArray(refreshCustomer(), refreshEvaluatedPolicies())
            .andThen(Completable.defer {
                val session = getSession()
                if (session != null) {
                    sessionTimer?.onProgress(
                        session.clientSessionTimeToLive * 1_000L,
                        session.heartbeatInterval * 1_000L
                    )
                }
                Completable.complete()
            })
            .doOnError { logout() }
    }

    /**
     * Replaces the shared access policy set with the server's evaluated policies. canManageFunds
     * reads that same set, so a refresh here changes its answer for later subscriptions.
     */
    fun refreshEvaluatedPolicies(): Completable =
        icaBankService.getEvaluatedPolicies()
            .map { handleResponse(it) }
            .map(EvaluatedPoliciesResponse::policies)
            .doOnSuccess { accessPolicies.update(it) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .toCompletable()

    /**
     * Clears local state synchronously first: container, access policies and fund depot store.
     * getSession, getCustomer and the cache getters reflect the logged-out state as soon as this
     * returns. The server logout then runs on the io scheduler and is not returned to the caller.
     */
    @JvmOverloads
    fun logout(isFromHeartBeat: Boolean = false) {
        resetSessionStore()
        accessPolicies.clear()
        fundDepotStore.clear()

        // Both the success and the error branch clear the session id header, so later requests
        // stop sending the old id even when the server call fails. A logout started from the
        // heartbeat skips onStart, which leaves the timer unrestarted in that case.
        val disposable = icaBankService.logout()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({
                icaRequestInterceptor.setSessionId(null)

                if (!isFromHeartBeat) {
                    sessionTimer?.onStart()
                }
            }, {
                it.printStackTrace()
                icaRequestInterceptor.setSessionId(null)

                if (!isFromHeartBeat) {
                    sessionTimer?.onStart()
                }
            })
        disposables.plusAssign(disposable)
    }

    fun markLoggedOut() {
        loggedOut = true
    }

    fun isLoggedOut(): Boolean =
        loggedOut

    /**
     * Adds the session's time-to-live to the time of the last successful response (set by
     * handleResponse) and compares the sum with now, all in seconds. With timestamp 1000 and
     * time-to-live 600, time 1600 is still valid and 1601 is expired. With no stored session, the
     * result is expired.
     */
    fun isSessionExpired(): Boolean {
        val session = sessionStore.session

        if (session != null) {
            val currentTime = currentTimeSeconds()
            // Strictly less-than, so the exact boundary second still counts as active.
            return if (sessionStore.timestamp + session.clientSessionTimeToLive < currentTime) {
                true
            } else {
                false
            }
        } else {
            return true
        }
    }

    /**
     * Replaces the listener used by refreshSession, logout and handleResponse; passing null
     * silences all three.
     */
    fun setSessionTimer(sessionTimer: ProgressListener?) {
        this.sessionTimer = sessionTimer
    }

    /**
     * No scheduler is chosen here: prepareExternalNavigation adds io, and other callers pick their
     * own. A success goes through handleResponse, which renews the timestamp read by
     * isSessionExpired and calls the timer's onEnd.
     */
    fun heartbeat(): Completable =
        icaBankService.sendSessionHeartbeat()
            .map { handleResponse(it) }
            .toCompletable()

    /** Before the user leaves for an outside page: a heartbeat keeps the session alive meanwhile. */
    fun prepareExternalNavigation() {
        // Fire and forget on io: a failure is only printed, and the subscription is kept in
        // disposables.
        disposables.plusAssign(heartbeat().subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe({}, { it.printStackTrace() }))
    }

    /**
     * Null until refreshCustomer has succeeded for the current container, and null again after any
     * reset.
     */
    fun getCustomer(): Customer? =
        sessionStore.customer

    /**
     * Unwraps only the challengeCode string from the response body; failure codes surface as
     * errors from handleResponse.
     */
    fun createDeviceChallengeCode(customerId: String): Single<String> {
        val request = AuthenticationRequest(customerId)
        return icaBankService.createDeviceChallengeCode(request)
            .map { handleResponse(it) }
            .map { it.challengeCode }
    }

    /**
     * Requests a challenge code for the logged in customer, or for an empty id when there is none.
     */
    fun createDeviceChallengeCodeForCustomer(): Single<String> {
        val customer = getCustomer()
        val customerId = customer?.customerId ?: ""
        return icaBankService.createDeviceChallengeCode(AuthenticationRequest(customerId))
            .map { handleResponse(it) }
            .map { it.challengeCode }
    }

    /**
     * The invoice store is invalidated from the raw status before handleResponse decides whether
     * to return the body or throw. Most mutating calls below use this same order: check the
     * status, mark caches stale, then unwrap.
     */
    fun acceptIcaInvoice(request: AcceptIcaInvoiceRequest?): Single<AcceptIcaInvoiceResponse> =
        icaBankService.acceptIcaInvoice(request)
            .map {
                if (it.responseStatus.isOK) {
                    invoiceStore.invalidate()
                }
                it
            }
            .map { handleResponse(it) }

    /**
     * A failure code makes handleResponse throw inside flatMapCompletable, which becomes onError.
     * Otherwise the Completable finishes without exposing the body. Every Completable method below
     * that calls the service follows this shape.
     */
    fun deleteAssignmentBundle(bundleId: String?): Completable {
        return icaBankService.deleteAssignmentBundle(bundleId).flatMapCompletable { responseWrapper ->
            if (responseWrapper.responseStatus.isOK()) {
                recipientStore.invalidate()
            }
            handleResponse(responseWrapper)
            Completable.complete()
        }
    }

    fun getLoyaltyLevel(customerId: String?): Single<LoyaltyLevelResponse> =
        icaBankService.getLoyaltyLevel(customerId)
            .map { handleResponse(it) }

    fun initUpdateAssignmentBankId(assignment: Assignment?): Single<CytaTorInitResponse> =
        icaBankService.initUpdateAssignmentBankId(assignment)
            .map { handleResponse(it) }

    /**
     * Only the status is checked; no cache is invalidated, so productKyc fetches again on each
     * access anyway.
     */
    fun submitProductKyc(request: ProductKdkRequest): Completable {
        return icaBankService.submitProductKyc(request).flatMapCompletable {
            handleResponse(it)
            Completable.complete()
        }
    }

    /**
     * The Boolean is read after handleResponse, so it is produced only for codes 0 and 1; any
     * other code arrives as an error rather than as false. The request's second field is sent as
     * an empty string.
     */
    fun updatePushSubscriptions(customerId: String?, balanceLimit: Int, isSubscribed: Boolean?): Single<Boolean> {
        return icaBankService.updatePushSubscriptions(
            PushSubscriptionsRequest(balanceLimit, "", isSubscribed, customerId)
        ).map {
            handleResponse(it)
            it.responseStatus.isOK
        }
    }

    fun createBankIdEnrollmentChallengeCode(request: CytaTorApplicationBase?): Single<ChallengeCodeResponse> =
        icaBankService.createBankIdEnrollmentChallengeCode(request).map { handleResponse(it) }

    /**
     * On an OK status both the card list and the restrictions cached for this cardId are marked
     * stale, so the next reads of either refetch. activateCard further down does the same.
     */
    fun activateCardWithRestrictions(cardId: Int, restrictions: CardRestrictions?): Completable {
        return icaBankService.activateCardWithRestrictions(cardId, restrictions).flatMapCompletable {
            if (it.responseStatus.isOK) {
                cardsStore.invalidate()
                cardRestrictionsCache.invalidate(cardId)
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    /**
     * Marks the MelmeVik store stale so the deleted entry disappears on the next read.
     */
    fun deleteMelmeVik(invoiceId: String?): Completable {
        return icaBankService.deleteMelmeVik(invoiceId).flatMapCompletable {
            if (it.responseStatus.isOK) {
                melmeVikStore.invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    fun getLoyaltyVouchers(customerId: String?): Single<LoyaltyVoucherGroupedResponse> =
        icaBankService.getLoyaltyVoucherGrouped(customerId)
            .map { handleResponse(it) }

    fun initSwishUpdateBankId(update: SwishUpdate?): Single<CytaTorInitResponse> =
        icaBankService.initSwishSettingsBankId(update)
            .map { handleResponse(it) }

    /**
     * A null searchText selects the plain listing endpoint. Any non-null value, including an empty
     * string, goes to the search endpoint with the same account and date range.
     */
    fun getTransactions(accountId: String?, fromDate: String?, toDate: String?, searchText: String?): Single<TransactionsResponse> =
        (if (searchText == null) icaBankService.getAccountTransactions(accountId, fromDate, toDate) else icaBankService.searchAccountTransactions(accountId, fromDate, toDate, searchText))
            .map { handleResponse(it) }

    /**
     * Same shape as updatePushSubscriptions: true or false is only emitted after handleResponse
     * accepted the code.
     */
    fun updateDeviceApplicationId(deviceId: String?, applicationId: String?): Single<Boolean> {
        val request = UpdateDeviceApplicationIdRequest(deviceId, applicationId)
        return icaBankService.updateDeviceApplicationId(request).map {
            handleResponse(it)
            it.responseStatus.isOK
        }
    }

    fun activateCard(cardId: Int, activateCardRequest: ActivateCardRequest): Completable {
        return icaBankService.activateCard(cardId, activateCardRequest).flatMapCompletable {
            if (it.responseStatus.isOK) {
                cardsStore.invalidate()
                cardRestrictionsCache.invalidate(cardId)
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    fun createBundleChallengeCode(): Single<String> =
        icaBankService.createBundleChallengeCode()
            .map { handleResponse(it) }
            .map { it.challengeCode }

    /**
     * For code 1003 with a NewChallengeCodeResponse body, handleResponse throws CodeError carrying
     * the new challenge code instead of returning. On an OK status the recipients cache is
     * invalidated first.
     */
    fun deleteMelmeVikRecipient(signMethod: SignMethod?, customerId: String?, securityToken: String?, challengeCode: String?, request: MelmeVikRecipient?): Single<NewChallengeCodeResponse> {
        return icaBankService.deleteMelmeVikRecipient(signMethod, customerId, securityToken, challengeCode, request).map {
            if (it.responseStatus.isOK) {
                melmeVikRecipientsCache.invalidate()
            }

            handleResponse(it)
        }
    }

    fun getRecipientChallengeCode(customerId: String?): Single<String> =
        icaBankService.getRecipientChallengeCode(customerId)
            .map { handleResponse(it) }
            .map { it.challengeCode }

    /**
     * A getter that builds a new request Single on every access; nothing is cached here. The same
     * holds for bankIdData, cytaTorIdTypes, cytaTorList, productKyc, publicRsaKey and the other
     * Single-typed properties.
     */
    val marketingChoices: Single<MarketingChoices>
        get() = icaBankService.getMarketingChoices()
            .map { handleResponse(it) }

    /**
     * Skips handleResponse: failure codes are not mapped to errors, the session timestamp is not
     * renewed and no client message is emitted. The caller reads the wrapper's status itself;
     * isKivraCustomer near the end is the same call.
     */
    fun getKivraCustomerStatus(): Single<ResponseWrapper<CustomerKivraResponse>> =
        icaBankService.getKivraCustomerStatus()

    /**
     * Marks the fund depot store stale and invalidates the pending orders cached under the
     * request's depotClientId; buyFunds does the same. deleteFundOrder keys the same cache by
     * orderId instead.
     */
    fun sellFunds(fundBuySellRequest: FundBuySellRequest): Completable {
        return icaBankService.sellFunds(fundBuySellRequest).flatMapCompletable {
            if (it.responseStatus.isOK) {
                fundDepotStore.invalidate()
                pendingFundOrdersCache.invalidate(fundBuySellRequest.depotClientId)
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    /**
     * Packs the three arguments into one request; on an OK status the MelmeVik store is marked
     * stale before handleResponse unwraps.
     */
    fun updateMelmeVik(customerId: String?, bankGiroNumber: String?, signToken: String?): Single<UpdateMelmeVikResponse> {
        return icaBankService.updateMelmeVik(UpdateMelmeVikRequest(customerId, bankGiroNumber, signToken)).map {
            if (it.responseStatus.isOK) {
                melmeVikStore.invalidate()
            }
            handleResponse(it)
        }
    }

    val bankIdData: Single<CytaTorResponse>
        get() = icaBankService.getBankIdData()
            .map { handleResponse(it) }

    /**
     * Only the card list is invalidated; the restrictions cached for this card are kept, unlike in
     * activateCard.
     */
    fun blockCard(cardId: Int, request: CardBlockRequest?): Completable {
        return icaBankService.blockCard(cardId, request).flatMapCompletable {
            if (it.responseStatus.isOK) {
                cardsStore.invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    /**
     * Subscribes by itself on io and returns nothing. Any error is swallowed by resuming with an
     * empty stream, and the response status is never looked at, so the caller cannot learn whether
     * cancellation worked.
     */
    fun cancelBankIdSign(orderRef: String?) {
        icaBankService.cancelBankIdSign(orderRef)
            .toObservable()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .onErrorResumeNext(Observable.empty())
            .subscribe()
    }

    fun createPendingChallengeCodeUpdate(assignment: Assignment?): Single<String> =
        icaBankService.createPendingChallengeCodeUpdate(assignment)
            .map { handleResponse(it) }
            .map { it.challengeCode }

    val cytaTorIdTypes: Single<CytaTorIdentificationTypes>
        get() = icaBankService.getCytaTorIdTypes()
            .map { handleResponse(it) }

    /**
     * Delegates to isSessionExpired with no change in behaviour.
     */
    fun isSessionExpiredPlaceholderFree(): Boolean = isSessionExpired()

    fun sendSwishSmsCode(mobileNumber: String?): Completable {
        return icaBankService.sendSwishSmsCode(SendSwishSmsCodeRequest(mobileNumber)).flatMapCompletable {
            handleResponse(it)
            Completable.complete()
        }
    }

    /**
     * Returns the same response type as acceptIcaInvoice but leaves the invoice store as it is.
     */
    fun updateIcaInvoice(request: UpdateIcaInvoiceRequest?): Single<AcceptIcaInvoiceResponse> =
        icaBankService.updateIcaInvoice(request)
            .map { handleResponse(it) }

    /**
     * Creating, updating and deleting monthly savings each mark the fund depot store stale on an
     * OK status.
     */
    fun deleteMonthlySavings(orderId: String?): Completable {
        return icaBankService.deleteMonthlySavings(orderId).flatMapCompletable {
            if (it.responseStatus.isOK) {
                fundDepotStore.invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    val cytaTorList: Single<CytaTorListResponse>
        get() = icaBankService.getBankIdAdminUrl()
            .map { handleResponse(it) }

    /**
     * After handleResponse the body is turned into a Session by toSession and stored under the
     * card login type. The Completable finishes only when refreshSession has loaded customer and
     * policies; a refresh failure calls logout.
     */
    fun loginCardTelmeNo(cardNumber: String?, oneTimePassword: String?, otpReference: String?, securityToken: String?): Completable {
        // A null oneTimePassword, otpReference or cardNumber throws NullPointerException here,
        // before any request is made. loginPersonalTelmeNo substitutes empty strings
        // instead.
        val loginSignModel = LoginSignModel(oneTimePassword!!, otpReference!!, securityToken)
        val request = LoginTelmeNoRequest(loginSignModel, cardNumber!!)

        return icaBankService.loginCardTelmeNo(request)
            .map { handleResponse(it) }
            .map { it.toSession() }
            .doOnSuccess {
                storeLogInType(LogInType.CARD_SECURITY_DEVICE)
                storeSession(it)
            }
            .flatMapCompletable { refreshSession() }
    }

    /**
     * The devices cache is invalidated only after handleResponse returned, that is only for codes
     * 0 and 1. Elsewhere the raw isOK status decides.
     */
    fun blockPersonalDevice(personalTelmeNoId: String?): Single<Boolean> {
        return icaBankService.blockPersonalDevice(personalTelmeNoId)
            .map {
                handleResponse(it)
                personalSecurityDevicesCache.invalidate()
                it.responseStatus.isOK
            }
    }

    fun getNotificationSubscriptions(customerId: String?): Single<NotificationSubscription> {
        return icaBankService.getNotificationSubscriptions(GetNotificationSubscriptionsRequest(customerId))
            .map { handleResponse(it) }
    }

    /**
     * Restrictions are cached per card, so only this cardId's entry is invalidated and other cards
     * keep theirs.
     */
    fun updateCardRestrictions(cardId: Int, request: CardRestrictionRequest?): Completable {
        return icaBankService.updateCardRestrictions(cardId, request).flatMapCompletable {
            if (it.responseStatus.isOK) {
                cardRestrictionsCache.invalidate(cardId)
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    /**
     * Invalidates the KDK customer data on success, then refreshes policies and customer before
     * emitting the response.
     */
    fun submitKnowYourCustomer(request: KDKCustomerData?): Single<UpdateKDKCustomerDataResponse> {
        // On an OK status the KDK customer data cache is marked stale. After the response is
        // unwrapped, policies and customer are refreshed in parallel, and only then is the
        // response emitted. If either refresh fails, the Single fails even though the server
        // accepted the submission.
        return icaBankService.submitKnowYourCustomer(request)
            .map {
                if (it.responseStatus.isOK) {
                    kdkCustomerDataCache.invalidate()
                }
                handleResponse(it)
            }
            .flatMap { response: UpdateKDKCustomerDataResponse ->
                Completable.mergeArray(refreshEvaluatedPolicies(), refreshCustomer())
                    .andThen(Single.just(response))
            }
    }

    /**
     * The pending orders cache is keyed here by orderId, while buyFunds and sellFunds use the
     * request's depotClientId.
     */
    fun deleteFundOrder(orderId: String?, externalFundOrderId: String?): Completable {
        return icaBankService.deleteFundOrder(orderId, externalFundOrderId).flatMapCompletable {
            if (it.responseStatus.isOK) {
                pendingFundOrdersCache.invalidate(orderId)
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    fun buyFunds(fundBuySellRequest: FundBuySellRequest): Completable {
        return icaBankService.buyFunds(fundBuySellRequest).flatMapCompletable {
            if (it.responseStatus.isOK) {
                fundDepotStore.invalidate()
                pendingFundOrdersCache.invalidate(fundBuySellRequest.depotClientId)
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    /**
     * This and the other cache properties read the current container on each access. A reference
     * held across a reset still points at the old container's instance.
     */
    val delayedCustomerInfoCache: DelayedCustomerInfoCache
        get() = sessionStore.delayedCustomerInfoCache

    val personalSecurityDevicesCache: PersonalSecurityDevicesCache
        get() = sessionStore.personalSecurityDevicesCache

    /**
     * Sends only the flag; no cache or customer refresh follows, so getCustomer keeps its previous
     * value.
     */
    fun setTermsAccepted(value: Boolean): Completable {
        return icaBankService.setTermsAccepted(AcceptTermsRequest(value)).flatMapCompletable {
            handleResponse(it)
            Completable.complete()
        }
    }

    /**
     * On an OK status the recipient store is marked stale, as in createRecipient, updateRecipient
     * and createScannedRecipient.
     */
    fun deleteRecipient(customerId: String?): Completable {
        return icaBankService.deleteRecipient(customerId).flatMapCompletable {
            if (it.responseStatus.isOK) {
                recipientStore.invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    fun getMelmeVikTicket(customerId: String?): Single<String> =
        icaBankService.getMelmeVikApplicationTicket(customerId)
            .map { handleResponse(it) }
            .map { it.ticket }

    /**
     * Emits the body only when its found flag is true. A number the server does not know completes
     * empty instead of failing; failure codes still fail through handleResponse.
     */
    fun getPgBgRecipientName(accountNumber: String?): Maybe<BankInfoResponse> =
        icaBankService.getPgBgRecipientName(accountNumber)
            .map { handleResponse(it) }
            .filter { it.found }

    fun updateCytaTorApplication(request: UpdateCytaTorApplication?): Single<CytaTorApplicationBase> =
        icaBankService.updateCytaTorApplication(request)
            .map { handleResponse(it) }

    /**
     * Deferred so the policy set is read when a caller subscribes, after any
     * refreshEvaluatedPolicies that finished in between, not when the method is called.
     */
    fun canManageFunds(): Single<Boolean> =
        Single.defer { Single.just(accessPolicies.hasPolicy(Policy.MANAGE_FUNDS)) }

    /**
     * The response body is already a Session, so no toSession mapping is needed. It is stored
     * under the mobile login type before refreshSession runs.
     */
    fun authenticateCytaTor(orderRef: String): Completable {
        return icaBankService.authenticateCytaTor(AuthenticateCytaTorRequest(orderRef))
            .map { handleResponse(it) }
            .doOnSuccess { session: Session ->
                storeLogInType(LogInType.MOBILE_BANK_ID)
                storeSession(session)
            }
            .flatMapCompletable { refreshSession() }
    }

    fun markEventViewed(eventId: String?): Completable {
        return icaBankService.markEventViewed(eventId).flatMapCompletable {
            if (it.responseStatus.isOK) {
                eventsCache.invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    /**
     * Besides the savings goals cache, the events with fallback cache is marked stale.
     * editSavingsGoal, pauseSavingsGoal and resumeSavingsGoal do the same.
     */
    fun deleteSavingsGoal(savingsGoalId: Int): Completable {
        return icaBankService.deleteSavingsGoal(savingsGoalId).flatMapCompletable {
            if (it.responseStatus.isOK) {
                savingsGoalsCache.invalidate()
                eventsWithFallbackCache.invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    fun updateMonthlySavings(orderId: String?, request: MonthlySavings?): Completable {
        return icaBankService.updateMonthlySavings(orderId, request).flatMapCompletable {
            if (it.responseStatus.isOK) {
                fundDepotStore.invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    /**
     * Response code 1100 means that the quick balance can be reactivated.
     */
    fun canReactivateQuickBalance(tinyUrl: String?): Single<Boolean> {
        // A null or empty tinyUrl answers false without a request. Otherwise the status code is
        // read directly, without handleResponse: no error mapping, no timestamp renewal and no
        // timer notification.
        return if (tinyUrl.isNullOrEmpty()) {
            Single.just(false)
        } else {
            icaBankService.getQuickBalance(tinyUrl).map { it.responseStatus.code == 1100 }
        }
    }

    fun getMelmeVikPayeeOptions(customerId: String?, bankGiroNumber: String?): Single<PayeeOptionsResponse> =
        icaBankService.getMelmeVikPayeeOptions(customerId, bankGiroNumber)
            .map { handleResponse(it) }

    val productKyc: Single<ProductKdkResponse>
        get() = icaBankService.getProductKyc()
            .map { handleResponse(it) }

    fun setIcaInvoiceHandled(accountNumber: String): Completable {
        return icaBankService.setIcaInvoiceHandled(UpdateIcaInvoiceHandledRequest(accountNumber)).flatMapCompletable {
            if (it.responseStatus.isOK) {
                invoiceStore.invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    /**
     * Secure message changes go through getSecureMessagesCache(), the same container field that
     * createMelmeVikTicket and createSecureMessage reach as sessionStore.secureMessagesCache.
     */
    fun deleteSecureMessage(messageId: Int): Completable {
        return icaBankService.deleteSecureMessage(messageId).flatMapCompletable {
            if (it.responseStatus.isOK) {
                getSecureMessagesCache().invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    fun updateRecipient(recipient: Recipient): Completable {
        return icaBankService.updateRecipient(recipient.id, recipient).flatMapCompletable {
            if (it.responseStatus.isOK) {
                recipientStore.invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    /**
     * The account id is sent both in the path and in the request body. On an OK status accounts
     * and savings goals are marked stale. The emitted value has the request's type, as declared by
     * the service call.
     */
    fun changeAccountName(accountId: String?, accountName: String?): Single<ChangeAccountNameRequest> {
        val request = ChangeAccountNameRequest()
        request.accountId = accountId
        request.accountName = accountName

        return icaBankService.changeAccountName(accountId, request)
            .map {
                if (it.responseStatus.isOK) {
                    accountStore.invalidate()
                    savingsGoalsCache.invalidate()
                }
                handleResponse(it)
            }
    }

    fun getMelmeVikPayees(customerId: String?): Single<MelmeVikPayeesResponse> =
        icaBankService.getMelmeVikPayees(customerId)
            .map { handleResponse(it) }

    val publicRsaKey: Single<PublicRsaKeyResponse>
        get() = icaBankService.getPublicRsaKey().map { handleResponse(it) }

    /**
     * Null username, password or token are replaced with empty strings and still sent, so a
     * rejection comes back as an error from handleResponse rather than as a local exception. The
     * session is stored under the personal device login type.
     */
    fun loginPersonalTelmeNo(username: String?, password: String?, securityToken: String?): Completable {
        val loginSignModel = LoginSignModel(password ?: "", securityToken ?: "")
        val request = LoginTelmeNoRequest(loginSignModel, username ?: "")

        return icaBankService.loginPersonalTelmeNo(request)
            .map { handleResponse(it) }
            .map { it.toSession() }
            .doOnSuccess { session: Session ->
                storeLogInType(LogInType.PERSONAL_SECURITY_DEVICE)
                storeSession(session)
            }
            .flatMapCompletable { refreshSession() }
    }

    /**
     * Only the account store is invalidated; the fund depot store keeps its cached state.
     * withdrawFromFundDepot does the same.
     */
    fun depositToFundDepot(accountId: String?, fundDepotAccountId: String?, amount: Double, message: String?): Completable {
        return icaBankService.depositToFundDepot(
            accountId, FundDepotTransferRequest(fundDepotAccountId, amount, message)
        ).flatMapCompletable {
            if (it.responseStatus.isOK) {
                accountStore.invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    val accountSettingsStore: AccountSettingsStore
        get() = sessionStore.accountSettingsStore

    fun editSavingsGoal(request: SavingsGoal?): Single<SavingsGoal> =
        icaBankService.editSavingsGoal(UpdateSavingsGoalRequest(request))
            .map {
                if (it.responseStatus.isOK) {
                    savingsGoalsCache.invalidate()
                    eventsWithFallbackCache.invalidate()
                }
                handleResponse(it)
            }

    val melmeVikRecipientsCache: MelmeVikRecipientsCache
        get() = sessionStore.melmeVikRecipientsCache

    val quickBalanceStore: QuickBalanceStore
        get() = sessionStore.quickBalanceStore

    fun collectDigitalPin(signId: String?, otp: String?): Single<DigitalPinCollectResponse> =
        icaBankService.collectDigitalPin(DigitalPinCollectRequest(signId, otp))
            .map { handleResponse(it) }

    /**
     * disableQuickTransaction, reActivateQuickBalance, enableQuickAccountByBankId,
     * deleteQuickBalance, deleteQuickAccount and createOrUpdateQuickAccountSettings all mark
     * accountSettingsStore stale on an OK status. createQuickTransaction marks quickBalanceStore
     * instead.
     */
    fun disableQuickTransaction(transactionId: String?): Completable {
        return icaBankService.disableQuickTransaction(transactionId).flatMapCompletable {
            if (it.responseStatus.isOK) {
                accountSettingsStore.invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    /**
     * A null bankGiroNumber selects the ticket-by-id endpoint; any other value uses the
     * per-account endpoint. Both branches mark the secure messages cache stale on an OK status
     * before unwrapping.
     */
    fun createMelmeVikTicket(customerId: String?, bankGiroNumber: String?): Single<MelmeVikTicketResponse> =
        if (bankGiroNumber == null) {
            icaBankService.createMelmeVikTicketById(customerId)
                .map {
                    if (it.responseStatus.isOK) {
                        sessionStore.secureMessagesCache.invalidate()
                    }
                    handleResponse(it)
                }
        } else {
            icaBankService.createInvoiceTicketForAccount(customerId, bankGiroNumber)
                .map {
                    if (it.responseStatus.isOK) {
                        sessionStore.secureMessagesCache.invalidate()
                    }
                    handleResponse(it)
                }
        }

    val recipientStore: RecipientStore
        get() = sessionStore.recipientStore

    fun reActivateQuickBalance(transactionId: String?): Single<ReActivateQuickBalanceResponse> =
        icaBankService.reActivateQuickBalance(transactionId)
            .map {
                if (it.responseStatus.isOK) {
                    accountSettingsStore.invalidate()
                }
                handleResponse(it)
            }

    /**
     * Copies the account, amount limit, send flag, id and temporary amount from the update, plus
     * the order reference, into one request; the Swish connections cache is marked stale on an OK
     * status.
     */
    fun updateSwishBankIdSettings(swishUpdate: SwishUpdate, orderRef: String?): Completable {
        val request = SwishUpdateBankIdRequest(
            orderRef, swishUpdate.accountId, swishUpdate.maxAmountPerTransaction,
            swishUpdate.sendSwish, swishUpdate.swishId, swishUpdate.temporaryAmount
        )

        return icaBankService.updateSwishBankIdSettings(request).flatMapCompletable {
            if (it.responseStatus.isOK) {
                swishConnectionsCache.invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    fun collectCytaTor(orderRef: String?): Single<CollectCytaTorResponse> =
        icaBankService.collectCytaTor(orderRef)
            .map { handleResponse(it) }

    fun markSecureMessageViewed(messageId: Int): Completable {
        return icaBankService.markSecureMessageViewed(messageId).flatMapCompletable {
            if (it.responseStatus.isOK) {
                getSecureMessagesCache().invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    fun verifyBankIdEnrollmentCode(request: CytaTorApplicationBase?): Single<CytaTorApplicationBase> =
        icaBankService.verifyBankIdEnrollmentCode(request)
            .map { handleResponse<CytaTorApplicationBase>(it) }

    val melmeVikStore: MelmeVikStore
        get() = sessionStore.melmeVikStore

    val eventsCache: EventsCache
        get() = sessionStore.eventsCache

    /**
     * The property exposes the container's cache. The unsignedEvents() function further down
     * always requests from the server and neither reads nor fills this cache.
     */
    val unsignedEvents: UnsignedEventsCache
        get() = sessionStore.unsignedEvents

    val unsignedEventsService: UnsignedEventsCache
        get() = unsignedEvents

    fun collectBankIdSign(orderRef: String?): Single<CytaTorInitResponse> =
        icaBankService.collectBankIdSign(orderRef)
            .map { handleResponse<CytaTorInitResponse>(it) }

    fun getFourDigitPassword(): Single<FourDigitPassword> =
        icaBankService.getFourDigitPassword()
            .map { handleResponse<FourDigitPassword>(it) }

    val reservedTransactionsCache: ReservedTransactionsCache
        get() = sessionStore.reservedTransactionsCache

    /**
     * Replaces the stored session, including the interceptor ids, and sets the card login type. It
     * then refreshes only the access policies: customer data and the session timer's limits are
     * not updated, unlike in the login flows.
     */
    fun upgradeDeviceAuthentication(challengeCode: String?, signature: String?): Completable {
        val request = ChallengeResponseCodeRequest(challengeCode, signature)
        return icaBankService.upgradeDeviceAuthentication(request)
            .map { handleResponse(it) }
            .doOnSuccess { session: Session ->
                storeLogInType(LogInType.CARD_SECURITY_DEVICE)
                storeSession(session)
            }
            .flatMapCompletable { refreshEvaluatedPolicies() }
    }

    val fundDepotStore: FundDepotStore
        get() = sessionStore.fundDepotStore

    val savingsAccountMasterDataCache: SavingsAccountMasterDataCache
        get() = sessionStore.savingsAccountMasterDataCache

    fun createCardDispute(request: CreateCardDisputeRequest?): Single<CreateCardDisputeResponse> =
        icaBankService.createCardDispute(request)
            .map { handleResponse(it) }

    /**
     * Marks stale only the quick balance entry stored under accountId. On an OK status accountId
     * is dereferenced with !!, so it has to be non-null there.
     */
    fun createQuickTransaction(accountId: String?, accountNumber: String?): Completable {
        return icaBankService.createQuickTransaction(accountId, accountNumber).flatMapCompletable {
            if (it.responseStatus.isOK) {
                sessionStore.quickBalanceStore.invalidate(accountId!!)
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    val pendingFundOrdersCache: PendingFundOrdersCache
        get() = sessionStore.pendingFundOrdersCache

    fun getSavingsGoalCategoriesCache(): SavingsGoalCategoriesCache =
        sessionStore.savingsGoalCategoriesCache

    /**
     * The previous sign result is cleared as soon as this method is called, not when the Single is
     * subscribed. On success recipients, accounts and events are marked stale and the new result
     * is stored for getSignAssignmentsResponse.
     */
    fun submitBundleSignature(signature: String?): Single<SignAssignmentsResponse> {
        sessionStore.clearSignAssignmentsResponse()
        return icaBankService.submitBundleSignature(signature)
            .map { handleResponse<SignAssignmentsResponse>(it) }
            .doOnSuccess {
                recipientStore.invalidate()
                accountStore.invalidate()
                eventsWithFallbackCache.invalidate()
                sessionStore.setSignAssignmentsResponse(it)
            }
    }

    val fundsStore: FundsStore
        get() = sessionStore.fundsStore

    val savingsGoalsCache: SavingsGoalsCache
        get() = sessionStore.savingsGoalsCache

    fun openBankAccount(request: OpenBankAccountRequest?): Single<OpenAccountResponse> =
        icaBankService.openBankAccount(request)
            .map {
                if (it.responseStatus.isOK) {
                    accountStore.invalidate()
                }
                handleResponse<OpenAccountResponse>(it)
            }

    fun createDigitalClaimChallengeCode(request: CreateCardDisputeRequest?): Single<String> =
        icaBankService.createDigitalClaimChallengeCode(request)
            .map { handleResponse<ChallengeCodeResponse>(it) }
            .map { it.challengeCode }

    fun enableQuickAccountByBankId(challengeCode: String?, tinyUrl: String?): Completable {
        return icaBankService.enableQuickAccountByBankId(challengeCode, tinyUrl).flatMapCompletable {
            if (it.responseStatus.isOK) {
                accountSettingsStore.invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    /**
     * Builds a new list with the plain assignments first and the autogiro assignments after them,
     * each in its original order; the inputs are not modified. A null list throws
     * NullPointerException.
     */
    fun combineAssignments(assignments: List<Assignment>?, autogiroAssignments: List<AutogiroAssignment>?): List<Assignment> {
        val combinedAssignments: MutableList<Assignment> = ArrayList<Assignment>()
        combinedAssignments.addAll(assignments!!)
        combinedAssignments.addAll(autogiroAssignments!!)
        return combinedAssignments
    }

    fun getSecureMessagesCache(): SecureMessagesCache = sessionStore.secureMessagesCache

    /**
     * Same request and flow as upgradeDeviceAuthentication; only the stored login type differs:
     * personal device instead of card.
     */
    fun upgradeDeviceAuthenticationWithSession(challengeCode: String?, signature: String?): Completable {
        val request = ChallengeResponseCodeRequest(challengeCode, signature)
        return icaBankService.upgradeDeviceAuthentication(request)
            .map { handleResponse(it) }
            .doOnSuccess { session: Session ->
                storeLogInType(LogInType.PERSONAL_SECURITY_DEVICE)
                storeSession(session)
            }
            .flatMapCompletable { refreshEvaluatedPolicies() }
    }

    val eventsWithFallbackCache: EventsWithFallbackCache
        get() = sessionStore.eventsWithFallbackCache

    /**
     * Null before a login stored a session and again after any reset; isSessionExpired treats null
     * as expired.
     */
    fun getSession(): Session? =
        sessionStore.session

    fun openSavingsAccount(request: OpenSavingsAccountRequest?): Single<OpenAccountResponse> =
        icaBankService.openSavingsAccount(request)
            .map {
                if (it.responseStatus.isOK) {
                    accountStore.invalidate()
                }
                handleResponse<OpenAccountResponse>(it)
            }

    /**
     * Same flow as submitBundleSignature: the stored result is cleared at call time and replaced
     * on success. The request puts the signing token first and the challenge code second.
     */
    fun signAssignmentBundle(signingToken: String?, challengeCode: String?): Single<SignAssignmentsResponse> {
        sessionStore.clearSignAssignmentsResponse()

        val request = ChallengeResponseCodeRequest(signingToken, challengeCode)
        return icaBankService.signAssignmentBundle(request)
            .map { handleResponse<SignAssignmentsResponse>(it) }
            .doOnSuccess { signAssignmentsResponse: SignAssignmentsResponse ->
                recipientStore.invalidate()
                accountStore.invalidate()
                eventsWithFallbackCache.invalidate()
                sessionStore.setSignAssignmentsResponse(signAssignmentsResponse)
            }
    }

    fun createBankIdCardDispute(request: CreateCardDisputeRequest?): Single<CreateCardDisputeResponse> =
        icaBankService.createBankIdCardDispute(request)
            .map { handleResponse<CreateCardDisputeResponse>(it) }

    fun startBankIdEnrolment(request: CytaTorEnrolmentApplication?): Single<CytaTorEnrolmentResponse> =
        icaBankService.startBankIdEnrolment(request)
            .map { handleResponse<CytaTorEnrolmentResponse>(it) }

    fun getIcaInvoiceDocument(reference: String?): Single<ICAInvoiceDocumentResponse> =
        icaBankService.getIcaInvoiceDocument(reference)
            .map { handleResponse<ICAInvoiceDocumentResponse>(it) }

    /**
     * Null after a reset, and between a sign call clearing it and that call succeeding.
     */
    fun getSignAssignmentsResponse(): SignAssignmentsResponse? =
        sessionStore.signAssignmentsResponse

    /** The assignments waiting in the unsigned bundle. */
    fun unsignedEvents(): Single<EventsResponse> =
        icaBankService.getUnsignedEvents().map { handleResponse<EventsResponse>(it) }

    val swishApplicationOptions: Single<SwishApplicationOptions>
        get() = icaBankService.getSwishApplicationOptions()
            .map { handleResponse<SwishApplicationOptions>(it) }

    fun pauseSavingsGoal(request: PauseSavingsGoalRequest?): Single<SavingsGoal> =
        icaBankService.pauseSavingsGoal(request)
            .map {
                if (it.responseStatus.isOK) {
                    savingsGoalsCache.invalidate()
                    eventsWithFallbackCache.invalidate()
                }
                handleResponse<SavingsGoal>(it)
            }

    val newCytaTorApplication: Single<CytaTorApplicationBase>
        get() = icaBankService.getNewCytaTorApplication()
            .map { handleResponse<CytaTorApplicationBase>(it) }

    /**
     * Flattens the application and the order reference into one request, converting the amount
     * limit with toInt. On an OK status both the Swish connections and the accounts are marked
     * stale.
     */
    fun enrolSwishBankId(swishApplication: SwishApplication, orderRef: String?): Completable {
        val request = EnrolForSwishBankIdRequest(
            swishApplication.accountId, swishApplication.maxAmountPerTransaction.toInt(),
            swishApplication.sendSwish, swishApplication.mobilePhone,
            swishApplication.agreementText, swishApplication.hasAcceptedAgreements,
            swishApplication.smsVerificationCode, orderRef
        )

        return icaBankService.enrolSwishBankId(request).flatMapCompletable {
            if (it.responseStatus.isOK) {
                swishConnectionsCache.invalidate()
                accountStore.invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    /**
     * swishConnections() and swishConnectionsService() below return this same current-container
     * cache.
     */
    val swishConnectionsCache: SwishConnectionsCache
        get() = sessionStore.swishConnectionsCache

    /** The Swish connections as the Swish screens ask for them. */
    fun swishConnections(): SwishConnectionsCache = swishConnectionsCache

    fun swishConnectionsService(): SwishConnectionsCache = swishConnectionsCache

    /**
     * Autogiros and events are always marked stale on an OK status. The savings goals cache is
     * invalidated too only when the deleted event is a standing transaction. deleteAssignmentEvent
     * applies the same rule.
     */
    fun deleteAssignmentEventBankId(orderRef: String?, event: Assignment): Completable {
        return icaBankService.deleteAssignmentEventBankId(event.eventId, orderRef, event).flatMapCompletable {
            if (it.responseStatus.isOK) {
                autogirosCache.invalidate()
                eventsWithFallbackCache.invalidate()

                if (event.isStandingTransaction) {
                    savingsGoalsCache.invalidate()
                }
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    fun uploadFile(file: MultipartBody.Part?): Single<UploadFileResponse> =
        icaBankService.uploadFile(file)
            .map { handleResponse<UploadFileResponse>(it) }

    val invoiceStore: InvoiceStore
        get() = sessionStore.invoiceStore

    /**
     * Fetches invoices directly: the result goes to the caller only and does not fill
     * invoiceStore.
     */
    fun fetchInvoices(): Single<ICAInvoiceResponse> =
        icaBankService.getIcaInvoices().map { handleResponse(it) }

    /** The wrapper as it comes: the caller reads its status. */
    fun isKivraCustomer() = icaBankService.getKivraCustomerStatus()

    fun getSwishEditOptions(swishId: String?): Single<SwishEditOptionsResponse> =
        icaBankService.getSwishEditOptions(swishId)
            .map { handleResponse<SwishEditOptionsResponse>(it) }

    fun deleteQuickBalance(): Completable {
        return icaBankService.deleteQuickBalance().flatMapCompletable {
            if (it.responseStatus.isOK) {
                accountSettingsStore.invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    fun createMonthlySavings(orderId: String?, request: MonthlySavings?): Completable {
        return icaBankService.createMonthlySavings(orderId, request).flatMapCompletable {
            if (it.responseStatus.isOK) {
                fundDepotStore.invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    val cytaTorApplication: Single<CytaTorApplicationBase>
        get() = icaBankService.getCytaTorApplication()
            .map { handleResponse<CytaTorApplicationBase>(it) }

    /**
     * Backed by the container's loyaltyMemberLookup field.
     */
    val loyaltyMemberStore: LoyaltyMemberStore
        get() = sessionStore.loyaltyMemberLookup

    /**
     * The challenge code counterpart of deleteAssignmentEventBankId, with the same invalidation
     * rule. It returns the SignResponse instead of only completing.
     */
    fun deleteAssignmentEvent(signingToken: String?, challengeCode: String?, event: Assignment): Single<SignResponse> =
        icaBankService.deleteAssignmentEvent(event.eventId, signingToken, challengeCode, event)
            .map {
                if (it.responseStatus.isOK) {
                    autogirosCache.invalidate()
                    eventsWithFallbackCache.invalidate()

                    if (event.isStandingTransaction) {
                        savingsGoalsCache.invalidate()
                    }
                }
                handleResponse<SignResponse>(it)
            }

    /**
     * Only validates: completes or fails through handleResponse, with no cache touched.
     */
    fun validateMelmeVik(customerId: String?, bankGiroNumber: String?): Completable {
        val request = ValidateMelmeVikRequest(customerId, bankGiroNumber)
        return icaBankService.validateMelmeVik(request).flatMapCompletable {
            handleResponse(it)
            Completable.complete()
        }
    }

    val incomingEventsCache: IncomingEventsCache
        get() = sessionStore.incomingEventsCache

    val transactionsStore: TransactionsStore
        get() = sessionStore.transactionsStore

    /**
     * Invalidates the fund depot store after 15 seconds.
     */
    fun scheduleLogoutTimer() {
        // Starts on the io scheduler as soon as it is called, with nothing to subscribe to or
        // cancel. fundDepotStore is read when the timer fires, so it hits whichever container is
        // current after the 15 seconds.
        Completable
            .timer(15L, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe {
                fundDepotStore.invalidate()
            }
    }

    fun createOrUpdateQuickAccountSettings(request: QuickAccountSettings?): Single<QuickAccountSettings> =
        icaBankService.createOrUpdateQuickAccountSettings(request)
            .map {
                if (it.responseStatus.isOK) {
                    accountSettingsStore.invalidate()
                }
                handleResponse<QuickAccountSettings>(it)
            }

    val insurancesCache: InsurancesCache
        get() = sessionStore.insurancesCache

    val transferBanksCache: TransferBanksCache
        get() = sessionStore.transferBanksCache

    /**
     * The BankID variant of confirming a recipient; like the challenge code variant, it marks the
     * MelmeVik store and events stale on an OK status.
     */
    fun confirmMelmeVikRecipientWithBankId(customerId: String?, bankGiroNumber: String?): Completable {
        val request = ConfirmMelmeVikRecipientWithBankId(customerId, bankGiroNumber)
        return icaBankService.confirmMelmeVikRecipientWithBankId(request).flatMapCompletable {
            if (it.responseStatus.isOK) {
                melmeVikStore.invalidate()
                eventsWithFallbackCache.invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    /**
     * Sends the event id in the path and the event in the body; only validates, so no cache is
     * touched.
     */
    fun validatePendingAssignment(event: Assignment): Single<ValidatePendingAssignmentResponse> =
        icaBankService.validatePendingAssignment(event.eventId, event)
            .map { handleResponse<ValidatePendingAssignmentResponse>(it) }

    val interestRatesCache: InterestRatesCache
        get() = sessionStore.interestRatesCache

    fun createCytaTorAuthentication(customerId: String): Single<CreateCytaTorAuthenticationResponse> =
        icaBankService.createCytaTorAuthentication(AuthenticationRequest(customerId))
            .map { handleResponse<CreateCytaTorAuthenticationResponse>(it) }

    fun createRecipient(recipient: Recipient?): Completable {
        return icaBankService.addRecipient(recipient).flatMapCompletable {
            if (it.responseStatus.isOK) {
                recipientStore.invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    /**
     * accountsService, as property and as function, returns this same current-container store.
     */
    val accountStore: AccountStore
        get() = sessionStore.accountStore

    /** The accounts as the Swish screens ask for them (property and call forms). */
    val accountsService: AccountStore
        get() = accountStore

    fun accountsService(): AccountStore = accountStore

    /** The SMS step's name for sendSwishSmsCode. */
    fun requestSwishSmsCode(mobileNumber: String?): Completable = sendSwishSmsCode(mobileNumber)

    fun getLoyaltyIcaMember(customerId: String?): Single<LoyaltyIcaMemberResponse> =
        icaBankService.getLoyaltyIcaMember(customerId)
            .map { handleResponse<LoyaltyIcaMemberResponse>(it) }

    /**
     * Returns the body for codes 0 and 1 and throws a matching error for every other code.
     */
    fun <T> handleResponse(responseWrapper: ResponseWrapper<T>): T {
        // The message finally shown or attached to an error is chosen before the code is looked
        // at, so every branch below uses the same text.
        var serverMessage = responseWrapper.responseStatus.serverMessage
        val clientMessage = responseWrapper.responseStatus.clientMessage

        // In a release build the server message is never used: the client message wins, and the
        // fixed fallback text replaces it when that is null or empty too. A debug build keeps a
        // non-empty server message. Example: server "A", client "" gives the fallback text in
        // release and "A" in debug.
        if (!isDebugBuild() || serverMessage == null || serverMessage.length <= 0) {
            if (clientMessage != null && clientMessage.length > 0) {
                serverMessage = clientMessage
            } else {
                serverMessage = "Något har blivit fel"
            }
        }

        val code = responseWrapper.responseStatus.code
        val responseBody = responseWrapper.body

        // Only 0 and 1 count as success. They renew the timestamp read by isSessionExpired and
        // call the timer's onEnd. Code 1 also pushes the message through emitBehavior while still
        // returning the body.
        if (code in 0..1) {
            sessionStore.timestamp = currentTimeSeconds()
            sessionTimer?.onEnd()

            if (code == 1) {
                clientMessageService.emitBehavior(serverMessage)
            }

            return responseBody
        } else if (code == 1001) {
            // The container is reset before the error is thrown, so session, customer and caches
            // are gone by the time a subscriber sees it. loggedOut ends up false because the reset
            // clears it.
            resetSessionStore()
            throw LoggedOutError(serverMessage)
        } else if (code == 1002 || code == 1024) {
            // Both codes also reset the session container before throwing.
            resetSessionStore()
            throw InfoError(serverMessage)
        } else if (code == 1003 && responseBody is NewChallengeCodeResponse) {
            throw CodeError(serverMessage, responseBody.newChallengeCode)
        } else if (code == 1004 && responseBody is UpdateUrlResponse) {
            throw DetailError(serverMessage, responseBody.url)
        } else if (code == 1009 && responseWrapper.isDateResponse()) {
            throw ReasonError(serverMessage, responseWrapper.getProposedNewDate())
        } else if (code == 2002) {
            throw FailureError(serverMessage)
        } else if (code == 2010) {
            throw WarningError(serverMessage)
        } else if (code == 1242) {
            throw PlainError(serverMessage)
        } else {
            // Every unmatched code, including those fall-throughs, publishes the message via
            // emitPublish. The chosen text is written back into the status's clientMessage before
            // throwing, so the error carries the same text that was published.
            clientMessageService.emitPublish(serverMessage)
            responseWrapper.responseStatus.clientMessage = serverMessage
            throw ResponseStatusError(responseWrapper.responseStatus)
        }
    }

    /**
     * On code 1003 with a new challenge code body, handleResponse throws CodeError instead of
     * emitting; on an OK status the MelmeVik store and events are marked stale first.
     */
    fun confirmMelmeVikRecipientWithChallengeCode(customerId: String?, bankGiroNumber: String?, challengeCode: String?): Single<NewChallengeCodeResponse> {
        val request = ConfirmMelmeVikRecipientWithChallengeCodeRequest(customerId, bankGiroNumber, challengeCode)
        return icaBankService.confirmMelmeVikRecipientWithChallengeCode(request).map {
            if (it.responseStatus.isOK) {
                melmeVikStore.invalidate()
                eventsWithFallbackCache.invalidate()
            }
            handleResponse(it)
        }
    }

    /**
     * Only checks the status; nothing is cached or invalidated for the SMS step.
     */
    fun verifySwishSmsCode(mobileNumber: String?, code: String?): Completable {
        val request = VerifySwishSmsCodeRequest(mobileNumber, code)
        return icaBankService.verifySwishSmsCode(request).flatMapCompletable {
            handleResponse(it)
            Completable.complete()
        }
    }

    val archivedMelmeVikCache: ArchivedMelmeVikCache
        get() = sessionStore.archivedMelmeVikCache

    fun initCardDisputeBankId(request: CreateCardDisputeRequest?): Single<CytaTorInitResponse> =
        icaBankService.initDigitalClaimBankId(request)
            .map { handleResponse<CytaTorInitResponse>(it) }

    /**
     * Marks the card list stale; replaceBlockedCard does the same, and neither touches the
     * restrictions cache.
     */
    fun reissueCard(cardId: Int): Completable {
        return icaBankService.reissueCard(cardId).flatMapCompletable {
            if (it.responseStatus.isOK) {
                cardsStore.invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    /**
     * Marks savings goals and accounts stale, whereas edit, pause and resume mark savings goals
     * and events.
     */
    fun createSavingsGoal(request: CreateSavingsGoalRequest?): Single<SavingsGoal> =
        icaBankService.createSavingsGoal(request)
            .map {
                if (it.responseStatus.isOK) {
                    savingsGoalsCache.invalidate()
                    accountStore.invalidate()
                }
                handleResponse<SavingsGoal>(it)
            }

    val cardRestrictionsCache: CardRestrictionsCache
        get() = sessionStore.cardRestrictionsCache

    val cardsStore: CardsStore
        get() = sessionStore.cardsStore

    val autogirosCache: AutogirosCache
        get() = sessionStore.autogirosCache

    val kdkCustomerDataCache: KdkCustomerDataCache
        get() = sessionStore.kdkCustomerDataCache

    /**
     * Only the events with fallback cache is marked stale; recipients, accounts and savings goals
     * keep their cached data.
     */
    fun updatePendingAssignmentWithBankId(orderRef: String?, event: Assignment): Completable {
        return icaBankService.updatePendingAssignmentBankId(event.eventId, orderRef, event).flatMapCompletable {
            if (it.responseStatus.isOK) {
                eventsWithFallbackCache.invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    fun withdrawFromFundDepot(accountId: String?, fundDepotAccountId: String?, amount: Double, message: String?): Completable {
        return icaBankService.withdrawFromFundDepot(
            accountId, FundDepotTransferRequest(fundDepotAccountId, amount, message)
        ).flatMapCompletable {
            if (it.responseStatus.isOK) {
                accountStore.invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    val bankAccountMasterDataCache: BankAccountMasterDataCache
        get() = sessionStore.bankAccountMasterDataCache

    val kdkMasterDataCache: KdkMasterDataCache
        get() = sessionStore.kdkMasterDataCache

    fun initDeleteMelmeVikRecipientBankId(recipient: MelmeVikRecipient?): Single<CytaTorInitResponse> =
        icaBankService.initDeleteRecipientBankId(recipient)
            .map { handleResponse<CytaTorInitResponse>(it) }

    fun replaceBlockedCard(cardId: Int): Completable {
        return icaBankService.replaceBlockedCard(cardId).flatMapCompletable {
            if (it.responseStatus.isOK) {
                cardsStore.invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    /**
     * Builds a recipient request from just the account number and type; the recipient store is
     * marked stale on an OK status.
     */
    fun createScannedRecipient(accountNumber: String?, type: Recipient.Type?): Completable {
        val request = SimplePaymentRecipientRequest(accountNumber, type)
        return icaBankService.addScannedRecipient(request).flatMapCompletable {
            if (it.responseStatus.isOK) {
                recipientStore.invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    val countriesCache: CountriesCache
        get() = sessionStore.countriesCache

    val budgetGroupsCache: BudgetGroupsCache
        get() = sessionStore.budgetGroupsCache

    fun getAssignment(): Assignment? =
        sessionStore.assignment

    /**
     * The same endpoint as updateAssignmentEvent below, which sends null for both signing token
     * and challenge code.
     */
    fun updateAssignmentEventWithChallengeCode(signingToken: String?, challengeCode: String?, event: Assignment): Single<SignResponse> =
        icaBankService.updatePendingAssignment(event.eventId, signingToken, challengeCode, event)
            .map {
                if (it.responseStatus.isOK) {
                    eventsWithFallbackCache.invalidate()
                }
                handleResponse<SignResponse>(it)
            }

    val loansCache: LoansCache
        get() = sessionStore.loansCache

    fun initQuickBalanceBankId(tinyUrl: String?): Single<CytaTorInitResponse> =
        icaBankService.initQuickTransactionBankId(tinyUrl)
            .map { handleResponse<CytaTorInitResponse>(it) }

    fun requestDigitalPin(request: DigitalPinRequest?): Single<DigitalPinResponse> =
        icaBankService.requestDigitalPin(request)
            .map { handleResponse<DigitalPinResponse>(it) }

    /**
     * Marks the secure messages cache stale on an OK status before unwrapping the created message.
     */
    fun createSecureMessage(request: SecureMessageRequest?): Single<SecureMessage> =
        icaBankService.createSecureMessage(request)
            .map {
                if (it.responseStatus.isOK) {
                    sessionStore.secureMessagesCache.invalidate()
                }
                handleResponse<SecureMessage>(it)
            }

    /**
     * Set by each login or upgrade flow and null after any reset.
     */
    fun getLogInType(): LogInType? =
        sessionStore.logInType

    fun submitMelmeVikApplication(request: MelmeVikSubmitApplicationRequest?): Single<SubmitEgiroApplicationResponse> =
        icaBankService.submitEgiroApplication(request)
            .map { handleResponse<SubmitEgiroApplicationResponse>(it) }

    fun getCardTransactions(cardId: Int, pageNumber: Int, query: String?): Single<CardTransactionsResponse> =
        icaBankService.getCardTransactions(cardId, pageNumber, query)
            .map { handleResponse<CardTransactionsResponse>(it) }

    fun getLoyaltyAccountBalance(memberId: String?): Single<LoyaltyAccountBalanceResponse> =
        icaBankService.getLoyaltyAccountBalance(memberId)
            .map { handleResponse<LoyaltyAccountBalanceResponse>(it) }

    fun initBundleBankId(): Single<CytaTorInitResponse> =
        icaBankService.initBundleBankId()
            .map { handleResponse<CytaTorInitResponse>(it) }

    fun resumeSavingsGoal(request: ResumeSavingsGoalRequest?): Single<SavingsGoal> =
        icaBankService.resumeSavingsGoal(request)
            .map {
                if (it.responseStatus.isOK) {
                    savingsGoalsCache.invalidate()
                    eventsWithFallbackCache.invalidate()
                }
                handleResponse<SavingsGoal>(it)
            }

    /**
     * The reset runs inside Completable.create, so it happens on each subscription, not at call
     * time. andThen subscribes to the session request only after that reset completes, so the new
     * session and the refreshes land in an empty container.
     */
    fun loginWithToken(accessToken: String, logInType: LogInType): Completable {
        return Completable.create { emitter ->
            resetSessionStore()
            emitter.onComplete()
        }.andThen(
            icaBankService.createIdpSession(CreateSessionRequest(accessToken))
                .map { handleResponse<Session>(it) }
                .doOnSuccess { session ->
                    storeLogInType(logInType)
                    storeSession(session)
                }
                .flatMapCompletable { refreshSession() }
        )
    }

    fun deleteSwishConnection(swishId: String?): Completable {
        return icaBankService.deleteSwishConnection(swishId).flatMapCompletable {
            if (it.responseStatus.isOK) {
                swishConnectionsCache.invalidate()
                accountStore.invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    fun getLoyaltyAccountHistory(loyaltyId: String?, searchMonths: String?): Single<LoyaltyAccountHistoryResponse> =
        icaBankService.getLoyaltyAccountHistory(loyaltyId, searchMonths)
            .map { handleResponse<LoyaltyAccountHistoryResponse>(it) }

    fun initDeleteAssignmentBankId(assignment: Assignment?): Single<CytaTorInitResponse> =
        icaBankService.initDeleteAssignmentBankId(assignment)
            .map { handleResponse<CytaTorInitResponse>(it) }

    /**
     * On an OK status recipients and savings goals are always marked stale. Accounts and events
     * follow only when evictInvoices is true.
     */
    fun saveAssignment(assignment: Assignment?, evictInvoices: Boolean): Single<SaveAssignmentResponse> =
        icaBankService.saveAssignment(assignment)
            .map {
                if (it.responseStatus.isOK) {
                    recipientStore.invalidate()
                    savingsGoalsCache.invalidate()

                    if (evictInvoices) {
                        accountStore.invalidate()
                        eventsWithFallbackCache.invalidate()
                    }
                }
                handleResponse<SaveAssignmentResponse>(it)
            }

    fun createChallengeCodeDelete(assignment: Assignment?): Single<String> =
        icaBankService.createChallengeCodeDelete(assignment)
            .map { handleResponse<ChallengeCodeResponse>(it) }
            .map { it.challengeCode }

    /**
     * Like updatePushSubscriptions: the Boolean is produced only after handleResponse accepted the
     * code.
     */
    fun unlockFourDigitPassword(): Single<Boolean> {
        return icaBankService.unlockFourDigitPassword()
            .map {
                handleResponse(it)
                return@map it.responseStatus.isOK
            }
    }

    fun getLoyaltyBankInformation(bankId: String?): Single<LoyaltyBankInformationResponse> =
        icaBankService.getLoyaltyBankInformation(bankId)
            .map { handleResponse<LoyaltyBankInformationResponse>(it) }

    fun initRecipientBankId(customerId: String?): Single<CytaTorInitResponse> =
        icaBankService.initRecipientBankId(customerId)
            .map { handleResponse<CytaTorInitResponse>(it) }

    fun updateAssignmentEvent(transfer: Assignment): Single<SignResponse> =
        icaBankService.updatePendingAssignment(transfer.eventId, null, null, transfer)
            .map {
                if (it.responseStatus.isOK) {
                    eventsWithFallbackCache.invalidate()
                }
                handleResponse<SignResponse>(it)
            }

    fun createRecipientDeleteChallengeCode(recipient: MelmeVikRecipient?): Single<String> =
        icaBankService.createRecipientDeleteChallengeCode(recipient)
            .map { handleResponse<ChallengeCodeResponse>(it) }
            .map { it.challengeCode }

    /**
     * On an OK status the delayed customer info cache is marked stale. The Boolean is emitted only
     * after refreshCustomer has reloaded the customer and called onCustomerDataUpdated. A failed
     * reload fails the whole Single.
     */
    fun updateContactInformation(contactInformation: ContactInformation?): Single<Boolean> {
        return icaBankService.updateContactInformation(contactInformation)
            .map {
                if (it.responseStatus.isOK) {
                    delayedCustomerInfoCache.invalidate()
                }

                handleResponse(it)

                it.responseStatus.isOK
            }
            .flatMap { updated ->
                refreshCustomer()
                    .andThen(Single.just(updated))
            }
    }

    /**
     * Marks three caches stale on an OK status: the MelmeVik store, its archive and the events
     * with fallback cache.
     */
    fun acceptMelmeVik(customerId: String?, bankGiroNumber: String?): Completable {
        val request = AcceptMelmeVikRequest(customerId, bankGiroNumber)
        return icaBankService.acceptMelmeVik(request).flatMapCompletable {
            if (it.responseStatus.isOK) {
                melmeVikStore.invalidate()
                archivedMelmeVikCache.invalidate()
                eventsWithFallbackCache.invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    fun deleteQuickAccount(): Completable {
        return icaBankService.deleteQuickAccount().flatMapCompletable {
            if (it.responseStatus.isOK) {
                accountSettingsStore.invalidate()
            }
            handleResponse(it)
            Completable.complete()
        }
    }

    fun getLoyaltyBankQualification(bankId: String?): Single<LoyaltyBankQualificationResponse> =
        icaBankService.getLoyaltyBankQualification(bankId)
            .map { handleResponse<LoyaltyBankQualificationResponse>(it) }

    fun initSwishBankIdEnrolment(swishUpdate: SwishApplication?): Single<CytaTorInitResponse> =
        icaBankService.initSwishBankIdEnrolment(swishUpdate)
            .map { handleResponse<CytaTorInitResponse>(it) }

    /**
     * No cache to invalidate: the marketingChoices property requests new data on every access.
     */
    fun updateMarketingChoices(request: MarketingChoices?): Completable {
        return icaBankService.updateMarketingChoices(request).flatMapCompletable {
            handleResponse(it)
            Completable.complete()
        }
    }
}
