package app.signing

import se.velvivio.api.domain.Assignment
import se.velvivio.api.domain.SignError

/**
 * Defines view state for the sign receipt screen.
 */
data class SuccessfulReceiptViewState(val signedAssignments: List<Assignment>,
    val signedAssignmentsTotalAmount: Double, val unSignedAssignments: List<Assignment>,
    val signErrors: List<SignError>, val showRateDialogMaybe: Boolean, val showApplyEgiro: Boolean,
    val microSavingsItem: ConfirmResult?)
