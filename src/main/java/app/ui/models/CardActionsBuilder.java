/*
 * Declares chainable setters for a card's title and subtitle and for five action callbacks, each a
 * Kotlin function with no arguments.
 */
package app.ui.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface CardActionsBuilder {
  CardActionsBuilder setSubtitle(CharSequence subtitle);

  CardActionsBuilder setOnPrimaryAction(Function0<Unit> onPrimaryAction);

  CardActionsBuilder setTitle(CharSequence primaryActionTitle);

  CardActionsBuilder setOnSecondaryAction(Function0<Unit> onSecondaryAction);

  CardActionsBuilder setOnTertiaryAction(Function0<Unit> onTertiaryAction);

  CardActionsBuilder setOnQuaternaryAction(Function0<Unit> onQuaternaryAction);

  CardActionsBuilder setOnDismissAction(Function0<Unit> onDismissAction);
}
