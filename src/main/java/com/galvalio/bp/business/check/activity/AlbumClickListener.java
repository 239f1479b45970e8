/*
 * Routes clicks from the album page's cancel, album, preview and confirm buttons to the matching
 * method on the AlbumActivity it was built with. A view id that matches none of the four is
 * ignored.
 */
package com.galvalio.bp.business.check.activity;

import android.view.View;

import com.galvalio.bp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 相册页按钮的点击处理
 */
class AlbumClickListener implements View.OnClickListener {
    final AlbumActivity activity;

    AlbumClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The click is reported to event tracing before the switch, so it is traced even when its
        // id matches no case.
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.btn_cancel:
                activity.cancel();
                break;
            case R.id.btn_album:
                activity.openAlbums();
                break;
            case R.id.btn_preview:
                activity.preview();
                break;
            case R.id.btn_ok:
                activity.confirm();
                break;
            default:
                break;
        }
    }
}
