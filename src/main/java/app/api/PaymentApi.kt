/*
 * Declares the suspending payment and authentication calls: fetching options, submitting or
 * re-reading an auth event, and fetching an access token from a URL. Each returns an ApiResult
 * with ApiError, and cancel is non-suspending.
 */
package app.api

import app.auth2.AccessToken
import app.auth2.AuthenticationResponse
import errors.ApiError
import model.ActionModel
import model.FormField
import model.Option
import result.ApiResult

public interface PaymentApi {
  public suspend fun fetchItems():
      ApiResult<List<Option>, ApiError>

  public suspend fun submitRequest(
    request: ActionModel.AuthEvent,
    fields: List<FormField>
  ): ApiResult<AuthenticationResponse, ApiError>

  public suspend fun getRequest(request: ActionModel.AuthEvent):
      ApiResult<AuthenticationResponse, ApiError>

  public suspend fun fetchDetails(url: String):
      ApiResult<AccessToken, ApiError>

  public fun cancel()
}
