package app.swish.activation

/** The signing step's state and view state under the names its view model and fragment use. */
typealias ActivationUiState = SignState
typealias SwishActivationState = SignState
typealias SignContent = SignViewState
typealias SwishActivationViewState = SignViewState
