package se.velvivio.ui.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.y_2;

/**
 * The context-only constructor lets code create it, as createTabView does.
 */
public class ICABankTextView extends y_2 {

	public ICABankTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ICABankTextView(Context context) {
		super(context);
	}

}
