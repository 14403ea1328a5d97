/*
 * Draws one small View per adapter page inside this LinearLayout and animates which one is
 * selected. The constructor reads XML attributes once into sizes, drawables and four Animator
 * instances. setViewPager rebuilds the dots and registers pageChangeListener. On each selection
 * the listener swaps drawables, plays scale-out on the old dot and scale-in on the new one.
 * currentPosition is the state shared between the rebuild and the listener. setViewPager does
 * nothing useful until the pager has its adapter.
 */
package jp.co.valvilio.pointpartner.partnersdk.utility;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import jp.co.valvilio.pointpartner.partnersdk.R;

/**
 * Draws a simple, animated circle indicator for view pager
 */
public class RPCCircleIndicator extends LinearLayout {
    //configurable params
    private int margin = -1;
    /**
     * A value of -1 means not set; readAttributes replaces it with a 5dp default. A reverse
     * animator id of 0 means the main animator is played backwards instead.
     */
    private int itemWidth = -1;
    private int itemHeight = -1;
    private int animatorResId = R.animator.rpcsdk_circle_indicator_scale_with_alpha;
    private int reverseAnimatorResId = 0;
    private int selectedDrawableResId = R.drawable.rpcsdk_circle_indicator_white_radius;
    private int unselectedDrawableResId = R.drawable.rpcsdk_circle_indicator_white_radius;
    /**
     * -1 means no indicator is marked yet, so onPageSelected() skips the scale-out step.
     */
    private int currentPosition = -1;
    /**
     * Scale-in and scale-out run on page changes. The selected and unselected animators are
     * zero-duration copies that snap dots to their final look when built.
     */
    private Animator scaleOutAnimator;
    private Animator scaleInAnimator;
    private Animator selectedAnimator;
    private Animator unselectedAnimator;
    private ViewPager pager;

