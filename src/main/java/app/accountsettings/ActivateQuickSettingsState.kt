package app.accountsettings

import se.velvivio.api.domain.responses.QuickAccountSettings
import se.velvivio.ui.settings.QuickSettingsMode

/**
 * accountType and isEditing stay null until the stored quick account has been loaded.
 */
data class ActivateQuickSettingsState(
    val quickAccount: QuickAccountSettings?,
    val accountType: QuickSettingsMode? = null,
    val isEditing: Boolean? = null
)
