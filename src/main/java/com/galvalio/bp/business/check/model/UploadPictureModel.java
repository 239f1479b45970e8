package com.galvalio.bp.business.check.model;

import com.galvalio.bp.base.mvc.BaseHttpModel;

import java.io.Serializable;

/**
 * 上传申诉照片
 */
public class UploadPictureModel extends BaseHttpModel {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        /**
         * name_tfs has no getter. Only name is read, and it becomes the server half of each
         * uploadedImages entry.
         */
        private String name_tfs;
        private String name;

        public String getName() {
            return name;
        }
    }
}
