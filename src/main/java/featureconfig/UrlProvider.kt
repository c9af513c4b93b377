/*
 * Maps link identifiers to remote-config keys and resolves each one to a URL string from the
 * remote store. The enum holds a built-in URL for each key. RemoteConfigModule.applyDefaults
 * registers that URL as the remote default, so fetchUrl returns it until the remote store supplies
 * another value.
 */
package featureconfig

class UrlProvider(private val remote: RemoteConfig) {

    /**
     * Reads the remote value by key. The entry's url field is not read here, so it matters only as
     * the registered default.
     */
    fun fetchUrl(url: UrlKey): String {
        return remote.getString(url.key)
    }

    /**
     * These keys share one map with the feature and JSON keys in applyDefaults, so a duplicate key
     * would replace an earlier default.
     */
    enum class UrlKey(val key: String, val url: String) {
        MY_DOCUMENTS(
            "my_documents",
            "https://private.bank.example/min-ekonomi/mina-dokument"
        ),
        BECOME_LOYALTY_CUSTOMER("become_loyalty_customer", "https://www.store.example/stammis/bli-stammis/"),
        APPLY_JOINT_ACCOUNT(
            "apply_joint_account",
            "https://private.bank.example/kort-och-konto/vara-konton/sparkonto/oppna-gemensamt-konto"
        ),
        APPLY_JOINT_SAVINGS_ACCOUNT(
            "apply_joint_savings_account",
            "https://private.bank.example/kort-och-konto/vara-konton/sparkonto/oppna-gemensamt-sparkonto"
        ),
        /**
         * The query string carries fixed starting values for the amount and the number of years.
         */
        CALCULATE_PRIVATE_LOAN(
            "calculate_private_loan",
            "https://private.bank.example/lan/privatlan/blancolan/?amount=140000&years=7"
        ),
        CUSTOMER_SURVEY("customer_survey", ""),
        LOAN_GRANT("loan_grant", "https://www.bank.example/lana/lanelofte/"),
        APPLY_ACCIDENT_INSURANCE(
            "apply_accident_insurance",
            "https://www.insurance.example/person/olycksfallsforsakring/kop/?salesChannel=0"
        ),
        MIFID_CONFLICT_OF_INTEREST(
            "mifid_conflict_of_interest",
            "https://private.bank.example/globalassets/pdf/mifid.pdf/"
        ),
        APP_NEWS_CMS_IMAGE(
            "app_news_cms_image",
            "https://res.cloudinary.com/examplecloud/image/upload/cumulus/"
        ),
        APP_NEWS_CMS(
            "app_news_cms",
            "https://cms.bank.example/apps/android-nyheter?expand=*"
        ),
        CALCULATE_CAR_INSURANCE(
            "calculate_car_insurance",
            "https://www.insurance.example/bilforsakring/helforsakring/teckna/?salesChannel=0"
        ),
        CAR_INSURANCE("car_insurance", "https://www.insurance.example/bilforsakring/?salesChannel=0"),
        INSURANCE_GDPR("insurance_gdpr", "https://www.insurance.example/kundservice/personuppgifter/"),
        BANK_ID_APPLICATION(
            "bank_id_application",
            "https://bank.example/min-ekonomi/saker-identifiering/mobilt-bankid/"
        )
    }
}
