package com.galvalio.bp.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;

/**
 * A DatePicker that picks a month: the day field is hidden. init, getYear and getMonth (0-based)
 * are DatePicker's.
 */
public class MonPicker extends DatePicker {

    public MonPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideDay();
    }

    private void hideDay() {
        int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        View day = dayId != 0 ? findViewById(dayId) : null;
        if (day != null) {
            day.setVisibility(View.GONE);
        }
    }
}
