/*
 * Chained setters for a key, an icon, a close callback, a warning flag, a title and a subtitle,
 * each returning the builder.
 */
package app.ui.models;

public interface NoticeCardBuilder {
    NoticeCardBuilder setKey(CharSequence key);

    NoticeCardBuilder setIcon(int icon);

    NoticeCardBuilder setOnCardClosed(kotlin.jvm.functions.Function0<kotlin.Unit> onCardSelected);

    NoticeCardBuilder setIsWarning(boolean isWarning);

    NoticeCardBuilder setTitle(
            java.lang.CharSequence title);

    NoticeCardBuilder setSubtitle(
            java.lang.CharSequence subtitle);
}
