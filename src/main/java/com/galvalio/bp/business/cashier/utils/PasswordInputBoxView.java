/*
 * Draws a six-cell PIN box over an EditText. init limits the text to numeric password input, and
 * onDraw draws a bordered grid with one filled dot per typed character in place of the text.
 */
package com.galvalio.bp.business.cashier.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 6位密码输入框: six cells, each entered digit drawn as a dot. Input is limited to 6 digits, and
 * the text itself is never drawn.
 */
public class PasswordInputBoxView extends EditText {
    private static final int PASSWORD_LENGTH = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordInputBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The length filter keeps length() at six or less, so onDraw never places a dot beyond the
        // last cell.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.GRAY);
        dotPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = (float) getWidth() / PASSWORD_LENGTH;
        float height = getHeight();
        // The rectangle is inset by one pixel because the 2-pixel stroke is centred on its edge
        // and would otherwise be half clipped by the view bounds.
        canvas.drawRect(1, 1, getWidth() - 1, height - 1, borderPaint);
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(cellWidth * i, 0, cellWidth * i, height, borderPaint);
        }
        // Example: a 600×100 view has cells 100 wide and a radius of min(100, 100) / 8 = 12.5,
        // with dots centred at x = 50, 150, ….
        float radius = Math.min(cellWidth, height) / 8;
        for (int i = 0; i < length(); i++) {
            canvas.drawCircle(cellWidth * i + cellWidth / 2, height / 2, radius, dotPaint);
        }
    }
}
