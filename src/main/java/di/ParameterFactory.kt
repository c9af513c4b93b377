/*
 * Builds Koin DefinitionParameters from the arguments and rejects more than
 * ParameterValues.MAX_PARAMS.
 */
package di

fun empty(): ParameterValues = ParameterValues()

fun of(vararg parameters: Any?): ParameterValues {
    if (parameters.size > ParameterValues.MAX_PARAMS) {
        error("Can't build DefinitionParameters for more than 5 arguments")
    }
    return ParameterValues(*parameters)
}
