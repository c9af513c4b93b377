/*
 * Chainable setters for the level card model's id and its three texts, each of which returns the
 * builder.
 */
package app.views;

public interface LoyaltyLevelViewModelBuilder {
  LoyaltyLevelViewModelBuilder setId(CharSequence id);

  LoyaltyLevelViewModelBuilder setLevelText(CharSequence levelText);

  LoyaltyLevelViewModelBuilder setPointSpanText(CharSequence value);

  LoyaltyLevelViewModelBuilder setAmountText(CharSequence amountText);
}
