/*
 * Message list adapter. The base adapter gets each row view from SafariMessageListItem.inflate and
 * a new MessageItemPresenter as its controller. viewType is ignored, so all rows share one look.
 */
package com.galvalio.bp.business.safari.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.base.mvc.ListItemAdapter;
import com.galvalio.bp.business.safari.controller.MessageItemPresenter;
import com.galvalio.bp.business.safari.model.MessageModel;
import com.galvalio.bp.business.safari.view.SafariMessageListItem;

/**消息列表adapter
 */
public class SafariMessageAdapter extends ListItemAdapter<MessageModel.Item> {
    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return SafariMessageListItem.inflate(parent);
    }

    @Override
    protected ItemController createController(int viewType) {
        return new MessageItemPresenter();
    }
}
