package com.zenteno.inventario.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Replacement for the company's inventory server (LoginActivity.INVENTARIO_BASE_URL), for the
 * tests and the start only. It listens on 127.0.0.1 on a free port and answers the calls of the
 * app's Service interfaces from stubs/datos.json and from the inventories the app saves, which it
 * keeps in memory. Errors are 400 with a BadRequest body {"errores": "..."}; every call but
 * Usuario/Login needs the token that Usuario/Login gave (401 without it).
 */
public class ServidorInventario implements AutoCloseable {
    private record Respuesta(int codigo, Object cuerpo) {
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final JsonParser PARSER = new JsonParser();
    private final HttpServer server;
    private final JsonObject datos;
    private final Map<String, JsonObject> sesiones = new HashMap<>();
    private final JsonArray inventarios = new JsonArray();

    public ServidorInventario() throws IOException {
        Path archivo = Path.of(System.getProperty("stubs.dir", "stubs"), "datos.json");
        datos = PARSER.parse(Files.readString(archivo)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", this::atender);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private synchronized void atender(HttpExchange ex) throws IOException {
        String llamada = ex.getRequestMethod() + " " + ex.getRequestURI().getPath().substring(5);
        Headers h = ex.getRequestHeaders();
        String cuerpo = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Respuesta r;
        try {
            if (llamada.equals("POST Usuario/Login")) {
                r = login(PARSER.parse(cuerpo).getAsJsonObject());
            } else if (!sesiones.containsKey(String.valueOf(h.getFirst("Authorization")))) {
                r = new Respuesta(401, error("Sesión no válida."));
            } else {
                r = new Respuesta(200, switch (llamada) {
                    case "GET TipoComprobante/Inventario" -> filtrar(datos.getAsJsonArray("comprobantes"), "inventario", 1);
                    case "GET Sucursal" -> datos.getAsJsonArray("sucursales");
                    case "GET TipoComprobante/Rango" -> rango(h);
                    case "GET Inventario/Consulta" -> consulta(apertura(h));
                    case "GET Inventario", "GET Inventario/Consultar" -> lineas(apertura(h));
                    case "GET Inventario/ProductosInventariadosxd" -> inventariados(apertura(h));
                    case "POST Inventario/Validar" -> validar(PARSER.parse(cuerpo).getAsJsonArray());
                    case "POST Inventario" -> insertar(h, PARSER.parse(cuerpo).getAsJsonArray());
                    case "GET Inventario/ProductosInventarioAperturaxd" -> contados(apertura(h));
                    case "PUT Inventario/MODIFICAR_INVENTARIO_NUEVO" -> modificar(apertura(h), PARSER.parse(cuerpo).getAsJsonArray());
                    default -> throw new IllegalArgumentException("Ruta no existe: " + llamada);
                });
            }
        } catch (RuntimeException e) {
            r = new Respuesta(400, error(e.getMessage()));
        }
        byte[] salida = GSON.toJson(r.cuerpo()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(r.codigo(), salida.length);
        ex.getResponseBody().write(salida);
        ex.close();
    }

    private static Map<String, String> error(String mensaje) {
        return Map.of("errores", String.valueOf(mensaje));
    }

    private Respuesta login(JsonObject pedido) {
        for (JsonElement e : datos.getAsJsonArray("usuarios")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("username").equals(pedido.get("username")) && u.get("password").equals(pedido.get("password"))) {
                String token = UUID.randomUUID().toString();
                sesiones.put("Bearer " + token, u);
                Map<String, String> rs = new LinkedHashMap<>();
                rs.put("token", token);
                rs.put("codControlador", u.get("codControlador").getAsString());
                rs.put("descripcion", u.get("descripcion").getAsString());
                return new Respuesta(200, rs);
            }
        }
        return new Respuesta(400, error("Usuario o contraseña incorrectos."));
    }

    private static JsonArray filtrar(JsonArray lista, String campo, double valor) {
        JsonArray rs = new JsonArray();
        for (JsonElement e : lista) {
            if (e.getAsJsonObject().get(campo).getAsDouble() == valor) rs.add(e);
        }
        return rs;
    }

    /** The range of the codsucursal, codcomprobante and IP headers, or null when there is none. */
    private JsonElement rango(Headers h) {
        for (JsonElement e : datos.getAsJsonArray("rangos")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("codsucursal").getAsDouble() == Double.parseDouble(h.getFirst("codsucursal"))
                    && r.get("codcomprobante").getAsDouble() == Double.parseDouble(h.getFirst("codcomprobante"))
                    && r.get("ip").getAsString().equalsIgnoreCase(h.getFirst("IP"))) {
                return r;
            }
        }
        return JsonNull.INSTANCE;
    }

