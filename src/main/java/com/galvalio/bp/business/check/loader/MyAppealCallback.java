/*
 * Delivers one page of the user's appeals to the DataLoader callback. Bad or empty responses and
 * failures all report the same network-data error. Unlike the other paged callbacks, it keeps no
 * page counter, because the loader passes the caller's page number straight through.
 */
package com.galvalio.bp.business.check.loader;

import com.galvalio.bp.R;
import com.galvalio.bp.base.mvc.DataLoader;
import com.galvalio.bp.business.check.model.MyAppealModel;
import com.galvalio.bp.network.ApiCallback;
import com.mirero.base.util.ResourceUtils;

/**
 * 我的申诉列表
 */
class MyAppealCallback extends ApiCallback<MyAppealModel> {
    final MyAppealLoader loader;
    final DataLoader.LoadCallback listener;
    final boolean refresh;

    MyAppealCallback(MyAppealLoader loader, DataLoader.LoadCallback listener, boolean refresh) {
        this.loader = loader;
        this.listener = listener;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(MyAppealModel o) {
        // A null body and an unsuccessful flag are treated the same, so the listener cannot tell
        // them apart.
        if (o == null || !o.isSuccess()) {
            this.listener.onError(ResourceUtils.getString(R.string.error_message_text_network_data_fail));
            return;
        }

        MyAppealModel.AppealDataModel model = o.getData();
        if (model == null) {
            this.listener.onError(ResourceUtils.getString(R.string.error_message_text_network_data_fail));
            return;
        }

        // refresh false goes to onLoaded and true to onLoadedMore, following the flag given to
        // MyAppealLoader.load.
        if (!refresh) {
            this.listener.onLoaded(model.getPageData(), model.getTotalCount());
        } else {
            this.listener.onLoadedMore(model.getPageData(), model.getTotalCount());
        }
    }

    @Override
    public void onFailure(String reason) {
        // The reason string is replaced by the generic message.
        this.listener.onError(ResourceUtils.getString(R.string.error_message_text_network_data_fail));
    }
}
