package com.zenteno.inventario.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the activation server (SerialActivity.URL_SERIAL), a licence server: it listens on
 * 127.0.0.1 and refuses every activation with 400 and a BadRequest body, whatever the serial.
 */
public class ServidorActivacion implements AutoCloseable {
    private final HttpServer server;

    public ServidorActivacion() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            byte[] salida = "{\"errores\":\"Serial no válido: el dispositivo no fue activado.\"}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(400, salida.length);
            ex.getResponseBody().write(salida);
            ex.close();
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
