/*
 * Shared interpolator instances plus linear interpolation helpers for ints and floats. The fields
 * are static finals, so every caller shares one instance of each. The amount is not clamped, so
 * values outside 0 to 1 extrapolate past a or b.
 */
package i2;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class Interpolators {
	public static final TimeInterpolator linear = new LinearInterpolator();
	public static final TimeInterpolator fastOutSlowIn = new FastOutSlowInInterpolator();
	public static final TimeInterpolator fastOutLinearIn = new FastOutLinearInInterpolator();
	public static final TimeInterpolator linearOutSlowIn = new LinearOutSlowInInterpolator();
	public static final TimeInterpolator decelerate = new DecelerateInterpolator();

	public static int lerpInt(int a, int b, float amount) {
		// For a = 10, b = 20 and amount = 0.25, amount * (b - a) is 2.5, which Math.round turns
		// into 3, giving 13.
		return a + Math.round(amount * (b - a));
	}

	public static float lerp(float a, float b, float amount) {
		return a + amount * (b - a);
	}
}
