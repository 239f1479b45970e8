/*
 * Holds a user-info response whose Data payload carries a RangeInfo describing the user's plaza
 * and store. Both getters walk from data to rangeName. When either link is missing, the range
 * getter returns null and the store-name getter returns an empty string.
 */
package com.galvalio.bp.business.account.model;

import com.galvalio.bp.base.mvc.BaseHttpModel;

import java.io.Serializable;

public class BpUserInfoModel extends BaseHttpModel {
    private Data data;

    public RangeInfo getRangeInfo() {
        return data == null ? null : data.rangeName;
    }

    public String getStoreName() {
        // A present RangeInfo whose storeName was never set still returns null, not "".
        return getRangeInfo() == null ? "" : getRangeInfo().storeName;
    }

    public class Data implements Serializable {
        private String name;
        private String phone;
        private RangeInfo rangeName;
        private String uid;
        private String agid;
        private String auth_range_id;
        private String auth_range_type;
    }

    public class RangeInfo implements Serializable {
        private String plazaName;
        private String storeName;
        private String cityId;
        private String identity;
        private String storeViewName;
    }
}
