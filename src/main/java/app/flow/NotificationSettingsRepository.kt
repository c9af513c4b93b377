package app.flow

import app.service.BankRepository
import se.velvivio.ICABankApplication
import se.velvivio.api.domain.NotificationMessageType
import se.velvivio.api.domain.NotificationSubscription
import io.reactivex.Single
import org.koin.core.KoinComponent
import java.security.InvalidParameterException

/**
 * Implements functionality for retrieving and modifying settings for push notifications.
 */
class NotificationSettingsRepository(private val app: ICABankApplication, private val serviceFacade: BankRepository) : NotificationMessageSource, KoinComponent {

    // Return list of NotificationMessageTypes or empty list if null
    private fun getMessageTypesOrEmpty(it: NotificationSubscription): List<NotificationMessageType> = it.messageTypes ?: emptyList()

    // Keep only the types with id 1, 2 or 3
    private fun filterSupportedTypes(it: List<NotificationMessageType>): List<NotificationMessageType> {

        // Ids other than 1, 2 and 3 are dropped. observeNotificationEnabled accepts only these
        // same ids, so keep the two in sync.
        return it.filter {
            when (it.id) {
                1,
                2,
                3 -> true
                else -> false
            }
        }
    }

    /**
     * Fetches the supported notification message types for this device.
     * Will only emit exactly one item before terminating.
     */
    override fun fetchNotificationMessageTypes(): Single<List<NotificationMessageType>> =

            serviceFacade
                    .getNotificationSubscriptions(app.deviceApplicationId)
                    .map({ getMessageTypesOrEmpty(it) })
                    .map({ filterSupportedTypes(it) })

    /**
     * Sets a specific notification type to enabled or disabled.
     * @param type must be 1, 2 or 3, otherwise throws InvalidParameterException.
     */
    override fun observeNotificationEnabled(type: Int, enabled: Boolean): Single<Boolean> {

        // These ids must match the ones filterSupportedTypes keeps.
        if (type != 1 &&
                type != 2 &&
                type != 3) {
            throw InvalidParameterException()
        }

        val deviceApplicationId = app.deviceApplicationId
        // Without a device application id no server call is made. The missing id is reported, and
        // false is emitted instead of an error.
        if (deviceApplicationId != null) {
            return serviceFacade.updatePushSubscriptions(deviceApplicationId, type, enabled)
        } else {
            getKoin().rootScope.get<ErrorReporter>(ErrorReporter::class, null, null).report(IllegalStateException("No deviceApplicationId"))
            return Single.just(false)
        }
    }
}
