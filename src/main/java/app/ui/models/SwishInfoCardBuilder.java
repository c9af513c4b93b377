/*
 * Chained setters for info text, a title, a nullable Integer icon and a selection callback.
 */
package app.ui.models;

public interface SwishInfoCardBuilder {
    SwishInfoCardBuilder setInfoText(CharSequence key);

    SwishInfoCardBuilder setTitle(java.lang.CharSequence title);

    SwishInfoCardBuilder setIcon(Integer icon);

    SwishInfoCardBuilder setOnCardSelected(kotlin.jvm.functions.Function0<kotlin.Unit> onCardSelected);
}
