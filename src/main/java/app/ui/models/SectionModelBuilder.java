/*
 * Declares a chainable builder for a section row: each setter returns the builder, the click
 * callback is a Kotlin no-argument function, and paddingTop and marginTop take boxed Integers
 * while marginBottom takes an int.
 */
package app.ui.models;

public interface SectionModelBuilder {
  SectionModelBuilder paddingTop(Integer paddingTop);

  SectionModelBuilder color(int color);

  SectionModelBuilder enabled(Boolean enabled);

  SectionModelBuilder visible(Boolean visible);

  SectionModelBuilder title(CharSequence title);

  SectionModelBuilder subtitle(CharSequence subtitle);

  SectionModelBuilder caption(CharSequence caption);

  SectionModelBuilder marginTop(Integer marginTop);

  SectionModelBuilder onClick(kotlin.jvm.functions.Function0<kotlin.Unit> onClick);

  SectionModelBuilder dividerHeight(int dividerHeight);

  SectionModelBuilder tag(String tag);

  SectionModelBuilder marginBottom(int marginBottom);

  SectionModelBuilder text(CharSequence text);
}
