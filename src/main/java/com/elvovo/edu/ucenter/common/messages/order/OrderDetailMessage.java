/*
 * Holds one order together with its line items in a response Message, set after construction
 * through setOrderWithLineitems.
 */
package com.elvovo.edu.ucenter.common.messages.order;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.order.OrderWithLineitems;

public class OrderDetailMessage extends Message {

    OrderWithLineitems orderWithLineitems;

    public OrderWithLineitems getOrderWithLineitems() {
        return orderWithLineitems;
    }

    public void setOrderWithLineitems(OrderWithLineitems orderWithLineitems) {
        this.orderWithLineitems = orderWithLineitems;
    }

    public OrderDetailMessage(String result) {
        super(result);
    }

    /**
     * Calls the base no-arg constructor and leaves the order null, so callers reading it get null
     * until the setter runs.
     */
    public OrderDetailMessage() {
    }
}
