/*
 * Declares the HTTP endpoints that Retrofit turns into a client. Each method maps one verb and
 * path to a single request, and every result is a Single carrying a ResponseWrapper around the
 * decoded body, or Unit where no payload is read. Inputs travel as @Path segments, @Query
 * parameters, a @Body or one multipart @Part, and the interface holds no state. Several operations
 * span calls: an init or createChallengeCode call returns a CytaTorInitResponse or
 * ChallengeCodeResponse, and a follow-up call carries a requestId, orderRef or
 * challengeCode/responseCode pair.
 */
package http

import se.velvivio.api.domain.Assignment
import se.velvivio.api.domain.BankAccountMasterData
import se.velvivio.api.domain.CardRestrictions
import se.velvivio.api.domain.ContactInformation
import se.velvivio.api.domain.Customer
import se.velvivio.api.domain.MelmeVikApplicationTicket
import se.velvivio.api.domain.MelmeVikRecipient
import se.velvivio.api.domain.FourDigitPassword
import se.velvivio.api.domain.FundDepotList
import se.velvivio.api.domain.FundDepotTransferRequest
import se.velvivio.api.domain.KDKCustomerData
import se.velvivio.api.domain.KDKMasterData
import se.velvivio.api.domain.MarketingChoices
import se.velvivio.api.domain.CytaTorApplicationBase
import se.velvivio.api.domain.CytaTorEnrolmentApplication
import se.velvivio.api.domain.CytaTorIdentificationTypes
import se.velvivio.api.domain.MonthlySavings
import se.velvivio.api.domain.NotificationSubscription
import se.velvivio.api.domain.PersonalTelmeNoList
import se.velvivio.api.domain.Recipient
import se.velvivio.api.domain.SavingsAccountMasterData
import se.velvivio.api.domain.SavingsGoal
import se.velvivio.api.domain.SecureMessage
import se.velvivio.api.domain.Session
import se.velvivio.api.domain.SignMethod
import se.velvivio.api.domain.SwishApplication
import se.velvivio.api.domain.SwishApplicationOptions
import se.velvivio.api.domain.SwishUpdate
import se.velvivio.api.domain.UpdateCytaTorApplication
import se.velvivio.api.domain.loyalty.responses.LoyaltyAccountBalanceResponse
import se.velvivio.api.domain.loyalty.responses.LoyaltyAccountHistoryResponse
import se.velvivio.api.domain.loyalty.responses.LoyaltyBankInformationResponse
import se.velvivio.api.domain.loyalty.responses.LoyaltyBankQualificationResponse
import se.velvivio.api.domain.loyalty.responses.LoyaltyIcaMemberResponse
import se.velvivio.api.domain.loyalty.responses.LoyaltyLevelResponse
import se.velvivio.api.domain.loyalty.responses.LoyaltyVoucherGroupedResponse
import se.velvivio.api.domain.request.AcceptMelmeVikRequest
import se.velvivio.api.domain.request.AcceptIcaInvoiceRequest
import se.velvivio.api.domain.request.AcceptTermsRequest
import se.velvivio.api.domain.request.ActivateCardRequest
import se.velvivio.api.domain.request.AuthenticationRequest
import se.velvivio.api.domain.request.CardBlockRequest
import se.velvivio.api.domain.request.CardRestrictionRequest
import se.velvivio.api.domain.request.ChallengeResponseCodeRequest
import se.velvivio.api.domain.request.ChangeAccountNameRequest
import se.velvivio.api.domain.request.ConfirmMelmeVikRecipientWithBankId
import se.velvivio.api.domain.request.ConfirmMelmeVikRecipientWithChallengeCodeRequest
import se.velvivio.api.domain.request.CreateCardDisputeRequest
import se.velvivio.api.domain.request.CreateSavingsGoalRequest
import se.velvivio.api.domain.request.DigitalPinCollectRequest
import se.velvivio.api.domain.request.DigitalPinRequest
import se.velvivio.api.domain.request.MelmeVikSubmitApplicationRequest
import se.velvivio.api.domain.request.EnrolForSwishBankIdRequest
import se.velvivio.api.domain.request.FundBuySellRequest
import se.velvivio.api.domain.request.GetNotificationSubscriptionsRequest
import se.velvivio.api.domain.request.LoginTelmeNoRequest
import se.velvivio.api.domain.request.OpenBankAccountRequest
import se.velvivio.api.domain.request.OpenSavingsAccountRequest
import se.velvivio.api.domain.request.PauseSavingsGoalRequest
import se.velvivio.api.domain.request.ProductKdkRequest
import se.velvivio.api.domain.request.PushSubscriptionsRequest
import se.velvivio.api.domain.request.ResumeSavingsGoalRequest
import se.velvivio.api.domain.request.SecureMessageRequest
import se.velvivio.api.domain.request.SendSwishSmsCodeRequest
import se.velvivio.api.domain.request.SimplePaymentRecipientRequest
import se.velvivio.api.domain.request.SwishUpdateBankIdRequest
import se.velvivio.api.domain.request.UpdateDeviceApplicationIdRequest
import se.velvivio.api.domain.request.UpdateMelmeVikRequest
import se.velvivio.api.domain.request.UpdateIcaInvoiceHandledRequest
import se.velvivio.api.domain.request.UpdateIcaInvoiceRequest
import se.velvivio.api.domain.request.UpdateSavingsGoalRequest
import se.velvivio.api.domain.request.ValidateMelmeVikRequest
import se.velvivio.api.domain.request.VerifySwishSmsCodeRequest
import se.velvivio.api.domain.responses.AcceptIcaInvoiceResponse
import se.velvivio.api.domain.responses.AccountsResponse
import se.velvivio.api.domain.responses.ArchivedMelmeVikResponse
import se.velvivio.api.domain.responses.AuthenticateCytaTorRequest
import se.velvivio.api.domain.responses.AutogirosResponse
import se.velvivio.api.domain.responses.BankInfoResponse
import se.velvivio.api.domain.responses.BudgetGroupsResponse
import se.velvivio.api.domain.responses.CardTransactionsResponse
import se.velvivio.api.domain.responses.CardsResponse
import se.velvivio.api.domain.responses.ChallengeCodeResponse
import se.velvivio.api.domain.responses.CollectCytaTorResponse
import se.velvivio.api.domain.responses.CountriesResponse
import se.velvivio.api.domain.responses.CreateCardDisputeResponse
import se.velvivio.api.domain.responses.CreateCytaTorAuthenticationResponse
import se.velvivio.api.domain.responses.CreateSessionRequest
import se.velvivio.api.domain.responses.CustomerKivraResponse
import se.velvivio.api.domain.responses.DelayedCustomerInformationResponse
import se.velvivio.api.domain.responses.DigitalPinCollectResponse
import se.velvivio.api.domain.responses.DigitalPinResponse
import se.velvivio.api.domain.responses.MelmeVikPayeesResponse
import se.velvivio.api.domain.responses.MelmeVikRecipientsResponse
import se.velvivio.api.domain.responses.MelmeVikResponse
import se.velvivio.api.domain.responses.MelmeVikTicketResponse
import se.velvivio.api.domain.responses.EvaluatedPoliciesResponse
import se.velvivio.api.domain.responses.EventsResponse
import se.velvivio.api.domain.responses.FundsResponse
import se.velvivio.api.domain.responses.GetQuickBalanceResponse
import se.velvivio.api.domain.responses.ICAInvoiceDocumentResponse
import se.velvivio.api.domain.responses.ICAInvoiceResponse
import se.velvivio.api.domain.responses.IncomingEventsResponse
import se.velvivio.api.domain.responses.InsurancesResponse
import se.velvivio.api.domain.responses.InterestRatesResponse
import se.velvivio.api.domain.responses.LoansResponse
import se.velvivio.api.domain.responses.LoginDeviceResponse
import se.velvivio.api.domain.responses.CytaTorEnrolmentResponse
import se.velvivio.api.domain.responses.CytaTorInitResponse
import se.velvivio.api.domain.responses.CytaTorListResponse
import se.velvivio.api.domain.responses.CytaTorResponse
import se.velvivio.api.domain.responses.NewChallengeCodeResponse
import se.velvivio.api.domain.responses.OpenAccountResponse
import se.velvivio.api.domain.responses.PayeeOptionsResponse
import se.velvivio.api.domain.responses.PendingFundOrdersResponse
import se.velvivio.api.domain.responses.ProductKdkResponse
import se.velvivio.api.domain.responses.PublicRsaKeyResponse
import se.velvivio.api.domain.responses.QuickAccountSettings
import se.velvivio.api.domain.responses.ReActivateQuickBalanceResponse
import se.velvivio.api.domain.responses.RecipientsResponse
import se.velvivio.api.domain.responses.ReservedTransactionsResponse
import se.velvivio.api.domain.responses.ResponseWrapper
import se.velvivio.api.domain.responses.SaveAssignmentResponse
import se.velvivio.api.domain.responses.SavingsGoalCategoriesResponse
import se.velvivio.api.domain.responses.SavingsGoalsResponse
import se.velvivio.api.domain.responses.SecureMessageResponse
import se.velvivio.api.domain.responses.SignAssignmentsResponse
import se.velvivio.api.domain.responses.SignResponse
import se.velvivio.api.domain.responses.SubmitEgiroApplicationResponse
import se.velvivio.api.domain.responses.SwishConnectionsResponse
import se.velvivio.api.domain.responses.SwishEditOptionsResponse
import se.velvivio.api.domain.responses.TransactionsResponse
import se.velvivio.api.domain.responses.TransferBanksResponse
import se.velvivio.api.domain.responses.UpdateMelmeVikResponse
import se.velvivio.api.domain.responses.UpdateKDKCustomerDataResponse
import se.velvivio.api.domain.responses.UploadFileResponse
import se.velvivio.api.domain.responses.ValidatePendingAssignmentResponse

