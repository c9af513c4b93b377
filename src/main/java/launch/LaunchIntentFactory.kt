/*
 * Turns a launch destination into an intent that opens TabActivity with FLAG_ACTIVITY_CLEAR_TOP,
 * which clears activities above an existing instance. Events, Cards, SecureMessages and Settings
 * add a NAVIGATE_TO extra naming the tab action to open; Home adds none.
 */
package launch

import android.content.Context
import android.content.Intent
import se.velvivio.TabActivity
import se.velvivio.ui.launch.LaunchDestination
import se.velvivio.ui.tab.SavingsAction

object LaunchIntentFactory {
    fun createIntent(context: Context, destination: LaunchDestination?): Intent? =
            when {
                destination is LaunchDestination.Events -> Intent(context, TabActivity::class.java).apply {
                    // Assigning flags replaces the intent's flags rather than adding to them.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra("NAVIGATE_TO", SavingsAction.EventsAction)
                }
                destination is LaunchDestination.Cards -> Intent(context, TabActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra("NAVIGATE_TO", SavingsAction.CardsAction)
                }
                destination is LaunchDestination.SecureMessages -> Intent(context, TabActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra("NAVIGATE_TO", SavingsAction.SecureMessagesAction)
                }
                destination == LaunchDestination.Settings -> Intent(context, TabActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra("NAVIGATE_TO", SavingsAction.SettingsAction)
                }
                destination == LaunchDestination.Home -> Intent(context, TabActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }
                else -> null
            }
}
