/*
 * Aliases Koin's DefinitionParameters and adds positional getters that cast the stored value to
 * the caller's type.
 */
package di

typealias ParameterValues = org.koin.core.parameter.DefinitionParameters
    private fun <T> ParameterValues.valueAt(i: Int): T {
        // An index past the end throws IllegalStateException.
        if (values.size > i) {
            return values[i] as T
        } else {
            throw IllegalStateException("Can't get parameter value #$i from $this")
        }
    }

    fun <T> ParameterValues.first(): T = valueAt(0)

    fun <T> ParameterValues.second(): T = valueAt(1)

    fun <T> ParameterValues.third(): T = valueAt(2)