import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation from these annotations, so the Single return types need an
 * RxJava Single call adapter on the Retrofit instance. With the standard RxJava2 adapter, each
 * subscription issues the request anew. Paths without a leading slash resolve relative to the
 * configured base URL.
 */
interface IcaBankApiService {

    /* EVENTS */
    @GET("events/autogiro")
    fun getAutogiroEvents(): Single<ResponseWrapper<AutogirosResponse>>

    /**
     * getFutureEvents, getRejectedEvents and getUnsignedEvents all decode into EventsResponse, so
     * the three lists share one model, while the autogiro and incoming lists have their own
     * response types.
     */
    @GET("events/future")
    fun getFutureEvents(): Single<ResponseWrapper<EventsResponse>>

    @GET("events/incoming")
    fun getIncomingEvents(): Single<ResponseWrapper<IncomingEventsResponse>>

    @PUT("events/{eventId}/setEventToViewed")
    fun markEventViewed(@Path(value = "eventId") eventId: String?): Single<ResponseWrapper<Unit>>

    /**
     * Same response type as getFutureEvents; only the last path segment differs.
     */
    @GET("events/rejected")
    fun getRejectedEvents(): Single<ResponseWrapper<EventsResponse>>

    @GET("events/unsigned")
    fun getUnsignedEvents(): Single<ResponseWrapper<EventsResponse>>

    /* Customer */
    @GET("customer")
    fun getCustomer(): Single<ResponseWrapper<Customer>>

    /**
     * Shares the path customer/knowYourCustomer with submitKnowYourCustomer. The read returns
     * KDKCustomerData, and the write sends that same type back.
     */
    @GET("customer/knowYourCustomer")
    fun getCustomerKyc(): Single<ResponseWrapper<KDKCustomerData>>

    /**
     * Reads FourDigitPassword state. unlockFourDigitPassword is a separate bodiless POST on a
     * sibling path.
     */
    @GET("customer/fourDigitPassword")
    fun getFourDigitPassword(): Single<ResponseWrapper<FourDigitPassword>>

    /**
     * Parameterless lookup decoded into its own response type; nothing is sent in the body or
     * query.
     */
    @GET("customer/iskivracustomer")
    fun getKivraCustomerStatus(): Single<ResponseWrapper<CustomerKivraResponse>>

    /**
     * Grouped with the customer calls but lives under authorization/. It resolves against the base
     * URL like the other relative paths.
     */
    @GET("authorization/evaluatedpolicies")
    fun getEvaluatedPolicies(): Single<ResponseWrapper<EvaluatedPoliciesResponse>>

    /**
     * getMarketingChoices and updateMarketingChoices use the same path and the same
     * MarketingChoices type, so a value read here can be edited and sent back with the PUT.
     */
    @GET("customer/marketingchoices")
    fun getMarketingChoices(): Single<ResponseWrapper<MarketingChoices>>

    @GET("customer/delayedInformation")
    fun getDelayedCustomerInformation(): Single<ResponseWrapper<DelayedCustomerInformationResponse>>

    /**
     * Sends the whole ContactInformation as the PUT body. The reply is typed Unit, so nothing
     * stored is echoed back.
     */
    @PUT("customer/contactInformation")
    fun updateContactInformation(@Body contactInformation: ContactInformation?): Single<ResponseWrapper<Unit>>

    /**
     * Returns UpdateKDKCustomerDataResponse, unlike most writes here, which return Unit.
     */
    @POST("customer/knowYourCustomer")
    fun submitKnowYourCustomer(@Body kdkCustomerData: KDKCustomerData?): Single<ResponseWrapper<UpdateKDKCustomerDataResponse>>

    /**
     * Takes no body or parameters; the POST verb and path alone make the request.
     */
    @POST("customer/unlockFourDigitPassword")
    fun unlockFourDigitPassword(): Single<ResponseWrapper<Unit>>

    /**
     * AcceptTermsRequest is non-null in the signature, so Kotlin callers cannot pass null here,
     * unlike many other body parameters in this interface.
     */
    @PUT("customer/settermsaccepted")
    fun setTermsAccepted(@Body accepted: AcceptTermsRequest): Single<ResponseWrapper<Unit>>

    @PUT("customer/marketingchoices")
    fun updateMarketingChoices(@Body marketingChoices: MarketingChoices?): Single<ResponseWrapper<Unit>>

    /**
     * Country list typed as CountriesResponse. It sits with the customer calls but reads from
     * misc/masterdata, like the account master-data reads.
     */
    @GET("misc/masterdata/blockCardCountryList")
    fun getBlockCardCountries(): Single<ResponseWrapper<CountriesResponse>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root and discard any path
     * the base URL carries. With a base URL path of /x/y/, the request goes to
     * /api/customer/products/knowYourCustomer on the same host.
     */
    @POST("/api/customer/products/knowYourCustomer")
    fun submitProductKyc(@Body productKdkRequest: ProductKdkRequest): Single<ResponseWrapper<Unit>>

