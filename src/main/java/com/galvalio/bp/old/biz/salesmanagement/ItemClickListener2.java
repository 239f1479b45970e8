package com.galvalio.bp.old.biz.salesmanagement;

import android.view.View;

/**
 * Row click callback that receives the clicked view and a row position.
 */
public interface ItemClickListener2 {
    void onItemClick(View boy, int position);
}
