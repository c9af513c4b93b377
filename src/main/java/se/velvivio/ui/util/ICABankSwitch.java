package se.velvivio.ui.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * SwitchCompat subclass adding nothing beyond the base constructor, marked for API level 14.
 */
@TargetApi(14)
public class ICABankSwitch extends SwitchCompat {
	public ICABankSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
