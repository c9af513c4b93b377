/*
 * Maps an insurance's group to the drawable used as its list icon, and uses ic_insurance for any
 * group without its own case. The mapping lives in the private resolver, and only the internal
 * extension exposes it outside this file.
 */
package se.velvivio.ui.tab.insurance

import androidx.annotation.DrawableRes
import se.velvivio.R
import se.velvivio.api.domain.Insurance
import se.velvivio.api.domain.Insurance.InsuranceGroup

@DrawableRes
private fun Insurance.resolveInsuranceIcon(): Int {
    // Moped and NonRegMoped share ic_moped. The else branch catches every group without a case, so
    // a new group needs no change here but shows the generic icon.
    return when (insuranceGroup) {
        InsuranceGroup.Accident -> R.drawable.ic_accident
        InsuranceGroup.Car -> R.drawable.ic_car
        InsuranceGroup.Caravan -> R.drawable.ic_caravan
        InsuranceGroup.Loan -> R.drawable.ic_loans
        InsuranceGroup.Child -> R.drawable.ic_child
        InsuranceGroup.Home -> R.drawable.ic_home_insurance
        InsuranceGroup.HolidayHome -> R.drawable.ic_holiday_home
        InsuranceGroup.MC -> R.drawable.ic_mc
        InsuranceGroup.Moped -> R.drawable.ic_moped
        InsuranceGroup.NonRegMoped -> R.drawable.ic_moped
        InsuranceGroup.StudentHome -> R.drawable.ic_student_home
        InsuranceGroup.MotorHome -> R.drawable.ic_motor_home
        InsuranceGroup.VillaHome -> R.drawable.ic_villa_home
        InsuranceGroup.VillaBuilding -> R.drawable.ic_villa_building
        InsuranceGroup.Trailer -> R.drawable.ic_trailer
        else -> R.drawable.ic_insurance
    }
}

@DrawableRes
internal fun Insurance.getInsuranceIcon(): Int {
    return resolveInsuranceIcon()
}
