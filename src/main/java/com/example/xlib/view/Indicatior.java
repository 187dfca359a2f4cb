/*
 * Draws a row of shul translucent dots 30 px apart plus one white dot whose horizontal offset
 * movePoint sets; setshul and movePoint both redraw.
 */
package com.example.xlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class Indicatior extends View {

    private static final float RADIUS = 10f;

    private int mOffset = 0;
    private int shul = 0;
    private int mDefaultWidth = 0;
    private Paint mPaint, mPaint2;

    public Indicatior(Context context, AttributeSet attrs) {
        super(context, attrs);
        intiPain();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Start x from the measured width: width 300 with 3 dots gives s = 150 - 5 * 10 / 2 = 125,
        // so dots sit at 125, 155 and 185.
        float s = ((mDefaultWidth / 2) - (shul * 2 - 1) * RADIUS / 2);
        for (int i = 0; i < shul; i++) {
            canvas.drawCircle(i * RADIUS * 3 + s, RADIUS, RADIUS, mPaint);
        }
        canvas.drawCircle(mOffset + s, RADIUS, RADIUS, mPaint2);
    }

    public void movePoint(int position, float perc) {
        //position 当前点 perc 偏移值（0 ——1）
        if (position == shul-1){
            mOffset = (int) ((position) * RADIUS * 3);
            invalidate();
        }else {
            mOffset = (int) ((position + perc) * RADIUS * 3);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Taken from the spec regardless of mode and kept for onDraw's start x.
        mDefaultWidth = widthSize;
        setMeasuredDimension(widthSize,heightSize);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void intiPain() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(0x77000000);
        mPaint2.setColor(0xffffffff);
    }

    public void setshul(int shul) {
        this.shul = shul;
        invalidate();
    }
}