    private JsonObject apertura(Headers h) {
        return apertura(h.getFirst("numapertura"));
    }

    private JsonObject apertura(String numero) {
        for (JsonElement e : datos.getAsJsonArray("aperturas")) {
            if (e.getAsJsonObject().get("numapertura").getAsString().equals(numero)) return e.getAsJsonObject();
        }
        throw new IllegalArgumentException("Apertura " + numero + " no existe.");
    }

    private static JsonObject consulta(JsonObject apertura) {
        JsonObject rs = new JsonObject();
        rs.add("numapertura", apertura.get("numapertura"));
        rs.add("controlador", apertura.get("descontrolador"));
        rs.add("fechainicio", apertura.get("fechainicio"));
        rs.add("fechafin", apertura.get("fechafin"));
        rs.addProperty("cantidadproductos", apertura.getAsJsonArray("productos").size());
        return rs;
    }

    /** The opening's product lines: the opening's fields with each product's. */
    private static JsonArray lineas(JsonObject apertura) {
        JsonArray rs = new JsonArray();
        for (JsonElement p : apertura.getAsJsonArray("productos")) {
            JsonObject linea = apertura.deepCopy();
            linea.remove("productos");
            p.getAsJsonObject().entrySet().forEach(c -> linea.add(c.getKey(), c.getValue()));
            linea.addProperty("bloqueado", 0);
            rs.add(linea);
        }
        return rs;
    }

    private static JsonObject producto(JsonObject apertura, double codproducto) {
        for (JsonElement p : apertura.getAsJsonArray("productos")) {
            if (p.getAsJsonObject().get("codproducto").getAsDouble() == codproducto) return p.getAsJsonObject();
        }
        throw new IllegalArgumentException("Producto " + codproducto + " no pertenece a la apertura.");
    }

    private JsonArray inventariosDe(JsonObject apertura) {
        return filtrarTexto(inventarios, "numapertura", apertura.get("numapertura").getAsString());
    }

    private static JsonArray filtrarTexto(JsonArray lista, String campo, String valor) {
        JsonArray rs = new JsonArray();
        for (JsonElement e : lista) {
            if (e.getAsJsonObject().get(campo).getAsString().equals(valor)) rs.add(e);
        }
        return rs;
    }

    /** The opening's lines of the products that a saved inventory counted. */
    private JsonArray inventariados(JsonObject apertura) {
        JsonArray rs = new JsonArray();
        for (JsonElement linea : lineas(apertura)) {
            double cod = linea.getAsJsonObject().get("codproducto").getAsDouble();
            for (JsonElement inv : inventariosDe(apertura)) {
                if (filtrar(inv.getAsJsonObject().getAsJsonArray("lineas"), "codproducto", cod).size() > 0) {
                    rs.add(linea);
                    break;
                }
            }
        }
        return rs;
    }

    /** A row for each line whose count differs from the product's stock. */
    private JsonArray validar(JsonArray pedido) {
        JsonArray rs = new JsonArray();
        for (JsonElement e : pedido) {
            JsonObject linea = e.getAsJsonObject();
            JsonObject apertura = aperturaDe(linea);
            JsonObject p = producto(apertura, linea.get("codproducto").getAsDouble());
            double actual = p.get("stockactual").getAsDouble();
            double encontrado = linea.get("cantidad_cargada").getAsDouble();
            if (encontrado != actual) {
                JsonObject fila = new JsonObject();
                fila.addProperty("actual", actual);
                fila.addProperty("encontrado", encontrado);
                fila.addProperty("diferencia", encontrado - actual);
                fila.add("codproducto", p.get("codproducto"));
                fila.add("desproducto", p.get("desproducto"));
                rs.add(fila);
            }
        }
        return rs;
    }

