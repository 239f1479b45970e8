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
     * Tab code sent with every request. The page and refresh arguments never reach the request.
     */
    private final String tab = "1";
    private String storeId;
    private String reNo;
    private String type;

    public SettleOrdersLoader(String reNo, String type) {
        // The account's store id is read once, so a later account change is not seen by this
        // loader.
        this.storeId = AccountManager.getInstance().getStoreId();
        this.reNo = reNo;
        this.type = type;
    }

    @Override
    public void load(boolean refresh, final int page, final LoadCallback<SettleOrdersModel.SettleItemModel> callback) {
        ServiceFactory.create(ReconciliationApi.class).getSettleOrders(storeId, reNo, tab, type)
                .enqueue(new SettleOrdersCallback(this, callback));
    }
}
