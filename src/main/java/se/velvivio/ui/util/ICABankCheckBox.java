package se.velvivio.ui.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * AppCompat check box that adds nothing beyond its base constructor.
 */
public class ICABankCheckBox extends AppCompatCheckBox {
    public ICABankCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