    /**
     * This is the only constructor, so the view is created from XML. A null attrs still gets all
     * the defaults.
     */
    public RPCCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.rpcsdk_CircleIndicator);
            itemWidth = typedArray.getDimensionPixelSize(R.styleable.rpcsdk_CircleIndicator_rpcsdk_ci_width, -1);
            itemHeight = typedArray.getDimensionPixelSize(R.styleable.rpcsdk_CircleIndicator_rpcsdk_ci_height, -1);
            margin = typedArray.getDimensionPixelSize(R.styleable.rpcsdk_CircleIndicator_rpcsdk_ci_margin, -1);

            animatorResId = typedArray.getResourceId(R.styleable.rpcsdk_CircleIndicator_rpcsdk_ci_animator, R.animator.rpcsdk_circle_indicator_scale_with_alpha);
            reverseAnimatorResId = typedArray.getResourceId(R.styleable.rpcsdk_CircleIndicator_rpcsdk_ci_animator_reverse, 0);
            selectedDrawableResId = typedArray.getResourceId(R.styleable.rpcsdk_CircleIndicator_rpcsdk_ci_drawable, R.drawable.rpcsdk_circle_indicator_white_radius);
            unselectedDrawableResId = typedArray.getResourceId(R.styleable.rpcsdk_CircleIndicator_rpcsdk_ci_drawable_unselected, selectedDrawableResId);

            // Only the value equal to VERTICAL gives a vertical layout. A missing attribute (-1)
            // or any other value falls back to horizontal.
            setOrientation(typedArray.getInt(R.styleable.rpcsdk_CircleIndicator_rpcsdk_ci_orientation, -1) == VERTICAL ? VERTICAL : HORIZONTAL);
            int gravity = typedArray.getInt(R.styleable.rpcsdk_CircleIndicator_rpcsdk_ci_gravity, -1);
            // A missing gravity reads as -1 and becomes CENTER.
            setGravity(gravity < 0 ? Gravity.CENTER : gravity);

            typedArray.recycle();
        }

        // Converts 5dp to pixels with rounding. At density 2.0: 5*2.0+0.5 = 10.5, truncated to
        // 10px. At density 1.5 it gives 8px.
        itemWidth = itemWidth < 0 ? (int) (5 * getResources().getDisplayMetrics().density + 0.5f) : itemWidth;
        itemHeight = itemHeight < 0 ? (int) (5 * getResources().getDisplayMetrics().density + 0.5f) : itemHeight;
        margin = margin < 0 ? (int) (5 * getResources().getDisplayMetrics().density + 0.5f) : margin;

        // A resource id of 0 means none was supplied, so the default animator is used.
        animatorResId = (animatorResId == 0) ? R.animator.rpcsdk_circle_indicator_scale_with_alpha : animatorResId;

        scaleInAnimator = AnimatorInflater.loadAnimator(context, animatorResId);
        selectedAnimator = AnimatorInflater.loadAnimator(context, animatorResId);
        // With zero duration, starting it applies the animator's end state at once.
        selectedAnimator.setDuration(0);

        scaleOutAnimator = reverseAnimatorResId == 0
                ? AnimatorInflater.loadAnimator(context, animatorResId)
                : AnimatorInflater.loadAnimator(context, reverseAnimatorResId);

        if (reverseAnimatorResId == 0) {
            // Without a reverse resource, the same animator is run backwards through
            // ReverseInterpolator.
            scaleOutAnimator.setInterpolator(new ReverseInterpolator());
        }

        unselectedAnimator = reverseAnimatorResId == 0
                ? AnimatorInflater.loadAnimator(context, animatorResId)
                : AnimatorInflater.loadAnimator(context, reverseAnimatorResId);

        if (reverseAnimatorResId == 0) {
            unselectedAnimator.setInterpolator(new ReverseInterpolator());
        }

        // Zero duration makes non-current dots jump straight to the scaled-out state when built.
        unselectedAnimator.setDuration(0);

        selectedDrawableResId = (selectedDrawableResId == 0) ? R.drawable.rpcsdk_circle_indicator_white_radius : selectedDrawableResId;
        // If no unselected drawable is given, both states use the same drawable, and only the
        // animation tells them apart.
        unselectedDrawableResId = (unselectedDrawableResId == 0) ? selectedDrawableResId : unselectedDrawableResId;
    }

    public final void setViewPager(ViewPager viewPager) {
        this.pager = viewPager;

        // A null pager or missing adapter leaves the existing dots untouched, but the pager
        // reference is still stored.
        if (pager != null && pager.getAdapter() != null) {

            // Re-create the indicators
            {
                // Reset so the next onPageSelected() does not try to scale out an index from the previous set
                // of indicators.
                currentPosition = -1;
                createIndicators();
            }

            // Listen for page changes and mark the current page
            {
                // Removing before adding keeps repeated setViewPager calls from registering the
                // listener twice.
                pager.removeOnPageChangeListener(pageChangeListener);
                pager.addOnPageChangeListener(pageChangeListener);
                int currentItem = pager.getCurrentItem();
                // Calling the listener directly marks the current page. Because currentPosition
                // was reset to -1, only the scale-in step runs.
                pageChangeListener.onPageSelected(currentItem);
            }
        }
    }

    private void createIndicators() {
        removeAllViews();
        // A count of zero or less leaves the layout empty after removeAllViews.
        int count = pager.getAdapter().getCount();
        if (count <= 0) {
            return;
        }
        int currentItem = pager.getCurrentItem();
        int orientation = getOrientation();

        for (int i = 0; i < count; i++) {
            View child;
            /*
                If current item, use selected drawable and
                selected animator
             */
            if (currentItem == i) {
                int selectedDrawable = selectedDrawableResId;
                Animator animator = selectedAnimator;

                // One animator instance is shared by every dot, so a run still in progress is
                // ended before it is retargeted.
                if (animator.isRunning()) {
                    animator.end();
                    animator.cancel();
                }

                child = new View(getContext());
                child.setBackgroundResource(selectedDrawable);
                // Adding with a width and height creates LinearLayout.LayoutParams, which the cast
                // on the next statement relies on.
                addView(child, itemWidth, itemHeight);

                LayoutParams lp = (LayoutParams) child.getLayoutParams();

                if (orientation == HORIZONTAL) {
                    // Margins apply only along the layout axis. A 10px margin gives 20px between
                    // neighbouring horizontal dots.
                    lp.leftMargin = margin;
                    lp.rightMargin = margin;
                } else {
                    lp.topMargin = margin;
                    lp.bottomMargin = margin;
                }

                child.setLayoutParams(lp);
                animator.setTarget(child);
                animator.start();
            }
            /*
                Else, use unselected drawable and
                unselected animator
             */
            else {
                int unselectedDrawable = unselectedDrawableResId;
                Animator animator = unselectedAnimator;

                if (animator.isRunning()) {
                    animator.end();
                    animator.cancel();
                }

                child = new View(getContext());
                child.setBackgroundResource(unselectedDrawable);
                addView(child, itemWidth, itemHeight);

                LayoutParams lp = (LayoutParams) child.getLayoutParams();

                if (orientation == HORIZONTAL) {
                    lp.leftMargin = margin;
                    lp.rightMargin = margin;
                } else {
                    lp.topMargin = margin;
                    lp.bottomMargin = margin;
                }
                child.setLayoutParams(lp);
                animator.setTarget(child);
                // Each unselected dot retargets the shared animator. Any earlier run is ended by
                // the running check at the top of the next iteration.
                animator.start();
            }
        }
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public final void onPageSelected(int position) {
            // Covers an adapter that was removed or emptied after setViewPager.
            if (pager.getAdapter() == null || pager.getAdapter().getCount() <= 0) {
                return;
            }
            // Ending a running animation first keeps a quick second page change from leaving the
            // previous dot half-scaled.
            if (scaleOutAnimator.isRunning()) {
                scaleOutAnimator.end();
                scaleOutAnimator.cancel();
            }

            if (scaleInAnimator.isRunning()) {
                scaleInAnimator.end();
                scaleInAnimator.cancel();
            }

            View currentIndicator;
            // getChildAt returns null for an out-of-range index, for example after a rebuild with
            // fewer dots, and that dot is then skipped.
            if (currentPosition >= 0 && (currentIndicator = getChildAt(currentPosition)) != null) {
                currentIndicator.setBackgroundResource(unselectedDrawableResId);
                scaleOutAnimator.setTarget(currentIndicator);
                scaleOutAnimator.start();
            }

            // Example moving from page 0 to 1: dot 0 got the unselected drawable and scale-out,
            // dot 1 gets the selected drawable and scale-in, and currentPosition becomes 1.
            View selectedIndicator = getChildAt(position);

            if (selectedIndicator != null) {
                selectedIndicator.setBackgroundResource(selectedDrawableResId);
                scaleInAnimator.setTarget(selectedIndicator);
                scaleInAnimator.start();
            }

            currentPosition = position;
        }

        // Scroll events are not used, so the dots change only when a page is selected.
        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public final void onPageScrollStateChanged(int state) {

        }
    };

    private final class ReverseInterpolator implements Interpolator {
        @Override
        public final float getInterpolation(float value) {
            // Maps 0 to 1, 0.25 to 0.75 and 1 to 0, so the animation plays from its end back to
            // its start.
            return Math.abs(1.0f - value);
        }
    }
}
