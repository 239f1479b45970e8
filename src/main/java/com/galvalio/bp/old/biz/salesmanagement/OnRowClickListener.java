/*
 * Callback for a tapped list row, given its view and adapter position.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.view.View;

public interface OnRowClickListener {
    void onItemClick(View view, int position);
}
