package app.views;

import java.util.List;

import v8.d0_2;

import loyalty.LevelItem;

/**
 * Setters return the builder for chaining. Only the level list is checked as required by the card
 * model.
 */
public interface LoyaltyLevelsModelBuilder {
  LoyaltyLevelsModelBuilder setId(CharSequence id);

  LoyaltyLevelsModelBuilder setLoyaltyLevels(List<LevelItem> loyaltyLevels);

  LoyaltyLevelsModelBuilder setClickAction(f9.a_2<d0_2> clickAction);
}
