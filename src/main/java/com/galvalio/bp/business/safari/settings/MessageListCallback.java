package com.galvalio.bp.business.safari.settings;

import android.view.View;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.business.safari.model.MessageModel;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.galvalio.bp.network.ApiCallback;
import com.mirero.base.util.CollectionUtils;
import com.mirero.base.util.ResourceUtils;
import com.mirero.base.utils.ToastUtils;

import java.util.List;

/**
 * Handles one message page load.
 */
class MessageListCallback extends ApiCallback<MessageModel> {

    final SafariMessageFragment fragment;

    MessageListCallback(SafariMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(MessageModel model) {
        // Results arriving after the fragment goes inactive are dropped without touching the list.
        if (!fragment.isFragmentActive()) return;
        fragment.listView.onRefreshComplete();
        if (!model.isSuccess()) {
            ToastUtils.show(R.string.error_message_network);
        } else if (model.getData() == null
                || model.getData().getTotalCount() <= 0
                || CollectionUtils.isEmpty(model.getData().getList())) {
            // An empty first page shows the no-data tip.
            if (fragment.isFirstPage()) {
                View view = Tips.show(fragment.listView, TipsType.Empty_No_Data).getTipView();
                TextView tv = (TextView) view.findViewById(R.id.tips_tv_no_data);
                tv.setText(ResourceUtils.getString(R.string.message_empty));
            } else {
                // Otherwise the page counter is stepped back, so the next load asks for the same
                // page again instead of skipping past the end.
                fragment.page--;
                ToastUtils.show(R.string.error_no_more_data);
            }
        } else {
            List<MessageModel.Item> items = model.getData().getList();
            fragment.showItems(items);
        }
    }

    @Override
    public void onFailure(String err) {
        if (!fragment.isFirstPage()) {
            fragment.page--;
        }
        fragment.listView.onRefreshComplete();
        ToastUtils.show(R.string.error_message_network);
    }
}
