/*
 * Binds a LinearLayout layout that holds three text pickers, an info icon with its text, and an
 * included header that is bound through SingleTextViewHolderBinding. bind looks the children up in
 * a fixed order and stops at the first one missing, throwing a NullPointerException that names its
 * id. inflate builds the tree first and then calls bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import se.velvivio.R;
import se.velvivio.ui.util.TextViewPicker;

public final class SavingsGoalAccountBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextViewPicker originPicker;

    @NonNull
    public final TextViewPicker purposePicker;

    @NonNull
    public final TextView infoText;

    /**
     * Holds the nested binding created from the header view, so the header's children are reached
     * through it.
     */
    @NonNull
    public final SingleTextViewHolderBinding savingsGoalHeader;

    @NonNull
    public final TextViewPicker datePicker;

    private SavingsGoalAccountBinding(@NonNull LinearLayout root,
        @NonNull TextViewPicker originPicker, @NonNull TextViewPicker purposePicker,
        @NonNull ImageView view, @NonNull TextView infoText,
        @NonNull SingleTextViewHolderBinding savingsGoalHeader, @NonNull TextViewPicker datePicker) {
        this.root = root;
        this.originPicker = originPicker;
        this.purposePicker = purposePicker;
        this.infoText = infoText;
        this.savingsGoalHeader = savingsGoalHeader;
        this.datePicker = datePicker;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SavingsGoalAccountBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is origin, purpose, icon, info text, header, date. For example, if both the
        // icon and the date picker are absent, the exception names icon_info, because the search
        // stops there.
        missingId: {
            id = R.id.account_origin_text_view_picker;
            TextViewPicker originPicker = (TextViewPicker)ViewBindings.findChildViewById(rootView, R.id.account_origin_text_view_picker);
            if (originPicker == null) break missingId;

            id = R.id.account_purpose_text_view_picker;
            TextViewPicker purposePicker = (TextViewPicker)ViewBindings.findChildViewById(rootView, R.id.account_purpose_text_view_picker);
            if (purposePicker == null) break missingId;

            id = R.id.icon_info;
            ImageView view = (ImageView)ViewBindings.findChildViewById(rootView, R.id.icon_info);
            // The info icon is required like the other views; a missing icon ends the lookup here.
            if (view == null) break missingId;

            id = R.id.info_text;
            TextView infoText = (TextView)ViewBindings.findChildViewById(rootView, R.id.info_text);
            if (infoText == null) break missingId;

            id = R.id.savings_goal_header;
            View savingsGoalHeader = ViewBindings.findChildViewById(rootView, R.id.savings_goal_header);
            if (savingsGoalHeader == null) break missingId;
            // Only the header's presence is checked above. Its own children are resolved by
            // SingleTextViewHolderBinding.bind, before the date picker is looked up.
            SingleTextViewHolderBinding binding_savingsGoalHeader = SingleTextViewHolderBinding.bind(savingsGoalHeader);

            id = R.id.transfer_date_text_view_picker;
            TextViewPicker datePicker = (TextViewPicker)ViewBindings.findChildViewById(rootView, R.id.transfer_date_text_view_picker);
            if (datePicker == null) break missingId;

            // rootView is cast to LinearLayout, so another root type throws ClassCastException.
            return new SavingsGoalAccountBinding((LinearLayout) rootView, originPicker,
                purposePicker, view, infoText, binding_savingsGoalHeader, datePicker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SavingsGoalAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attach false makes inflate return the layout's own root rather than parent, so
        // bind sees the right view. Attaching follows only on request, and a true flag with a null
        // parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_savings_goal_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return SavingsGoalAccountBinding.bind(root);
    }
}
