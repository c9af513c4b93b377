/*
 * Binds a layout whose root view is itself a ViewPager. No child lookup is done, so rootPager and
 * viewPager refer to the same object. inflate builds the tree, optionally adds it to a parent and
 * then binds it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.Objects;

import se.velvivio.R;

public final class ViewPagerBinding {
  @NonNull
  private final ViewPager rootPager;

  @NonNull
  public final ViewPager viewPager;

  private ViewPagerBinding(@NonNull ViewPager rootPager, @NonNull ViewPager viewPager) {
    this.rootPager = rootPager;
    this.viewPager = viewPager;
  }

  @NonNull
  public ViewPager getRootPager() {
    return rootPager;
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The code inflates without attaching and then calls addView, so root stays the pager itself.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView". A root that
    // is not a ViewPager fails at the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    ViewPager viewPager = (ViewPager) rootView;
    return new ViewPagerBinding(viewPager, viewPager);
  }
}
