/*
 * Animates its text from 0 to a target over one second, formatting each frame to two decimals; the
 * running animator is kept so a new call or leaving the window cancels it.
 */
package com.br.soltatix.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 数字滚动的 TextView：showNumberWithAnimation 让金额从 0 涨到目标值，显示两位小数。
 */
public class CountView extends TextView {

    private static final long DURATION = 1000;
    private final DecimalFormat format = new DecimalFormat("0.00");
    private ValueAnimator animator;

    public CountView(Context context) {
        super(context);
    }

    public CountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showNumberWithAnimation(float number) {
        // Cancelling first stops an older animation from writing its frames over the new one.
        if (animator != null) {
            animator.cancel();
        }
        // Each run starts at 0, not at the shown value; a negative target counts down.
        animator = ValueAnimator.ofFloat(0f, number);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(format.format((Float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Stops frame updates to a view that has left the window.
            animator.cancel();
        }
    }
}
