/*
 * Purchase fields collected from the game. checkParam returns false as soon as any of the eight is
 * null or empty, so all of them are required.
 */
package com.zalbezo.gp.model;

import com.zalbezo.gp.utils.ZalbeZoUtil;

public class PayParam {
    public String serverId, roleid, sdkuid, product, amount, googleSku, cpOrderId, ctext;

    public boolean checkParam() {
        for (String s : new String[]{serverId, roleid, sdkuid, product, amount, googleSku, cpOrderId, ctext}) {
            if (ZalbeZoUtil.isNullOrEmpty(s)) return false;
        }
        return true;
    }
}
