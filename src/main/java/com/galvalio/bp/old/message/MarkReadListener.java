package com.galvalio.bp.old.message;

import com.android.volley.Response;
import com.galvalio.bp.AppConstants;

class MarkReadListener implements Response.Listener<MarkReadResponse>{

    MarkReadListener(MessageFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    final MessageFragment fragment;
    final int position;

    @Override
    public void onResponse(MarkReadResponse response) {
        if (fragment.messages != null
                && fragment.messages.size() > 0
                && fragment.messages.size() > position) {
            fragment.messages.get(position).status = AppConstants.STATUS_READ;
            fragment.adapter.notifyDataSetChanged();
        }
    }

}
