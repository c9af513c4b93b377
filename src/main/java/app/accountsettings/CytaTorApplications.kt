/*
 * Fetches the customer's CytaTor application and, when the fetched state reports none found,
 * creates one through the repository instead. Authorization needs both the APPLY_MOBILE_BANK_ID
 * policy and an MBID-approved customer; otherwise the Single fails with a BaseError carrying the
 * localized guardian-consent message.
 */
package app.accountsettings

import app.common.StringProvider
import app.service.AccessPolicyCache
import app.service.BankRepository
import error.BaseError
import se.velvivio.R
import se.velvivio.api.domain.CytaTorApplicationBase
import se.velvivio.api.domain.CytaTorApplicationState
import se.velvivio.api.domain.Policy
import io.reactivex.Single

fun fetchOrCreateCytaTorApplication(
	bankRepository: BankRepository,
	accessPolicies: AccessPolicyCache,
	stringProvider: StringProvider,
): Single<CytaTorApplicationBase> =
	fetchOrCreateIfAuthorized(bankRepository, accessPolicies, stringProvider)

private fun fetchOrCreateIfAuthorized(
	bankRepository: BankRepository,
	accessPolicies: AccessPolicyCache,
	stringProvider: StringProvider,
): Single<CytaTorApplicationBase> {
	// A null customer counts as unauthorized, and getCustomer is not called at all when the policy
	// is missing.
	val isAuthorized =
		accessPolicies.hasPolicy(Policy.APPLY_MOBILE_BANK_ID) &&
				bankRepository.getCustomer()?.isMBIDApproved == true

	return when {
		isAuthorized -> bankRepository.cytaTorApplication
			.flatMap { application ->
				application.createIfNoApplicationFound(bankRepository)
			}
		else -> Single.error<CytaTorApplicationBase>(BaseError(stringProvider.getString(R.string.mbid_guardian_consent_needed)))
	}.flatMap { application ->
		application.createIfNoApplicationFound(bankRepository)
	}
}

/**
 * Only the NoApplicationFound state is replaced by the repository's new application; any other
 * state passes through unchanged via Single.just.
 */
private fun CytaTorApplicationBase.createIfNoApplicationFound(bankRepository: BankRepository): Single<CytaTorApplicationBase> =
	if (this.applicationState == CytaTorApplicationState.NoApplicationFound) {
		bankRepository.newCytaTorApplication
	} else {
		Single.just(this)
	}
