/*
 * The states an authentication screen can show: a message, a failure, a labelled button with its
 * click handler, or an autostart token.
 */
package login

import android.view.View
import androidx.annotation.StringRes

sealed class AuthUiState {
    class MessageState(
        @StringRes
        val messageRes: Int
    ) : AuthUiState()

    class FailureState(
        @Suppress("UNUSED_PARAMETER") throwable: Throwable
    ) : AuthUiState()

    class ButtonState(
        @StringRes
        val labelRes: Int,
        val callback: View.OnClickListener
    ) : AuthUiState()

    class AutostartState(
        val autostartToken: String
    ) : AuthUiState()
}
