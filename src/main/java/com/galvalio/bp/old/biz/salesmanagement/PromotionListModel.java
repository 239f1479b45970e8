/*
 * Turns a page of promotion-event JSON into PromotionDetailModel rows plus the total count.
 * parseData builds a fresh list on each call and sets each row's private fields directly, which
 * the nesting allows. The rows are Parcelable, so they can travel in a Bundle or Intent; they are
 * written and read back field by field in one fixed order.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvalio.bp.base.network.BaseModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of the plaza's promotion events and the total number of them.
 */
public class PromotionListModel extends BaseModel {
    public ArrayList<PromotionDetailModel> promotionList;
    public int totalCount;

    public PromotionListModel(JSONObject json) {
        super(json);
    }

    @Override
    protected void parseData(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        // optInt gives 0 when "totalCount" is missing or not a number.
        totalCount = json.optInt("totalCount");
        JSONArray array = json.optJSONArray("promotionList");
        // A new list on each parse; a missing "promotionList" array leaves it empty, never null.
        promotionList = new ArrayList<PromotionDetailModel>();
        for (int i = 0; array != null && i < array.length(); i++) {
            // getJSONObject throws JSONException for an element that is not an object, and
            // parseData passes that on to its caller.
            JSONObject o = array.getJSONObject(i);
            PromotionDetailModel p = new PromotionDetailModel();
            // optString gives "" for a missing key, so the string fields are never null after
            // parsing.
            p.id = o.optString("id");
            p.name = o.optString("name");
            p.enrollStatus = o.optInt("enrollStatus");
            p.statusText = o.optString("statusText");
            p.merchantName = o.optString("merchantName");
            p.typeText = o.optString("typeText");
            p.colorType = o.optString("colorType");
            p.startDate = o.optString("startDate");
            p.endDate = o.optString("endDate");
            promotionList.add(p);
        }
    }

    public static class PromotionDetailModel implements Parcelable {
        /**
         * Parcel uses this creator to rebuild rows from what writeToParcel wrote.
         */
        public static final Parcelable.Creator CREATOR = new PromotionDetailCreator();
        private String id;
        private String name;
        /** 2: enrolment closed. */
        private int enrollStatus;
        private String statusText;
        private String merchantName;
        private String typeText;
        private String colorType;
        private String startDate;
        private String endDate;

        PromotionDetailModel() {
        }

        /**
         * Reads in exactly the order that writeToParcel writes; a new field must be added at the
         * same position in both.
         */
        PromotionDetailModel(Parcel in) {
            id = in.readString();
            name = in.readString();
            enrollStatus = in.readInt();
            statusText = in.readString();
            merchantName = in.readString();
            typeText = in.readString();
            colorType = in.readString();
            startDate = in.readString();
            endDate = in.readString();
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getEnrollStatus() {
            return enrollStatus;
        }

        public String getStatusText() {
            return statusText;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getTypeText() {
            return typeText;
        }

        public String getColorType() {
            return colorType;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        @Override
        public int describeContents() {
            // 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeInt(enrollStatus);
            dest.writeString(statusText);
            dest.writeString(merchantName);
            dest.writeString(typeText);
            dest.writeString(colorType);
            dest.writeString(startDate);
            dest.writeString(endDate);
        }
    }
}
