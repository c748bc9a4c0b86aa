/*
 * Callbacks through which the pay and delete actions for an order reach a listener.
 */
package com.brivero.app.ui.user;

import com.elvovo.edu.ucenter.models.order.AgencyOrderDetail;

public interface DataUpdateListener {

    public void onPay(AgencyOrderDetail order);

    public void onDelete(AgencyOrderDetail order);
}
