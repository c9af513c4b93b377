package se.velvivio.ui.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * AppCompat text view with only pass-through constructors; SlidingTabLayout builds its default
 * tabs from it.
 */
public class ICABankTextView extends AppCompatTextView {

	public ICABankTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ICABankTextView(Context context) {
		super(context);
	}

}
