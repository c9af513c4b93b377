/*
 * Base fragment that sends user feedback (messages, titles, alert dialogs, snackbars) to its host
 * activity, checks runtime permissions and shows errors according to their type. onAttach keeps
 * weak references to the host as FragmentListener and MessageListener and registers the fragment
 * with the BaseActivity. Most helpers then cast getActivity() to BaseActivity, so the host must be
 * one. subscribeSession listens to the shared StringSubjectHolder's behavior stream on the main
 * thread and shows each emitted string in a dialog whose OK resets that stream; unsubscribe resets
 * the stream and then disposes the subscription. Session access goes through getSession, which
 * caches the BankRepository taken from the activity on first use.
 */
package se.velvivio;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import app.repository.StringSubjectHolder;
import app.di3.ServiceLocator;
import app.flow.CardLostListener;
import app.flow.ErrorReporter;
import app.flow.Logger;
import app.navigation.AnalyticsTracker;
import io.reactivex.schedulers.Schedulers;
import app.service.BankRepository;
import error.BaseError;
import error.DetailError;
import error.RequestError;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.extensions.ColorResolver;

import java.lang.ref.WeakReference;

import se.velvivio.ui.login.LoginActivity;

@Instrumented
public class BaseFragment extends Fragment implements CardLostListener, TraceFieldInterface {
    /**
     * Fetched from the ServiceLocator in the constructor. Its behavior stream feeds
     * subscribeSession, and both onErrorConfirmed and unsubscribe reset it.
     */
    private final StringSubjectHolder repository;
    /**
     * Weak references, so the fragment does not keep its host activity alive. Both are set in
     * onAttach, and fragmentListener stays null when the host is not a FragmentListener.
     */
    private WeakReference<FragmentListener> fragmentListener;
    private WeakReference<MessageListener> messageListener;
    /**
     * Null until getSession first runs, then cached for the fragment's lifetime.
     */
    private BankRepository session;
    /**
     * Current behavior-stream subscription. When it is null or disposed, subscribeSession creates
     * a new one.
     */
    private Disposable subscription;
    private Trace trace;

    public BaseFragment() {
        // Dependencies are resolved at construction time rather than on attach.
        repository = ServiceLocator.get(StringSubjectHolder.class);
        AnalyticsTracker analyticsTracker = ServiceLocator.get(AnalyticsTracker.class);
    }

    // Receives the trace from the New Relic agent.
    @Override
    public void _nr_setTrace(Trace trace) {
        this.trace = trace;
    }

    /**
     * Runs for each string the behavior stream emits. It shows the string under the generic
     * message title, and confirming the dialog resets the stream through onErrorConfirmed.
     */
    private void showErrorAndConfirm(String error) throws Exception {
        showAlertDialog(getString(R.string.message), error,
                (dialog, which) -> onErrorConfirmed(dialog, which));
    }

    private void onErrorConfirmed(DialogInterface dialog, int which) {
        repository.resetBehavior();
    }

    /**
     * Error consumer for the subscription. Passing one means stream errors are dropped here
     * instead of going to RxJava's global error handler.
     */
    private static void ignoreError(Throwable it) throws Exception {
    }

    /**Called when the fragment is ready to be used. Ok to trigger actions here.
     * */
    protected void onAuthorize(){
        Logger.info("BaseFragment", "onAuthorize");
    }

    /*Called when the fragment is ready to be used. Override if your controller requires
     * the user to be logged in or other criteria are fulfilled.
     */
    public void onAuthorized(){
        Logger.info("BaseFragment", "onAuthorized");
    }

    /**
     * Passes the fragment to the host's FragmentListener. Does nothing when the host never
     * implemented it or the reference has been cleared.
     */
    protected void notifyFragmentAttached(Fragment fragment){
        if(fragmentListener != null) {
            FragmentListener listener = fragmentListener.get();
            if (listener != null) {
                listener.attachFragment(fragment);
            }
        }
    }

    /**
     * Does nothing while detached; otherwise the host must be a BaseActivity or the cast throws.
     */
    public void showTitleInActivity(String title){
        if(getActivity() != null) {
            ((BaseActivity) getActivity()).showTitle(title);
        }
    }

    /**
     * showTitle and setToolbarTitle are aliases with the same effect.
     */
    public void showTitle(String title){
        showTitleInActivity(title);
    }

    public void setToolbarTitle(String title){
        showTitleInActivity(title);
    }

