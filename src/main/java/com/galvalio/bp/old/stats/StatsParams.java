package com.galvalio.bp.old.stats;

import java.util.HashMap;
import java.util.Map;

/**
 * Values sent with every analytics event (user, merchant or store, plaza, city).
 */
public class StatsParams {

    public static final Map<String, Object> commonParams = new HashMap<String, Object>();
}
