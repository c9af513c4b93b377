/*
 * Declares chained setters for a search model's clear-button flag, focus callback, id, hint and
 * text; each setter returns the builder.
 */
package app.ui.models;

public interface SearchModelBuilder {

  SearchModelBuilder showClearButton(boolean showClearButton);

  SearchModelBuilder onFocusChanged(kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> onFocusChanged);

  SearchModelBuilder modelId(CharSequence id);

  SearchModelBuilder hint(CharSequence hint);

  SearchModelBuilder text(CharSequence text);
}
