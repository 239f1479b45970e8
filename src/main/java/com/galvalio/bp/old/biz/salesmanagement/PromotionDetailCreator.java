/*
 * Parcelable creator that rebuilds PromotionDetailModel objects through the model's Parcel
 * constructor and allocates arrays of that type; the untyped Creator methods forward to these
 * typed helpers.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.os.Parcel;
import android.os.Parcelable;

final class PromotionDetailCreator implements
        Parcelable.Creator {

    public PromotionListModel.PromotionDetailModel newPromotionDetail(
            Parcel p) {
        return new PromotionListModel.PromotionDetailModel(p);
    }

    public PromotionListModel.PromotionDetailModel[] newPromotionDetailArray(int size) {
        return new PromotionListModel.PromotionDetailModel[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return newPromotionDetail(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newPromotionDetailArray(size);
    }
}
