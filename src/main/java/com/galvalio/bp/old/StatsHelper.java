package com.galvalio.bp.old;

import com.galvalio.bp.old.stats.StatsParams;

public class StatsHelper {
    /**
     * Rebuilds the shared common analytics parameters from a user session. The old values are
     * cleared first so no field from an earlier session remains.
     */
    public static void fillStatsParams(UserSession userSession) {
        StatsParams.commonParams.clear();
        StatsParams.commonParams.put("user_id", userSession.getUserId());
        
        // Exactly one of merchant_id and store_id is set, chosen by isStore, and both take their
        // value from the same getter.
        if (!userSession.isStore()) {
            StatsParams.commonParams.put("merchant_id", userSession.getMerchantOrStoreId());
        }
        else {
            StatsParams.commonParams.put("store_id", userSession.getMerchantOrStoreId());
        }
        
        // A city id of -1 leaves city_id out of the parameters.
        if (userSession.getCityId() != -1) {
            StatsParams.commonParams.put("city_id", userSession.getCityId());
        }
        
        StatsParams.commonParams.put("plaza_id", userSession.getPlazaId());
        StatsParams.commonParams.put("cashier_id", userSession.getUserId());  //统一传用户id
    }
}
