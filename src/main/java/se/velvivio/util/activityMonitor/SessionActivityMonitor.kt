/*
 * Watches session activity and decides, on a timer, whether the server session should be refreshed
 * or invalidated. Two BehaviorSubjects record the latest user input and the latest successful
 * server call. The ticker combines them and maps each tick through calculateMonitorState into a
 * MonitorState. onMonitorStateChanged then runs the refresh or invalidate Completable. onProgress
 * turns monitoring on once. onStart turns it off. The lifecycle hooks drop the stream on pause and
 * resubscribe on resume. A successful invalidation notifies the registered listeners and switches
 * monitoring off. restoreMonitorState and saveMonitorState keep the active flag and a timestamp in
 * a PrefsStore.
 */
package se.velvivio.util.activityMonitor

import androidx.lifecycle.LifecycleOwner
import app.common.PrefsStore
import app.flow.ElapsedClock
import app.flow.Logger
import session.monitor.ActivityMonitorCallbacks
import session.monitor.LifecycleMonitor
import session.monitor.MonitorConfig
import session.monitor.MonitorTimeUtils
import session.monitor.SessionActivityListener
import app.schedulers.SchedulerProvider
import app.service.ProgressListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import subscriptions.addSubscription
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * The two Completable factories are called anew each time a state fires, so each call gets a fresh
 * request. isSessionValid is consulted only when restoring state.
 */
