/*
 * Holds the customer information screen's data: customer and master data, delayed information, the
 * fields with errors and whether the conditions were accepted.
 */
package app.customerinfo

import se.velvivio.api.domain.KDKCustomerData
import se.velvivio.api.domain.KDKMasterData
import se.velvivio.api.domain.responses.DelayedCustomerInformationResponse
import se.velvivio.ui.customerinfo.CustomerInfoField

/**
 * Every property is a var and errors is a mutable list, and the data class copy() is shallow, so a
 * copy shares the same errors list with the original.
 */
data class CustomerInfoState(var customerData: KDKCustomerData? = null,
                             var masterData: KDKMasterData? = null,
                             var delayedInformation: DelayedCustomerInformationResponse? = null,
                             var errors: MutableList<CustomerInfoField> = ArrayList<CustomerInfoField>(),
                             var isConditionsAccepted: Boolean = false)