    /**
     * Also rooted at /api, so it stays on that absolute path whatever path the base URL has. It
     * differs from submitProductKyc only in verb.
     */
    @GET("/api/customer/products/knowYourCustomer")
    fun getProductKyc(): Single<ResponseWrapper<ProductKdkResponse>>

    /* ACCOUNTS */
    @GET("accounts")
    fun getAccounts(): Single<ResponseWrapper<AccountsResponse>>

    /**
     * fromDate and toDate are sent as the caller's strings, with no date formatting. A null one is
     * left out of the query string rather than sent empty.
     */
    @GET("accounts/{accountId}/transactions")
    fun getAccountTransactions(
        @Path(value = "accountId") accountId: String?,
        @Query(value = "fromDate") fromDate: String?,
        @Query(value = "toDate") toDate: String?
    ): Single<ResponseWrapper<TransactionsResponse>>

    /**
     * Same path as getAccountTransactions plus a non-null searchString, so the two requests differ
     * only by that extra query parameter, which Retrofit percent-encodes.
     */
    @GET("accounts/{accountId}/transactions")
    fun searchAccountTransactions(
        @Path(value = "accountId") accountId: String?,
        @Query(value = "fromDate") fromDate: String?,
        @Query(value = "toDate") toDate: String?,
        @Query(value = "searchString") searchString: String
    ): Single<ResponseWrapper<TransactionsResponse>>

    @GET("accounts/transferBanks")
    fun getTransferBanks(): Single<ResponseWrapper<TransferBanksResponse>>

    @GET("accounts/budgetGroups")
    fun getBudgetGroups(): Single<ResponseWrapper<BudgetGroupsResponse>>

    /**
     * openSavingsAccount and openBankAccount post different request types, but both decode
     * OpenAccountResponse.
     */
    @POST("accounts/savingsAccount")
    fun openSavingsAccount(@Body openSavingsAccountRequest: OpenSavingsAccountRequest?): Single<ResponseWrapper<OpenAccountResponse>>

    @POST("accounts/bankAccount")
    fun openBankAccount(@Body openBankAccountRequest: OpenBankAccountRequest?): Single<ResponseWrapper<OpenAccountResponse>>

    /**
     * The response is decoded into ChangeAccountNameRequest, the same type as the body, so the
     * reply has the request's shape. accountId becomes one encoded path segment.
     */
    @PUT("accounts/{accountId}/changeName")
    fun changeAccountName(
        @Path(value = "accountId") accountId: String?,
        @Body changeAccountNameRequest: ChangeAccountNameRequest
    ): Single<ResponseWrapper<ChangeAccountNameRequest>>

    /* Accounts/account/deposit */
    @GET("accounts/{accountId}/interestRates")
    fun getInterestRates(@Path(value = "accountId") accountId: String): Single<ResponseWrapper<InterestRatesResponse>>

    /* FUNDS */
    @GET("funds")
    fun getFunds(): Single<ResponseWrapper<FundsResponse>>

    /**
     * buyFunds and sellFunds send the same FundBuySellRequest type; the last path segment picks
     * buy or sell.
     */
    @POST("funds/buy")
    fun buyFunds(@Body fundBuySellRequest: FundBuySellRequest): Single<ResponseWrapper<Unit>>

    @POST("funds/sell")
    fun sellFunds(@Body fundBuySellRequest: FundBuySellRequest): Single<ResponseWrapper<Unit>>

    /**
     * createMonthlySavings, updateMonthlySavings and deleteMonthlySavings share
     * funds/monthlySavings/{depotId}. The POST, PUT and DELETE verbs pick the action, and the
     * depot id is the only key in the URL.
     */
    @POST("funds/monthlySavings/{depotId}")
    fun createMonthlySavings(
        @Path(value = "depotId") depotId: String?,
        @Body monthlySavings: MonthlySavings?
    ): Single<ResponseWrapper<Unit>>

    /**
     * Same path and body type as createMonthlySavings; only the verb differs.
     */
    @PUT("funds/monthlySavings/{depotId}")
    fun updateMonthlySavings(
        @Path(value = "depotId") depotId: String?,
        @Body monthlySavings: MonthlySavings?
    ): Single<ResponseWrapper<Unit>>

    /**
     * DELETE carries no body, so the depot id alone identifies what is removed.
     */
    @DELETE("funds/monthlySavings/{depotId}")
    fun deleteMonthlySavings(@Path(value = "depotId") depotId: String?): Single<ResponseWrapper<Unit>>

    /* DEPOTS */
    @GET("depots/{depotId}/orders")
    fun getPendingFundOrders(@Path(value = "depotId") fundDepotId: String): Single<ResponseWrapper<PendingFundOrdersResponse>>

    /**
     * The Kotlin names fundDepotId and orderId differ from the template names. Retrofit binds by
     * the annotation values depotId and fundOrderId, so renaming the Kotlin parameters is
     * harmless, but changing the annotation values breaks the URL.
     */
    @DELETE("depots/{depotId}/orders/{fundOrderId}")
    fun deleteFundOrder(
        @Path(value = "depotId") fundDepotId: String?,
        @Path(value = "fundOrderId") orderId: String?,
    ): Single<ResponseWrapper<Unit>>

    @GET("depots")
    fun getFundDepots(): Single<ResponseWrapper<FundDepotList>>

    /**
     * depositToFundDepot and withdrawFromFundDepot post the same FundDepotTransferRequest; the
     * last path segment sets the direction.
     */
    @POST("depots/{depotId}/deposit")
    fun depositToFundDepot(
        @Path(value = "depotId") fundDepotId: String?,
        @Body fundDepotTransferRequest: FundDepotTransferRequest
    ): Single<ResponseWrapper<Unit>>

    @POST("depots/{depotId}/withdraw")
    fun withdrawFromFundDepot(
        @Path(value = "depotId") fundDepotId: String?,
        @Body fundDepotTransferRequest: FundDepotTransferRequest
    ): Single<ResponseWrapper<Unit>>

    /* RECIPIENT */
    @GET("recipients")
    fun getRecipients(): Single<ResponseWrapper<RecipientsResponse>>

    /**
     * Deletes by the path id only. updateRecipient reuses the same path with PUT and a full
     * Recipient body.
     */
    @DELETE("recipients/{recipientId}")
    fun deleteRecipient(@Path(value = "recipientId") recipientId: String?): Single<ResponseWrapper<Unit>>

    /**
     * Both parameters are non-null here, unlike addRecipient, so this PUT cannot be built without
     * a recipient id and a body.
     */
    @PUT("recipients/{recipientId}")
    fun updateRecipient(
        @Path(value = "recipientId") recipientId: String,
        @Body recipient: Recipient
    ): Single<ResponseWrapper<Unit>>

    /**
     * POST to the collection path. The reply is Unit, so any id assigned to the new recipient is
     * not returned by this call.
     */
    @POST("recipients")
    fun addRecipient(@Body recipient: Recipient?): Single<ResponseWrapper<Unit>>