    private JsonObject aperturaDe(JsonObject linea) {
        return apertura(linea.get("numapertura").getAsString());
    }

    /** Stores the lines as a new inventory numbered from the voucher range of the headers. */
    private long insertar(Headers h, JsonArray pedido) {
        JsonElement r = rango(h);
        if (r.isJsonNull()) throw new IllegalArgumentException("No existe rango de comprobante disponible.");
        JsonObject rango = r.getAsJsonObject();
        long numero = rango.get("ultimo").getAsLong() + 1;
        if (numero > rango.get("rango2").getAsLong()) throw new IllegalArgumentException("Rango de comprobante agotado.");
        if (pedido.size() == 0) throw new IllegalArgumentException("Comprobante no tiene lineas.");
        JsonObject apertura = aperturaDe(pedido.get(0).getAsJsonObject());
        JsonArray lineas = new JsonArray();
        for (JsonElement e : pedido) {
            JsonObject linea = e.getAsJsonObject();
            JsonObject fila = producto(apertura, linea.get("codproducto").getAsDouble()).deepCopy();
            fila.add("cantidad", linea.get("cantidad_cargada"));
            lineas.add(fila);
        }
        JsonObject inventario = new JsonObject();
        inventario.addProperty("codinventario", inventarios.size() + 1);
        inventario.addProperty("numinventario", String.valueOf(numero));
        inventario.add("numapertura", apertura.get("numapertura"));
        inventario.add("lineas", lineas);
        inventarios.add(inventario);
        rango.addProperty("ultimo", numero);
        return numero;
    }

    /** The saved counts of the opening, one per inventory and product. */
    private JsonArray contados(JsonObject apertura) {
        JsonArray rs = new JsonArray();
        for (JsonElement e : inventariosDe(apertura)) {
            JsonObject inv = e.getAsJsonObject();
            Map<Double, JsonObject> porProducto = new LinkedHashMap<>();
            for (JsonElement l : inv.getAsJsonArray("lineas")) {
                JsonObject linea = l.getAsJsonObject();
                JsonObject fila = porProducto.get(linea.get("codproducto").getAsDouble());
                if (fila == null) {
                    fila = linea.deepCopy();
                    fila.remove("stockactual");
                    fila.add("codinventarioapertura", apertura.get("codinventarioapertura"));
                    fila.add("numapertura", apertura.get("numapertura"));
                    fila.add("codinventario", inv.get("codinventario"));
                    fila.add("numinventario", inv.get("numinventario"));
                    porProducto.put(linea.get("codproducto").getAsDouble(), fila);
                } else {
                    fila.addProperty("cantidad", fila.get("cantidad").getAsDouble() + linea.get("cantidad").getAsDouble());
                }
            }
            porProducto.values().forEach(rs::add);
        }
        return rs;
    }

    /** Sets the count of each inventory and product named; its lines become one line. */
    private Map<String, String> modificar(JsonObject apertura, JsonArray cambios) {
        int modificados = 0;
        for (JsonElement c : cambios) {
            JsonObject cambio = c.getAsJsonObject();
            for (JsonElement e : inventariosDe(apertura)) {
                JsonObject inv = e.getAsJsonObject();
                if (inv.get("codinventario").getAsInt() != cambio.get("codinventario").getAsInt()) continue;
                JsonArray lineas = inv.getAsJsonArray("lineas");
                JsonArray iguales = filtrar(lineas, "codproducto", cambio.get("codproducto").getAsDouble());
                if (iguales.size() == 0) continue;
                iguales.forEach(lineas::remove);
                JsonObject linea = iguales.get(0).getAsJsonObject();
                linea.add("cantidad", cambio.get("cantidadinventariada"));
                lineas.add(linea);
                modificados++;
            }
        }
        if (modificados == 0) throw new IllegalArgumentException("No se encontraron registros para modificar.");
        return Map.of("mensaje", "Inventario modificado correctamente. Registros modificados: " + modificados);
    }
}
