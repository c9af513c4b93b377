package app.ui.models;

/**
 * Every setter returns the builder, so calls can be chained.
 */
public interface SwishInfoCardBuilder {
    SwishInfoCardBuilder setKey(CharSequence key);

    SwishInfoCardBuilder setTitle(java.lang.CharSequence title);

    SwishInfoCardBuilder setIcon(Integer icon);

    SwishInfoCardBuilder setOnCardSelected(f9.a_2<v8.d0_2> onCardSelected);
}
