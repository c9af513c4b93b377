package app.api

import app.auth.AuthenticationConfig
import app.auth2.AccessToken
import app.auth2.AuthProblemMapper
import app.auth2.AuthenticationResponse
import errors.ApiError
import errors.ErrorResult
import app.http.HttpExecutor
import app.http.HttpRequestBuilder
import app.http.RequestMethod
import app.http.Response2
import app.http.UrlBuilder
import app.http.get
import app.http.post
import logging.Logger
import model.ActionModel
import model.FormField
import model.Option
import result.ApiResult
import app.task2.ActionList
import app.task2.TaskResult
import support.call
import support.failure
import support.flatMapResult
import support.flatMapResultSuspend
import support.mapResult
import support.mapFailure
import support.success
import support.toQueryString

/**
 * Implements PaymentApi as an authorization-code flow. fetchItems opens the authorization request
 * and returns the options of the single output step. submitRequest and getRequest send a step's
 * form fields, and fetchDetails exchanges a code for an access token. Step and form calls go
 * through authenticationClient, while the token call uses networkClient.
 */
internal class MainAuthenticationApi(
    private val config: AuthenticationConfig,
    private val networkClient: HttpExecutor,
    private val authenticationClient: ApiSession,
    private val logger: Logger
) : PaymentApi {


    /**
     * Decodes a step response in order: status check, document parse, then problem mapping. A
     * mapped auth problem becomes a Failure that carries the HTTP status code. Otherwise, if the
     * document holds a TaskResult, its result event is requested at once through getRequest. That
     * call loops back here, so chained tasks are followed until a response without one arrives,
     * which is returned as Success.
     */
    private suspend fun decodeAuthenticationResponse(response: Response2): ApiResult<AuthenticationResponse, ApiError> = response
        .let { toResponseResult(it) }
        .flatMapResult { parseDocumentOrError(it, response) }
        .flatMapResultSuspend { jsonElement ->
            jsonElement
                .let { AuthProblemMapper.toProblem(it) }
                ?.let { authProblem ->
                    ApiResult.Failure(fromFailure(authProblem, response.statusCode))
                }
                ?: run {
                    TaskResult.fromResponse(jsonElement)
                        ?.let { getRequest(it.result) }
                        ?: ApiResult.Success(jsonElement)
                }
        }

    /**
     * Builds and sends one request for an event; any exception thrown while building or sending is
     * returned as a Failure holding the cause instead of being rethrown.
     */
    private suspend fun submitForm(event: ActionModel.AuthEvent, fields: List<FormField>, extraHeaders : Map<String, String>?): ApiResult<AuthenticationResponse, ApiError> {
        return try {
            // Fields whose value is null are dropped, and keys are the field type names, so for
            // two fields of the same type toMap keeps the later value.
            val formData = fields
                .mapNotNull { field -> field.value?.let { field.type.name to it } }
                .toMap()
            // Absolute URLs are used as they are, relative ones are appended to the base URL
            val url = if(event.url.startsWith("http")) {
                event.url.let { UrlBuilder(it) }
            } else {
                config.baseUrl.let { UrlBuilder(it).setEndpoint(event.url) }
            }
            val method = event
                .method
                .let { method ->
                    val body = isBodyMethod(method)
                        .takeIf { it }
                        ?.let { encodeBody(formData, event.mediaType) }

                    val methodType = method

                    RequestMethod(methodType, body, event.mediaType)
                }

            // For GET the same form data goes into the query string instead of a body.
            method
                .takeIf { it.name == "GET" }
                ?.also {
                    url.setQuery { formData }
                }

            val requestUrl = url.build()
            val request = HttpRequestBuilder()
                .setUrl(requestUrl)
                .setMethod(method)
            // submitRequest passes null here, so requests made through it add no extra headers.
            extraHeaders?.let{
                request.configureHeaders { addHeaders(it) }
            }
            val httpRequest = request.build()
            // Network errors are mapped through fromNetworkError before any decoding happens.
            authenticationClient
                .call(httpRequest, logger)
                .mapFailure { fromNetworkError(it) }
                .flatMapResultSuspend { decodeAuthenticationResponse(it) }
        } catch (e: Exception) {
            ApiResult.Failure(ErrorResult(cause = e))
        }
    }


    override fun cancel() {
        authenticationClient.close()
        authenticationClient.cancelPending()
    }

    override suspend fun fetchItems(): ApiResult<List<Option>, ApiError> {
        return try {
            cancel() //ensure all previous requests do not continue
            // Authorization request: client_id, response_type=code and redirect_uri are sent as
            // query parameters on the authorization endpoint.
            val requestUrl = UrlBuilder(config.baseUrl)
                .setEndpoint(config.authorizationEndpoint)
                .addParameter("client_id" to config.clientId)
                .addParameter("response_type" to "code")
                .addParameter("redirect_uri" to config.redirectUri)
                .build()
            val request = HttpRequestBuilder()
                .setUrl(requestUrl)
                .get()
                .build()
            authenticationClient
                .call(request, logger)
                .mapFailure { fromNetworkError(it) }
                .flatMapResultSuspend { decodeAuthenticationResponse(it) }
                .flatMapResultSuspend { jsonElement ->
                    ActionList.fromResponse(jsonElement)
                        ?.success()
                        ?: ErrorResult(message = "API inconsistency error. Expected AuthenticationStep, received: $jsonElement").failure()
                }
                .flatMapResultSuspend { actionList ->
                    actionList.findSingleOutput()
                        ?.options
                        ?.success()
                        ?: ErrorResult(message = "Expected authenticator selector not found. Response: $actionList").failure()
                }
        } catch (e: Exception) {
            ApiResult.Failure(ErrorResult(cause = e))
        }
    }

    override suspend fun submitRequest(event: ActionModel.AuthEvent, fields: List<FormField>): ApiResult<AuthenticationResponse, ApiError> {
        return submitForm(event, fields, null)
    }


    /**
     * Resends the event using the fields it already carries.
     */
    override suspend fun getRequest(event: ActionModel.AuthEvent): ApiResult<AuthenticationResponse, ApiError> {
        return submitRequest(event, event.fields)
    }

    /**
     * Posts the authorization_code grant, with client_id, redirect_uri and the code, as a
     * form-encoded body to the token endpoint; the response status is checked and the body parsed,
     * and any exception becomes a Failure with its cause.
     */
    override suspend fun fetchDetails(code: String): ApiResult<AccessToken, ApiError> = try {
        val url = UrlBuilder(config.baseUrl)
            .setEndpoint(config.tokenEndpoint)
            .build()
        val formData = mapOf(
            "client_id" to config.clientId,
            "redirect_uri" to config.redirectUri,
            "grant_type" to "authorization_code",
            "code" to code
        )
        val request = HttpRequestBuilder()
            .setUrl(url)
            .addParameter("content-type", "application/x-www-form-urlencoded")
            .addParameter("accept", "application/json")
            .post(
                body =
                formData.toQueryString()
            )
            .build()
        networkClient
            .call(request, logger)
            .mapFailure { fromNetworkError(it) }
            .flatMapResult { toResponseResult(it) }
            .mapResult { parseDocument(it) }

    } catch (e: Exception) {
        ApiResult.Failure(ErrorResult(cause = e))
    }


}
