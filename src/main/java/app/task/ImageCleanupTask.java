/*
 * Deletes files in the collector's remote files directory whose last modification is more than a
 * day old, then logs how many were deleted. A failure on one file is logged and the loop goes on,
 * and any other error is logged without being rethrown.
 */
package app.task;

import java.io.File;

import app.collector.SasCollector;

import app.logging.Logger;

public class ImageCleanupTask extends Task {
  // CLASS PRIVATE ATTRIBUTES
  private final String TAG = ImageCleanupTask.class.getSimpleName();


  @Override
  public void run() {

    Logger.debug(TAG, "Begin remote image cleanup...");

    try {

      File imageDir = SasCollector.getInstance().getRemoteFilesDir();

      if (!imageDir.exists()) {
        Logger.debug(TAG, "Remote image dir does not exist: " + imageDir.getAbsolutePath());
      }

      // When the directory doesn't exist, listFiles returns null, which the check below turns into
      // a no-op with a count of zero.
      File[] files = imageDir.listFiles();
      int total = 0;

      if (files != null && files.length > 0) {
        for (File file : files) {

          // Example: a file modified 25 hours ago gives 90,000,000 ms, above the cutoff, so it is
          // deleted.
          long diff = System.currentTimeMillis() - file.lastModified();

          // Delete any files older than a day (1000ms * 60sec * 60min * 24hr = 86400000ms)
          if (diff > 86400000L) {

            try {
              if (!file.delete()) {
                Logger.error(TAG, "Failed to clean up remote image file: " + file.getAbsolutePath());
              } else {
                total++;
              }
            } catch (Throwable t) {
              Logger.error(TAG, "Error cleaning up remote image file: " + file.getAbsolutePath()
                  + " :: " + t.getClass().getSimpleName() + " :: " + t.getMessage());
            }
          }
        }
      }

      Logger.debug(TAG, "Cleanup completed.  Deleted " + total);

    } catch (Throwable t) {

      Logger.error(TAG, "Error cleaning up remote files: " + t.getClass().getSimpleName() + " :: "
          + t.getMessage());
    }
  }
}