    /**
     * Scanned recipients use their own SimplePaymentRecipientRequest on a sub-path instead of the
     * Recipient body of addRecipient.
     */
    @POST("recipients/scanned")
    fun addScannedRecipient(@Body recipient: SimplePaymentRecipientRequest): Single<ResponseWrapper<Unit>>

    /**
     * pgBgNumber is sent as a path segment, so any characters that are unsafe in a path are
     * percent-encoded by Retrofit.
     */
    @GET("recipients/pgBgRecipientName/{pgBgNumber}")
    fun getPgBgRecipientName(@Path(value = "pgBgNumber") pgBgNumber: String?): Single<ResponseWrapper<BankInfoResponse>>

    /**
     * The swish/connections calls share one collection path. deleteSwishConnection and
     * getSwishEditOptions key on the same swishId path value.
     */
    @GET("swish/connections")
    fun getSwishConnections(): Single<ResponseWrapper<SwishConnectionsResponse>>

    @DELETE("swish/connections/{swishId}")
    fun deleteSwishConnection(@Path(value = "swishId") swishId: String?): Single<ResponseWrapper<Unit>>

    @GET("swish/applicationOptions")
    fun getSwishApplicationOptions(): Single<ResponseWrapper<SwishApplicationOptions>>

    /**
     * The three misc/masterdata reads take no parameters, and each returns its own reference-data
     * type.
     */
    @GET("misc/masterdata/bankAccount")
    fun getBankAccountMasterData(): Single<ResponseWrapper<BankAccountMasterData>>

    @GET("misc/masterdata/savingsAccount")
    fun getSavingsAccountMasterData(): Single<ResponseWrapper<SavingsAccountMasterData>>

    @GET("misc/masterdata/knowYourCustomer")
    fun getKycMasterData(): Single<ResponseWrapper<KDKMasterData>>

    /**
     * Reads edit options for one connection, using the same swishId path value as
     * deleteSwishConnection.
     */
    @GET("swish/connections/{swishId}/editOptions")
    fun getSwishEditOptions(@Path(value = "swishId") swishId: String?): Single<ResponseWrapper<SwishEditOptionsResponse>>

    /*QUICK ACCOUNT */
    @POST("quickAccount/reActivate/{quickAccountSessionId}")
    fun reActivateQuickBalance(@Path(value = "quickAccountSessionId") quickAccountSessionId: String?): Single<ResponseWrapper<ReActivateQuickBalanceResponse>>

    /**
     * Unlike reActivateQuickBalance, quickAccountSessionId is non-null here, so Kotlin blocks a
     * null at compile time. createOrUpdateQuickAccountSettings posts the same QuickAccountSettings
     * type.
     */
    @GET("quickAccount/getSettings/{quickAccountSessionId}")
    fun getQuickAccountSettings(@Path(value = "quickAccountSessionId") quickAccountSessionId: String): Single<ResponseWrapper<QuickAccountSettings>>

    /**
     * deleteQuickBalance and deleteQuickAccount carry no id in the URL or body, while the
     * session-keyed calls around them pass the id as a path segment.
     */
    @DELETE("quickAccount/quickBalance")
    fun deleteQuickBalance(): Single<ResponseWrapper<Unit>>

    /**
     * The session id goes in the last path segment. The result type differs from
     * ReActivateQuickBalanceResponse.
     */
    @GET("quickAccount/quickBalance/{quickAccountSessionId}")
    fun getQuickBalance(@Path(value = "quickAccountSessionId") quickAccountSessionId: String): Single<ResponseWrapper<GetQuickBalanceResponse>>

    @DELETE("quickAccount")
    fun deleteQuickAccount(): Single<ResponseWrapper<Unit>>

    /**
     * Both values are path segments, in the order session id then amount. The amount is a String,
     * so its format is whatever the caller passes; for example, 150 gives
     * quickAccount/quickTransaction/{id}/150.
     */
    @POST("quickAccount/quickTransaction/{quickAccountSessionId}/{amount}")
    fun createQuickTransaction(
            @Path(value = "quickAccountSessionId") quickAccountSessionId: String?,
            @Path(value = "amount") amount: String?
    ): Single<ResponseWrapper<Unit>>

    /**
     * BankID init for enabling quick transactions. It returns CytaTorInitResponse, and
     * enableQuickAccountByBankId then takes the session id and an orderRef as path segments.
     */
    @POST("quickAccount/quickTransaction/enableByBankId/init/{quickAccountSessionId}")
    fun initQuickTransactionBankId(@Path(value = "quickAccountSessionId") quickAccountSessionId: String?): Single<ResponseWrapper<CytaTorInitResponse>>

    /**
     * A null session id or orderRef is rejected by Retrofit rather than sent as the text null.
     */
    @POST("quickAccount/quickTransaction/enableByBankId/{quickAccountSessionId}/{orderRef}")
    fun enableQuickAccountByBankId(
        @Path(value = "quickAccountSessionId") quickAccountSessionId: String?,
        @Path(value = "orderRef") orderRef: String?
    ): Single<ResponseWrapper<Unit>>

    /**
     * One POST both creates and updates. The stored settings come back as QuickAccountSettings,
     * the same shape that was sent.
     */
    @POST("quickAccount/createOrUpdateQuickAccountSettings")
    fun createOrUpdateQuickAccountSettings(@Body createQuickAccountSettings: QuickAccountSettings?): Single<ResponseWrapper<QuickAccountSettings>>

    /**
     * Counterpart of the enable calls. It needs only the session id in the path and has no init
     * step.
     */
    @POST("quickAccount/quickTransaction/disable/{quickAccountSessionId}")
    fun disableQuickTransaction(@Path(value = "quickAccountSessionId") quickAccountSessionId: String?): Single<ResponseWrapper<Unit>>


    /* ICA INVOICE */

    @GET("icainvoice/invoices")
    fun getIcaInvoices(): Single<ResponseWrapper<ICAInvoiceResponse>>

    /**
     * acceptIcaInvoice and updateIcaInvoice both decode AcceptIcaInvoiceResponse, though their
     * request types differ.
     */
    @POST("icainvoice/accept")
    fun acceptIcaInvoice(@Body acceptIcaInvoiceRequest: AcceptIcaInvoiceRequest?): Single<ResponseWrapper<AcceptIcaInvoiceResponse>>

    /**
     * The path key is an account number, not an invoice id, and it is percent-encoded as one
     * segment.
     */
    @GET("icainvoice/document/{accountNumber}")
    fun getIcaInvoiceDocument(@Path(value = "accountNumber") accountNumber: String?): Single<ResponseWrapper<ICAInvoiceDocumentResponse>>

    /**
     * Non-null body, unlike the accept and update calls, and no payload is read back.
     */
    @POST("icainvoice/setInvoiceHandled")
    fun setIcaInvoiceHandled(@Body request: UpdateIcaInvoiceHandledRequest): Single<ResponseWrapper<Unit>>

    @POST("icainvoice/update")
    fun updateIcaInvoice(@Body updateIcaInvoiceRequest: UpdateIcaInvoiceRequest?): Single<ResponseWrapper<AcceptIcaInvoiceResponse>>

    /* ELECTRONIC INVOICE */
    @GET("egiro/invoices")
    fun getElectronicInvoices(): Single<ResponseWrapper<MelmeVikResponse>>

