/*
 * Order record extended with the list of its item details.
 */
package com.elvovo.edu.ucenter.models.order;

import com.elvovo.edu.ucenter.models.base.Orders;

import java.util.List;

public class AgencyOrderDetail extends Orders {

    /**
     * Package-private and null until set; the setter keeps the caller's list itself, so later
     * changes to that list show through getItems.
     */
    List<AgencyOrderItemDetail> items;

    public List<AgencyOrderItemDetail> getItems() {
        return items;
    }

    public void setItems(List<AgencyOrderItemDetail> items) {
        this.items = items;
    }
    
}
