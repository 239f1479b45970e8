/*
 * Keeps both dates in dates, and currentTab picks which row the single picker edits. Clicking a
 * tab loads that row's date into the picker. Each picker change is written back into the current
 * row, and the tab labels are redrawn. OK passes both rows to callBack; Cancel reports nothing.
 * The label, selector and colour fields are read while the dialog is built and whenever the tabs
 * redraw.
 */
package com.galvalio.material.datetimepicker.date;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * A date range picker: a start tab and an end tab over one date picker. OK hands both dates to
 * the {@link OnDateSetListener}; months are 0-based, as in {@link java.util.Calendar}.
 */
public class DateRangePickerDialog extends DialogFragment implements View.OnClickListener,
        DatePicker.OnDateChangedListener, DialogInterface.OnClickListener {

    /**
     * The listener of the chosen range: the start date first, then the end date.
     */
    public interface OnDateSetListener {
        void onDateSet(DateRangePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                       int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }

    /**
     * Not kept in the fragment's saved state, so after the system recreates the fragment it is
     * null, and onCreate dismisses the dialog.
     */
    private OnDateSetListener callBack;
    private DialogInterface.OnDismissListener onDismissListener;

    /** [year, month, day] of the start (0) and of the end (1). */
    private final int[][] dates = new int[2][3];
    /**
     * 0 edits the start row, 1 the end row; it also picks the selected tab.
     */
    private int currentTab = 0;

    private String startText = "Start";
    private String endText = "End";
    /**
     * 0 means no background is set on the tabs.
     */
    private int tabSelector = 0;
    private int accentColor = 0;
    /**
     * A separate flag, because any int, 0 included, is a valid colour, so accentColor alone cannot
     * mark it unset.
     */
    private boolean accentColorSet = false;

    private DatePicker datePicker;
    /**
     * Filled in onCreateDialog and null before then; updateTabs skips any null slot.
     */
    private final TextView[] tabs = new TextView[2];

    public DateRangePickerDialog() {
        // public no-arg constructor, as every fragment needs
    }

    /**
     * Both the start and the end begin at the given date.
     */
    public static DateRangePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        DateRangePickerDialog dialog = new DateRangePickerDialog();
        dialog.callBack = callBack;
        // Both rows get the same date, so pressing OK at once reports it as both start and end.
        for (int[] date : dialog.dates) {
            date[0] = year;
            date[1] = monthOfYear;
            date[2] = dayOfMonth;
        }
        return dialog;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.callBack = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    /**
     * Colour of the selected tab's text and of the buttons.
     */
    public void setAccentColor(int color) {
        this.accentColor = color;
        this.accentColorSet = true;
    }

    public void setStartText(String text) {
        this.startText = text;
    }

    public void setEndText(String text) {
        this.endText = text;
    }

    /**
     * Background drawable of the two tabs; its selected state marks the tab being edited.
     */
    public void setTabSelector(int drawableRes) {
        this.tabSelector = drawableRes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && callBack == null) {
            // recreated by the system: nobody would receive the dates
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout tabBar = new LinearLayout(getActivity());
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        // 12 dp in pixels: at density 2 this is 24.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = new TextView(getActivity());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            if (tabSelector != 0) {
                tab.setBackgroundResource(tabSelector);
            }
            tab.setOnClickListener(this);
            // Width 0 with weight 1 splits the bar evenly between the two tabs.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            tabs[i] = tab;
        }
        root.addView(tabBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        datePicker = new DatePicker(getActivity());
        int[] date = dates[currentTab];
        // The picker opens on the current tab's date and sends each change to onDateChanged.
        datePicker.init(date[0], date[1], date[2], this);
        LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pickerParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(datePicker, pickerParams);
        updateTabs();

        return new AlertDialog.Builder(getActivity())
                .setView(root)
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, this)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart() has shown the dialog, which is when getButton can return the
        // buttons.
        if (accentColorSet && getDialog() instanceof AlertDialog) {
            AlertDialog dialog = (AlertDialog) getDialog();
            Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (positive != null) {
                positive.setTextColor(accentColor);
            }
            if (negative != null) {
                negative.setTextColor(accentColor);
            }
        }
    }

    /**
     * A tab click: the picker now edits that tab's date.
     */
    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            // A click on the tab already selected changes nothing.
            if (tabs[i] == v && i != currentTab) {
                // Switched before updateDate, so any change the picker reports lands in the newly
                // selected row, not the one just left.
                currentTab = i;
                int[] date = dates[i];
                datePicker.updateDate(date[0], date[1], date[2]);
                updateTabs();
            }
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Only the row being edited changes; the other tab keeps its date.
        int[] date = dates[currentTab];
        date[0] = year;
        date[1] = monthOfYear;
        date[2] = dayOfMonth;
        updateTabs();
    }

    /**
     * The dialog's buttons (the dialog closes itself): OK reports the range.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel and OK both close the dialog, but only OK with a listener set reports the range.
        if (which == DialogInterface.BUTTON_POSITIVE && callBack != null) {
            if (datePicker != null) {
                // Clearing focus ends any edit in progress in the picker's fields before the dates
                // are read.
                datePicker.clearFocus();
            }
            // Start fields first, then end fields, in the order the listener declares.
            callBack.onDateSet(this, dates[0][0], dates[0][1], dates[0][2], dates[1][0], dates[1][1], dates[1][2]);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The fragment's own dismissal runs first, then the listener passed to
        // setOnDismissListener.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    private void updateTabs() {
        String[] labels = {startText, endText};
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = tabs[i];
            if (tab == null) {
                continue;
            }
            int[] date = dates[i];
            // The month is shown 1-based: month 0 with day 5 shows as -01-05 after the year, below
            // the tab's label.
            tab.setText(String.format(Locale.US, "%s\n%d-%02d-%02d", labels[i], date[0], date[1] + 1, date[2]));
            // The selected state drives the tab selector's look for the row being edited.
            tab.setSelected(i == currentTab);
            // Without an accent colour the tabs keep their default text colour.
            if (accentColorSet) {
                if (i == currentTab) {
                    tab.setTextColor(accentColor);
                } else {
                    tab.setTextColor(0xFF666666);
                }
            }
        }
    }
}
