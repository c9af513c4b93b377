/*
 * A transfer state that carries a list of budget group strings.
 */
package app.recipients

internal class BudgetGroupsItem(val budgetGroups: List<String>) : TransferState()
