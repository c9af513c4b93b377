/*
 * Wraps the ordered rows that the view model builds for the screen.
 */
package app.payment

class RejectedAssignmentViewState (val items: List<RejectedAssignmentItem>)
