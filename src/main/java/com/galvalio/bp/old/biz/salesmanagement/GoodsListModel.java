/*
 * Parses a reply's goodsList array into GoodsDetailModel items, each holding a name and a goods
 * code, and lets those items travel in a Parcel. A missing array gives an empty list.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvalio.bp.base.network.BaseModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of an event enrolment in one state.
 */
public class GoodsListModel extends BaseModel {
    public List<GoodsDetailModel> goodsList;

    public GoodsListModel(JSONObject json) {
        super(json);
    }

    @Override
    protected void parseData(String data) throws JSONException {
        JSONArray array = new JSONObject(data).optJSONArray("goodsList");
        goodsList = new ArrayList<GoodsDetailModel>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            GoodsDetailModel goods = new GoodsDetailModel();
            goods.name = o.optString("name");
            goods.goodsCode = o.optString("goodsCode");
            goodsList.add(goods);
        }
    }

    public static class GoodsDetailModel implements Parcelable {
        /**
         * Android looks up a static CREATOR field to rebuild Parcelable objects.
         */
        public static final Parcelable.Creator CREATOR = new GoodsDetailCreator();
        private String name;
        private String goodsCode;

        GoodsDetailModel() {
        }

        GoodsDetailModel(Parcel in) {
            // Reads in the same order that writeToParcel writes, name then goodsCode; changing one
            // order without the other swaps the two strings.
            name = in.readString();
            goodsCode = in.readString();
        }

        public String getName() {
            return name;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are set.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(goodsCode);
        }
    }
}
