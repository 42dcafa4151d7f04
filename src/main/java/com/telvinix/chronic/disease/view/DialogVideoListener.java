/*
 * Payment callbacks; DialogMaker reads only getPayId, for membership orders.
 */
package com.telvinix.chronic.disease.view;

public interface DialogVideoListener {
    void weiXinPay(String price);

    void aLiPay(String price);

    int getPayId();
}
