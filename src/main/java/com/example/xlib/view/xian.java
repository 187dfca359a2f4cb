/*
 * Fills the view with a green dashed bar and writes "100%" centered over it, recomputing
 * everything from the current size on each draw.
 */
package com.example.xlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

public class xian extends View {
    private Paint paint;
    private int width;
    private int height;

    public xian(Context context, AttributeSet attrs) {
        super(context, attrs);
        intiPain();
    }

    private void intiPain() {

        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GREEN);//路线颜色
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = this.getWidth();
        height = this.getHeight();
        // A stroke as wide as the view is high, drawn along the vertical middle, covers the full
        // height.
        paint.setStrokeWidth(height);
        Path  path = new Path();
        path.moveTo(0, height/2);
        path.lineTo(width, height/2);

        // Repeats 10 px drawn, 5 px gap.
        PathEffect effects = new DashPathEffect(new float[]{10, 5, 10, 5}, 0);
        paint.setPathEffect(effects);
        canvas.drawPath(path, paint);

        Paint targetLinePatin = new Paint();
        targetLinePatin.setColor(Color.BLACK);
        targetLinePatin.setStrokeWidth(2);
        targetLinePatin.setTextSize(30);
        targetLinePatin.setTextAlign(Paint.Align.CENTER);
        targetLinePatin.setAntiAlias(true);
        //计算文字居中的基线位置
        Paint.FontMetrics fontMetrics = targetLinePatin.getFontMetrics();
        float top = fontMetrics.top;//为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
        // top is negative and bottom positive, so subtracting their average centers the glyph box:
        // height 40, top -32, bottom 8 give 20 + 16 - 4 = 32.
        int baseLineY = (int) (getHeight()/2 - top/2 - bottom/2);//基线中间点的y轴计算公式
        canvas.drawText("100%", getWidth() / 2, baseLineY, targetLinePatin);

    }
}
