/*
 * Maps launch input to a screen to open. A URI path or a bundle becomes one of five serializable
 * destination objects, each tied to a Route path, or null when nothing matches.
 */
package se.velvivio.ui.launch

import android.net.Uri
import android.os.Bundle
import java.io.Serializable

sealed class LaunchDestination(route: Route) : Serializable {

    object Home : LaunchDestination(Route.HOME)
    object Events : LaunchDestination(Route.EVENTS)
    object Cards : LaunchDestination(Route.CARDS)
    object SecureMessages : LaunchDestination(Route.SECURE_MESSAGES)
    object Settings : LaunchDestination(Route.SETTINGS)

    enum class Route(val path: String) {
        HOME("my_economy"),
        EVENTS("my_economy/events"),
        CARDS("cards"),
        SECURE_MESSAGES("securemessages"),
        SETTINGS("settings")
    }

    companion object {
        /**
         * Compares the encoded path with a leading slash added, so a URI with path /cards gives
         * Cards. HOME has no case here, and any other path or a null URI gives null.
         */
        fun fromUri(uri: Uri?) = when (uri?.encodedPath) {
            "/${Route.CARDS.path}" -> Cards
            "/${Route.SECURE_MESSAGES.path}" -> SecureMessages
            "/${Route.EVENTS.path}" -> Events
            "/${Route.SETTINGS.path}" -> Settings
            else -> null
        }

        /**
         * Reads the messageType string: "1" gives SecureMessages, "2" gives Home, and anything
         * else or a null bundle gives null.
         */
        fun fromBundle(bundle: Bundle?) = when (bundle?.getString("messageType")) {
            "1" -> SecureMessages
            "2" -> Home
            else -> null
        }
    }
}
