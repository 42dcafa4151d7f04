/*
 * Draws an ImageSpan's drawable so that its vertical centre sits on the text's centre line, which
 * lies (ascent + descent) / 2 from the baseline. getSize moves the line's metrics to fit the image
 * around that centre, and draw shifts the canvas by the same amount.
 */
package com.telvinix.chronic.disease.view.ycvideoplayerlib.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中对齐的图片。drawable 需先 setBounds。
 */
public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fontFm = paint.getFontMetricsInt();
            // Example: with ascent -30 and descent 8 the centre is -11, so a 40-pixel-high image
            // gives ascent -31 and descent 9.
            int centerY = (fontFm.ascent + fontFm.descent) / 2;
            fm.ascent = fm.top = centerY - rect.height() / 2;
            fm.descent = fm.bottom = centerY + rect.height() / 2;
        }
        // The width is bounds.right, so a left offset in the bounds counts as space before the
        // image.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // 文字中线：基线 y 加上 ascent 与 descent 的平均值
        int transY = y + (fm.ascent + fm.descent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
