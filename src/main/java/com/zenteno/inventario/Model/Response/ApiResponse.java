package com.zenteno.inventario.Model.Response;

/**
 * Answer of a change request. `mensaje` is the server's text for the user.
 */
public class ApiResponse {
    /**
     * Gson fills this by field name, so renaming it stops the server's text from arriving.
     */
    public String mensaje;

    public String getMensaje() {
        return mensaje;
    }
}