    /**
     * Archived and current invoices decode into different response types, so the two lists use
     * separate models.
     */
    @GET("egiro/archivedInvoices")
    fun getArchivedElectronicInvoices(): Single<ResponseWrapper<ArchivedMelmeVikResponse>>

    /**
     * acceptMelmeVik and validateMelmeVik each post their own request type and read Unit, so only
     * success or failure is observed through the Single.
     */
    @POST("egiro/invoice/accept")
    fun acceptMelmeVik(@Body acceptMelmeVikRequest: AcceptMelmeVikRequest): Single<ResponseWrapper<Unit>>

    @POST("egiro/invoice/validate")
    fun validateMelmeVik(@Body validateMelmeVikRequest: ValidateMelmeVikRequest): Single<ResponseWrapper<Unit>>

    /**
     * Variant of createMelmeVikTicketById that also pins the account. The two ids are
     * separate path segments, in the order invoiceId then accountId.
     */
    @POST("egiro/invoice/ticket/{invoiceId}/{accountId}")
    fun createInvoiceTicketForAccount(
        @Path(value = "invoiceId") invoiceId: String?,
        @Path(value = "accountId") accountId: String
    ): Single<ResponseWrapper<MelmeVikTicketResponse>>

    /**
     * This form and createInvoiceTicketForAccount both decode MelmeVikTicketResponse, so either
     * result can be handled the same way.
     */
    @POST("egiro/invoice/ticket/{invoiceId}")
    fun createMelmeVikTicketById(@Path(value = "invoiceId") invoiceId: String?): Single<ResponseWrapper<MelmeVikTicketResponse>>

    /**
     * The PUT update returns UpdateMelmeVikResponse, while accept returns Unit.
     */
    @PUT("egiro/invoice/update")
    fun updateMelmeVik(@Body updateMelmeVikRequest: UpdateMelmeVikRequest): Single<ResponseWrapper<UpdateMelmeVikResponse>>

    @DELETE("egiro/invoice/{invoiceId}")
    fun deleteMelmeVik(@Path(value = "invoiceId") invoiceId: String?): Single<ResponseWrapper<Unit>>

    /**
     * A GET keyed by invoiceId issues this challenge code. The delete flow gets its code from a
     * POST carrying the full recipient instead.
     */
    @GET("egiro/recipient/challengeCode/{invoiceId}")
    fun getRecipientChallengeCode(@Path(value = "invoiceId") invoiceId: String?): Single<ResponseWrapper<ChallengeCodeResponse>>

    /**
     * Retrofit omits every query value left null, so this one endpoint can carry a
     * challengeCode/responseCode pair, a requestId, or both. signMethod is turned into text by the
     * string converter, which for an enum defaults to toString.
     */
    @POST("egiro/recipient/delete")
    fun deleteMelmeVikRecipient(
        @Query(value = "signMethod") signMethod: SignMethod?,
        @Query(value = "challengeCode") challengeCode: String?,
        @Query(value = "responseCode") responseCode: String?,
        @Query(value = "requestId") requestId: String?,
        @Body melmeVikRecipient: MelmeVikRecipient?
    ): Single<ResponseWrapper<NewChallengeCodeResponse>>

    /**
     * Starts recipient deletion from the full recipient body and returns a CytaTorInitResponse.
     * deleteMelmeVikRecipient has a requestId query for passing a reference back.
     */
    @POST("egiro/recipient/delete/bankId/init")
    fun initDeleteRecipientBankId(@Body melmeVikRecipient: MelmeVikRecipient?): Single<ResponseWrapper<CytaTorInitResponse>>

    /**
     * Returns a ChallengeCodeResponse for the same recipient body. deleteMelmeVikRecipient accepts
     * challengeCode and responseCode queries for this branch.
     */
    @POST("egiro/recipient/delete/createChallengeCode")
    fun createRecipientDeleteChallengeCode(@Body melmeVikRecipient: MelmeVikRecipient?): Single<ResponseWrapper<ChallengeCodeResponse>>

    /**
     * Returns NewChallengeCodeResponse, as deleteMelmeVikRecipient does, while
     * confirmMelmeVikRecipientWithBankId returns Unit.
     */
    @POST("egiro/recipient")
    fun confirmMelmeVikRecipientWithChallengeCode(@Body confirmMelmeVikRecipientWithChallengeCodeRequest: ConfirmMelmeVikRecipientWithChallengeCodeRequest): Single<ResponseWrapper<NewChallengeCodeResponse>>

    @POST("egiro/recipient/bankId")
    fun confirmMelmeVikRecipientWithBankId(@Body confirmMelmeVikRecipientWithBankId: ConfirmMelmeVikRecipientWithBankId): Single<ResponseWrapper<Unit>>

    /**
     * Unlike the delete init, this one keys on invoiceId in the path and sends no body.
     */
    @POST("egiro/recipient/bankId/init/{invoiceId}")
    fun initRecipientBankId(@Path(value = "invoiceId") invoiceId: String?): Single<ResponseWrapper<CytaTorInitResponse>>

    /**
     * Decodes SubmitEgiroApplicationResponse. A null request is rejected by Retrofit before any
     * request is built.
     */
    @POST("egiro/submitapplication")
    fun submitEgiroApplication(@Body melmeVikSubmitApplicationRequest: MelmeVikSubmitApplicationRequest?): Single<ResponseWrapper<SubmitEgiroApplicationResponse>>

    /**
     * fui is sent as a query parameter exactly as given. If it is null, it is dropped and the path
     * is requested without it.
     */
    @GET("egiro/applicationTicket")
    fun getMelmeVikApplicationTicket(@Query(value = "fui") fui: String?): Single<ResponseWrapper<MelmeVikApplicationTicket>>

    /**
     * A null searchString drops the query, so egiro/payees is then requested with no filter.
     */
    @GET("egiro/payees")
    fun getMelmeVikPayees(@Query(value = "searchString") searchString: String?): Single<ResponseWrapper<MelmeVikPayeesResponse>>

    /**
     * The Kotlin name giroNumber maps to the query key giroNr. Either value may be null, and a
     * null one is omitted.
     */
    @GET("egiro/payeeoptions")
    fun getMelmeVikPayeeOptions(
        @Query(value = "giroType") giroType: String?,
        @Query(value = "giroNr") giroNumber: String?
    ): Single<ResponseWrapper<PayeeOptionsResponse>>

    @GET("egiro/recipients")
    fun getMelmeVikRecipients(): Single<ResponseWrapper<MelmeVikRecipientsResponse>>

    /* PERSONAL SECURITY DEVICES */
    @POST("personalDevice/block/{deviceId}")
    fun blockPersonalDevice(@Path(value = "deviceId") deviceId: String?): Single<ResponseWrapper<Unit>>

    /**
     * Decoded into PersonalTelmeNoList. blockPersonalDevice addresses a single device through its
     * deviceId path segment.
     */
    @GET("personalDevice/list")
    fun getPersonalDevices(): Single<ResponseWrapper<PersonalTelmeNoList>>

    /*Loan */
    @GET("engagement/loans")
    fun getLoans(): Single<ResponseWrapper<LoansResponse>>

    /* INSURANCE */
    @GET("engagement/insurances")
    fun getInsurances(): Single<ResponseWrapper<InsurancesResponse>>

    /* SECURITY DEVICE*/
    @POST("authentication/device/upgrade")
    fun upgradeDeviceAuthentication(@Body challengeResponseCodeRequest: ChallengeResponseCodeRequest): Single<ResponseWrapper<Session>>

