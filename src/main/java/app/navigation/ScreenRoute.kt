/*
 * Maps each app screen to a fixed, slash-separated path string through an enum whose constants
 * carry that text in the path property. The type does no parsing, matching or lookup; it only
 * pairs a constant with its text, so any routing built on these values works with the strings
 * elsewhere. Paths form a tree through shared leading segments, and most constants are grouped in
 * declaration order by their first segment.
 */
package app.navigation

/**
 * path holds the route text with no leading or trailing slash, and segments are joined by single
 * slashes; for example PAY_ASSIGNMENTS_SIGN has three segments beneath PAY's single one.
 * Declaration order fixes each constant's ordinal and the order of the entries, so inserting a
 * constant in the middle shifts the ordinal of every constant after it.
 */
enum class ScreenRoute(val path: String) {
    /**
     * PAY's path is the first segment of every PAY_ route that follows. A bare startsWith test on
     * its text therefore also matches all of those child routes, so whole segments must be
     * compared to tell the parent from a child.
     */
    PAY("betala"),
    PAY_ASSIGNMENTS_SIGN("betala/uppdrag/signera"),
    /**
     * Receipt routes add one final segment to the route of the step they confirm, here kvittens
     * after the signing route. Card dispute and savings goal receipts use kvitto instead, so code
     * that recognises a receipt by its last segment has to check both strings.
     */
    PAY_ASSIGNMENTS_SIGN_RECEIPT("betala/uppdrag/signera/kvittens"),
    PAY_ASSIGNMENT_DETAILS("betala/uppdrag/detaljer"),
    PAY_ASSIGNMENT_REJECTED("betala/uppdrag/avvisat"),
    PAY_BUNDLE_LIST("betala/bunten"),
    PAY_BUNDLE_FAILED("betala/bunten/misslyckades"),
    PAY_EDIT_PAYMENT("betala/betalning/andra"),
    PAY_ELECTRONIC_INVOICES_ACCEPT_RECEIPT("betala/efakturor/godkann/kvittens"),
    PAY_ELECTRONIC_INVOICES_ARCHIVE_LIST("betala/efakturor/arkiv/lista"),
    PAY_ELECTRONIC_INVOICES_DELETE_RECEIPT("betala/efakturor/ta_bort/kvittens"),
    PAY_ELECTRONIC_INVOICES_DELETE_RECIPIENT_SIGN("betala/efakturor/ta_bort_mottagare/signera"),
    PAY_ELECTRONIC_INVOICES_DETAILS("betala/efakturor/detaljer"),
    PAY_ELECTRONIC_INVOICES_EDIT("betala/efakturor/andra"),
    /**
     * This electronic-invoice route sits under handelse, beside PAY_EVENT_DETAILS, not under
     * efakturor. Grouping routes by the efakturor segment leaves it out, while grouping by
     * constant name keeps it in.
     */
    PAY_ELECTRONIC_INVOICES_EVENT_DETAILS("betala/handelse/efaktura"),
    PAY_ELECTRONIC_INVOICES_LIST("betala/efakturor/lista"),
    PAY_ELECTRONIC_INVOICES_NEW_RECIPIENT_SIGN("betala/efakturor/ny_mottagare/signera"),
    PAY_ELECTRONIC_INVOICES_PAYEE_APPLY("betala/efakturor/mottagare/anmal"),
    PAY_ELECTRONIC_INVOICES_PAYEE_DETAILS("betala/efakturor/mottagare/detaljer"),
    PAY_ELECTRONIC_INVOICES_PAYEE_LIST("betala/efakturor/mottagare/lista"),
    PAY_ELECTRONIC_INVOICES_VIEW_INVOICE("betala/efakturor/visa_faktura"),
    PAY_EVENTS_DELETE_SIGN("betala/handelser/ta_bort/signera"),
    PAY_EVENTS_EDIT_SIGN("betala/handelser/andra/signera"),
    PAY_EVENTS_LIST("betala/handelser/lista"),
    PAY_EVENT_DETAILS("betala/handelse/detaljer"),
    PAY_ICA_INVOICES_DETAILS("betala/icafakturor/detaljer"),
    PAY_ICA_INVOICES_LIST("betala/icafakturor/lista"),
    PAY_PAYMENT("betala/betalning"),
    PAY_TRANSFER("betala/overforing"),
    PAY_SCAN_OCR("betala/las_in_rakning"),
    PAY_SCAN_OCR_INFO("betala/las_in_rakning/info"),
    INSURANCES("forsakra"),
    INSURANCES_DETAILS("forsakra/detalj"),
    CARDS_ACTIVATE("hantera_kort/aktivera"),
    CARDS_ACTIVATE_RECEIPT("hantera_kort/aktivera/kvittens"),
    CARDS_BLOCK("hantera_kort/sparra"),
    CARDS_BLOCK_RECEIPT("hantera_kort/sparra/kvittens"),
    CARDS_INFO("hantera_kort/info"),
    CARDS_LIST("hantera_kort/lista"),
    CARDS_REISSUE("hantera_kort/bestall"),
    /**
     * The three unlock steps differ only in the number at the end of the last segment. The enum
     * stores no link between them, so the step sequence exists only in these strings and in
     * declaration order.
     */
    CARDS_UNLOCK_CARD_CODE_STEP_1("hantera_kort/las_upp_kort_kod_steg_1"),
    CARDS_UNLOCK_CARD_CODE_STEP_2("hantera_kort/las_upp_kort_kod_steg_2"),
    CARDS_UNLOCK_CARD_CODE_STEP_3("hantera_kort/las_upp_kort_kod_steg_3"),
    CARD_DISPUTE("hantera_kort/reklamation"),
    CARD_DISPUTE_DETAILS("hantera_kort/reklamation/detaljer"),
    CARD_DISPUTE_REASON("hantera_kort/reklamation/orsak"),
    CARD_DISPUTE_REASON_TRANSACTION("hantera_kort/reklamation/orsak/transaktion"),
    CARD_DISPUTE_RECEIPT("hantera_kort/reklamation/kvitto"),
    CARD_DISPUTE_SIGN("hantera_kort/reklamation/signera"),
    DIGITAL_PIN("hantera_kort/visa_kort_kod"),
    /**
     * CONSENT_EDIT and ONBOARDING_CONSENT_EDIT end in the same two segments under different first
     * segments, so only that first segment tells the two edit screens apart.
     */
    CONSENT_EDIT("installningar/medgivande/andra"),
    MICRO_SAVINGS("installningar/mikrospara"),
    SETTINGS("installningar"),
    SETTINGS_ABOUT("installningar/om_appen"),
    SETTINGS_ABOUT_LICENSES("installningar/om_appen/licenser"),
    SETTINGS_ACCOUNT_EDIT("installningar/konto"),
    SETTINGS_ACCOUNT_EDIT_NAME("installningar/konto/andra_namn"),
    SETTINGS_CSN("installningar/csn"),
    SETTINGS_CSN_APPLY("installningar/csn/ansok"),
    SETTINGS_CSN_APPLY_RECEIPT("installningar/csn/ansok/kvittens"),
    SETTINGS_CUSTOMER_INFO_WARNING("installningar/uppdatera_uppgifter/varning"),
    SETTINGS_LOG_OUT("installningar/logga_ut"),
    SETTINGS_PUSH_NOTIFICATIONS("installningar/push_notis"),
    SETTINGS_QUICK_BALANCE("installningar/snabbsaldo"),
    SETTINGS_QUICK_BALANCE_LIST("installningar/snabbsaldo/list"),
    SETTINGS_UPDATE_CUSTOMER_INFO_EDIT("installningar/uppdatera_uppgifter/andra"),
    SETTINGS_UPDATE_CUSTOMER_INFO_EDIT_INFO("installningar/uppdatera_uppgifter/andra/info"),
    SETTINGS_UPDATE_CUSTOMER_INFO_ACCOUNT_EDIT("installningar/uppdatera_uppgifter/bankkonto/andra"),
    SETTINGS_UPDATE_CUSTOMER_INFO_SAVINGS_EDIT("installningar/uppdatera_uppgifter/spara/andra"),
    CUSTOMER_SERVICE("kundservice"),
    CUSTOMER_SERVICE_SECURE_MESSAGES_DETAILS("kundservice/sakra_meddelanden/detaljer"),
    CUSTOMER_SERVICE_SECURE_MESSAGES_LIST("kundservice/sakra_meddelanden/lista"),
    CUSTOMER_SERVICE_SECURE_MESSAGES_NEW("kundservice/sakra_meddelanden/nytt"),
    CUSTOMER_SERVICE_SECURE_MESSAGES_RECEIPT("kundservice/sakra_meddelanden/kvittens"),
    CALCULATE_PRIVATE_LOAN_INFO("lana/rakna_pa_privatlan/info"),
    LOANS("lana"),
    /**
     * lanacalculator is a single segment, not a child of lana, yet it begins with the same letters
     * as LOANS's path. A plain string-prefix test for lana matches it, while a test for lana
     * followed by a slash does not.
     */
    LOANS_CALCULATOR("lanacalculator"),
    LOANS_CUSTOMER_LOAN("lana/kundlan"),
    LOANS_MORTGAGES("lana/bolan"),
    LOG_IN("logga_in"),
    LOG_IN_METHOD("logga_in/metod"),
    ONBOARDING_CONSENT("logga_in/medgivande"),
    ONBOARDING_CONSENT_EDIT("logga_in/medgivande/andra"),
    UPGRADE_LOG_IN("uppgradera_inloggning"),
    BONUS_REEDEMED("min_ekonomi/min_bonus/anvand"),
    MY_ECONOMY("min_ekonomi"),
    MY_ECONOMY_ACCOUNT_DETAILS("min_ekonomi/konto/detaljer"),
    MY_ECONOMY_ACCOUNT_INFORMATION("min_ekonomi/konto/kontoinformation"),
    MY_ECONOMY_ACCOUNT_RESERVED_AMOUNT("min_ekonomi/konto/reserverat_belopp"),
    MY_ECONOMY_ACCOUNT_TRANSACTION_DETAILS("min_ekonomi/konto/transaktion/detaljer"),
    MY_ECONOMY_BONUS("min_ekonomi/min_bonus"),
    MY_ECONOMY_QUICK_TRANSFER_INF0("min_ekonomi/snabboverforing/info"),
    RECIPIENTS_EDIT("mottagare/andra"),
    RECIPIENTS_LIST("mottagare/lista"),
    RECIPIENTS_NEW("mottagare/ny_mottagare"),
    /**
     * UNDEFINED is an ordinary constant with a non-empty path rather than null, so wherever it is
     * chosen, callers still receive a route string.
     */
    UNDEFINED("oklart"),
    PERSONAL_OFFERS_SETTINGS("personliga_erbjudanden"),
    PRODUCT_KDK("produkt_kdk"),
    PRODUCT_KDK_INFO("produkt_kdk/info"),
    SECURITY_SETTINGS("sakerhetsinstallningar"),
    SECURITY_SETTINGS_BANK_ID("sakerhetsinstallningar/bank_id"),
    SECURITY_SETTINGS_BANK_ID_ACTIVATE_RECEIPT("sakerhetsinstallningar/bank_id/aktivera/kvittens"),
    SECURITY_SETTINGS_BANK_ID_ACTIVATE_SIGN("sakerhetsinstallningar/bank_id/aktivera/signera"),
    /**
     * The identify routes hang directly under sakerhetsinstallningar, not under bank_id like their
     * neighbours, so prefix checks on the bank_id route miss them.
     */
    SECURITY_SETTINGS_BANK_ID_IDENTIFY("sakerhetsinstallningar/legitimera"),
    SECURITY_SETTINGS_BANK_ID_IDENTIFY_RECEIPT("sakerhetsinstallningar/legitimera/kvittens"),
    SECURITY_SETTINGS_BANK_ID_INFO("sakerhetsinstallningar/bank_id/info"),
    SECURITY_SETTINGS_BANK_ID_MANAGE("sakerhetsinstallningar/bank_id/hantera"),
    SECURITY_SETTINGS_BANK_ID_STATUS("sakerhetsinstallningar/bank_id/status"),
    SECURITY_SETTINGS_BANK_ID_VERIFICATION_CODE("sakerhetsinstallningar/bank_id/ange_verifieringskod"),
    SECURITY_SETTINGS_MANAGE_PASSWORD("sakerhetsinstallningar/hantera_losenord"),
    SECURITY_SETTINGS_PERSONAL_SEC_DEVICE_LIST("sakerhetsinstallningar/personlig_dosa/lista"),
    SAVINGS("spara"),
    SAVINGS_FUNDS_BUY("spara/fonder/kop"),
    SAVINGS_FUNDS_BUY_RECEIPT("spara/fonder/kop/kvittens"),
    SAVINGS_FUNDS_DEPOT_DETAILS("spara/fonder/depa/detaljer"),
    SAVINGS_FUNDS_DEPOT_LIST("spara/fonder/depa/lista"),
    SAVINGS_FUNDS_FUNDHOLDING_DETAILS("spara/fonder/innehav/detaljer"),
    SAVINGS_FUNDS_FUNDLIST("spara/fonder/fondlista"),
    SAVINGS_FUNDS_FUND_DETAILS("spara/fonder/detaljer"),
    SAVINGS_FUNDS_MONTHLY_SAVINGS_DETAILS("spara/fonder/manadssparande/detaljer"),
    SAVINGS_FUNDS_MONTHLY_SAVINGS_EDIT("spara/fonder/manadssparande/andra"),
    SAVINGS_FUNDS_MONTHLY_SAVINGS_RECEIPT("spara/fonder/manadssparande/kvittens"),
    SAVINGS_FUNDS_ORDERS_DETAILS("spara/fonder/ordrar/detaljer"),
    SAVINGS_FUNDS_ORDERS_LIST("spara/fonder/ordrar/lista"),
    SAVINGS_FUNDS_SELL("spara/fonder/salj"),
    SAVINGS_FUNDS_SELL_RECEIPT("spara/fonder/salj/kvittens"),
    SAVINGS_GOAL_ACCOUNT("spara/skapa_sparmal/konto"),
    SAVINGS_GOAL_AMOUNT("spara/skapa_sparmal/summor"),
    SAVINGS_GOAL_CATEGORY("spara/skapa_sparmal/kategori"),
    SAVINGS_GOAL_EDIT("spara/andra_sparmal"),
    SAVINGS_GOAL_RECEIPT("spara/skapa_sparmal/kvitto"),
    SAVINGS_GOAL_START("spara/skapa_sparmal/starta"),
    SAVINGS_GOAL_TERMS("spara/skapa_sparmal/villkor"),
    SAVINGS_OPEN_ACCOUNT_RECEIPT("spara/oppna_konto/kvittens"),
    /**
     * Opening a savings account spells its step segment step, while the card unlock and Swish
     * activation flows use steg, so matching step routes by that word needs both spellings.
     */
    SAVINGS_OPEN_ACCOUNT_STEP_1("spara/oppna_konto/step_1"),
    SAVINGS_OPEN_ACCOUNT_STEP_2("spara/oppna_konto/step_2"),
    SAVINGS_OPEN_ACCOUNT_STEP_3("spara/oppna_konto/step_3"),
    MY_DOCUMENTS("mina_dokument"),
    SWISH_ABOVE_LIMIT("swish/tillfalligt_belopp/over_grans"),
    SWISH_ACTIVATE_RECEIPT("swish/anslut/kvittens"),
    SWISH_ACTIVATE_STEP_1("swish/anslut/steg_1"),
    SWISH_ACTIVATE_STEP_2("swish/anslut/steg_2"),
    SWISH_ACTIVATE_STEP_3("swish/anslut/steg_3"),
    SWISH_DETAILS("swish/detaljer"),
    SWISH_EDIT("swish/andra"),
    SWISH_LIST("swish/lista"),
    SWISH_TEMPORARY_AMOUNT("swish/tillfalligt_belopp"),
    FEEDBACK("tyck_till"),
    FEEDBACK_MESSAGE("tyck_till/meddelande"),
    SELECT_ACCOUNTS("utvalda_konton"),
    SELECT_ACCOUNTS_INFO("utvalda_konton/info"),
    SELECT_ACCOUNTS_INFO_DISMISSED("utvalda_konton/info/avvisat"),
    CHOOSE("valj"),
    CHOOSE_ACCOUNT("valj_konto"),
    /**
     * WIDGET is declared last and so has the highest ordinal. A constant added after it takes the
     * next ordinal without shifting any existing one.
     */
    WIDGET("widget"),
}
