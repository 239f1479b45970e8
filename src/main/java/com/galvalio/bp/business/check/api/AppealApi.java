package com.galvalio.bp.business.check.api;

import c.b.c_2;
import c.b.e;
import c.b.k;
import c.b.n;
import c.b.q;

import com.galvalio.bp.base.mvc.BaseHttpModel;
import com.galvalio.bp.business.check.model.UploadPictureModel;

import java.util.Map;

import okhttp3.an;

/**
 * 发起申诉和上传照片
 */
public interface AppealApi {

    /**
     * 发起申诉
     */
    @e
    @n(a = "mapp/v1/reprimand?action=add")
    c.b_2<BaseHttpModel> addReprimand(
            @c_2(a = "acceptPersonName") String acceptPersonName,
            @c_2(a = "acceptPersonId") String acceptPersonId,
            @c_2(a = "settleNo") String settleNo,
            @c_2(a = "reconciliationNo") String reconciliationNo,
            @c_2(a = "settleBodyNo") String settleBodyNo,
            @c_2(a = "appealReason") String appealReason,
            @c_2(a = "accessory") String accessory);

    /**
     * 上传图片
     */
    @k
    @n(a = "/ffan/v1/uploadpicture")
    c.b_2<UploadPictureModel> uploadPicture(@q Map<String, an> picure);
}
