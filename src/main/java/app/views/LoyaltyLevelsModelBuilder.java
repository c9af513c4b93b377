/*
 * Chainable setters for the levels card model's id, its required level list and its optional
 * read-more action.
 */
package app.views;

import java.util.List;

import kotlin.Unit;

import loyalty.LevelItem;

public interface LoyaltyLevelsModelBuilder {
  LoyaltyLevelsModelBuilder setId(CharSequence id);

  LoyaltyLevelsModelBuilder setLoyaltyLevels(List<LevelItem> loyaltyLevels);

  LoyaltyLevelsModelBuilder setClickAction(kotlin.jvm.functions.Function0<Unit> clickAction);
}
