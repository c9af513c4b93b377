package swish

/** The settings screen's state, view state and rows under the names its view model uses. */
typealias SwishActivationState = SettingsState
typealias SwishActivationUiState = SettingsUiState
typealias SwishConnectionGroup = SettingsGroup
