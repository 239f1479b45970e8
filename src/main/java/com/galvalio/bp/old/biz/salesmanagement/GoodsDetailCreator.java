/*
 * Rebuilds GoodsDetailModel objects from a Parcel and creates typed arrays of them. The untyped
 * interface methods delegate to the typed ones.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.os.Parcel;
import android.os.Parcelable;

final class GoodsDetailCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.newGoodsDetail(parcel);
    }

    public GoodsListModel.GoodsDetailModel newGoodsDetail(Parcel source) {
        // The field reading order is set by the GoodsDetailModel Parcel constructor, which must
        // match how the model writes itself.
        return new GoodsListModel.GoodsDetailModel(source);
    }

    @Override
    public Object[] newArray(int length) {
        return this.newGoodsDetailArray(length);
    }

    public GoodsListModel.GoodsDetailModel[] newGoodsDetailArray(int size) {
        return new GoodsListModel.GoodsDetailModel[size];
    }
}
