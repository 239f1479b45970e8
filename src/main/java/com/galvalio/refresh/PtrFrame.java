/*
 * Adapts this package's PtrHandler to the library's. setPtrHandler wraps the given handler in an
 * anonymous library handler that forwards both callbacks and passes this PtrFrame in place of the
 * library's frame.
 */
package com.galvalio.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Ultra-pull-to-refresh's PtrFrameLayout, driven by this package's PtrHandler.
 */
public class PtrFrame extends PtrFrameLayout {

    public PtrFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPtrHandler(final PtrHandler handler) {
        super.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The library's frame argument is ignored; the handler always receives this frame.
                return handler.checkCanRefresh(PtrFrame.this, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                handler.onRefreshBegin(PtrFrame.this);
            }
        });
    }
}
