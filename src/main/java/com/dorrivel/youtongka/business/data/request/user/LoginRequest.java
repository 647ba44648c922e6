/*
 * Holds the mobile number and password that a sign-in sends, as two public fields.
 */
package com.dorrivel.youtongka.business.data.request.user;

public class LoginRequest {
    public String mobile;
    public String password;

    public LoginRequest(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }
}
