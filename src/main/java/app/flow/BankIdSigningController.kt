/*
 * Drives BankID login, BankID signing and digital PIN flows as RxJava chains and reports progress
 * to the caller through a PublishSubject of Callback events. Each flow first sends an init
 * request. If the backend accepts it, the flow polls a collect endpoint every two seconds, at most
 * MAX_ATTEMPTS times, until a non-pending status arrives. Only then does it run a final
 * authenticate or complete step. activeOrderRef is shared by all flows: it is set when polling
 * starts and cleared once a final status is seen, and the completion handlers read it to tell
 * success from a poll that ran out. Starting any flow first cancels the one in progress.
 */
package app.flow

import app.schedulers.SchedulerProvider
import app.service.ServiceFacade
import error.BaseError
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.reactivestreams.Publisher
import se.velvivio.R
import se.velvivio.api.domain.OrderStatus
import se.velvivio.api.domain.SwishApplication
import se.velvivio.api.domain.SwishUpdate
import se.velvivio.api.domain.request.DigitalPinRequest
import se.velvivio.api.domain.responses.CollectCytaTorResponse
import se.velvivio.api.domain.responses.CreateCytaTorAuthenticationResponse
import se.velvivio.api.domain.responses.DigitalPinCollectResponse
import se.velvivio.api.domain.responses.DigitalPinResponse
import se.velvivio.api.domain.responses.CytaTorInitResponse
import subscriptions.addSubscription
import java.util.concurrent.TimeUnit

/**
 * Runs the Mobile BankID login and signing flows and the digital PIN flow,
 * polling the backend and reporting progress as [Callback] events.
 */
