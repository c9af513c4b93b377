/*
 * Declares a fluent builder contract for an account summary item. Every method sets one attribute
 * and returns the builder itself, so calls can be chained in any order. Click, text-change and
 * focus callbacks each take a Kotlin function that receives a String and returns Unit.
 */
package app.ui.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface AccountSummaryBuilder {
    AccountSummaryBuilder visible(Boolean visible);

    AccountSummaryBuilder accountName(CharSequence accountName);

    AccountSummaryBuilder accountBalance(CharSequence accountBalance);

    AccountSummaryBuilder enabled(Boolean enabled);

    AccountSummaryBuilder style(int style);

    AccountSummaryBuilder subtitle(CharSequence subtitle);

    AccountSummaryBuilder text(String textE);

    AccountSummaryBuilder onTextChanged(Function1<? super String, Unit> onTextChanged);

    AccountSummaryBuilder onClick(Function1<? super String, Unit> onTextChanged);

    AccountSummaryBuilder date(CharSequence date);

    AccountSummaryBuilder clickable(Boolean clickable);
    AccountSummaryBuilder errorMessage(String value);
    AccountSummaryBuilder focusChangeListener(Function1<? super String, Unit> focusChangeListener);
    AccountSummaryBuilder icon(Integer iconRef);
    AccountSummaryBuilder inputMaxLength(Integer maxLength);
    AccountSummaryBuilder inputType(Integer type);
    /**
     * The int and CharSequence overloads of subTitle, and likewise of title, differ only by
     * argument type, so an int argument resolves to this one.
     */
    AccountSummaryBuilder subTitle(int styleResId);
    AccountSummaryBuilder subTitle(CharSequence value);
    AccountSummaryBuilder subTitleVisibility(Integer visibility);
    AccountSummaryBuilder textChangeListener(Function1<? super String, Unit> changeListener);
    AccountSummaryBuilder title(int styleResId);
    AccountSummaryBuilder title(CharSequence value);
    AccountSummaryBuilder value(CharSequence value);

}
