package com.galvalio.bp.business.check.loader;

import com.galvalio.bp.base.mvc.DataLoader;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.business.check.api.ReconciliationApi;
import com.galvalio.bp.business.check.model.AdjustOrdersModel;
import com.galvalio.bp.network.ServiceFactory;

/**
 * 调整的订单
 */
public class AdjustOrdersLoader extends DataLoader<AdjustOrdersModel.AdjustItemModel> {
    /**
     * Type code sent with every request. The page and refresh arguments never reach the request.
     */
    private final String orderType = "2";
    private String userId;
    private String startDate;
    private String endDate;

    public AdjustOrdersLoader(String startDate, String endDate) {
        // The account phone is read once and sent as the user id, so a later account change is not
        // seen by this loader.
        this.userId = AccountManager.getInstance().getStoreId();
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * The whole date range comes back in one request. Every call replaces the list.
     */
    @Override
    public void load(boolean refresh, final int page, final LoadCallback<AdjustOrdersModel.AdjustItemModel> callback) {
        ServiceFactory.create(ReconciliationApi.class).getAdjustOrders(userId, startDate, orderType, endDate)
                .enqueue(new AdjustOrdersCallback(this, callback));
    }
}
