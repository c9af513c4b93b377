package se.velvivio.ui.settings;

/**
 * The ways an offer may reach the customer: e-mail, mail and phone.
 */
public enum MarketingChannel {
    ElectronicMarketing,
    DirectMarketing,
    Telemarketing
}
