/*
 * Requests one page of reconciliation items for the current store, a type code and a date range.
 * The page number is kept in pageIndex, which FinancialCallback advances after each successful
 * response.
 */
package com.galvalio.bp.business.check.loader;

import com.galvalio.bp.base.mvc.DataLoader;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.business.check.api.FinancialApi;
import com.galvalio.bp.business.check.model.FinancialModel;
import com.galvalio.bp.common.utils.DateUtils;
import com.galvalio.bp.network.ServiceFactory;

/**
 * 对账列表，按页加载
 */
public class FinancialLoader extends DataLoader<FinancialModel.Item> {
    /**
     * Store id read once when the loader is created.
     */
    private String storeId = AccountManager.getInstance().getStoreId();
    private String type;
    private String startDate;
    private String endDate;
    /**
     * Package-visible so FinancialCallback can increment it. The page argument of load is never
     * used here.
     */
    int pageIndex;

    public FinancialLoader(String type) {
        this.type = type;
        // Both dates start as today, so until setDateRange is called the list covers a single day.
        this.startDate = endDate = DateUtils.today();
    }

    /**
     * The new range takes effect on the next load. Call load with refresh false to restart at page
     * 0.
     */
    public void setDateRange(String startDate, String endDate){
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void load(boolean refresh, final int page, final LoadCallback<FinancialModel.Item> callback) {
        if (!refresh) {
            pageIndex = 0;
        }

        // The request sends pageIndex, not the page argument.
        ServiceFactory.create(FinancialApi.class).getFinancialList(pageIndex, startDate, endDate, storeId, type)
                .enqueue(new FinancialCallback(this, callback, refresh));
    }
}
