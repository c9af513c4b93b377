/*
 * Loads the available notification message types and turns one type on or off, reporting the
 * result as a Boolean.
 */
package app.flow

import se.velvivio.api.domain.NotificationMessageType
import io.reactivex.Single

interface NotificationMessageSource {

    fun fetchNotificationMessageTypes(): Single<List<NotificationMessageType>>
    fun observeNotificationEnabled(messageTypeId: Int, enabled: Boolean): Single<Boolean>

}
