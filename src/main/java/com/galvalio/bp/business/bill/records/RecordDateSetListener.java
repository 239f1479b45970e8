/*
 * Applies a date picked in the record fragment's dialog. An unchanged date is ignored, and a date
 * more than maxDaysRange days from now or later than today is rejected with a toast. An accepted
 * date replaces the fragment's calendar and restarts loading from page 0 with an empty list.
 */
package com.galvalio.bp.business.bill.records;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.galvalio.bp.R;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.galvalio.bp.old.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mirero.base.util.ResourceUtils;

import java.util.Calendar;

class RecordDateSetListener implements DatePickerDialog.OnDateSetListener
{
    RecordDateSetListener(BaseRecordFragment fragment)
    {
        this.fragment = fragment;
    }

    final BaseRecordFragment fragment;

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth)
    {
        // Picking the date already selected returns early, so no reload happens.
        if (fragment.calendar.get(Calendar.YEAR) == year
                && fragment.calendar.get(Calendar.MONTH) == monthOfYear
                && fragment.calendar.get(Calendar.DAY_OF_MONTH) == dayOfMonth)
            return;
        // someday keeps the current time of day; only year, month and day come from the picker.
        Calendar someday = Calendar.getInstance();
        someday.set(Calendar.YEAR, year);
        someday.set(Calendar.MONTH, monthOfYear);
        someday.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Example: a date 200 days back gives 200, above 180, so a toast naming 180 is shown and
        // the selection stays as it was.
        if (fragment.daysFromToday(someday) > BaseRecordFragment.maxDaysRange)
        {
            ToastUtil.show(datePicker.getContext(), ResourceUtils.getString(R.string.bill_select_date_toast_string,
                    BaseRecordFragment.maxDaysRange));
            return;
        }
        if (fragment.isFutureDate(someday))
        {
            ToastUtil.show(datePicker.getContext(), ResourceUtils.getString(R.string.bill_select_tomorrow_toast_string));
            return;
        }
        // The calendar must be updated before loadData, which formats the request date from it.
        fragment.calendar.set(Calendar.YEAR, year);
        fragment.calendar.set(Calendar.MONTH, monthOfYear);
        fragment.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        fragment.updateDateText();
        fragment.page = 0;
        fragment.items.clear();
        Tips.show(fragment.container, TipsType.Loading_Default);
        // Restores pull-up in case a fully loaded list had been limited to pull-down only.
        fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
        fragment.loadData();
        Tips.dismiss(fragment.container, TipsType.Loading_Default);
    }
}
