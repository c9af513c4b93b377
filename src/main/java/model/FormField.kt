/*
 * A form field of the login flow: key, input type, category and any preset value.
 */
package model

data class FormField(val key: FieldKey?, val type: FieldType, val category: FieldCategory?, val value: String?)

enum class FieldType { Username, Password, ChallengeCode, ResponseCode, INPUT }

enum class FieldCategory { Username, Password }

enum class FieldKey { CODE }
