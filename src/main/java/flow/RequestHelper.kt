package flow

import app.savings.goal.GoalEditView
import io.reactivex.Observable

/** Requests of the savings-goal edit screen: the view shows [messageRes] as its loading message while one starts. */
object RequestHelper {
    @JvmStatic
    fun <T> wrap(request: Observable<T>, view: GoalEditView, messageRes: Int): Observable<T> =
        request.doOnSubscribe { view.showIcon(messageRes) }
}
