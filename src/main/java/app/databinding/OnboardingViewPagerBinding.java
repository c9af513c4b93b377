/*
 * Binds the onboarding pager layout, a ConstraintLayout holding a TabLayout page indicator and a
 * ViewPager2, and exposes those two views. inflate creates the root, attaches it only when asked,
 * and hands it to bind. bind finds the indicator, then the pager, and throws with the resource
 * name of the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import se.velvivio.R;
import androidx.viewbinding.ViewBindings;

public final class OnboardingViewPagerBinding {
  @NonNull
  public final TabLayout pageIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores only the indicator and the pager.
   */
  private OnboardingViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout pageIndicator, @NonNull ViewPager2 viewPager) {
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static OnboardingViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params. If attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.onboarding_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingViewPagerBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and is reported below.
    int id;
    // A failed lookup exits with id still set, e.g. R.id.view_pager when the indicator was found
    // but the pager was not.
    missingId: {
      id = R.id.page_indicator;
      TabLayout pageIndicator = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException before the
      // binding is built.
      return new OnboardingViewPagerBinding((ConstraintLayout) rootView, pageIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
