package se.velvivio.ui.settings;

/**
 * The company whose offers a marketing choice covers.
 */
public enum ProductType {
    Bank,
    Insurance
}
