/*
 * Inflates or binds the payee list layout and exposes only its ListView, with the LinearLayout
 * root available from getRoot. bind requires the divider, list and search result views, in that
 * order, and throws an exception naming the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import se.velvivio.R;
import androidx.viewbinding.ViewBindings;

public final class MelmeVikPayeesBinding {
    private final LinearLayout rootView;

    public final ListView listView;

    /**
     * The divider and search result layout are checked by bind but not kept.
     */
    private MelmeVikPayeesBinding(LinearLayout rootView, View divider, ListView resultList,
            LinearLayout searchResultLayout) {
        this.rootView = rootView;
        this.listView = resultList;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static MelmeVikPayeesBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root, not parent. parent
        // must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_electronic_invoice_payees, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MelmeVikPayeesBinding bind(View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // A missing divider stops the lookups at the first step, so the exception names
        // R.id.divider even if later views are missing too.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.listView;
            ListView resultList = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (resultList == null) {
                break missingId;
            }

            id = R.id.search_result_view;
            LinearLayout searchResultLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchResultLayout == null) {
                break missingId;
            }

            // The cast requires rootView to be a LinearLayout.
            return new MelmeVikPayeesBinding((LinearLayout) rootView, divider, resultList, searchResultLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