    /**
     * loginPersonalTelmeNo and loginCardTelmeNo send the same LoginTelmeNoRequest and decode the
     * same LoginDeviceResponse; the personal or card path segment is the only difference.
     */
    @POST("authentication/device/personal/auth")
    fun loginPersonalTelmeNo(@Body loginTelmeNoRequest: LoginTelmeNoRequest): Single<ResponseWrapper<LoginDeviceResponse>>

    @POST("authentication/device/card/auth")
    fun loginCardTelmeNo(@Body loginTelmeNoRequest: LoginTelmeNoRequest): Single<ResponseWrapper<LoginDeviceResponse>>


    /* NOTIFICATIONS PUSH*/
    @PUT("push/subscriptions")
    fun updatePushSubscriptions(@Body pushSubscriptionsRequest: PushSubscriptionsRequest): Single<ResponseWrapper<Unit>>

    /**
     * Both push writes use PUT and read no payload.
     */
    @PUT("push/deviceApplicationId")
    fun updateDeviceApplicationId(@Body updateDeviceApplicationIdRequest: UpdateDeviceApplicationIdRequest): Single<ResponseWrapper<Unit>>

    /**
     * Reads subscriptions with a POST body. The leading and trailing slashes mean it resolves to
     * /api/push/subscriptions/ from the host root, not beside the base URL's path like
     * updatePushSubscriptions.
     */
    @POST("/api/push/subscriptions/")
    fun getNotificationSubscriptions(@Body request: GetNotificationSubscriptionsRequest): Single<ResponseWrapper<NotificationSubscription>>

    /**
     * secureMessageId is an Int rendered with toString, so id 42 gives
     * secureMessages/42/setViewed.
     */
    @PUT("secureMessages/{secureMessageId}/setViewed")
    fun markSecureMessageViewed(@Path(value = "secureMessageId") secureMessageId: Int): Single<ResponseWrapper<Unit>>

    @DELETE("secureMessages/{secureMessageId}")
    fun deleteSecureMessage(@Path(value = "secureMessageId") secureMessageId: Int): Single<ResponseWrapper<Unit>>

    /* SAVINGS GOALS */
    @POST("savings/goals/create")
    fun createSavingsGoal(@Body savingsGoalRequest: CreateSavingsGoalRequest?): Single<ResponseWrapper<SavingsGoal>>

    @GET("savings/goals")
    fun getSavingsGoals(): Single<ResponseWrapper<SavingsGoalsResponse>>

    @GET("savings/goals/categories")
    fun getSavingsGoalCategories(): Single<ResponseWrapper<SavingsGoalCategoriesResponse>>

    /**
     * The goal id is an Int path segment; for example, 7 becomes savings/goals/delete/7. The
     * DELETE sends no body.
     */
    @DELETE("savings/goals/delete/{id}")
    fun deleteSavingsGoal(@Path(value = "id") id: Int): Single<ResponseWrapper<Unit>>

    /**
     * The edit, pause and resume calls each POST to their own path and each decodes a SavingsGoal.
     */
    @POST("savings/goals/edit")
    fun editSavingsGoal(@Body savingsGoal: UpdateSavingsGoalRequest): Single<ResponseWrapper<SavingsGoal>>

    @POST("savings/goals/pause")
    fun pauseSavingsGoal(@Body pauseSavingsGoalRequest: PauseSavingsGoalRequest?): Single<ResponseWrapper<SavingsGoal>>

    @POST("savings/goals/resume")
    fun resumeSavingsGoal(@Body resumeSavingsGoalRequest: ResumeSavingsGoalRequest?): Single<ResponseWrapper<SavingsGoal>>

    /* CARDS */
    @GET("cards")
    fun getCards(): Single<ResponseWrapper<CardsResponse>>

    /**
     * Card ids are Int path values, unlike the String account ids. This call sends
     * CardRestrictions, while activateCard posts an ActivateCardRequest to the sibling
     * activatecard path.
     */
    @POST("cards/{cardId}/activate")
    fun activateCardWithRestrictions(
        @Path(value = "cardId") cardId: Int,
        @Body cardRestrictions: CardRestrictions?
    ): Single<ResponseWrapper<Unit>>

    /**
     * PUT with a CardBlockRequest body. replaceBlockedCard and reissueCard take only the card id.
     */
    @PUT("cards/{cardId}/block")
    fun blockCard(
        @Path(value = "cardId") cardId: Int,
        @Body cardBlockRequest: CardBlockRequest?
    ): Single<ResponseWrapper<Unit>>

    @PUT("cards/{cardId}/replaceBlockedCard")
    fun replaceBlockedCard(@Path(value = "cardId") cardId: Int): Single<ResponseWrapper<Unit>>

    @PUT("cards/{cardId}/reissue")
    fun reissueCard(@Path(value = "cardId") cardId: Int): Single<ResponseWrapper<Unit>>

    @POST("cards/{cardId}/activatecard")
    fun activateCard(@Path(value = "cardId") cardId: Int, @Body activateCardRequest: ActivateCardRequest): Single<ResponseWrapper<Unit>>

    /**
     * Restrictions are written as CardRestrictionRequest but read back by getCardRestrictions as
     * CardRestrictions, so the write and read types differ.
     */
    @PUT("cards/{cardId}/restrictions")
    fun updateCardRestrictions(
        @Path(value = "cardId") cardId: Int,
        @Body cardRestrictionRequest: CardRestrictionRequest?
    ): Single<ResponseWrapper<Unit>>

    @GET("cards/{cardId}/restrictions")
    fun getCardRestrictions(@Path(value = "cardId") cardId: Int): Single<ResponseWrapper<CardRestrictions>>

    /**
     * The digital PIN work is split across getPublicRsaKey, requestDigitalPin and
     * collectDigitalPin as separate requests. This collect call's body is non-null.
     */
    @POST("cards/digitalcardpin/collect")
    fun collectDigitalPin(@Body digitalPinCollectRequest: DigitalPinCollectRequest): Single<ResponseWrapper<DigitalPinCollectResponse>>

    /**
     * Returns the key as PublicRsaKeyResponse; no encryption happens in this interface.
     */
    @GET("cards/digitalcardpin/publicrsakey")
    fun getPublicRsaKey(): Single<ResponseWrapper<PublicRsaKeyResponse>>

    @POST("cards/digitalcardpin/request")
    fun requestDigitalPin(@Body digitalPinRequest: DigitalPinRequest?): Single<ResponseWrapper<DigitalPinResponse>>

    /**
     * numberOfTransactions is a non-null Int and always sent, while a null fromTransactionId is
     * omitted. For example, 20 with null gives cardTransactions/{cardId}?numberOfTransactions=20.
     */
    @GET("cards/cardTransactions/{cardId}")
    fun getCardTransactions(
        @Path(value = "cardId") cardId: Int,
        @Query(value = "numberOfTransactions") numberOfTransactions: Int,
        @Query(value = "fromTransactionId") fromTransactionId: String?,
    ): Single<ResponseWrapper<CardTransactionsResponse>>

    /* Card dispute OTP*/
    @POST("digitalClaim/bankId/init")
    fun initDigitalClaimBankId(@Body cardDisputeRequest: CreateCardDisputeRequest?): Single<ResponseWrapper<CytaTorInitResponse>>

