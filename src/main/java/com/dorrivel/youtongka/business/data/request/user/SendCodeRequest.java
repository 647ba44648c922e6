package com.dorrivel.youtongka.business.data.request.user;

/**
 * Asks for an SMS code: type "1" sends it to the given mobile, "2" to the signed-in account.
 */
public class SendCodeRequest {
    public String mobile;
    public String type;

    public SendCodeRequest(String mobile, String type) {
        this.mobile = mobile;
        this.type = type;
    }
}
