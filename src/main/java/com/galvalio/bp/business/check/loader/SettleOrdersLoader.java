package com.galvalio.bp.business.check.loader;

import com.galvalio.bp.base.mvc.DataLoader;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.business.check.api.ReconciliationApi;
import com.galvalio.bp.business.check.model.SettleOrdersModel;
import com.galvalio.bp.network.ServiceFactory;

/**
 * 结算单
 */
public class SettleOrdersLoader extends DataLoader<SettleOrdersModel.SettleItemModel> {
    /**
     * Type code sent with every request. The page and refresh arguments never reach the request.
     */
    private final String orderType = "1";
    private String userId;
    private String startDate;
    private String endDate;

    public SettleOrdersLoader(String startDate, String endDate) {
        // The account phone is read once and sent as the user id, so a later account change is not
        // seen by this loader.
        this.userId = AccountManager.getInstance().getStoreId();
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void load(boolean refresh, final int page, final LoadCallback<SettleOrdersModel.SettleItemModel> callback) {
        ServiceFactory.create(ReconciliationApi.class).getSettleOrders(userId, startDate, orderType, endDate)
                .enqueue(new SettleOrdersCallback(this, callback));
    }
}
