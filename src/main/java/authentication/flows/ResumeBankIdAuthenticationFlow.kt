/*
 * Resumes a BankID authentication by requesting the session's continue action, then polling the
 * returned task every 1500 ms while its status is PENDING. Once polling stops, the task's final
 * result is fetched: on DONE it goes to exchangeAuthorizationCode, and on FAILED its messages
 * become the error. Cancellation during polling sends the task's error action from a separate
 * scope and reports Idle.
 */
package authentication.flows

import model.ActionModel
import app.api.PaymentApi
import app.auth2.AuthState
import app.auth2.BankIdSession
import app.auth2.joinTexts
import app.delay.Delayer
import app.task2.TaskStatus
import app.task2.TaskSummary
import errors.ErrorResult
import errors.MessageError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import logging.logError
import result.ApiResult
import support.failure
import support.flatMapResultSuspend
import support.mapResult
import support.success

class ResumeBankIdAuthenticationFlow(
    private val session: BankIdSession,
    private val api: PaymentApi,
    private val delay: Delayer,
    private val logger: Logger,
) : BaseAuthenticationFlow(api) {

    /**
     * The scope belongs to this flow rather than to start's caller, so cancelling the caller does
     * not cancel a request launched here.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Sends the action without waiting for it and only logs errors, because start has already
     * decided to return Idle.
     */
    private fun launchCancel(action: ActionModel.AuthEvent) {
        scope.launch {
            try {
                api.getRequest(action)
            } catch (e: Exception) {
                logger.logError {
                    appendLine("Error cancelling form: $action")
                    appendLine("Error: $e")
                }
            }
        }
    }

    override suspend fun start() = withContext(Dispatchers.Default) {
        try {
            // A missing action and an action that is not an AuthEvent give the same failure.
            val continueAction = session.action?.model as? ActionModel.AuthEvent
                ?: return@withContext failure(ErrorResult(message = "Continue action is missing"))

            api.getRequest(continueAction).flatMapResultSuspend { model ->
                var taskSummary = TaskSummary.of(model)

                try {
                    // The task is running, long poll until it should be complete.
                    while (taskSummary.status == TaskStatus.PENDING) {
                        delay.delay(1500)

                        // Checked after each delay, so a cancelled coroutine reaches the catch
                        // below instead of sending another poll.
                        if (!isActive) {
                            throw CancellationException("Cancelled due to not being active anymore")
                        }

                        // Every pending summary must carry its next polling action, or polling
                        // ends in failure.
                        val pollingAction = taskSummary.pendingResult
                            ?: return@flatMapResultSuspend failure(ErrorResult(message = "Polling action missing"))

                        when (val result = api.getRequest(pollingAction).mapResult { TaskSummary.of(it) }) {
                            is ApiResult.Failure -> return@flatMapResultSuspend failure(result.value)
                            is ApiResult.Success -> taskSummary = result.value
                        }
                    }
                } catch (e: CancellationException) {
                    taskSummary.errorResult?.let { launchCancel(it) }
                    return@flatMapResultSuspend success(AuthState.Idle)
                }

                // A missing finalResult fails whatever the status is.
                val form = taskSummary.finalResult
                    ?: return@flatMapResultSuspend failure(ErrorResult(message = "Form model is missing!. Polling status was: ${taskSummary.status}"))

                // DONE exchanges the fetched form for an authorization code, and FAILED joins the
                // form's messages into a MessageError. Any other status, for example one that is
                // neither pending nor finished, fails with its name.
                return@flatMapResultSuspend when (taskSummary.status) {
                    TaskStatus.DONE -> {
                        api.getRequest(form).flatMapResultSuspend {
                            exchangeAuthorizationCode(it)
                        }
                    }
                    TaskStatus.FAILED -> {
                        api.getRequest(form).flatMapResultSuspend {
                            failure(MessageError(it.messages.joinTexts()))
                        }
                    }
                    else -> return@flatMapResultSuspend failure(MessageError("Status: ${taskSummary.status}"))
                }
            }
        } catch (e: Exception) {
            // Thrown exceptions are returned as a failure rather than rethrown, including a
            // CancellationException raised outside the polling loop.
            failure(ErrorResult(cause = e))
        }
    }
}
