/*
 * Contract for paged loading: load takes a refresh flag and a page number and reports through
 * onLoaded, onLoadedMore or onError; subclasses get a default pageSize of 10.
 */
package com.galvalio.bp.base.mvc;

import java.util.List;

public abstract class DataLoader<T> {

    protected int pageSize = 10;

    public abstract void load(boolean refresh, int page, LoadCallback<T> callback);

    public interface LoadCallback<T> {

        void onLoadedMore(List<T> items, int page);

        void onLoaded(List<T> items, int page);

        void onError(String error);
    }
}
