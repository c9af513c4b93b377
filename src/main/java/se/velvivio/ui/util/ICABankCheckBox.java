package se.velvivio.ui.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.g_2;

/**
 * Has only the XML inflation constructor.
 */
public class ICABankCheckBox extends g_2 {
    public ICABankCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
