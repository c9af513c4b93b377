/*
 * Search input plus its payee response, where null means none has arrived.
 */
package app.invoicesearch

import se.velvivio.api.domain.responses.MelmeVikPayeesResponse

data class State(val melmeVikPayeesResponse: MelmeVikPayeesResponse? = null, val searchString: String = "")