class SessionActivityMonitor(
    private val refreshServerSession: () -> Completable,
    private val invalidateSession: () -> Completable,
    private val isSessionValid: () -> Boolean,
    private val deviceTime: ElapsedClock,
    private val monitorConfig: MonitorConfig,
    private val schedulers: SchedulerProvider
) : ActivityMonitorCallbacks,
    LifecycleMonitor,
    ProgressListener {

    /**
     * Stays null until onProgress builds it; until then subscribeToActivity does nothing.
     */
    private var activityMonitor: Observable<MonitorState>? = null
    private val disposables = CompositeDisposable()
    /**
     * Both subjects start at construction time, so combineLatest has a value at once and elapsed
     * times count from construction until the first real input or server call.
     */
    private val latestUserInput = io.reactivex.subjects.BehaviorSubject.createDefault(deviceTime.elapsedRealtime())
    private val latestSuccessServerCall = io.reactivex.subjects.BehaviorSubject.createDefault(deviceTime.elapsedRealtime())
    /**
     * The thresholds start from the config and are replaced by the millisecond values passed to
     * onProgress. restoreMonitorState uses whichever values are current.
     */
    private var invalidateThreshold: Long = MonitorTimeUtils.toMillis(monitorConfig.invalidateThreshold())
    private var refreshThreshold: Long = MonitorTimeUtils.toMillis(monitorConfig.refreshThreshold())
    /**
     * Changed only through compareAndSet in onProgress and onStart, so building and teardown each
     * happen once per switch.
     */
    private val isActive = AtomicBoolean(false)
    private val listeners = mutableListOf<SessionActivityListener>()

    private fun subscribeToActivity() {
        activityMonitor
            ?.let {
                // Clearing first drops the previous stream and any refresh or invalidate call
                // still in flight, so resubscribing never leaves two tickers running.
                disposables.clear()

                val subscription = it
                    .subscribeOn(schedulers.io())
                    .distinctUntilChanged { a, b -> a.isSameAs(b, refreshThreshold) }
                    .takeUntil { item -> item is MonitorState.InvalidateSession }
                    .subscribe({ onMonitorStateChanged(it) }, { onMonitorError(it) })

                disposables.addSubscription(subscription)
            }
    }

    private fun onMonitorError(throwable: Throwable) {
        Logger.warning(TAG, "HeartbeatActivityMonitor onError", throwable)
    }

    private sealed class MonitorState {
        object Noop : MonitorState()
        object InvalidateSession : MonitorState()
        data class RefreshSession(
            val time: Long
        ) : MonitorState()
    }

    private fun MonitorState.isSameAs(other: MonitorState, timeWindow: Long): Boolean {
        return when (this) {
            MonitorState.Noop -> other is MonitorState.Noop
            MonitorState.InvalidateSession -> other is MonitorState.InvalidateSession
            is MonitorState.RefreshSession -> other is MonitorState.RefreshSession && abs(this.time - other.time) < timeWindow
        }
    }

    private fun onMonitorStateChanged(state: MonitorState) {
        when (state) {
            MonitorState.Noop -> {
                Logger.debug(TAG, "Noop")
            }
            MonitorState.InvalidateSession -> {
                Logger.debug(TAG, "EndSession")
                val subscription = invalidateSession()
                    .subscribeOn(schedulers.io())
                    .subscribe({ onSessionInvalidated() }, { onInvalidateSessionError(it) })
                disposables.addSubscription(subscription)
            }
            is MonitorState.RefreshSession -> {
                Logger.debug(TAG, "RefreshSession")
                val subscription = refreshServerSession()
                    .subscribeOn(schedulers.io())
                    .subscribe({ onSessionRefreshed() }, { onRefreshSessionError(it) })
                disposables.addSubscription(subscription)
            }
        }
    }

    private fun onSessionInvalidated() {
        Logger.debug(TAG, "Successfully invalidated session")
        // Listeners are copied under the lock and called outside it, so a listener may add or
        // remove listeners while being notified.
        synchronized(listeners) { listeners.toList() }.forEach { it.onSessionTimeout() }
        // Switches the monitor off after invalidation; monitoring restarts only on the next
        // onProgress.
        onStart()
    }

    private fun onInvalidateSessionError(throwable: Throwable) {
        Logger.error(TAG, "Failed to invalidate session", throwable)
    }

    private fun onSessionRefreshed() {
        Logger.debug(TAG, "Successfully refreshed session")
    }

    private fun onRefreshSessionError(throwable: Throwable) {
        Logger.error(TAG, "Failed to refresh session", throwable)
    }

    /**
     * tick is the time of the last successful server call and lastTmpHit the time of the last user
     * input, both from deviceTime.
     */
    private fun calculateMonitorState(tick: Long, lastTmpHit: Long): MonitorState {
        val tickerTime = deviceTime.elapsedRealtime()

        Logger.debug(
            TAG,
            "calculate" +
                ": server[${MonitorTimeUtils.formatDuration(tickerTime - tick)}]" +
                ", user[${MonitorTimeUtils.formatDuration(tickerTime - lastTmpHit)}]" +
                ", ticker[${MonitorTimeUtils.formatDuration(tickerTime)}]"
        )

        return when {
            // Either idle span reaching invalidateThreshold ends the session, and this check comes
            // before any refresh.
            MonitorTimeUtils.elapsedSince(tick, tickerTime) >= invalidateThreshold || MonitorTimeUtils.elapsedSince(lastTmpHit, tickerTime) >= invalidateThreshold -> {
                Logger.debug(TAG, "MonitorState.InvalidateSession")
                MonitorState.InvalidateSession
            }

            // The session is refreshed only while the user is active but the server has been
            // quiet. With refresh 120000, server elapsed 150000 and user elapsed 30000 give
            // RefreshSession. With user elapsed 200000 the result is Noop.
            MonitorTimeUtils.elapsedSince(tick, tickerTime) > refreshThreshold && MonitorTimeUtils.elapsedSince(lastTmpHit, tickerTime) < refreshThreshold -> {
                Logger.debug(TAG, "MonitorState.RefreshSession")
                MonitorState.RefreshSession(tickerTime)
            }

            else -> {
                Logger.debug(TAG, "MonitorState.Noop")
                MonitorState.Noop
            }
        }
    }

    /**
     * Restores the monitor state
     * If more than the configured invalidateThreshold have passed, the restored state will be EXPIRED
     * Else if the session is not valid, the restored state will be INVALID
     */
    override fun restoreMonitorState(bundle: PrefsStore): RestoredMonitorState {
        val initialized = bundle.getBoolean(BUNDLE_KEY_MONITOR_INITIALIZED, false)
        val lastSaveTime = bundle.getLong(BUNDLE_KEY_MONITOR_SAVE_TIME)
        // A saved time counts only if the monitor was active when saved. With invalidateThreshold
        // 600000, a save time 700000 ms back gives expired.
        val monitorExpired = initialized && MonitorTimeUtils.elapsedSince(lastSaveTime, deviceTime.elapsedRealtime()) >= invalidateThreshold

        return when {
            // EXPIRED is checked before INVALID. While the monitor is already active, or was never
            // saved active, the result is always RESTORED.
            !isActive.get() && monitorExpired -> RestoredMonitorState.EXPIRED.apply { Logger.debug(TAG, "onRestoreMonitorState - RestoredMonitorState.EXPIRED") }
            !isActive.get() && initialized && !isSessionValid() -> RestoredMonitorState.INVALID.apply { Logger.debug(TAG, "onRestoreMonitorState - RestoredMonitorState.INVALID") }
            else -> RestoredMonitorState.RESTORED.apply { Logger.debug(TAG, "onRestoreMonitorState - RestoredMonitorState.RESTORED") }
        }
    }

    override fun saveMonitorState(bundle: PrefsStore) {
        // When inactive only the false flag is written; an older save time may remain, but restore
        // ignores it because initialized is false.
        bundle.putBoolean(BUNDLE_KEY_MONITOR_INITIALIZED, isActive.get())
        if (isActive.get()) {
            bundle.putLong(BUNDLE_KEY_MONITOR_SAVE_TIME, deviceTime.elapsedRealtime())
        }
    }

    fun addSessionActivityListener(sessionListener: SessionActivityListener) {
        synchronized(listeners) { listeners.add(sessionListener) }
    }

    fun removeSessionActivityListener(sessionListener: SessionActivityListener) {
        synchronized(listeners) { listeners.remove(sessionListener) }
    }

    /**
     * Resuming counts as user input, then rebuilds the subscription, which restarts the ticker.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Logger.debug(TAG, "onResume")
        if (isActive.get()) {
            Logger.debug(TAG, "Starting monitoringActivity")
            latestUserInput.onNext(deviceTime.elapsedRealtime())
            subscribeToActivity()
        }
    }

    override fun onStart() {
        // Switches the monitor off: the active flag goes from true to false and all subscriptions
        // are dropped. A second call does nothing.
        if (isActive.compareAndSet(true, false)) {
            Logger.debug(TAG, "terminate")
            disposables.clear()
        }
    }

    override fun onProgress(invalidateThresholdMillis: Long, refreshThresholdMillis: Long) {
        // Only the first call after a switch-off builds the stream and applies the thresholds;
        // calls while active are ignored.
        if (isActive.compareAndSet(false, true)) {
            Logger.debug(TAG, "initialize")

            invalidateThreshold = invalidateThresholdMillis
            refreshThreshold = refreshThresholdMillis

            // combineLatest needs a value from all three sources. Both subjects are throttled by
            // their configured timing. The ticker starts with no delay and gives the periodic
            // trigger, so states are recomputed even with no new input. The ticker's own value is
            // ignored.
            activityMonitor = Observable.combineLatest(
                latestSuccessServerCall
                    .throttleFirst(
                        monitorConfig.serverCallTiming().firstDelay(),
                        monitorConfig.serverCallTiming().interval(),
                        schedulers.computation()
                    ),
                latestUserInput
                    .throttleFirst(
                        monitorConfig.userInputTiming().firstDelay(),
                        monitorConfig.userInputTiming().interval(),
                        schedulers.computation()
                    ),
                Observable
                    .interval(
                        0L,
                        monitorConfig.tickerTiming().firstDelay(),
                        monitorConfig.tickerTiming().interval(),
                        schedulers.computation()
                    )
                    .map { deviceTime.elapsedRealtime() },
                { latestSuccessServerCall: Long, latestUserInput: Long, _: Long ->
                    calculateMonitorState(latestSuccessServerCall, latestUserInput)
                }
            )

            subscribeToActivity()
        }
    }

    /**
     * While paused nothing is evaluated. The pause time is recorded as the last user input.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        Logger.debug(TAG, "onPause")
        if (isActive.get()) {
            Logger.debug(TAG, "Stopping monitoringActivity")
            disposables.clear()
            latestUserInput.onNext(deviceTime.elapsedRealtime())
        }
    }

    // Pauses arrive through onPause(owner).
    override fun onActivityPaused() = Unit

    /**
     * Input times pass through the throttle, so a burst of inputs within one window counts once.
     */
    override fun onUserInput() {
        Logger.debug(TAG, "onUserInput")
        latestUserInput.onNext(deviceTime.elapsedRealtime())
    }

    /**
     * Records the time of a successful server call, which is the server time that
     * calculateMonitorState measures against.
     */
    override fun onEnd() {
        Logger.debug(TAG, "onSuccessfulServerCall")
        latestSuccessServerCall.onNext(deviceTime.elapsedRealtime())
    }

    companion object {
        private const val TAG = "SessionActivityMonitor"
        /**
         * Keys under which saveMonitorState writes and restoreMonitorState reads the active flag
         * and save time in the PrefsStore.
         */
        private const val BUNDLE_KEY_MONITOR_INITIALIZED = "bundle_key_monitor_initialized"
        private const val BUNDLE_KEY_MONITOR_SAVE_TIME = "bundle_key_monitor_save_time"
    }
}
