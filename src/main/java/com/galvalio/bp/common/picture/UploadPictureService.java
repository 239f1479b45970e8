package com.galvalio.bp.common.picture;

import c.b.k;
import c.b.n;
import c.b.p;
import c.b_2;

import okhttp3.an;

public interface UploadPictureService {
    /**
     * Sends the picture bound to the name "image"; replies are read as UploadPictureModel.
     */
    @k
    @n(a = "/ffan/v1/uploadpicture")
    public b_2<UploadPictureModel> uploadPicture(@p(a = "image") an picture);
}
