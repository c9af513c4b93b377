/*
 * Downloads one image from a URL into the collector's remote files directory, under a random UUID
 * file name, and reports through an optional DownloadCallback. run checks the URL and makes sure
 * the directory exists, then copies the body of a 200 HTTP response into the file in 1024-byte
 * chunks. localPath is set only after the copy completes. The finally block closes both streams
 * and calls onSuccess only when localPath was set; every other path calls onFailure with a
 * message.
 */
package app.task;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.UUID;

import app.collector.SasCollector;

import app.logging.Logger;

@Instrumented
public class DownloadImageTask extends Task {
  private static final String TAG = DownloadImageTask.class.getSimpleName();
  private String localPath;
  private String url;
  private DownloadCallback callback;

  /**
   * Callback interface to receive the results of the download task.
   */
  public interface DownloadCallback {
    void onSuccess(String localPath);
    void onFailure(String detailedMessage);
  }

  /**
   * Constructor requiring the source image URL.
   * @param url remote data source URL
   * @param callback result callback object
   */
  public DownloadImageTask(String url, DownloadCallback callback) {
    this.url = url;
    this.callback = callback;
  }

  @Override
  public void run() {
    // A null or empty URL fails before any directory or file is touched.
    if (url == null || url.length() == 0) {
      String msg = "Invalid input URL: " + url;
      Logger.error(TAG, msg);
      if (callback != null) callback.onFailure(msg);
      return;
    }

    InputStream input = null;
    FileOutputStream output = null;
    try {
      File imageDir = SasCollector.getInstance().getRemoteFilesDir();
      // mkdirs is tried only when the directory is missing; if creation fails the task stops
      // before opening a file.
      if (!imageDir.exists() && !imageDir.mkdirs()) {
        String msg = "Failed to create remote image dir structure at "
            + imageDir.getAbsolutePath();
        Logger.error(TAG, msg);
        if (callback != null) callback.onFailure(msg);
        return;
      }

      // A fresh UUID name gives each download its own file, so repeated downloads of one URL don't
      // overwrite each other.
      File imageFile = new File(imageDir, UUID.randomUUID().toString());
      output = new FileOutputStream(imageFile);
      URL src = new URL(url);
      Logger.debug(TAG, "Downloading %s", src);

      // Make network call traceable
      URLConnection conex = URLConnectionInstrumentation.openConnection(src.openConnection());

      if ((conex instanceof HttpURLConnection)) {
        if (((HttpURLConnection)conex).getResponseCode() == 200) {
          byte data[] = new byte[1024];
          int count;
          int total = 0;
          input = conex.getInputStream();

          // read returns -1 at end of stream, which ends the loop; total only feeds the debug log.
          while ((count = input.read(data)) > 0) {
            total += count;
            output.write(data, 0, count);
          }

          Logger.debug(TAG, "Download complete %d bytes", total);
          localPath = imageFile.getAbsolutePath();
        } else {
          String msg = "Unexpected HTTP response: " +
              ((HttpURLConnection)conex).getResponseCode();
          Logger.error(TAG, msg);
          if (callback != null) callback.onFailure(msg);
        }
      } else {
        String msg = "Unexpected URLConnection type: " + conex.getClass().getName();
        Logger.error(TAG, msg);
        if (callback != null) callback.onFailure(msg);
      }
    } catch (Throwable e) {
      Logger.exception(e, TAG, "Exception while downloading remote image.");
      if (callback != null) callback.onFailure(
          "Exception while downloading remote image: " + e.getClass().getName());
    } finally {
      try {
        if (output != null) output.close();
        if (input != null) input.close();
      } catch (Exception e) {
        Logger.exception(e, TAG, "Error closing remote download resources: " + e.getMessage());
      }

      // onSuccess runs only after both streams are closed; an exception thrown by the callback is
      // logged and not rethrown.
      if (callback != null && localPath != null) {
        try {
          callback.onSuccess(localPath);
        } catch (Exception e) {
          Logger.exception(e, TAG, "Error executing download callback: %s", e.getMessage());
        }
      }
    }
  }
}
