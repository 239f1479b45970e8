package com.galvalio.bp.business.safari.controller;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.business.safari.model.MessageModel;
import com.galvalio.bp.business.safari.view.SafariMessageListItem;

/**
 * Binds one message row. Both branches of each check set the view state, so a reused row never
 * keeps the previous message's dot, colour, title or tag.
 */
public class MessageItemPresenter extends ItemController<SafariMessageListItem, MessageModel.Item> {

    @Override
    public void bind(SafariMessageListItem item, MessageModel.Item model) {
        if (item == null || model == null) return;

        Resources res = item.getContext().getResources();

        if (model.isUnread()) {
            item.getRedPoint().setVisibility(View.VISIBLE);
            item.getMsgTitle().setTextColor(res.getColor(R.color.font_color_66));
        } else {
            // INVISIBLE keeps the dot's space, so titles stay aligned across read and unread rows.
            item.getRedPoint().setVisibility(View.INVISIBLE);
            item.getMsgTitle().setTextColor(res.getColor(R.color.font_color_99));
        }

        item.getMsgSender().setText(model.getSender());
        item.getMsgTime().setText(model.getCreateTimeText());

        // System messages show their content as the title line. Other messages show their title.
        if (model.isSystemType()) {
            item.getMsgTitle().setText(model.getContent());
        } else {
            item.getMsgTitle().setText(model.getTitle());
        }

        if (!TextUtils.isEmpty(model.getTagName())) {
            item.getMsgTag().setVisibility(View.VISIBLE);
            item.getMsgTag().setText(model.getTagName());
        } else {
            // GONE collapses the tag entirely when the tag name is null or empty.
            item.getMsgTag().setVisibility(View.GONE);
        }
    }
}
