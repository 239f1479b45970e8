/*
 * Parses a JSON list of sales activities. parseData reads totalCount and the "list" array, turning
 * each element into a SummaryItem that holds its name, code, enroll status and status text.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import com.galvalio.bp.base.network.BaseModel;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesActivityListModel extends BaseModel {

    private SummaryItem item;

    public SalesActivityListModel(JSONObject rawData) {
        super(rawData);
    }

    public ArrayList<SummaryItem> getItems() {
        return items;
    }


    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    private int totalCount;
    private ArrayList<SummaryItem> items;

    @Override
    protected void parseData(String data) throws JSONException {
        JSONObject json=NBSJSONObjectInstrumentation.init(data);
        this.setTotalCount(json.optInt("totalCount"));
        // getJSONArray throws JSONException when "list" is absent, whereas optInt above gives 0
        // for a missing totalCount.
        JSONArray jsonArray=json.getJSONArray("list");
        items = new ArrayList<SummaryItem>();

        for (int i=0;i<jsonArray.length();i++){
            // Each element gets a fresh SummaryItem, held in the shared item field. optString
            // returns a default for missing keys, and an item whose read fails is still added with
            // whatever fields were already set.
            item=new SummaryItem();
            try {
                item.name=jsonArray.getJSONObject(i).optString("name");
                item.code=jsonArray.getJSONObject(i).optString("code");
                item.enrollStatus=jsonArray.getJSONObject(i).optString("enroll_status");
                item.statusText=jsonArray.getJSONObject(i).optString("status_text");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            items.add(item);
        }
    }

    public class SummaryItem {
        public String name;
        public String code;
        public String enrollStatus;
        public String statusText;
    }
}
