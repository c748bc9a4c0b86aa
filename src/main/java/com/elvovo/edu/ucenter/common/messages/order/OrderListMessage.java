/*
 * Lists agency order details in a response Message; because the field has no access modifier,
 * classes in the same package can assign it directly.
 */
package com.elvovo.edu.ucenter.common.messages.order;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.order.AgencyOrderDetail;

import java.util.List;

public class OrderListMessage extends Message {

    List<AgencyOrderDetail> orderList;

    public OrderListMessage(String result) {
        super(result);
    }

    public List<AgencyOrderDetail> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<AgencyOrderDetail> orderList) {
        this.orderList = orderList;
    }

    public OrderListMessage() {
    }
}
