/*
 * Exposes the background dimmer and the floating action button menu of the tab activity layout,
 * and checks that the layout contains all eight required child views. inflate builds the view
 * tree, optionally adds it to a parent and then hands it to bind. bind looks each child up by id
 * in a fixed order. It either builds the binding or throws, naming the first id it could not find.
 * The root view must be a FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import se.velvivio.R;
import se.velvivio.ui.util.ExtendedBottomNavigationView;
import se.velvivio.ui.widget.ICAFloatingActionButtonMenu;
import se.velvivio.ui.widget.MessageView;
import androidx.viewbinding.ViewBindings;

public final class ActivityTabBinding {
  @NonNull
  public final View backgroundDimmer;

  @NonNull
  public final ICAFloatingActionButtonMenu fabMenu;

  @NonNull
  private final FrameLayout rootLayout;

  private ActivityTabBinding(@NonNull FrameLayout rootLayout, @NonNull AppBarLayout appbar,
      @NonNull View backgroundDimmer, @NonNull ExtendedBottomNavigationView bottomBar,
      @NonNull FrameLayout contentFrame, @NonNull ICAFloatingActionButtonMenu fabMenu,
      @NonNull MessageView messageFragment, @NonNull LinearLayout tabContainer,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.backgroundDimmer = backgroundDimmer;
    this.fabMenu = fabMenu;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ActivityTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the returned tree is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The code inflates without attaching and then calls addView. This keeps root pointing at the
    // inflated layout rather than at the parent, which is what bind needs. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the labeled block it still holds the id
    // of the view that was missing. For example, if only the toolbar is absent, the first seven
    // lookups succeed and id equals R.id.toolbar.
    int id;
    missingId: {
      // Views are looked up in the order appbar, dimmer, bottom bar, content frame, fab menu,
      // message view, tab container, toolbar. When several are missing, only the first in this
      // order is reported.
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.backgroundDimmer;
      View backgroundDimmer = ViewBindings.findChildViewById(rootView, R.id.backgroundDimmer);
      if (backgroundDimmer == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      ExtendedBottomNavigationView bottomBar = (ExtendedBottomNavigationView) ViewBindings.findChildViewById(rootView, R.id.bottomBar);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.content_frame);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.fabMenu;
      ICAFloatingActionButtonMenu fabMenu = (ICAFloatingActionButtonMenu) ViewBindings.findChildViewById(rootView, R.id.fabMenu);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.messageFragment;
      MessageView messageFragment = (MessageView) ViewBindings.findChildViewById(rootView, R.id.messageFragment);
      if (messageFragment == null) {
        break missingId;
      }

      id = R.id.tab_container;
      LinearLayout tabContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tab_container);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups returned non-null. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new ActivityTabBinding((FrameLayout) rootView, appbar, backgroundDimmer, bottomBar, contentFrame, fabMenu, messageFragment, tabContainer, toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