    /**
     * This path uses lowercase bankid, while initDigitalClaimBankId uses bankId, and Retrofit
     * sends each exactly as written. Both dispute create calls decode CreateCardDisputeResponse.
     */
    @POST("digitalClaim/bankid/create")
    fun createBankIdCardDispute(@Body createCardDisputeRequest: CreateCardDisputeRequest?): Single<ResponseWrapper<CreateCardDisputeResponse>>

    @POST("digitalClaim/createChallengeCode")
    fun createDigitalClaimChallengeCode(@Body cardDisputeRequest: CreateCardDisputeRequest?): Single<ResponseWrapper<ChallengeCodeResponse>>

    @POST("digitalClaim/create")
    fun createCardDispute(@Body createCardDisputeRequest: CreateCardDisputeRequest?): Single<ResponseWrapper<CreateCardDisputeResponse>>

    /* LOYALTY */
    @GET("loyalty/accountbalance/{customerId}")
    fun getLoyaltyAccountBalance(@Path(value = "customerId") mainFrameCustomerId: String?): Single<ResponseWrapper<LoyaltyAccountBalanceResponse>>

    /**
     * Keyed by periodId instead of a customer id. The same periodId is a query on
     * getLoyaltyAccountHistory.
     */
    @GET("loyalty/acquislevel/{periodId}")
    fun getLoyaltyLevel(@Path(value = "periodId") periodId: String?): Single<ResponseWrapper<LoyaltyLevelResponse>>

    /**
     * As in the other loyalty reads, the Kotlin parameter mainFrameCustomerId fills the customerId
     * path variable, because Retrofit matches the annotation value, not the parameter name.
     */
    @GET("loyalty/bank/information/{customerId}")
    fun getLoyaltyBankInformation(@Path(value = "customerId") mainFrameCustomerId: String?): Single<ResponseWrapper<LoyaltyBankInformationResponse>>

    @GET("loyalty/bank/qualification/{customerId}")
    fun getLoyaltyBankQualification(@Path(value = "customerId") mainFrameCustomerId: String?): Single<ResponseWrapper<LoyaltyBankQualificationResponse>>

    @GET("loyalty/vouchergrouped/{customerId}")
    fun getLoyaltyVoucherGrouped(@Path(value = "customerId") mainFrameCustomerId: String?): Single<ResponseWrapper<LoyaltyVoucherGroupedResponse>>

    @GET("loyalty/icamember/{customerId}")
    fun getLoyaltyIcaMember(@Path(value = "customerId") mainFrameCustomerId: String?): Single<ResponseWrapper<LoyaltyIcaMemberResponse>>

    /**
     * Mixes a path customer id with a periodId query. A null periodId is dropped from the URL,
     * while a null customer id is rejected.
     */
    @GET("loyalty/accounthistory/{customerId}")
    fun getLoyaltyAccountHistory(
        @Path(value = "customerId") mainFrameCustomerId: String?,
        @Query(value = "periodId") periodId: String?
    ): Single<ResponseWrapper<LoyaltyAccountHistoryResponse>>

    /* ASSIGNMENTS */
    @POST("assignments/bundle/challengeCode")
    fun createBundleChallengeCode(): Single<ResponseWrapper<ChallengeCodeResponse>>

    /**
     * Signs the bundle with a ChallengeResponseCodeRequest, the type upgradeDeviceAuthentication
     * also sends. It decodes SignAssignmentsResponse, like submitBundleSignature.
     */
    @POST("assignments/bundle/sign")
    fun signAssignmentBundle(@Body challengeResponseCodeRequest: ChallengeResponseCodeRequest): Single<ResponseWrapper<SignAssignmentsResponse>>

    @DELETE("assignments/bundle/{registrationId}")
    fun deleteAssignmentBundle(@Path(value = "registrationId") registrationId: String?): Single<ResponseWrapper<Unit>>

    /**
     * eventId is a required path segment, while challengeCode and responseCode are optional
     * queries that are dropped when null. The Assignment body is required.
     */
    @PUT("assignments/pending/{eventId}")
    fun updatePendingAssignment(
        @Path(value = "eventId") eventId: String,
        @Query(value = "challengeCode") challengeCode: String?,
        @Query(value = "responseCode") responseCode: String?,
        @Body assignment: Assignment
    ): Single<ResponseWrapper<SignResponse>>

    /**
     * Same path plus /bankId. A requestId query replaces the challenge/response pair, and the
     * reply is Unit instead of SignResponse.
     */
    @PUT("assignments/pending/{eventId}/bankId")
    fun updatePendingAssignmentBankId(
        @Path(value = "eventId") eventId: String,
        @Query(value = "requestId") requestId: String?,
        @Body assignment: Assignment
    ): Single<ResponseWrapper<Unit>>

    /**
     * Shares the pending/{eventId} prefix but POSTs to /validate, so it never collides with the
     * PUT update.
     */
    @POST("assignments/pending/{eventId}/validate")
    fun validatePendingAssignment(@Path(value = "eventId") eventId: String, @Body assignment: Assignment): Single<ResponseWrapper<ValidatePendingAssignmentResponse>>

    @POST("assignments")
    fun saveAssignment(@Body assignment: Assignment?): Single<ResponseWrapper<SaveAssignmentResponse>>

    /**
     * Only a requestId query and no body. A null requestId is omitted, and the POST goes out with
     * no query.
     */
    @POST("assignments/bundle/bankid/submit")
    fun submitBundleSignature(@Query(value = "requestId") requestId: String?): Single<ResponseWrapper<SignAssignmentsResponse>>

    /**
     * initDeleteAssignmentBankId and initUpdateAssignmentBankId both post the Assignment and
     * return CytaTorInitResponse; only the path names the action.
     */
    @POST("assignments/pending/bankid/initDelete")
    fun initDeleteAssignmentBankId(@Body assignment: Assignment?): Single<ResponseWrapper<CytaTorInitResponse>>

    @POST("assignments/pending/challengeCodeDelete")
    fun createChallengeCodeDelete(@Body assignment: Assignment?): Single<ResponseWrapper<ChallengeCodeResponse>>

    /**
     * Here eventId is a query parameter, not a path segment as in the pending calls. It is
     * non-null, so it is always present.
     */
    @POST("assignments/deleteEvent")
    fun deleteAssignmentEvent(
        @Query(value = "eventId") eventId: String,
        @Query(value = "challengeCode") challengeCode: String?,
        @Query(value = "responseCode") responseCode: String?,
        @Body assignment: Assignment
    ): Single<ResponseWrapper<SignResponse>>

    /**
     * Mirrors deleteAssignmentEvent, with a requestId query in place of the challenge pair and
     * Unit as the reply.
     */
    @POST("assignments/deleteEvent/bankId")
    fun deleteAssignmentEventBankId(
        @Query(value = "eventId") eventId: String,
        @Query(value = "requestId") requestId: String?,
        @Body assignment: Assignment
    ): Single<ResponseWrapper<Unit>>

    @POST("assignments/pending/bankid/initUpdate")
    fun initUpdateAssignmentBankId(@Body assignment: Assignment?): Single<ResponseWrapper<CytaTorInitResponse>>

