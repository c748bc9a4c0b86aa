package com.brivero.app.model;

import com.elvovo.edu.ucenter.common.messages.Message;

public class OrderClassCardMessage extends Message {
    private OrderClassCard orderClassCard;

    public OrderClassCard getOrderClassCard() {
        return orderClassCard;
    }

    public void setOrderClassCard(OrderClassCard orderClassCard) {
        this.orderClassCard = orderClassCard;
    }
}
