/*
 * States that SignViewModel publishes while signing runs. Prompts, loading and error messages are
 * string resource ids; the other states carry a challenge code, an autostart token, a failure, or
 * the final SignRequested with the action type.
 */
package app.signing

import androidx.annotation.StringRes
import app.invoice.action.MelmeVikAction

internal sealed class SignState {
    class ChallengeCode(val challengeCode: String) : SignState()
    class Failure(val throwable: Throwable) : SignState()
    class AutostartToken(val autostartToken: String) : SignState()
    class Prompt(@StringRes val titleResId: Int, @StringRes val subtitleResId: Int?) : SignState()
    class ErrorMessage(@StringRes val resId: Int) : SignState()
    class Loading(@StringRes val resId: Int) : SignState()
    class SignRequested(val signType: MelmeVikAction) : SignState()
    class ValidationError(@StringRes val resId: Int?) : SignState()
}
