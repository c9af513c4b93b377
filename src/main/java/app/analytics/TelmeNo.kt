/*
 * Gives each TelmeNo constant a fixed lowercase label string.
 */
package app.analytics

enum class TelmeNo(val label: String) {
    CytaTor("mobilt bankid"),
    CardTelmeNo("kort och dosa"),
    PersonalTelmeNo("personlig dosa")
}
