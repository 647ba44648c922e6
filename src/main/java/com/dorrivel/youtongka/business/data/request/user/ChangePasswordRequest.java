/*
 * Carries the current and the new password of a password change as two public fields, set together
 * by the constructor.
 */
package com.dorrivel.youtongka.business.data.request.user;

public class ChangePasswordRequest {
    public String oldPassword;
    public String newPassword;

    public ChangePasswordRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
