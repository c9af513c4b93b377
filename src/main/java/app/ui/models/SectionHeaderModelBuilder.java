/*
 * Fluent setter contract for a section header model. It covers title and body as a resource or
 * text, footer text, enabled state, icon, a button as a resource or text, a label, colour, size
 * and padding resources, primary and secondary click listeners, and a nullable Integer value. Each
 * setter returns the builder so calls can chain.
 */
package app.ui.models;

import android.view.View;

public interface SectionHeaderModelBuilder {
    SectionHeaderModelBuilder setTitleRes(int titleRes);

    SectionHeaderModelBuilder setTitleText(CharSequence titleText);

    SectionHeaderModelBuilder setBodyRes(int bodyRes);

    SectionHeaderModelBuilder setBodyText(CharSequence bodyText);

    SectionHeaderModelBuilder setFooterText(CharSequence footerText);

    SectionHeaderModelBuilder setEnabled(boolean isEnabled);

    SectionHeaderModelBuilder setIconRes(int iconRes);

    SectionHeaderModelBuilder setButtonRes(int buttonRes);

    SectionHeaderModelBuilder setButtonText(CharSequence buttonText);

    SectionHeaderModelBuilder setLabel(CharSequence label);

    SectionHeaderModelBuilder setColorRes(int colorRes);

    SectionHeaderModelBuilder setSizeRes(int sizeRes);

    SectionHeaderModelBuilder setPaddingRes(int paddingRes);

    SectionHeaderModelBuilder setOnPrimaryClick(View.OnClickListener onBody);

    SectionHeaderModelBuilder setOnSecondaryClick(View.OnClickListener onLabelClick);

    SectionHeaderModelBuilder setNullableValue(Integer nullableValue);
}
