/*
 * Holds a ViewPager as its first child, gives it a density-scaled page margin after inflation, and
 * can swallow all touch input. While disableTouch is set, intercepting, touch and click handling
 * return true early, so children never see the gestures.
 */
package se.velvivio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class CoverFlowContainer extends LinearLayout {
    private Boolean disableTouch = false;
    private int pageMargin = 0;
    private ViewPager promotionsCarousel;

    public CoverFlowContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPageMargin(context);
    }

    private void initPageMargin(Context context) {
        // Density is rounded before scaling, so at a density of 2.625 the margin is 3 × 16 = 48
        // pixels.
        pageMargin = Math.round(context.getResources().getDisplayMetrics().density) * 16;
    }

    public ViewPager getPromotionsCarousel() {
        return promotionsCarousel;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child must be a ViewPager, or the cast fails.
        promotionsCarousel = (ViewPager) getChildAt(0);
        promotionsCarousel.setPageMargin(pageMargin);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (disableTouch) {
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.disableTouch) {
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public boolean performClick() {
        if (this.disableTouch) {
            return true;
        }
        return super.performClick();
    }

    public void setDisableTouch(Boolean bool) {
        disableTouch = bool;
    }
}
