/*
 * Bill record adapter whose createController returns a new BillDetailBinder on each call, whatever
 * the view type.
 */
package com.galvalio.bp.business.bill.adapter;

import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.business.bill.binder.BillDetailBinder;

public class BillRecordAdapter extends BaseBillRecordAdapter {
    @Override
    protected ItemController createController(int viewType) {
        return new BillDetailBinder();
    }
}
