/*
 * Handles clicks on the preview screen: it removes the pager's current page from the adapter,
 * updates the counter text and finishes the activity. In the cancel mode it first flips the
 * selected flag of that image.
 */
package com.galvalio.bp.business.check.activity;

import android.text.TextUtils;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.business.check.util.ImageItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PreviewClickListener implements View.OnClickListener {
    PreviewClickListener(PreviewActivity preview) {
        super();
        this.preview = preview;
    }

    final PreviewActivity preview;

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int currentItem = preview.pager.getCurrentItem();

        if (TextUtils.equals(preview.getMode(), "image-picker_mode-cancel")) {
            // The cast needs the adapter's items to be ImageItem, as in PreviewItemAdapter; String
            // items would make it throw.
            ImageItem item = (ImageItem) preview.imageAdapter.getItemAt(currentItem);
            item.setSelected(!item.isSelected());
        }

        preview.imageAdapter.removeItem(currentItem);
        // Passes currentItem + 1 and the count left after removal to the format string, e.g.
        // removing index 2 of 5 passes 3 and 4.
        preview.countText.setText(preview.getString(R.string.image_picker_select_number_divide_total, currentItem + 1, preview.imageAdapter.getCount()));
        preview.finish();
    }
}
