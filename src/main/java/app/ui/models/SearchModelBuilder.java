package app.ui.models;

/**
 * onFocusChanged takes a Boolean function. Every setter returns the builder for chaining.
 */
public interface SearchModelBuilder {

  SearchModelBuilder showClearButton(boolean showClearButton);

  SearchModelBuilder onFocusChanged(f9.l_2<? super Boolean, v8.d0_2> onFocusChanged);

  SearchModelBuilder id(CharSequence id);

  SearchModelBuilder hint(CharSequence hint);

  SearchModelBuilder text(CharSequence text);
}
