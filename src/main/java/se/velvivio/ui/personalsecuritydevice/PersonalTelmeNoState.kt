/*
 * Names three states, LOADING, BLOCKING and HIDE_PROGRESS, with no data or behaviour attached.
 */
package se.velvivio.ui.personalsecuritydevice

enum class PersonalTelmeNoState {
    LOADING,
    BLOCKING,
    HIDE_PROGRESS
}
