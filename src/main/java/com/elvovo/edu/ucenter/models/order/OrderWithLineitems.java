/*
 * Extends Orders with a serial string and the order's lines as a list of OrderItems.
 */
package com.elvovo.edu.ucenter.models.order;

import com.elvovo.edu.ucenter.models.base.OrderItems;
import com.elvovo.edu.ucenter.models.base.Orders;

import java.util.List;

public class OrderWithLineitems extends Orders {
    private String orderSn;
    /**
     * The setter stores the given list itself, so later changes by the caller are visible here;
     * null means no list was set.
     */
    private List<OrderItems> items;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public List<OrderItems> getItems() {
        return items;
    }

    public void setItems(List<OrderItems> items) {
        this.items = items;
    }
}
