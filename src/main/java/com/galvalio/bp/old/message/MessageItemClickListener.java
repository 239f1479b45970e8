package com.galvalio.bp.old.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.galvalio.bp.AppConstants;
import com.galvalio.bp.base.network.ApiConfig;
import com.galvalio.bp.old.browser.BrowserActivity;

class MessageItemClickListener implements AdapterView.OnItemClickListener
{
    MessageItemClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    final MessageFragment fragment;

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        if (fragment.messages != null && fragment.messages.size() > 0
                && fragment.messages.size() > position) {

            if (fragment.messages.get(position).status != null && fragment.messages.get(position).status.equals(AppConstants.STATUS_UNREAD)) {
                fragment.markAsRead(fragment.messages.get(position).mailInboxId, fragment.messages.get(position).userId, position);
            }
            if (!TextUtils.isEmpty(fragment.messages.get(position).link)) {
                String url = ApiConfig.buildUrl(fragment.messages
                        .get(position).link);
                BrowserActivity.start(fragment.getActivity(), url);
            }

        }
    }

}
