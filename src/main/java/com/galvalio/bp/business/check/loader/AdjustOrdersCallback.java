/*
 * Turns the adjusted-orders response into a single result for the DataLoader callback. A null
 * body, an unsuccessful flag, null data and null adjust data all report the same network-data
 * error. Otherwise the list and total count go to onLoaded.
 */
package com.galvalio.bp.business.check.loader;

import com.galvalio.bp.R;
import com.galvalio.bp.base.mvc.DataLoader;
import com.galvalio.bp.business.check.model.AdjustOrdersModel;
import com.galvalio.bp.network.ApiCallback;
import com.mirero.base.util.ResourceUtils;

/**
 * 调整的订单
 */
class AdjustOrdersCallback extends ApiCallback<AdjustOrdersModel> {
    final AdjustOrdersLoader loader;
    final DataLoader.LoadCallback listener;

    AdjustOrdersCallback(AdjustOrdersLoader loader,
                         DataLoader.LoadCallback listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onSuccess(AdjustOrdersModel o) {
        if (o == null || !o.isSuccess()) {
            listener.onError(ResourceUtils.getString(R.string.error_message_text_network_data_fail));
            return;
        }
        AdjustOrdersModel.OrdersModel ordersModel = o.getData();
        // Both levels are checked so that getAdjustData below never dereferences a null.
        if (ordersModel == null || ordersModel.getAdjustData() == null) {
            listener.onError(ResourceUtils.getString(R.string.error_message_text_network_data_fail));
            return;
        }

        AdjustOrdersModel.AdjustOrdersDataModel dataModel = ordersModel.getAdjustData();
        // Only onLoaded is used, never onLoadedMore, so each response is delivered as a whole
        // result.
        listener.onLoaded(dataModel.getList(), dataModel.getTotalCount());
    }

    @Override
    public void onFailure(String reason) {
        // The failure reason is dropped, and the listener gets the same generic message as for a
        // bad response.
        listener.onError(ResourceUtils.getString(R.string.error_message_text_network_data_fail));
    }
}
