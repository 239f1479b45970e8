/*
 * Holds the reply of the picture upload call; getName reads name from the nested data and gives
 * null when the reply had no data.
 */
package com.galvalio.bp.common.picture;

import com.galvalio.bp.base.mvc.BaseHttpModel;

import java.io.Serializable;

public class UploadPictureModel extends BaseHttpModel {
    private Data data;

    public class Data implements Serializable {
        private String name_tfs;
        private String name;
    }

    public String getName() {
        return (data == null) ? null : data.name;
    }


}
