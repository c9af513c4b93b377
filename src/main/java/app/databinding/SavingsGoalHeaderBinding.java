/*
 * bind finds the title view below the given root and wraps both. When the layout has no such view,
 * it fails at once with a NullPointerException that names the missing id. getRoot returns the root
 * as a LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.velvivio.R;

/** View binding of savings_goal_header, the title included at the top of the savings goal steps. */
public final class SavingsGoalHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    private SavingsGoalHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SavingsGoalHeaderBinding bind(@NonNull View rootView) {
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) {
            // getResourceName turns the numeric id into its readable package:type/name form for
            // the message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
        }
        // Throws ClassCastException if the root view is not a LinearLayout.
        return new SavingsGoalHeaderBinding((LinearLayout) rootView, title);
    }
}