    /**
     * The dialog cannot be cancelled and has only an OK button, so it closes only through OK,
     * which runs okListener. getActivity() must be non-null here.
     */
    protected void showAlertDialog(String title, String message, DialogInterface.OnClickListener okListener){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, okListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Any failure while resolving the resource or showing the text is reported and logged, not
     * rethrown, so report never throws from this path.
     */
    protected void showMessageResource(int resourceId){
        try {
            showMessageText(getString(resourceId));
        }catch(Exception e){
            ServiceLocator.get(ErrorReporter.class).report(e);
            Logger.error("BaseFragment", "showMessage", e);
        }
    }

    /**
     * Null messages are dropped silently. Otherwise the text is logged and sent to the host's
     * MessageListener with show set to true.
     */
    protected void showMessageText(String message){
        if(message==null){
            return;
        }
        Logger.info("MESSAGE", message);
        notifyMessage(true, message);
    }

    /**
     * Unlike showMessageText, this path calls BaseActivity.showMessage and does not use the
     * MessageListener.
     */
    protected void showMessageInActivity(String message){
        BaseActivity activity = (BaseActivity) getActivity();
        if(activity != null) {
            activity.showMessage(message);
        }
    }

    protected void showMessage(String message){
        showMessageInActivity(message);
    }

    protected void showMessage(int resourceId){
        showMessageInActivity(getString(resourceId));
    }

    protected void showDefaultError(){
        showMessageResource(R.string.default_error_message);
    }

    /**
     * Clears the message by showing an empty string through the activity path.
     */
    protected void clearMessage(){showMessageInActivity("");}

    /**
     * Used when the permission is denied and no rationale is expected. The action opens the app's
     * system settings and then toasts a permission-specific text: the camera text for CAMERA, a
     * default text for anything else. messageId is copied into a final local because a lambda may
     * only capture effectively final variables. getView() must be non-null.
     */
    protected void showPermissionSnackbar(String permission){
        int messageId = R.string.app_permission_missing_default_toast_text;
        if(Manifest.permission.CAMERA.equals(permission)){
            messageId = R.string.app_permission_missing_camera_toast_text;
        }
        final int finalMessageId = messageId;
        Snackbar.make(getView(), R.string.app_permission_missing_snackbar_text, Snackbar.LENGTH_LONG)
                .setActionTextColor(getResources().getColor(R.color.red))
                .setAction("Aktivera nu", v -> openAppSettings(finalMessageId, v))
                .show();
    }

    /**
     * Only CAMERA has a question text; any other permission shows an empty message. Neither button
     * requests the permission: OK calls onPermissionRationale and the negative button calls
     * onPermissionDenied, both hooks for subclasses.
     */
    protected void showPermissionRationale(String permission){
        String permissionName = "";
        if(Manifest.permission.CAMERA.equals(permission)){
            permissionName = getString(R.string.app_permission_question_camera);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(permissionName);
        builder.setCancelable(false);
        builder.setNegativeButton("Tillåt inte", (dialog, which)
                -> onPermissionDeniedClicked(permission, dialog, which));
        builder.setPositiveButton(R.string.ok,
                (dialog, which) -> onPermissionRequestClicked(permission, dialog, which));
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Permission hooks for subclasses; the base versions do nothing.
     */
    protected void onPermissionRationale(String permission){}

    protected void onPermissionGranted(String permission){}

    protected void onPermissionDenied(String permission){}

    private void onPermissionDeniedClicked(String permission, DialogInterface d, int button){
      onPermissionDenied(permission);
    }

    private void onPermissionRequestClicked(String permission, DialogInterface d, int button){
        onPermissionRationale(permission);
    }

    /**
     * Opens the application-details settings screen for this package, then shows the toast right
     * after starting that activity.
     */
    private void openAppSettings(int toastMessage, View anchor){
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", getApp().getPackageName(), null));
        startActivity(i);
        Toast.makeText(getActivity(), toastMessage, Toast.LENGTH_LONG).show();
    }

    /**
     * Does nothing while a live subscription exists. Work is subscribed on the io scheduler and
     * observed on the main thread, which the dialog shown by showErrorAndConfirm needs.
     */
    public void subscribeSession(){
        if(subscription == null || subscription.isDisposed()) {
            subscription = repository.behaviorObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(error -> showErrorAndConfirm(error), error -> ignoreError(error));
        }
    }

    /**
     * Resets the holder's behavior stream and then disposes the subscription. Does nothing if the
     * fragment never subscribed or the subscription is already disposed.
     */
    protected void unsubscribe(){
        if(subscription != null && !subscription.isDisposed()){
            repository.resetBehavior();
            subscription.dispose();
        }
    }

    /**
     * Tells the MessageListener to hide its message, passing an empty string.
     */
    protected void dismissMessage(){
        notifyMessage(false, "");
    }

    /**
     * messageListener is assigned in onAttach, so this must only run after attach.
     */
    private void notifyMessage(boolean show, String message){
        MessageListener listener = messageListener.get();
        if(listener != null){
            listener.displayMessage(show, message);
        }
    }

    private void showActionMessage(String message, String action){
        ((BaseActivity)getActivity()).showActionMessage(message, action);
    }


    /**Checks that we have permission
     * @param permission Manifiest.permission.
     * @param requestRationale Set to true if you wish to use a dialog to request the permission
     * if set to false you will receive a call {@link #onPermissionRationale(String)} instead.
     * */
    protected void checkPermission(String permission, boolean requestRationale){
        // Without an activity the check is skipped and no callback fires.
        FragmentActivity activity = getActivity();
        if(activity == null){
            return;
        }
        // When granted, onPermissionGranted is called. When denied and no rationale is expected,
        // the settings snackbar is shown. When denied and a rationale is expected, the rationale
        // dialog is shown if requestRationale is true; otherwise onPermissionRationale is called
        // directly.
        if(androidx.core.content.ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED){
           if(!shouldShowRequestPermissionRationale(permission)){
               showPermissionSnackbar(permission);
           }else{
               if(requestRationale) {
                   showPermissionRationale(permission);
               }else{
                   onPermissionRationale(permission);
               }
           }
        }else{
            onPermissionGranted(permission);
        }
    }

    /**
     * The type checks run in this order. RequestError shows its message through the
     * MessageListener on the login screen and through the activity elsewhere. BaseError and
     * IllegalArgumentException show their message through the listener. DetailError shows its
     * message with its detail as an action message. Any other error shows the default error text.
     */
    @Override
    public void report(Throwable error) {
        if(error instanceof RequestError){
            if(getActivity() instanceof LoginActivity){
                showMessageText(error.getMessage());
            }else {
                showMessageFromActivity(error.getMessage());
            }
        }else if(error instanceof BaseError){
                showMessageText(error.getMessage());
        }else if(error instanceof DetailError){
            showActionMessage(error.getMessage(), ((DetailError) error).getDetail());
        }else if(error instanceof IllegalArgumentException){
            showMessageText(error.getMessage());
        }
        else{
            showMessageResource(R.string.default_error_message);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Copies the activity's title to the toolbar unless the title is empty.
        if(!getActivity().getTitle().equals("")) {
            showTitleInActivity(getActivity().getTitle().toString());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // FragmentListener is optional but MessageListener is required: a host that does not
        // implement it fails attach with a ClassCastException. The host is then cast to
        // BaseActivity and registers this fragment.
        if (context instanceof FragmentListener) {
            fragmentListener = new WeakReference<>((FragmentListener)context);
        }
        try{
            messageListener = new WeakReference<>((MessageListener) context);
        }catch(Exception e){
            throw new ClassCastException(context.toString()
                    + " must implement OnShowMessageListener");
        }
        ((BaseActivity)getActivity()).registerFragment(this);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * onAuthorize runs on every resume, so overrides can run many times per fragment instance.
     */
    @Override
    public void onResume(){
        super.onResume();
        onAuthorize();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Calls onAuthorized only while the fragment is added, not detached and not being removed, and
     * only when isSessionActive is true and the session is not expired. In every other case the
     * method only logs.
     */
    public void checkSession(){
        Logger.info("BaseFragment", "checkSession");
        if (isAdded() && !isDetached() && !isRemoving()) {
            if (isSessionActive() && !getSession().isSessionExpired()) {
                onAuthorized();
            }else{
                Logger.info("BaseFragment", getClass().getName()
                        + " is not attached to it's activity or about to be removed!");
            }
        }
    }

    /**
     * Returns the session's isLoggedOut result unchanged.
     */
    public boolean isSessionActive() {
        return getSession().isLoggedOut();
    }

    /**
     * Needs an attached activity, and the cast assumes the application object is this app's
     * Application subclass.
     */
    public ICABankApplication getApp(){
        return (ICABankApplication) getActivity().getApplicationContext();
    }

    /**
     * Fetches the activity's service facade once; later calls return the cached instance even if
     * the fragment is attached to a different activity.
     */
    public BankRepository getSession() {
        if (session == null) {
            session = ((BaseActivity) getActivity()).getServiceFacade();
        }
        return session;
    }

    /** The session under the name Kotlin subclasses use (serviceFacade). */
    public BankRepository getServiceFacade() {
        return getSession();
    }

    /**
     * Delegates to the host BaseActivity; handleException and handleThrowable are aliases for this
     * method.
     */
    public void handleError(Throwable throwable) {
        ((BaseActivity) getActivity()).handleError(throwable);
    }

    public void handleException(Throwable throwable) {
        handleError(throwable);
    }

    public void handleThrowable(Throwable throwable) {
        handleError(throwable);
    }

    public void showError(Throwable throwable) {
        ((BaseActivity) getActivity()).showError(throwable);
    }

    private void showMessageFromActivity(String message) {
        showMessageInActivity(message);
    }

    /**
     * Starts no fragment transaction itself; it only passes the fragment to the host's
     * FragmentListener, if there is one.
     */
    protected void openFragment(Fragment fragment) {
        notifyFragmentAttached(fragment);
    }

    protected void finishAuthorization() {
        Logger.info("BaseFragment", "onAuthorized"); // the base onAuthorized: the subclass's own calls it at its end
    }

    /**
     * Implemented by hosts that receive fragments through openFragment.
     */
    public interface FragmentListener {
        void attachFragment(Fragment fragment);
    }

    /**
     * Every host activity must implement this (see onAttach). A show value of false hides the
     * message.
     */
    public interface MessageListener {
        void displayMessage(boolean show, String message);
    }
}
