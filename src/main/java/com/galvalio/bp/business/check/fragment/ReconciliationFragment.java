/*
 * Lists adjustment orders, using BaseQueryFragment's argument fields and query-time header. The
 * loader takes the reconciliation number and type that the base class reads from the arguments.
 */
package com.galvalio.bp.business.check.fragment;

import com.galvalio.bp.base.mvc.DataLoader;
import com.galvalio.bp.base.mvc.ListItemAdapter;
import com.galvalio.bp.business.check.adapter.AdjustOrdersAdapter;
import com.galvalio.bp.business.check.loader.AdjustOrdersLoader;

public class ReconciliationFragment extends BaseQueryFragment{
    @Override
    protected ListItemAdapter createAdapter() {
        return new AdjustOrdersAdapter();
    }

    @Override
    protected DataLoader createAccessor() {

        return new AdjustOrdersLoader(reconciliationNo, queryType);
    }

}
