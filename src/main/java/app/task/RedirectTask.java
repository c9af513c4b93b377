package app.task;

import android.os.SystemClock;

import com.ralnoro.mkt.mobile.sdk.domain.AdRequestRedirect;
import com.ralnoro.mkt.mobile.sdk.domain.ErrorData;

import app.api.AdLoadException;
import app.api.ApiClient;
import app.api.ApiProvider;

import app.collector.Collector;

import app.logging.Logger;

/**
 * RedirectTask.java: Get a result for a spot redirect.
 */
public class RedirectTask extends Task {
  // CLASS ATTRIBUTES
  public final static String TAG = RedirectTask.class.getSimpleName();

  // OBJECT PRIVATE ATTRIBUTES
  private RedirectCallback callback;
  private AdLoadException error = null;
  private String redirectUrl = null;
  private String spotId;

  /**
   * Callback interface to receive results from the RedirectTask execution.
   */
  public interface RedirectCallback {
    void onError(AdLoadException error);
    void onRedirect(String redirectUrl);
  }

  /**
   * Constructor for the redirect task.
   * @param spotId the spot or placement ID
   * @param callback the result callback object
   */
  public RedirectTask(String spotId, RedirectCallback callback) {
    this.spotId = spotId;
    this.callback = callback;
  }

  @Override
  public void run() {

    ApiClient apiClient = ApiProvider.getClient();

    try {

      // Sleep wait for session to be established, then query the ad provider
      long timeout, interval;
      interval = 500L;
      timeout = 10000L;
      // Polls every 500 ms for up to 10000 ms, so at most 10000 / 500 = 20 session checks are made
      // before the task gives up.
      do {

        if (apiClient.hasSession()) {

          // Reference collector
          String deviceId = Collector.current().getDeviceId();
          String appId = Collector.current().getApplicationId();

          AdRequestRedirect redirect = apiClient.getAdRedirect(spotId, deviceId, appId);
          if (redirect != null) {
            redirectUrl = redirect.getUrl();
          } else {

            Logger.error(TAG, "Invalid response for ad redirect.");
          }

          // Returning here still runs the finally block, so the callback fires with redirectUrl,
          // which stays null when the response was null.
          return;
        } else {

          Logger.debug(TAG, "Waiting for session...");
          SystemClock.sleep(interval);
          timeout -= interval;
        }

      } while (timeout > 0);

      // Reached only when no session appeared before the timeout ran out.
      if (redirectUrl == null && error == null) {

        // We timed out
        ErrorData errorData = new ErrorData();
        errorData.setDetailedMessage("Timeout waiting for session to establish.");
        error = new AdLoadException(errorData);
      }

    } catch (AdLoadException e) {

      // A 404 is logged but not stored in error, so the callback receives onRedirect(null) rather
      // than onError.
      if (e.getErrorData().getCode() == 404) {
        Logger.error(TAG, "Spot ID %s not found.", spotId);
      } else {
        Logger.error(TAG, "Error getting Ad redirect: " + e.getLocalizedMessage());
        error = e;
      }

    } catch (Throwable t) {

      error = new AdLoadException(t);

    } finally {

      // Exactly one callback method runs on every path, including the early return and the
      // timeout.
      if (callback != null) {
        if (error != null) {
          callback.onError(error);
        } else {
          callback.onRedirect(redirectUrl);
        }
      }
    }
  }

}
