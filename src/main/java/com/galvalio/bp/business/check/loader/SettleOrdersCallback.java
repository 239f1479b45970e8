/*
 * Turns the settlement-orders response into a single result for the DataLoader callback. A null
 * body, an unsuccessful flag, null data and null settle data all report the same network-data
 * error. Otherwise the list and total count go to onLoaded.
 */
package com.galvalio.bp.business.check.loader;

import com.galvalio.bp.R;
import com.galvalio.bp.base.mvc.DataLoader;
import com.galvalio.bp.business.check.model.SettleOrdersModel;
import com.galvalio.bp.network.ApiCallback;
import com.mirero.base.util.ResourceUtils;

/**
 * 结算单
 */
class SettleOrdersCallback extends ApiCallback<SettleOrdersModel> {
    final SettleOrdersLoader loader;
    final DataLoader.LoadCallback listener;

    SettleOrdersCallback(SettleOrdersLoader loader,
                         DataLoader.LoadCallback listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onSuccess(SettleOrdersModel o) {
        if (o == null || !o.isSuccess()) {
            listener.onError(ResourceUtils.getString(R.string.error_message_text_network_data_fail));
            return;
        }
        SettleOrdersModel.OrdersModel ordersModel = o.getData();
        // Both levels are checked so that getSettleData below never dereferences a null.
        if (ordersModel == null || ordersModel.getSettleData() == null) {
            listener.onError(ResourceUtils.getString(R.string.error_message_text_network_data_fail));
            return;
        }

        SettleOrdersModel.SettleOrdersDataModel dataModel = ordersModel.getSettleData();
        // Only onLoaded is used, never onLoadedMore, so every response is handed over as a whole
        // result.
        listener.onLoaded(dataModel.getList(), dataModel.getTotalCount());

    }

    @Override
    public void onFailure(String reason) {
        // The failure reason is discarded, and the listener gets the same generic message as for a
        // bad response.
        listener.onError(ResourceUtils.getString(R.string.error_message_text_network_data_fail));
    }
}
