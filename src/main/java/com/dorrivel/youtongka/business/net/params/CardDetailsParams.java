package com.dorrivel.youtongka.business.net.params;

/**
 * Names the record a details request asks for.
 */
public class CardDetailsParams {
    public String id;

    public CardDetailsParams(String id) {
        this.id = id;
    }
}
