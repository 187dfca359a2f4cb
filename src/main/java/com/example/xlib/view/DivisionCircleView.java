/*
 * Draws a semicircular gauge: a thick four-color band, a thin red inner arc, 21 ticks, a needle
 * and five labels, all around the point (radius, radius). onMeasure sets len, oval, oval1 and
 * radius, which onDraw and its helpers read, so a measure pass must come first. Each part is
 * placed by rotating the canvas about the center, so one fixed drawing lands on the arc from 176°
 * to 364°, measured clockwise from three o'clock.
 */
package com.example.xlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class DivisionCircleView extends View {

    private Paint paint;
    private float startAngle = 176;
    private float sweepAngle = 188f;
    private float targetAngle = 188f;
    private int len;
    private RectF oval;
    private Paint paint1;
    private RectF oval1;
    /**
     * Half the band thickness: paint1 strokes at twice this along oval1, which is inset by it, so
     * with 60 the band runs from the view edge 120 px inward.
     */
    private float xianAngle = 60;
    boolean useCenter = false;
    private Paint textPaint;
    private String[] textlist = {"0", "25", "50", "75", "100"};
    private OnAngleColorListener onAngleColorListener;
    private float radius;
    private Paint waterPaint;
    private int state = 1;
    private boolean isRunning;

    public DivisionCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);

        paint1 = new Paint();
        paint1.setColor(Color.RED);
        paint1.setAntiAlias(true);
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setStrokeWidth(xianAngle * 2);

        textPaint = new Paint();
        textPaint.setARGB(255, 255, 255, 255);
        textPaint.setAntiAlias(true);

        waterPaint = new Paint();
        waterPaint.setAntiAlias(true);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The square side is the smaller spec size, e.g. 600 by 800 gives len 600; the spec mode
        // is ignored.
        len = Math.min(widthSize, heightSize);
        // The inset of 122 puts the thin arc 2 px inside the 120 px band.
        oval = new RectF(xianAngle * 2 + 2, xianAngle * 2 + 2, len - xianAngle * 2 - 2, len - xianAngle * 2 - 2);
        oval1 = new RectF(xianAngle, xianAngle, len - xianAngle, len - xianAngle);
        radius = len / 2;
        // Only the top half plus 100 px is kept, room for the 4° the arcs drop below horizontal
        // and for the ticks under the center; len 600 gives 600 by 400.
        setMeasuredDimension(len, len / 2 + 100);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint1.setColor(Color.RED);
        // Segments start at 176, 223, 270 and 317 and end at 364, i.e. startAngle + sweepAngle;
        // the first three sweep 48° over a 47° step, overlapping by 1°.
        canvas.drawArc(oval1, startAngle, 48, useCenter, paint1);
        paint1.setColor(Color.GREEN);
        canvas.drawArc(oval1, startAngle + 47, 48, useCenter, paint1);
        paint1.setColor(Color.BLUE);
        canvas.drawArc(oval1, startAngle + 47 * 2, 48, useCenter, paint1);

        paint1.setColor(Color.BLACK);
        canvas.drawArc(oval1, startAngle + 47 * 3, 47, useCenter, paint1);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(oval, startAngle, sweepAngle, useCenter, paint);
        paint.setColor(Color.BLACK);
        // paint stays black FILL, which the needle in drawViewLine uses.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawOval(new RectF(radius - 15, radius - 15, radius + 15, radius + 15), paint);
        drawViewLine(canvas);
        drawViewNum(canvas);
    }

    private void drawViewLine(Canvas canvas) {
        canvas.save();
        // Ticks are drawn pointing straight down (90°), so rotating by 86 puts tick 0 at the 176°
        // start.
        canvas.rotate(86, radius, radius);
        Paint linePatin = new Paint();
        linePatin.setColor(Color.GRAY);
        linePatin.setTextSize(30);
        linePatin.setStrokeWidth(4);
        linePatin.setAntiAlias(true);
        // 21 ticks have 20 gaps of 188 / 20 = 9.4°, so tick 20 lands at 364°.
        float rotateAngle = sweepAngle / 20;
        Paint targetLinePatin = new Paint();
        targetLinePatin.setColor(Color.BLACK);
        targetLinePatin.setStrokeWidth(2);
        targetLinePatin.setTextSize(30);
        targetLinePatin.setTextAlign(Paint.Align.CENTER);
        targetLinePatin.setAntiAlias(true);
        float hasDraw = 0;
        for (int i = 0; i < 21; i++) {
            canvas.drawLine(radius, radius * 2 - 80, radius, radius * 2 - 120, linePatin);
            if (i == 0) {
                // Drawn only once, along tick 0: it widens from 4 px near the ticks to 8 px, 30 px
                // past the center.
                Path path = new Path();
                path.moveTo(radius - 2, radius * 2 - 125);
                path.lineTo(radius - 4, radius - 30);
                path.lineTo(radius + 4, radius - 30);
                path.lineTo(radius + 2, radius * 2 - 125);
                path.close();
                canvas.drawPath(path, paint);
            }
            hasDraw = hasDraw + rotateAngle;
            canvas.rotate(rotateAngle, radius, radius);
        }
        canvas.restore();
    }

    private void drawViewNum(Canvas canvas) {
        canvas.save();
        // Labels sit at y 40, straight up (270°), so rotating by -94 moves the first to 176°.
        canvas.rotate(-94, radius, radius);
        // Four gaps of 188 / 4 = 47° give 176, 223, 270, 317 and 364, the same boundaries as the
        // colored segments.
        float rotateAngle = sweepAngle / (textlist.length - 1);

        Paint targetLinePatin = new Paint();
        targetLinePatin.setColor(Color.BLACK);
        targetLinePatin.setStrokeWidth(2);
        targetLinePatin.setTextSize(30);
        targetLinePatin.setTextAlign(Paint.Align.CENTER);
        targetLinePatin.setAntiAlias(true);
        for (int i = 0; i < textlist.length; i++) {
            canvas.drawText(textlist[i], radius, 40, targetLinePatin);
            canvas.rotate(rotateAngle, radius, radius);
        }
        canvas.restore();
    }


    /**
     * 当前角度的颜色
     */
    public void setOnAngleColorListener(OnAngleColorListener onAngleColorListener) {
        this.onAngleColorListener = onAngleColorListener;
    }

    public interface OnAngleColorListener {
        void colorListener(int index, int color);
    }

}
