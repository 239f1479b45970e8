/*
 * Requests one page of a settlement's detail items for the current store. The page number is kept
 * in pageIndex, which SettleDetailCallback advances after each successful response.
 */
package com.galvalio.bp.business.check.loader;

import com.galvalio.bp.base.mvc.DataLoader;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.business.check.api.ReconciliationApi;
import com.galvalio.bp.business.check.model.SettleDetailModel;
import com.galvalio.bp.network.ServiceFactory;

/**
 * 结算单明细，按页加载
 */
public class SettleDetailLoader extends DataLoader<SettleDetailModel.SettleDetailItemModel> {
    /**
     * Store id read once when the loader is created.
     */
    private String storeId = AccountManager.getInstance().getStoreId();
    private String settleNo;
    /**
     * Package-visible so the callback can increment it. The page argument of load is ignored.
     */
    int pageIndex;

    public SettleDetailLoader(String settleNo) {
        this.settleNo = settleNo;
    }

    @Override
    public void load(boolean refresh, final int page, final LoadCallback<SettleDetailModel.SettleDetailItemModel> callback) {
        // Only a load with refresh false restarts at page 0. A load with refresh true continues
        // from the counter.
        if (!refresh) {
            pageIndex = 0;
        }
        ServiceFactory.create(ReconciliationApi.class).getSettleDetail(storeId, settleNo, pageIndex)
                .enqueue(new SettleDetailCallback(this, callback, refresh));
    }
}
