/*
 * Keeps the preview page's position label in step with the ViewPager as pages are selected.
 */
package com.galvalio.bp.business.check.activity;

import android.support.v4.view.ViewPager;

import com.galvalio.bp.R;

/**
 * 预览翻页时更新 "当前/总数" 提示
 */
class PreviewPageListener implements ViewPager.OnPageChangeListener {
    final PreviewActivity activity;
    PreviewPageListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Position is zero-based, so it is shown plus one. On the third of five images, for
        // example, the label gets 3 and 5. The total is read from the adapter at every selection.
        activity.countText.setText(activity.getString(R.string.image_picker_select_number_divide_total, position + 1,
                activity.imageAdapter.getCount()));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
