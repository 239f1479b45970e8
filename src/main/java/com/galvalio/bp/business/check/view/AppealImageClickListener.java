/*
 * Handles a tap on an appeal evidence thumbnail inside a MyAppealItemView. It reads three tags set
 * on the tapped view. If the item is an image, it opens PreviewActivity in observe mode at the
 * tapped position over the full URL list. Otherwise it shows a toast saying the evidence is not an
 * image.
 */
package com.galvalio.bp.business.check.view;

import android.content.Intent;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.business.check.activity.PreviewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.mirero.base.util.ResourceUtils;
import com.mirero.base.utils.ToastUtils;

import java.util.ArrayList;

class AppealImageClickListener implements View.OnClickListener {
    
    final MyAppealItemView itemView;
    
    AppealImageClickListener(MyAppealItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // All three values come from view tags, so they must be set on the view before its first
        // click.
        Boolean isImage = (Boolean) v.getTag(R.id.tag_key_appeal_is_image);
        Integer pos = (Integer) v.getTag(R.id.tag_key_appeal_pos);
        ArrayList<String> urls = (ArrayList<String>) v.getTag(R.id.tag_key_appeal_url);
        
        if (isImage) {
            Intent i = new Intent(itemView.getContext(), PreviewActivity.class);
            i.putExtra("image-picker_preview-mode", "image-picker_mode-observe");
            i.putExtra("image-picker_transfer-data_position", pos);
            i.putStringArrayListExtra("image-picker_transfer-data_paths", urls);
            itemView.getContext().startActivity(i);
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.appeal_evidenced_not_image));
        }
    }
}
