package app.flow

import se.velvivio.api.domain.NotificationMessageType
import t7.q_2

interface NotificationMessageSource {

    fun fetchNotificationMessageTypes(): q_2<List<NotificationMessageType>>
    fun observeNotificationEnabled(messageTypeId: Int, enabled: Boolean): q_2<Boolean>

}
