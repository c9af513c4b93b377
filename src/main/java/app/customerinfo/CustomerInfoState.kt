package app.customerinfo

import se.velvivio.api.domain.KDKCustomerData
import se.velvivio.api.domain.KDKMasterData
import se.velvivio.api.domain.responses.DelayedCustomerInformationResponse
import se.velvivio.ui.customerinfo.CustomerInfoField

/**
 * All fields are mutable and defaulted. conditionsAccepted starts false and errors starts as an
 * empty list. copy() shares the same errors list between copies.
 */
data class CustomerInfoState(var kdkCustomerData: KDKCustomerData? = null,
                             var kdkMasterData: KDKMasterData? = null,
                             var delayedCustomerInformation: DelayedCustomerInformationResponse? = null,
                             var errors: List<CustomerInfoField> = ArrayList<CustomerInfoField>(),
                             var conditionsAccepted: Boolean = false)
