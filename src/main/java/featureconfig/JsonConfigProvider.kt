/*
 * Reads JSON config documents from the remote store by key and returns the raw string without
 * parsing it.
 */
package featureconfig

class JsonConfigProvider(private val remote: RemoteConfig) {

    fun fetchJson(json: JsonConfig): String {
        // Returns the remote value, not the enum's value. The enum's text reaches here only as the
        // default registered by RemoteConfigModule.
        return remote.getString(json.key)
    }


    /**
     * Each entry pairs a remote key with a JSON text that is used as its default.
     */
    enum class JsonConfig(val key: String, val value: String) {
        LOAN_CALCULATOR(
            key = "loan_calculator", value = """
{
  "url": "https://private.bank.example/lan/privatlan/blancolan/",
  "startAmount": 140000,
  "startYears": 9,
  "interestRate": 5.55,
  "minAmount": 20000,
  "maxAmount": 500000,
  "minYears": 3,
  "maxYears": 15,
  "yearStepSize": 1,
  "amountStepSize": 10000,
  "minIndividualInterestRate": 3.84,
  "maxIndividualInterestRate": 11.95,
  "exampleInterestRate": 5.55,
  "exampleEffectiveInterestRate": 5.69,
  "exampleAmount": 100000,
  "exampleYears": 5,
  "exampleTotalAmount": 115444,
  "exampleMonthlyAmount": 1941,
  "exampleInterestDate": "2020-12-01"
}
"""
        ),
        TRANSACTION_CATEGORIES(
            key = "mcc_transaction_categories",
            value = ""
        ),
        SAS_SPOT_IDS(
            key = "sas_spot_ids",
            value = """
    [
    "bank-apptest1",
    "bank-apptest2",
    "bank-apptest3"
    ]
    """
        ),
    }
}
