/*
 * Defines the row kinds that make up a rejected-assignment screen. The buttons and the clickable
 * item carry an AssignmentAction of the kind that RejectedAssignmentViewModel.onAction handles.
 */
package app.payment

import androidx.annotation.DrawableRes
import se.velvivio.ui.assignment.AssignmentAction

sealed class RejectedAssignmentItem {

    data class Header(@DrawableRes val icon: Int, val title: String) : RejectedAssignmentItem()
    data class Button(val title: String, val action: AssignmentAction) : RejectedAssignmentItem()
    data class SecondaryButton(val title: String, val action: AssignmentAction) : RejectedAssignmentItem()
    data class Item(val header: String, val title: String) : RejectedAssignmentItem()
    data class ClickableItem(@DrawableRes  val icon: Int, val title: String, val action: AssignmentAction) : RejectedAssignmentItem()
    data class Information(val header: String, val description: String) : RejectedAssignmentItem()
    /**
     * This is the only row in the list when no assignment is selected.
     */
    object EmptyItem : RejectedAssignmentItem()
}
