/*
 * Requests one page of the current store's appeals, using the caller's page number and the
 * inherited pageSize.
 */
package com.galvalio.bp.business.check.loader;

import com.galvalio.bp.base.mvc.DataLoader;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.business.check.api.ReprimandListApi;
import com.galvalio.bp.business.check.model.MyAppealModel;
import com.galvalio.bp.network.ServiceFactory;

/**
 * 我的申诉列表
 */
public class MyAppealLoader extends DataLoader<MyAppealModel.AppealItemModel> {
    @Override
    public void load(boolean refresh, final int page, final LoadCallback<MyAppealModel.AppealItemModel> callback) {
        // The store id is fetched on every load, so an account change shows up on the next
        // request. refresh only chooses which callback method receives the result.
        ServiceFactory.create(ReprimandListApi.class).listReprimands(AccountManager.getInstance().getStoreId(), page, pageSize)
                .enqueue(new MyAppealCallback(this, callback, refresh));
    }

}
