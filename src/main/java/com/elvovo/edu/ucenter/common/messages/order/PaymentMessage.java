/*
 * Returns a payment step as one payment record plus a list of agency order items, on top of the
 * Message result. Either value may be null, since both are assigned only through setters.
 */
package com.elvovo.edu.ucenter.common.messages.order;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.base.OrderPayments;
import com.elvovo.edu.ucenter.models.order.AgencyOrderItems;

import java.util.List;

public class PaymentMessage extends Message {

    OrderPayments payment;

    List<AgencyOrderItems> orderItems;

    public List<AgencyOrderItems> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<AgencyOrderItems> orderItems) {
        this.orderItems = orderItems;
    }

    public PaymentMessage(String result) {
        super(result);
    }

    /**
     * Unlike the other constructors, this one forwards an error message string together with the
     * result to the two-argument Message constructor.
     */
    public PaymentMessage(String result, String errorMessage) {
        super(result, errorMessage);
    }

    public OrderPayments getPayment() {
        return payment;
    }

    public void setPayment(OrderPayments payment) {
        this.payment = payment;
    }

    public PaymentMessage() {
    }
}
