/*
 * The kinds of form row; the fragment picks a list model and keyboard type for each.
 */
package se.velvivio.ui.customerinfo

enum class ItemType {
    Title,
    Description,
    Input,
    Select,
    InputNumber,
    InputPhone,
    InputEmail,
}