    @POST("assignments/pending/challengeCodeUpdate")
    fun createPendingChallengeCodeUpdate(@Body assignment: Assignment?): Single<ResponseWrapper<ChallengeCodeResponse>>

    /**
     * Bodiless init for the whole bundle. submitBundleSignature takes a requestId query.
     */
    @POST("assignments/bundle/bankid/init")
    fun initBundleBankId(): Single<ResponseWrapper<CytaTorInitResponse>>

    /* MOBILE BANKID */
    @GET("bankId/adminUrl")
    fun getBankIdAdminUrl(): Single<ResponseWrapper<CytaTorListResponse>>

    @GET("bankId/bankIdData")
    fun getBankIdData(): Single<ResponseWrapper<CytaTorResponse>>

    @POST("bankId/enrollment")
    fun startBankIdEnrolment(@Body enrolmentApplication: CytaTorEnrolmentApplication?): Single<ResponseWrapper<CytaTorEnrolmentResponse>>

    /**
     * cancelBankIdSign and collectBankIdSign address the same requestId, by DELETE on
     * bankId/sign/{requestId} and GET on bankId/sign/collect/{requestId}. Collect decodes
     * CytaTorInitResponse, the type the init calls return.
     */
    @DELETE("bankId/sign/{requestId}")
    fun cancelBankIdSign(@Path(value = "requestId") requestId: String?): Single<ResponseWrapper<Unit>>

    @GET("bankId/sign/collect/{requestId}")
    fun collectBankIdSign(@Path(value = "requestId") requestId: String?): Single<ResponseWrapper<CytaTorInitResponse>>

    /**
     * Posts a CytaTorApplicationBase and decodes the same type back.
     */
    @POST("bankId/enrollment/verifyCode")
    fun verifyBankIdEnrollmentCode(@Body cytaTorApplicationBase: CytaTorApplicationBase?): Single<ResponseWrapper<CytaTorApplicationBase>>

    /**
     * Fetches a blank application. getCytaTorApplication returns the existing one.
     */
    @GET("bankId/application/new")
    fun getNewCytaTorApplication(): Single<ResponseWrapper<CytaTorApplicationBase>>

    @GET("bankId/application")
    fun getCytaTorApplication(): Single<ResponseWrapper<CytaTorApplicationBase>>

    /**
     * The request type differs from the returned CytaTorApplicationBase.
     */
    @PUT("bankId/application")
    fun updateCytaTorApplication(@Body cytaTorApplication: UpdateCytaTorApplication?): Single<ResponseWrapper<CytaTorApplicationBase>>

    /**
     * Takes the application body and decodes ChallengeCodeResponse, like the other challenge-code
     * calls.
     */
    @POST("bankId/enrollment/createChallengeCode")
    fun createBankIdEnrollmentChallengeCode(@Body cytaTorApplicationBase: CytaTorApplicationBase?): Single<ResponseWrapper<ChallengeCodeResponse>>

    @GET("bankId/idTypes")
    fun getCytaTorIdTypes(): Single<ResponseWrapper<CytaTorIdentificationTypes>>

    /*CUSTOMER IDENTIFICATION */
    @POST("authentication/cytator/create")
    fun createCytaTorAuthentication(@Body authenticationRequest: AuthenticationRequest): Single<ResponseWrapper<CreateCytaTorAuthenticationResponse>>

    /**
     * Collect step for the order created by createCytaTorAuthentication. The orderRef is
     * passed as a path segment.
     */
    @GET("authentication/cytator/collect/{orderRef}")
    fun collectCytaTor(@Path(value = "orderRef") orderRef: String?): Single<ResponseWrapper<CollectCytaTorResponse>>

    /**
     * Sends the same AuthenticationRequest as createCytaTorAuthentication but decodes
     * ChallengeCodeResponse instead of CreateCytaTorAuthenticationResponse.
     */
    @POST("authentication/device/createChallengeCode")
    fun createDeviceChallengeCode(@Body authenticationRequest: AuthenticationRequest): Single<ResponseWrapper<ChallengeCodeResponse>>

    /**
     * AuthenticateCytaTorRequest comes from the responses package yet is sent as the body. A
     * Session is decoded, as in upgradeDeviceAuthentication and createIdpSession.
     */
    @POST("authentication/cytator/auth")
    fun authenticateCytaTor(@Body authenticateCytaTorRequest: AuthenticateCytaTorRequest): Single<ResponseWrapper<Session>>

    /**
     * logout and sendSessionHeartbeat are bodiless GETs. Each subscription sends one request, so
     * repeated heartbeats need repeated subscriptions.
     */
    @GET("session/logout")
    fun logout(): Single<ResponseWrapper<Unit>>

    @GET("session/heartbeat")
    fun sendSessionHeartbeat(): Single<ResponseWrapper<Unit>>

    /**
     * CreateSessionRequest is also imported from the responses package. This call decodes a
     * Session.
     */
    @POST("authentication/idp/create")
    fun createIdpSession(@Body request: CreateSessionRequest): Single<ResponseWrapper<Session>>

    /**
     * Creates one message from SecureMessageRequest and decodes a single SecureMessage, while
     * getSecureMessages decodes the list type SecureMessageResponse.
     */
    @POST("secureMessages")
    fun createSecureMessage(@Body secureMessage: SecureMessageRequest?): Single<ResponseWrapper<SecureMessage>>

    @GET("secureMessages")
    fun getSecureMessages(): Single<ResponseWrapper<SecureMessageResponse>>

    @Multipart
    @POST("files/upload")
    fun uploadFile(@Part file: MultipartBody.Part?): Single<ResponseWrapper<UploadFileResponse>>

    /**
     * The swish enrolment and settings flows each pair a bankId/init call returning
     * CytaTorInitResponse with a bankId call that takes its own request type and returns Unit.
     */
    @POST("swish/enrollment/bankId/init")
    fun initSwishBankIdEnrolment(@Body swishApplication: SwishApplication?): Single<ResponseWrapper<CytaTorInitResponse>>

    @POST("swish/enrollment/bankId")
    fun enrolSwishBankId(@Body swishApplication: EnrolForSwishBankIdRequest): Single<ResponseWrapper<Unit>>

    @POST("swish/settings/bankId/init")
    fun initSwishSettingsBankId(@Body swishUpdate: SwishUpdate?): Single<ResponseWrapper<CytaTorInitResponse>>

    @POST("swish/settings/bankId")
    fun updateSwishBankIdSettings(@Body swishUpdate: SwishUpdateBankIdRequest): Single<ResponseWrapper<Unit>>

    /**
     * sendSwishSmsCode and verifySwishSmsCode post their own request types under swish/enrollment
     * and read no payload.
     */
    @POST("swish/enrollment/sendSms")
    fun sendSwishSmsCode(@Body mobilePhone: SendSwishSmsCodeRequest): Single<ResponseWrapper<Unit>>

    @POST("swish/enrollment/verifyCode")
    fun verifySwishSmsCode(@Body verifySwishSmsCodeRequest: VerifySwishSmsCodeRequest): Single<ResponseWrapper<Unit>>

    /**
     * Uses the same accountId path key as the transactions call, but as a non-null String.
     * Reserved transactions decode into their own response type.
     */
    @GET("accounts/{accountId}/reservedTransactions")
    fun getReservedTransactions(@Path(value = "accountId") accountId: String): Single<ResponseWrapper<ReservedTransactionsResponse>>
}
