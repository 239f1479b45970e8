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
     * Tab code sent with every request. The page and refresh arguments never reach the request.
     */
    private final String tab = "2";
    private String storeId;
    private String reNo;
    private String type;

    public AdjustOrdersLoader(String reNo, String type) {
        // The account's store id is read once, so a later account change is not seen by this
        // loader.
        this.storeId = AccountManager.getInstance().getStoreId();
        this.reNo = reNo;
        this.type = type;
    }

    /**
     * The whole date range comes back in one request. Every call replaces the list.
     */
    @Override
    public void load(boolean refresh, final int page, final LoadCallback<AdjustOrdersModel.AdjustItemModel> callback) {
        ServiceFactory.create(ReconciliationApi.class).getAdjustOrders(storeId, reNo, tab, type)
                .enqueue(new AdjustOrdersCallback(this, callback));
    }
}
