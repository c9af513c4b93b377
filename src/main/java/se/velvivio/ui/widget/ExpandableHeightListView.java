/*
 * A ListView that, when expanded, measures tall enough for all its rows and fixes that height in
 * its layout params, so it can sit inside a scrolling parent. In the layout editor it measures
 * normally.
 */
package se.velvivio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class ExpandableHeightListView extends ListView{

	boolean expanded = false;

	public ExpandableHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	public boolean isExpanded() {
		return expanded;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (isInEditMode() == false) {
			if (isExpanded()) {
				// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, as its top
				// two bits hold the mode.
				int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);
				super.onMeasure(widthMeasureSpec, expandSpec);
	
				ViewGroup.LayoutParams params = getLayoutParams();
				params.height = getMeasuredHeight();
			} else {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}
