/*
 * Lets a caller react once the other-payment page's dialog is dismissed.
 */
package com.zalbezo.gp.listener;

public interface OnMorePayListener {
    /**
     * 其他支付頁面已關閉
     */
    void onClose();
}
