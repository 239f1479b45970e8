package com.galvalio.bp.business.safari.settings;

import android.view.View;
import android.widget.AdapterView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.network.ApiConfig;
import com.galvalio.bp.business.safari.model.MessageModel;
import com.galvalio.bp.old.browser.BrowserActivity;
import com.mirero.base.utils.NetworkUtils;
import com.mirero.base.utils.ToastUtils;

import java.util.List;

/**
 * Opens a message's detail page and marks it read.
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {

    final SafariMessageFragment fragment;

    MessageItemClickListener(SafariMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<MessageModel.Item> items = fragment.adapter.getItems();
        if (items == null || id < 0 || items.size() <= id) return;
        // When offline, only a toast is shown. Nothing opens and the read state is not changed.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.error_message_network);
        } else {
            MessageModel.Item item = items.get((int) id);
            String url = ApiConfig.buildUrl(item.getDetailH5Url());
            BrowserActivity.start(fragment.getActivity(), url);
            // The page is opened first, then only unread items trigger the read update.
            if (item.isUnread()) fragment.markRead(item);
        }
    }
}
