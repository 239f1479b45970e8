package com.galvalio.bp.old.message;

import android.view.View;

import com.android.volley.Response;

class MessageListListener implements Response.Listener<MessageListResponse> {
    MessageListListener(MessageFragment fragment, String type) {
        this.fragment = fragment;
        this.type = type;
    }

    final MessageFragment fragment;
    final String type;

    @Override
    public void onResponse(MessageListResponse response) {
        if (!type.equals(fragment.currentType)) {
            return;
        }
        fragment.totalCount = response.totalCount;
        if (fragment.totalCount <= 0 && fragment.emptyFrame != null) {
            fragment.setErrorShown(false);
            fragment.listFrame.setVisibility(View.GONE);
            fragment.emptyFrame.setVisibility(View.VISIBLE);
            fragment.emptyFrame.refreshComplete();
        } else if (response.messageList != null) {
            fragment.setErrorShown(true);
            if (fragment.messages != null && fragment.messages.size() > 0) {
                fragment.setErrorShown(false);
                for (int i = 0; i < response.messageList.size(); i++) {
                    fragment.messages.add(response.messageList.get(i));
                }
            } else {
                fragment.messages = response.messageList;
                if (fragment.messages != null
                        && fragment.messages.size() > 0
                        && fragment.listFrame != null) {
                    fragment.setErrorShown(false);
                    fragment.listFrame.setVisibility(View.VISIBLE);
                    fragment.emptyFrame.setVisibility(View.GONE);
                    fragment.listFrame.refreshComplete();
                } else if (fragment.emptyFrame != null) {
                    fragment.setErrorShown(false);
                    fragment.listFrame.setVisibility(View.GONE);
                    fragment.emptyFrame.setVisibility(View.VISIBLE);
                    fragment.emptyFrame.refreshComplete();
                }
            }

            fragment.adapter.updateData(fragment.messages, type);
            fragment.loadUnreadCounts();
            fragment.hasLoaded = true;
        }
    }

}
