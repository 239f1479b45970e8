package com.galvalio.refresh;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

/**
 * A PtrFrame with the classic header (arrow, text and last update time).
 */
public class PtrClassicFrameLayout extends PtrFrame {

    private PtrClassicDefaultHeader header;

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    private void initHeader() {
        header = new PtrClassicDefaultHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    /**
     * The last update time shown in the header is kept per object (its class name).
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        header.setLastUpdateTimeRelateObject(object);
    }
}