class BankIdSigningController(
    private val serviceFacade: ServiceFacade,
    private val scheduler: SchedulerProvider
) {
    /**
     * Holds the subscription of every running flow. clear(), unlike dispose(), leaves the
     * container usable for the next flow.
     */
    private val disposables = CompositeDisposable()
    /**
     * Non-null only while a flow is polling. The completion handlers treat a value still present
     * at the end as a timed-out or unfinished poll.
     */
    private var activeOrderRef: String? = null

    fun startLogin(
        customerId: String,
        callbackSubscriber: (o: Flowable<Callback>) -> Unit
    ) {
        // The reference is copied before cancelActiveSession sets the field to null, so the old
        // order can still be cancelled on the backend.
        val orderRef = activeOrderRef
        if (orderRef != null) {
            cancelActiveSession()
            cancelOrder(orderRef)
        }

        val callback = PublishSubject.create<Callback>()
        val flowable = callback.toFlowable(BackpressureStrategy.LATEST)
        // The subject does not replay events, so the subscriber is handed the stream before the
        // first InProgress is emitted. LATEST means a slow subscriber only sees the newest event.
        callbackSubscriber(flowable)
        callback.onNext(Callback.InProgress(R.string.logging_in))

        // Flow: create authentication, then poll collect until a final status, then authenticate
        // if that status is Ok. The chain completes without a value, so the result is judged in
        // onCollectComplete.
        val disposable = serviceFacade.createCytaTorAuthentication(customerId)
            .toFlowable()
            .flatMap { handleAuthenticationResponse(callback, it) }
            .flatMapCompletable { handleCollectResponse(callback, it) }
            .subscribeOn(scheduler.io()) // execute on a background scheduler
            .observeOn(scheduler.ui())
            .subscribe(
                { onCollectComplete(callback) },
                { handleOtherError(callback, it) }
            )

        disposables.addSubscription(disposable)
    }

    fun startSigning(
        initCytaTorObservable: Single<CytaTorInitResponse>,
        completeCytaTorObservable: (String) -> Completable,
        callbackSubscriber: (o: Flowable<Callback>) -> Unit
    ) {
        val orderRef = activeOrderRef
        if (orderRef != null) {
            cancelActiveSession()
            cancelOrder(orderRef)
        }

        val callback = PublishSubject.create<Callback>()
        val flowable = callback.toFlowable(BackpressureStrategy.LATEST)
        callbackSubscriber(flowable)
        // Same shape as startLogin, but the init and completion calls come from the caller. This
        // lets the session, Swish enrolment and Swish update flows share one polling path.
        val disposable = initCytaTorObservable
            .toObservable()
            .flatMap { handleInitResponse(callback, it) }
            .flatMapCompletable { handleSignResponse(callback, completeCytaTorObservable, it) }
            .subscribeOn(scheduler.io()) // execute on a background scheduler
            .observeOn(scheduler.ui())
            .subscribe(
                { onSignComplete(callback) },
                { handleInitError(callback, it) }
            )
        disposables.addSubscription(disposable)
    }

    /**
     * The digital PIN flow hands the subject itself to the caller as an Observable, so no
     * backpressure strategy applies. Its result is emitted per collected item rather than on
     * completion.
     */
    fun startDigitalPin(
        digitalPinRequest: DigitalPinRequest,
        callbackSubscriber: (o: Observable<Callback>) -> Unit
    ) {
        val orderRef = activeOrderRef
        if (orderRef != null) {
            cancelActiveSession()
            cancelOrder(orderRef)
        }

        val callback = PublishSubject.create<Callback>()
        callbackSubscriber(callback)

        val disposable = serviceFacade.requestDigitalPin(digitalPinRequest)
            .toFlowable()
            .flatMap { handleDigitalPinResponse(callback, digitalPinRequest, it) }
            .subscribeOn(scheduler.io()) // execute on a background scheduler
            .observeOn(scheduler.ui())
            .subscribe(
                { emitDigitalPinResult(callback, it) },
                { emitDigitalPinError(callback, it) },
                { onDigitalPinComplete(callback) }
            )
        disposables.addSubscription(disposable)
    }

    /**
     * Signing variant where the collected requestId is passed to the completion call together with
     * the session id.
     */
    fun startSessionLogin(
        sessionId: String,
        callbackSubscriber: (o: Flowable<Callback>) -> Unit
    ) = startSigning(
        serviceFacade.initQuickBalanceBankId(sessionId),
        { serviceFacade.enableQuickAccountByBankId(sessionId, it) },
        callbackSubscriber
    )

    fun startSwishApplication(
        swishApplication: SwishApplication,
        callbackSubscriber: (o: Flowable<Callback>) -> Unit
    ) = startSigning(
        serviceFacade.initSwishBankIdEnrolment(swishApplication),
        { serviceFacade.enrolSwishBankId(swishApplication, it) },
        callbackSubscriber
    )

    fun startSwishUpdate(
        swishUpdate: SwishUpdate,
        callbackSubscriber: (o: Flowable<Callback>) -> Unit
    ) = startSigning(
        serviceFacade.initSwishUpdateBankId(swishUpdate),
        { serviceFacade.updateSwishBankIdSettings(swishUpdate, it) },
        callbackSubscriber
    )

    /**
     * Worked case: 30 collects all return Pending. take(30) completes, filter passes nothing and
     * the ref is still set, so the session is cancelled and the default error is shown.
     */
    private fun onCollectComplete(callback: PublishSubject<Callback>) {
        if (activeOrderRef == null) { // the orderRef is set to null when completely collected
            callback.onNext(Callback.Success(Unit))
        } else {
            cancelActiveSession()
            callback.onNext(Callback.ErrorMessage(R.string.default_error_message))
        }
    }

    private fun handleCollectResponse(
        callback: PublishSubject<Callback>,
        response: CollectCytaTorResponse?
    ): CompletableSource {
        // Only Ok moves on to authenticateCytaTor with the collected orderRef. Aborted gets its
        // own message. Any other status, including a null response, gets the default error.
        return if (response?.orderStatus == OrderStatus.Ok) {
            callback.onNext(Callback.InProgress(R.string.logging_in))
            serviceFacade.authenticateCytaTor(response!!.orderRef)
        } else {
            cancelActiveSession()
            if (response?.orderStatus == OrderStatus.Aborted) {
                callback.onNext(Callback.ErrorMessage(R.string.bank_id_login_aborted))
            } else {
                callback.onNext(Callback.ErrorMessage(R.string.default_error_message))
            }
            Completable.complete()
        }
    }

    private fun handleAuthenticationResponse(
        callback: PublishSubject<Callback>,
        response: CreateCytaTorAuthenticationResponse
    ): Publisher<CollectCytaTorResponse> = when (response.orderStatus) {
        // Both Ok and Pending from the create call start polling. The autostart token is emitted
        // first so the caller can open the BankID app while collects run.
        OrderStatus.Ok,
        OrderStatus.Pending -> {
            callback.onNext(
                Callback.AutostartTokenReady(
                    response.autostartToken ?: ""
                )
            )
            activeOrderRef = response.orderRef

            // repeatWhen resubscribes to the collect Single two seconds after each success. retry
            // re-runs it after errors that are not BaseError. take caps the polls at MAX_ATTEMPTS.
            // takeUntil stops after the first non-pending response, and filter drops the pending
            // ones, so at most one response passes downstream.
            serviceFacade.collectCytaTor(response.orderRef)
                .toFlowable()
                .repeatWhen { delayPoll(it) }
                .retry { attempt, error -> shouldRetry(attempt, error) }
                .take(MAX_ATTEMPTS.toLong())
                .takeUntil { isCollectNotPending(it) }
                .filter { isCollectDone(it) }
                .doOnNext { clearOrderRef(it) }
        }
        else -> {
            callback.onNext(Callback.ErrorMessage(R.string.default_error_message))
            cancelOrder(response.orderRef ?: "")
            Flowable.empty()
        }
    }

    private fun handleInitResponse(
        callback: PublishSubject<Callback>,
        response: CytaTorInitResponse
    ): ObservableSource<CytaTorInitResponse> = when (response.status) {
        OrderStatus.Ok,
        OrderStatus.Pending -> {
            callback.onNext(Callback.AutostartTokenReady(response.autostartToken ?: ""))
            activeOrderRef = response.requestId

            // Same polling pipeline as in handleAuthenticationResponse, built on Observable, using
            // requestId as the order reference.
            serviceFacade.collectBankIdSign(response.requestId)
                .toObservable()
                .repeatWhen { delayInitPoll(it) }
                .retry { attempt, error -> shouldRetryInit(attempt, error) }
                .take(MAX_ATTEMPTS.toLong())
                .takeUntil { isInitNotPending(it) }
                .filter { isInitDone(it) }
                .doOnNext { clearInitOrderRef(it) }
        }
        else -> {
            callback.onNext(Callback.ErrorMessage(R.string.default_error_message))
            cancelOrder(response.requestId)
            Observable.empty()
        }
    }

    private fun handleSignResponse(
        callback: PublishSubject<Callback>,
        completeCytaTorObservable: (String) -> Completable,
        response: CytaTorInitResponse
    ): CompletableSource {
        // Only Ok runs the caller's completion with the requestId. Aborted and other final
        // statuses emit a message and complete without doing anything more.
        return if (response.status == OrderStatus.Ok) {
            callback.onNext(Callback.InProgress(R.string.signing))
            completeCytaTorObservable(response.requestId)
        } else {
            val messageId = if (response.status == OrderStatus.Aborted) {
                R.string.bank_id_sign_aborted
            } else {
                R.string.default_error_message
            }
            callback.onNext(Callback.ErrorMessage(messageId))
            Completable.complete()
        }
    }

    private fun onSignComplete(callback: PublishSubject<Callback>) {
        if (activeOrderRef == null) {
            callback.onNext(Callback.Success(Unit))
        } else {
            cancelActiveSession()
            callback.onNext(Callback.ErrorMessage(R.string.default_error_message))
        }
    }

    private fun handleOtherError(callback: PublishSubject<Callback>, error: Throwable) {
        callback.onNext(Callback.ErrorThrowable(error))
    }

    private fun handleInitError(callback: PublishSubject<Callback>, error: Throwable) {
        callback.onNext(Callback.ErrorThrowable(error))
    }

    private fun handleDigitalPinResponse(
        callback: PublishSubject<Callback>,
        digitalPinRequest: DigitalPinRequest,
        response: DigitalPinResponse
    ): Publisher<DigitalPinCollectResponse> = when (response.statusCode) {
        // Status codes 0 and 101 to 103 start polling. Any other code is reported as the default
        // error and its request is cancelled.
        0,
        101,
        102,
        103 -> {
            callback.onNext(Callback.AutostartTokenReady(response.bidAutoStartToken ?: ""))
            activeOrderRef = response.requestId

            // Polls like the BankID flows. Here responseCode values 101, 102 and 103 count as
            // pending, and any other code ends the poll.
            serviceFacade.collectDigitalPin(digitalPinRequest.cardId, response.requestId)
                .toFlowable()
                .repeatWhen { delayDigitalPin(it) }
                .retry { attempt, error -> shouldRetryDigital(attempt, error) }
                .take(MAX_ATTEMPTS.toLong())
                .takeUntil { isDigitalPinNotPending(it) }
                .filter { isDigitalPinDone(it) }
                .doOnNext { clearDigitalPinOrderRef(it) }
        }
        else -> {
            callback.onNext(Callback.ErrorMessage(R.string.default_error_message))
            cancelOrder(response.requestId)
            Flowable.empty()
        }
    }

    private fun emitDigitalPinResult(callback: PublishSubject<Callback>, response: DigitalPinCollectResponse?) {
        // Only a final responseCode of 0 counts as success, and the whole collect response is
        // passed on as the Success value.
        if (response != null && response.responseCode == 0) {
            callback.onNext(Callback.Success(response))
        } else {
            callback.onNext(Callback.ErrorMessage(R.string.default_error_message))
        }
    }

    private fun emitDigitalPinError(callback: PublishSubject<Callback>, error: Throwable) {
        callback.onNext(Callback.ErrorThrowable(error))
    }

    private fun onDigitalPinComplete(callback: PublishSubject<Callback>) {
        // A non-null ref on completion means no final code arrived within MAX_ATTEMPTS polls, for
        // example 30 pending replies about a minute apart in total. Otherwise the result was
        // already emitted by emitDigitalPinResult.
        if (activeOrderRef != null) {
            cancelActiveSession()
            callback.onNext(Callback.ErrorMessage(R.string.default_error_message))
        }
    }

    /**
     * The timer runs on the computation scheduler, whatever SchedulerProvider supplies. The same
     * holds for delayPoll and delayInitPoll.
     */
    private fun delayDigitalPin(o: Flowable<Any>): Publisher<*> {
        // Poll again two seconds after each completed collect.
        return o.concatMap(::delayDigitalTwoSeconds)
    }

    private fun delayDigitalTwoSeconds(it: Any): Flowable<Long> =
        Flowable.timer(2L, TimeUnit.SECONDS, Schedulers.computation())

    /**
     * Retries stop at MAX_ATTEMPTS. An error of type BaseError is never retried and goes straight
     * to the error handler.
     */
    private fun shouldRetryDigital(attempt: Int, error: Throwable): Boolean {
        return attempt < MAX_ATTEMPTS && error !is BaseError
    }

    private fun isDigitalPinNotPending(it: DigitalPinCollectResponse): Boolean =
        it.responseCode != 101 &&
                it.responseCode != 102 &&
                it.responseCode != 103

    private fun isDigitalPinDone(it: DigitalPinCollectResponse): Boolean =
        it.responseCode != 101 &&
                it.responseCode != 102 &&
                it.responseCode != 103

    /**
     * Runs in doOnNext on the single final response, marking the poll as finished before the
     * result handlers read activeOrderRef.
     */
    private fun clearDigitalPinOrderRef(response: DigitalPinCollectResponse) {
        activeOrderRef = null
    }

    private fun delayPoll(o: Flowable<Any>): Publisher<*> {
        // Poll again two seconds after each completed collect.
        return o.concatMap(::delayTwoSeconds)
    }

    private fun delayTwoSeconds(it: Any): Flowable<Long> =
        Flowable.timer(2L, TimeUnit.SECONDS, Schedulers.computation())

    private fun shouldRetry(attempt: Int, error: Throwable): Boolean {
        return attempt < MAX_ATTEMPTS && error !is BaseError
    }

    private fun isCollectNotPending(response: CollectCytaTorResponse): Boolean =
        response.orderStatus != OrderStatus.Pending

    private fun isCollectDone(response: CollectCytaTorResponse): Boolean =
        response.orderStatus != OrderStatus.Pending

    private fun clearOrderRef(response: CollectCytaTorResponse) {
        activeOrderRef = null
    }

    private fun isInitNotPending(response: CytaTorInitResponse): Boolean =
        response.status != OrderStatus.Pending

    private fun isInitDone(response: CytaTorInitResponse): Boolean =
        response.status != OrderStatus.Pending

    private fun delayInitPoll(o: Observable<Any>): ObservableSource<*> {
        return o.concatMap(::delayInitTwoSeconds)
    }

    private fun delayInitTwoSeconds(it: Any): Observable<Long> =
        Observable.timer(2L, TimeUnit.SECONDS, Schedulers.computation())

    private fun shouldRetryInit(attempt: Int, error: Throwable): Boolean {
        return attempt < MAX_ATTEMPTS && error !is BaseError
    }

    private fun clearInitOrderRef(response: CytaTorInitResponse) {
        activeOrderRef = null
    }

    /**
     * Any exception from starting the activity cancels the running flow, and the user is told to
     * open the app on another device instead.
     */
    fun launchBankIdApp(
        startActivityForResult: () -> Unit,
        result: (HandoffEvent) -> Unit
    ) {
        try {
            startActivityForResult()
            result(HandoffEvent.WaitingForReply(R.string.mobile_bank_id_waiting_for_reply))
        } catch (e: Exception) {
            cancelActiveSession()
            result(HandoffEvent.OpenAppOnOtherDevice(R.string.mobile_bank_id_open_app_other_device))
        }
    }

    /**
     * Events sent to flow subscribers. Success carries Unit for login and signing and the collect
     * response for digital PIN, and the Int fields are string resource ids.
     */
    sealed class Callback {
        class Success<out T>(val value: T) : Callback()
        class ErrorThrowable(val throwable: Throwable) : Callback()
        class ErrorMessage(val messageResId: Int) : Callback()
        class AutostartTokenReady(val autostartToken: String) : Callback()
        class InProgress(val messageResId: Int) : Callback()
    }

    sealed class HandoffEvent {
        class WaitingForReply(val messageResId: Int) : HandoffEvent()
        class OpenAppOnOtherDevice(val messageResId: Int) : HandoffEvent()
    }

    companion object {
        /**
         * Caps both the number of collect polls per flow and the retry count for failed collects.
         */
        private const val MAX_ATTEMPTS = 30
    }

    /**
     * Disposes every running flow and forgets the order reference. It does not cancel the order on
     * the backend; callers that need that call cancelOrder with a reference copied beforehand.
     */
    fun cancelActiveSession() {
        disposables.clear()
        activeOrderRef = null
    }

    /**
     * Passes the reference to the facade's cancel call. In startLogin, startSigning and
     * startDigitalPin this runs after cancelActiveSession, using the copied value.
     */
    private fun cancelOrder(orderRef: String) {
        serviceFacade.cancelBankIdSign(orderRef)
    }
}
