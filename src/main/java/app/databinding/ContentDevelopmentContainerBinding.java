/*
 * Binds a LinearLayout root whose single required child is itself bound by
 * DevelopmentRangeBinding, so callers reach the nested layout's views through the content field.
 * bind finds the child by id and throws a NullPointerException naming the id when it is absent.
 * Otherwise it hands the child to the nested binding and keeps the result.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import se.velvivio.R;

public final class ContentDevelopmentContainerBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final DevelopmentRangeBinding content;

    private ContentDevelopmentContainerBinding(@NonNull LinearLayout root,
        @NonNull DevelopmentRangeBinding contentDevelopment) {
        this.root = root;
        this.content = contentDevelopment;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContentDevelopmentContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content_development;
            View contentDevelopment = ViewBindings.findChildViewById(rootView, R.id.content_development);
            if (contentDevelopment == null) break missingId;
            // The child found above is passed on, so the nested binding's lookups start from that
            // view rather than from rootView.
            DevelopmentRangeBinding binding_contentDevelopment = DevelopmentRangeBinding.bind(contentDevelopment);

            return new ContentDevelopmentContainerBinding((LinearLayout) rootView, binding_contentDevelopment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
