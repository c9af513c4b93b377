/*
 * Abstract ViewDataBinding base declaring no fields or methods of its own. Its constructor
 * forwards the binding component, root view and local field count to the superclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import se.velvivio.ui.util.ICABankTextView;

public abstract class SevenTextViewsBinding extends ViewDataBinding {

    protected SevenTextViewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ICABankTextView closePreviousText, ICABankTextView editNoListText, ICABankTextView errorNumberText,
        ICABankTextView expiredInformationText, ICABankTextView expiredLegalityText, ICABankTextView privateConsentText,
        ICABankTextView savedText
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
