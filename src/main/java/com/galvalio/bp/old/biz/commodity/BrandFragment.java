/*
 * Shows a commodity-brand screen: loadData marks the content shown at once without any request,
 * and createContentView inflates the brand layout into the stub. onCreate enables the options menu
 * and stores the "url" argument, and menu clicks are never consumed.
 */
package com.galvalio.bp.old.biz.commodity;

import android.os.Bundle;
import android.support.v7.widget.ViewStubCompat;
import android.view.MenuItem;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.base.ui.ProgressFragment;

public class BrandFragment extends ProgressFragment {
    private String url;
    @Override
    protected void loadData() {
        // No data is fetched, so the progress state ends as soon as a load is asked for.
        setContentShown(true);
    }

    @Override
    protected View createContentView(ViewStubCompat stub) {
        // The layout must be set before inflate(), which inflates whatever resource the stub
        // holds.
        stub.setLayoutResource(R.layout.fragment_commodity_brand);
        return stub.inflate();
    }

    /**
     * Reads "url" before the superclass call, the reverse of InstantsBuyFragment's order. A null
     * bundle from getArguments() would throw here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        url = bundle.getString("url");
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return false;
    }
}
