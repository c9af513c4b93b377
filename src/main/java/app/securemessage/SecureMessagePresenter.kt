/*
 * Drives the secure message screen: it loads one message from the cache to show or answer, or sets
 * up an empty form for a new one. It validates subject and body as the user types, uploads one
 * attachment, and sends, deletes or marks the message read. A single mutable
 * SecureMessageFormState is shared by all these steps and re-rendered after each change. Service
 * calls subscribe on the io scheduler and deliver results on the injected scheduler. Every
 * subscription goes into one CompositeDisposable, which dispose clears.
 */
package app.securemessage

import app.analytics.SecureMessageContactEvent
import app.common.StringProvider
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.service.AccessPolicyCache
import app.service.ServiceFacade
import se.velvivio.R
import se.velvivio.api.domain.Policy
import se.velvivio.api.domain.SecureMessage
import se.velvivio.api.domain.request.SecureMessageRequest
import se.velvivio.api.domain.responses.SecureMessageResponse
import se.velvivio.api.domain.responses.UploadFileResponse
import se.velvivio.ui.securemessage.MessageOperation
import subscriptions.addSubscription
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class SecureMessagePresenter(
    private val serviceFacade: ServiceFacade,
    private val scheduler: Scheduler,
    private val analyticsHandler: AnalyticsTracker,
    private val stringProvider: StringProvider,
    private val view: SecureMessageView,
    private val messageId: Int?,
    private val isReply: Boolean?,
    private val accessPolicies: AccessPolicyCache
) {
    /**
     * Holds every subscription; clearing it cancels pending work but leaves it reusable.
     */
    private val disposables = CompositeDisposable()
    /**
     * The one form instance that every handler mutates and passes to view.render.
     */
    private val formState = SecureMessageFormState()

    /**
     * Hides the delete progress before the error is shown, so the progress indicator does not stay
     * up.
     */
    private fun onDeleteError(throwable: Throwable) {
        view.render(HideProgress(MessageOperation.DELETING))
        view.render(ErrorState(throwable))
    }

    /**
     * Ignores text equal to the current body, so an unchanged body triggers no validation or
     * render.
     */
    private fun updateBody(body: String) {
        if (body != formState.message) {
            formState.message = body
            validateBody()
            view.render(refreshForm())
        }
    }

    /**
     * A messageId of null or 0 means a new message: the new-message title is shown and input is
     * observed at once. Otherwise the first cached response is taken, searched for the id and
     * handed to onMessageLoaded.
     */
    fun load() {
        if (messageId != null && messageId != 0){
            disposables.addSubscription(serviceFacade
                .getSecureMessagesCache().load()
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(scheduler)
                .map { this.toSecureMessage(it) }
                .doOnSubscribe { this.onLoadStarted(it) }
                .subscribe(
                    { this.onMessageLoaded(it) },
                    { this.onLoadError(it) }
                ))
        } else {
            analyticsHandler.trackScreen(ScreenRoute.CUSTOMER_SERVICE_SECURE_MESSAGES_NEW)
            view.render(ShowTitle(stringProvider.getString(R.string.message_new)))
            observeInput()
        }
    }

    /**
     * Gives null when neither outgoing nor incoming messages contain messageId.
     */
    private fun toSecureMessage(response: SecureMessageResponse): SecureMessage? =
        SecureMessageMapper.findMessage(response, messageId)

    private fun onLoadStarted(disposable: Disposable) = view.render(ShowProgress(MessageOperation.LOADING))

    /**
     * With isReply true, only the subject is copied and input is observed so an answer can be
     * written; otherwise every displayed field is copied and input is not observed. A null message
     * renders a not-found error.
     */
    private fun onMessageLoaded(message: SecureMessage?) {
        view.render(HideProgress(MessageOperation.LOADING))
        if (message != null) {
            if (isReply == true) {
                analyticsHandler.trackScreen(ScreenRoute.CUSTOMER_SERVICE_SECURE_MESSAGES_NEW)
                view.render(ShowTitle(stringProvider.getString(R.string.answer_message)))
                formState.subject = message.subject
                // Replying needs both a replyable message and the read-and-write policy.
                formState.replyable = (message.isReplyable
                        && accessPolicies.hasPolicy(Policy.SECURE_MESSAGING_READ_AND_WRITE)  )
                // Upload is offered only while no file path has been set.
                formState.fileUploadAllowed = (message.isFileUploadIsAllowed && formState.filePath.isNullOrEmpty())
                view.render(formState)
                observeInput()
            } else {
                analyticsHandler.trackScreen(ScreenRoute.CUSTOMER_SERVICE_SECURE_MESSAGES_DETAILS)
                view.render(ShowTitle(stringProvider.getString(R.string.messages)))
                formState.subject = message.subject
                formState.message = message.body
                formState.errand = message.errand
                formState.date = message.createdDate
                formState.showMyCardsLink = message.isShowMyCardsLink
                formState.read = message.isRead
                formState.replyable = (message.isReplyable
                        && accessPolicies.hasPolicy(Policy.SECURE_MESSAGING_READ_AND_WRITE)  )
                view.render(formState)
            }
        } else {
            view.render(ErrorState(Throwable(stringProvider.getString(R.string.message_could_not_be_found))))
        }
    }

    private fun onLoadError(throwable: Throwable) {
        view.render(HideProgress(MessageOperation.LOADING))
        view.render(ErrorState(throwable))
    }


    private fun onSendStarted(disposable: Disposable) = view.render(ShowProgress(MessageOperation.SENDING))

    private fun onMessageSent(message: SecureMessage) {
        analyticsHandler.trackEvent(SecureMessageContactEvent)
        view.render(MessageDeleted(MessageOperation.SENDING, message.id))
    }

    private fun onSendError(throwable: Throwable) {
        view.render(HideProgress(MessageOperation.SENDING))
        view.render(ErrorState(throwable))
    }

    private fun onMarkReadError(throwable: Throwable) {
        view.render(ErrorState(throwable)) }



    /**
     * Same change check as updateBody, applied to the subject.
     */
    private fun updateSubject(subject: String) {
        if (subject != formState.subject) {
            formState.subject = subject
            validateSubject()
            view.render(refreshForm())
        }
    }

    /**
     * Both streams are delivered on the injected scheduler; an error ends that stream's
     * subscription and is rendered as an error state.
     */
    private fun observeInput() {
        disposables.addAll(
            view.subjectChanges()
                .observeOn(scheduler)
                .subscribe(
                    { this.onSubjectChanged(it) },
                    { this.onSubjectInputError(it) }
                ),
            view.bodyChanges()
                .observeOn(scheduler)
                .subscribe(
                    { this.onBodyChanged(it) },
                    { this.onBodyInputError(it) }
                )
        )
    }

    /**
     * ShowMessage carries new text; NoEvent only re-runs validation on the current text; any other
     * event is ignored.
     */
    private fun onSubjectChanged(event: SecureMessageEvent) {
        when (event) {
            is ShowMessage -> updateSubject(event.text)
            is NoEvent -> validateSubject()
            else -> return
        }
    }

    private fun onSubjectInputError(throwable: Throwable) = view.render(ErrorState(throwable))

    private fun onBodyChanged(event: SecureMessageEvent) {
        when (event) {
            is ShowMessage -> updateBody(event.text)
            is NoEvent -> validateBody()
            else -> return
        }
    }

    private fun onBodyInputError(throwable: Throwable) = view.render(ErrorState(throwable))

    /**
     * The part is a multipart form field named file that carries the file's own name. onResult
     * runs only on success, after the form has been re-rendered.
     */
    private fun uploadFile(file: File, onResult: (UploadFileResponse) -> Unit) {

        // Attachments of 4 MiB or more are rejected before uploading
        if (file.length() >= 4194304L) {
            clearAttachment()
            view.render(Idle)
            return
        }
        val fileBody = file.asRequestBody("multipart/form-data".toMediaType())
        val attachmentPart =
            MultipartBody.Part.createFormData("file", file.name, fileBody)


        // Marks the form invalid and renders it, so it does not count as sendable until onUploaded
        // re-validates it.
        formState.valid = false
        view.render(formState)

        disposables.addSubscription(serviceFacade
            .uploadFile(attachmentPart)
                .subscribeOn(Schedulers.io())
            .observeOn(scheduler)
            .doOnSubscribe { this.onUploadStarted(it) }
            .subscribe(
                { this.onUploaded(onResult, it) },
                { this.onUploadError(it) }
            ))
    }

    private fun onUploadStarted(disposable: Disposable) = view.render(ShowProgress(MessageOperation.FILE_LOADING))

    /**
     * refreshForm recomputes valid, undoing the false set before the upload; the reference is
     * stored through onResult only after these renders.
     */
    private fun onUploaded(onResult: (UploadFileResponse) -> Unit, response: UploadFileResponse) {
        view.render(refreshForm())
        view.render(NoFile)
        onResult(response)
    }

    /**
     * Drops the chosen file so the form no longer refers to an unuploaded file, and re-enables
     * upload through clearAttachment.
     */
    private fun onUploadError(throwable: Throwable) {

        clearAttachment()
        view.render(refreshForm())
        view.render(HideProgress(MessageOperation.FILE_LOADING))
        view.render(ErrorState(throwable))

    }

    private fun validateBody() {
        formState.attachmentName = getBodyError()
        view.render(refreshForm())
    }

    private fun validateSubject() {
        formState.replyTo = getSubjectError()
        view.render(refreshForm())
    }

    /**
     * valid is true only when both the subject and the body checks return null or empty; handlers
     * call this to refresh the flag right before rendering.
     */
    private fun refreshForm(): SecureMessageFormState {
        formState.valid = getSubjectError().isNullOrEmpty() && getBodyError().isNullOrEmpty()
        return formState
    }

    /**
     * Checks run in order and the first failure wins: blank, then characters outside the allowed
     * pattern, then length over 1500. For example, a 1600-character body containing a disallowed
     * character reports invalid, not too long.
     */
    private fun getBodyError(): String? {
        val body = formState.message

        return if (body.isBlank()) {
            stringProvider.getString(R.string.secure_message_missing_body)
        } else if (!Regex("(?iu)^[a-z0-9\\s\\-\\.\\+\\(\\)\\*\\/:,=@\u20ac\$\u00a2\u00a3&%\u00e9\u00fc\u00e5\u00e4\u00f6!?().+]+\$").matches(body)) {
            stringProvider.getString(R.string.secure_message_invalid_body)
        } else if (body.length > 1500) {
            stringProvider.getString(R.string.secure_message_maxlength_exceeded_body)
        } else {
            null
        }
    }

    /**
     * Same order as getBodyError with a 50-character limit, so a 60-character subject of allowed
     * characters returns the maxlength message.
     */
    private fun getSubjectError(): String? {
        val subject = formState.subject
        return if (subject.isBlank()) {
            stringProvider.getString(R.string.secure_message_missing_subject)
        } else if (!Regex("(?iu)^[a-z0-9\\s\\-\\.\\+\\(\\)\\*\\/:,=@\u20ac\$\u00a2\u00a3&%\u00e9\u00fc\u00e5\u00e4\u00f6!?().+]+\$").matches(subject)) {
            stringProvider.getString(R.string.secure_message_invalid_subject)
        } else if (subject.length > 50) {
            stringProvider.getString(R.string.secure_message_maxlength_exceeded_subject)
        } else {
            null
        }
    }


    private fun onDeleteStarted(disposable: Disposable) = view.render(ShowProgress(MessageOperation.DELETING))

    private fun onDeleted() = view.render(MessageDeleted(MessageOperation.DELETING))

    /**
     * Validating both fields first shows errors even for fields never edited, and nothing is sent
     * while the form is invalid. A null messageId is sent as 0, and fileReference stays null
     * unless an upload has finished.
     */
    fun send() {
        validateSubject()
        validateBody()
        refreshForm()
        if (formState.valid) {
            disposables.addSubscription(serviceFacade
                .createSecureMessage(SecureMessageRequest.createSecureMessage(
                    messageId ?: 0, formState.subject,
                    formState.message, formState.fileReference
                ))
                .subscribeOn(Schedulers.io())
                .observeOn(scheduler)
                .doOnSubscribe { this.onSendStarted(it) }
                .subscribe(
                    { this.onMessageSent(it) },
                    { this.onSendError(it) }
                )
            )
        }
    }

    /**
     * The path is recorded before uploading; the reference returned by the server is stored only
     * once the upload succeeds.
     */
    fun attachFile(file: File) {

        formState.filePath = file.path
        uploadFile(file) { fileResponse ->
            formState.fileReference = fileResponse.reference
        }
    }

    /**
     * Resets the attachment and allows a new upload; also used when an upload fails or the file is
     * too large.
     */
    fun clearAttachment() {

        formState.filePath = null
        formState.fileReference = null
        formState.fileUploadAllowed = true
        view.render(refreshForm())
    }

    /**
     * Cancels all pending subscriptions, including the input streams, then tells the view the
     * screen is dismissed.
     */
    fun dispose() {
        disposables.clear()
        view.render(Dismissed)
    }

    /**
     * Success needs no UI change, so only failures are rendered; a null messageId is sent as 0.
     */
    fun markAsRead() {
        disposables.addSubscription(serviceFacade
            .markSecureMessageViewed(messageId ?: 0)
            .subscribeOn(Schedulers.io())
            .observeOn(scheduler)
                .subscribe(
                    { this.noop() },
                    { this.onMarkReadError(it) }
                )
        )
    }
    private fun noop() {}

    /**
     * True when isReply is null, or when it is true and the loaded message allows replies; isReply
     * false always gives false.
     */
    fun canReply(): Boolean = isReply == null || (isReply && formState.replyable)

    /**
     * Progress shows once the call is subscribed; a null messageId is sent as 0.
     */
    fun delete() {
        disposables.addSubscription(serviceFacade
            .deleteSecureMessage(messageId ?: 0)
            .subscribeOn(Schedulers.io())
            .observeOn(scheduler)
            .doOnSubscribe { this.onDeleteStarted(it) }
            .subscribe(
                { this.onDeleted() },
                { this.onDeleteError(it) }
            )
        )
    }
}
