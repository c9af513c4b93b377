/*
 * Turns API assignments and incoming events into one flat EventData shape, picks a drawable for
 * each entry and sums the amounts dated in the current month. Assignments are stored with their
 * amount negated as outgoing money, while incoming events keep their sign and carry no id or
 * assignment type. Every date is cut to at most its first 10 characters, so isInCurrentMonth can
 * parse it and callers can sort on the string. The ViewModel runs the converters while merging
 * responses, then uses the icon and sum functions when it builds rows and totals.
 */
package app.events

import se.velvivio.R
import se.velvivio.api.domain.Assignment
import se.velvivio.api.domain.AssignmentType
import se.velvivio.api.domain.IncomingEvent

import org.joda.time.LocalDate

/**
 * A null assignmentType marks an entry made by the incoming converters, which always set it to
 * null. A transfer gets the standing icon only when standingTransaction is true, not when it is
 * null or false, and any type not listed falls back to the plain transaction icon.
 */
internal fun resolveIconResource(eventData: EventData): Int {
    if (eventData.assignmentType == null) {
        return R.drawable.ic_incoming_payment
    }
    return when (eventData.assignmentType) {
        AssignmentType.Autogiro -> R.drawable.ic_autogiro
        AssignmentType.Payment -> R.drawable.ic_payment
        AssignmentType.Transfer -> if (eventData.standingTransaction == true) R.drawable.ic_standing_transaction else R.drawable.ic_transaction
        AssignmentType.Egiro -> R.drawable.ic_efaktura
        AssignmentType.InternationalPayment, AssignmentType.InternationalTransaction -> R.drawable.ic_international_payment
        else -> R.drawable.ic_transaction
    }
}

/**
 * Both year and month must match today, so the same month of the previous year gives false;
 * LocalDate.parse throws if the string is not a date it accepts.
 */
private fun isInCurrentMonth(s: String): Boolean {
    val now = LocalDate.now()
    val then = LocalDate.parse(s)
    return then.monthOfYear == now.monthOfYear && then.year == now.year
}

/**
 * An empty list, or one with nothing dated this month, gives 0.0.
 */
internal fun sumCurrentMonthAmounts(list: List<EventData>): Double {
    var totalAmount = 0.0
    val currentMonthEventData = list.filter { isInCurrentMonth(it.date) }
    currentMonthEventData.forEach { data ->
        totalAmount = totalAmount.plus(data.amount)
    }
    return totalAmount
}

internal fun toAssignmentData(list: List<Assignment>): List<EventData> {
    return list.map {
        EventData(
                id = it.eventId,
                date = it.drawDate.substring(0, minOf(10, it.drawDate.length)),
                title = it.recipientName,
                amount = -it.amount,
                accountId = it.fromAccountId,
                assignmentType = it.type,
                standingTransaction = it.isStandingTransaction
        )
    }
}

/**
 * Same mapping as toIncomingDescriptionData except that the title comes from memo; a null id later
 * becomes an empty row id through orEmpty.
 */
internal fun toIncomingMemoData(list: List<IncomingEvent>): List<EventData> {
    return list.map {
        EventData(
                id = null,
                date = it.incomingDate.substring(0, minOf(10, it.incomingDate.length)),
                title = it.memo,
                amount = it.amount,
                accountId = it.toAccountId,
                assignmentType = null,
                standingTransaction = null
        )
    }
}

internal fun toIncomingDescriptionData(list: List<IncomingEvent>): List<EventData> {
    return list.map {
        EventData(
                id = null,
                date = it.incomingDate.substring(0, minOf(10, it.incomingDate.length)),
                title = it.description,
                amount = it.amount,
                accountId = it.toAccountId,
                assignmentType = null,
                standingTransaction = null
        )
    }
}
