/*
 * Delivers one page of settlement detail items to the DataLoader callback and advances
 * SettleDetailLoader's page counter. A null body, an unsuccessful flag and null data all report
 * the same network-data error, as does a request failure, and none of these move the counter.
 */
package com.galvalio.bp.business.check.loader;

import com.galvalio.bp.R;
import com.galvalio.bp.base.mvc.DataLoader;
import com.galvalio.bp.business.check.model.SettleDetailModel;
import com.galvalio.bp.network.ApiCallback;
import com.mirero.base.util.ResourceUtils;

/**
 * 结算单明细，按页加载
 */
class SettleDetailCallback extends ApiCallback<SettleDetailModel> {
    final SettleDetailLoader loader;
    final DataLoader.LoadCallback listener;
    /**
     * Copied from the load call. It decides between onLoaded and onLoadedMore.
     */
    final boolean refresh;

    SettleDetailCallback(SettleDetailLoader loader, DataLoader.LoadCallback listener, boolean refresh) {
        this.loader = loader;
        this.listener = listener;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(SettleDetailModel o) {
        if (o == null || !o.isSuccess()) {
            this.listener.onError(ResourceUtils.getString(R.string.error_message_text_network_data_fail));
            return;
        }

        SettleDetailModel.SettleDetailData model = o.getData();
        if (model == null) {
            this.listener.onError(ResourceUtils.getString(R.string.error_message_text_network_data_fail));
            return;
        }

        // refresh false goes to onLoaded and true to onLoadedMore, matching the loader, which
        // resets to page 0 only when refresh is false.
        if (!refresh) {
            this.listener.onLoaded(model.getList(), model.getTotalCount());
        } else {
            this.listener.onLoadedMore(model.getList(), model.getTotalCount());
        }
        // The counter advances only on success. A reset load of page 0 leaves pageIndex 1, so the
        // next load with refresh true asks for page 1.
        ++loader.pageIndex;
    }

    @Override
    public void onFailure(String reason) {
        // The reason is dropped in favor of the generic message.
        this.listener.onError(ResourceUtils.getString(R.string.error_message_text_network_data_fail));
    }
}
