/*
 * Receives store prices for a batch of SKUs; a_2 delivers them synchronously.
 */
package com.zalbezo.gp.listener;

import java.util.Map;

public interface OnQueryPricesListener {
    /**
     * 商店的價格, 以SKU為鍵
     */
    void onQuerySuccess(Map<String, String> prices);
}
