/*
 * Handles clicks on the page item that BrowserFragment.showMenuItem adds to the toolbar. Only the
 * order help id is consumed.
 */
package com.galvalio.bp.old.browser;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.galvalio.bp.R;
import com.galvalio.bp.business.order.activity.OrderStatusDescriptionActivity;

/**
 * The page's toolbar item: the order page's item opens the order status description.
 */
class BrowserMenuClickListener implements Toolbar.OnMenuItemClickListener {

    final BrowserFragment fragment;

    BrowserMenuClickListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any other id returns false, so the toolbar passes the click on. A fragment without an
        // activity also falls through.
        if (item.getItemId() == R.id.menu_order_help && fragment.getActivity() != null) {
            OrderStatusDescriptionActivity.start(fragment.getActivity());
            return true;
        }
        return false;
    }
}
