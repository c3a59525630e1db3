/*
 * Keeps username, password and serial in private fields without getters. The only way the shown
 * code sets them is this constructor.
 */
package com.zenteno.inventario.Model.Request;

public class LoginRequest {

    private String username;
    private String password;
    private String serial;

    public LoginRequest(String username, String password , String serial) {
        this.username = username;
        this.password = password;
        this.serial = serial;
    }
}
