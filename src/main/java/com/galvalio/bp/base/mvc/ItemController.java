/*
 * Binds one model onto a view; bindItem in ListItemAdapter calls reset before each bind.
 */
package com.galvalio.bp.base.mvc;

import android.view.View;

public abstract class ItemController<V extends View, M> {

    public abstract void bind(V view, M model);

    public void reset() {
    }

}
