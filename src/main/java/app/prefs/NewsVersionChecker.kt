package app.prefs

import android.content.Context
import se.velvivio.ICABankApplication

/**
 * Represents storage for the application version the user has last seen news for.
 * Can be used for providing news about new features in the application related to ones' version.
 *
 * Retrieves the current version name from the application class.
 */
class NewsVersionChecker(context: Context) : BasePreferences(context) {

    /**
     * Enumeration of "news status", available cases represent different news.
     */
    enum class NewsStatus {

        /**
         * Returned when no application version has been saved yet.
         */
        NewCustomer,

        /**
         * Returned when the saved application version has a "Major.Minor" version
         * different from the current one, or is not in the "Major.Minor" form.
         */
        NewVersion,

        /**
         * No news.
         */
        None
    }

    /**
     * Version name of the currently running application.
     */
    private val currentVersion: String

    companion object {}

    init {
        // The cast assumes the application object is an ICABankApplication; any other Application
        // subclass makes construction throw ClassCastException.
        val context = context.applicationContext as ICABankApplication
        currentVersion = context.versionName
    }

    /**
     * Saves current application version.
     */
    fun saveCurrentVersion() {
        // The full version name is stored, but only its first two segments are compared later.
        putString("AppNewsVersion", currentVersion)
    }

    /**
     * Returns `true` if there is a new version or previously unused application, `false` otherwise.
     * Reuses logic from [resolveNewsStatus].
     */
    fun isNewsAvailable(): Boolean {
        return resolveNewsStatus() != NewsStatus.None
    }

    /**
     * Calculates and resolves the correct [NewsStatus].
     * It can be either [NewsStatus.None], [NewsStatus.NewCustomer] or [NewsStatus.NewVersion].
     */
    @Suppress("ReturnCount")
    fun resolveNewsStatus(): NewsStatus {
        val currentVersionSegments = currentVersion.split(".")

        // A current version without a dot cannot be compared by Major.Minor, so no news is
        // reported, even before anything was saved.
        if (currentVersionSegments.size < 2) {
            return NewsStatus.None
        }

        // A missing or empty saved value counts as a first run.
        if (getString("AppNewsVersion").isNullOrEmpty()) {
            return NewsStatus.NewCustomer
        }

        val savedAppVersionName = getString("AppNewsVersion")

        if (!savedAppVersionName.contains(".")) {
            // Saved value is not in the Major.Minor form
            return NewsStatus.NewVersion
        }

        val savedVersionSegments = savedAppVersionName.split(".")

        val hasSavedVersion = savedVersionSegments.size >= 2

        // Only the first two segments are compared, as strings: with current "5.12.3", saved
        // "5.12.0" gives None, while saved "5.11" or "6.0" gives NewVersion.
        val shouldRemindVersion = hasSavedVersion && (
            (savedVersionSegments[0] != currentVersionSegments[0]) ||
                (savedVersionSegments[1] != currentVersionSegments[1])
            )
        return when (shouldRemindVersion) {
            true -> NewsStatus.NewVersion
            false -> NewsStatus.None
        }
    }
}
