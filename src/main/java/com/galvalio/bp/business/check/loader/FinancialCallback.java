/*
 * Delivers one page of reconciliation items to the DataLoader callback and advances the loader's
 * page counter. Bad or empty responses and failures all report the same network-data error and
 * leave the counter unchanged.
 */
package com.galvalio.bp.business.check.loader;

import com.galvalio.bp.R;
import com.galvalio.bp.base.mvc.DataLoader;
import com.galvalio.bp.business.check.model.FinancialModel;
import com.galvalio.bp.network.ApiCallback;
import com.mirero.base.util.ResourceUtils;

/**
 * 对账列表，按页加载
 */
class FinancialCallback extends ApiCallback<FinancialModel> {
    final FinancialLoader loader;
    final DataLoader.LoadCallback listener;
    /**
     * Copied from the load call. It chooses which listener method receives the page.
     */
    final boolean refresh;

    FinancialCallback(FinancialLoader loader, DataLoader.LoadCallback listener, boolean refresh) {
        this.loader = loader;
        this.listener = listener;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(FinancialModel o) {
        if (o == null || !o.isSuccess()) {
            this.listener.onError(ResourceUtils.getString(R.string.error_message_text_network_data_fail));
            return;
        }

        FinancialModel.Data model = o.getData();
        if (model == null) {
            this.listener.onError(ResourceUtils.getString(R.string.error_message_text_network_data_fail));
            return;
        }
        // refresh false goes to onLoaded and true to onLoadedMore. This mirrors FinancialLoader,
        // which restarts at page 0 only when refresh is false.
        if (!refresh) {
            this.listener.onLoaded(model.getList(), model.totalCount);
        } else {
            this.listener.onLoadedMore(model.getList(), model.totalCount);
        }
        // The counter advances only on success. A first load gets page 0 and leaves pageIndex 1.
        // The next refresh-true load then requests page 1 and leaves 2. A failed request leaves
        // pageIndex unchanged, so the same page is asked for again.
        ++loader.pageIndex;
    }

    @Override
    public void onFailure(String reason) {
        // The reason string is discarded in favor of the generic message.
        this.listener.onError(ResourceUtils.getString(R.string.error_message_text_network_data_fail));
    }
}
