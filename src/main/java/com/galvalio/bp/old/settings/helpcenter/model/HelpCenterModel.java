/*
 * Wraps one page of help topics. The getters read through the nested Data object and cope with its
 * absence. ItemData carries each topic's title and url.
 */
package com.galvalio.bp.old.settings.helpcenter.model;

import com.galvalio.bp.base.mvc.BaseHttpModel;

import java.io.Serializable;
import java.util.List;

/**
 * A page of help topics: data{totalCount, items[{title, url}]}.
 */
public class HelpCenterModel extends BaseHttpModel {

    private Data data;

    public int getTotalCount() {
        // When there is no data object, the count is 0 and getItems returns null, so callers must
        // check the items for null.
        return data == null ? 0 : data.totalCount;
    }

    public List<ItemData> getItems() {
        return data == null ? null : data.items;
    }

    private static class Data implements Serializable {
        private int totalCount;
        private List<ItemData> items;
    }

    public static class ItemData implements Serializable {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
