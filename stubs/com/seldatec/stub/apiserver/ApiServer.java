// Stand-in for the app's API server: an HTTP server on 127.0.0.1 that opens the envelope written by
// OkhttpShieldInterceptor (RSA PKCS#1 "key|iv", AES/CBC/PKCS5 Base64 data), lets ApiState compute the
// answer, and writes {code, message, data} with data AES-encrypted under the same key and iv.
package com.seldatec.stub.apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ApiServer {
    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final ApiState state;
    private final PrivateKey privateKey;

    private ApiServer(HttpServer http, ApiState state, PrivateKey privateKey) {
        this.http = http;
        this.state = state;
        this.privateKey = privateKey;
    }

    /** Starts on 127.0.0.1:port; port 0 picks a free port. */
    public static ApiServer start(int port) throws IOException {
        JsonObject data = JsonParser.parseString(resource("data.json")).getAsJsonObject();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ApiServer server = new ApiServer(http, new ApiState(data), loadPrivateKey());
        http.createContext("/", server::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public ApiState state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (!"POST".equals(ex.getRequestMethod()) || !state.knows(path)) {
                ex.sendResponseHeaders("POST".equals(ex.getRequestMethod()) ? 404 : 405, -1);
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject answer = new JsonObject();
            try {
                JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
                String[] keyIv = rsaDecrypt(envelope.get("encrypt_key").getAsString()).split("\\|");
                JsonObject request = JsonParser.parseString(
                        aes(Cipher.DECRYPT_MODE, keyIv, envelope.get("data").getAsString())).getAsJsonObject();
                long requestTime = envelope.has("request_time") ? envelope.get("request_time").getAsLong() : 0L;
                try {
                    JsonElement out = state.handle(path, request, requestTime,
                            ex.getRemoteAddress().getAddress().getHostAddress());
                    answer.addProperty("code", 200);
                    answer.addProperty("message", "success");
                    if (out != null) answer.addProperty("data", aes(Cipher.ENCRYPT_MODE, keyIv, GSON.toJson(out)));
                } catch (ApiState.ApiError e) {
                    answer.addProperty("code", e.code);
                    answer.addProperty("message", e.getMessage());
                }
            } catch (RuntimeException | java.security.GeneralSecurityException e) {
                answer.addProperty("code", 400);
                answer.addProperty("message", "bad envelope: " + e);
            }
            byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    private String rsaDecrypt(String base64) throws java.security.GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private static String aes(int mode, String[] keyIv, String text) throws java.security.GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyIv[0].getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(keyIv[1].getBytes(StandardCharsets.UTF_8)));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private static PrivateKey loadPrivateKey() throws IOException {
        String base64 = resource("private_key.txt").lines().filter(l -> !l.startsWith("#"))
                .collect(Collectors.joining());
        try {
            return KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(base64)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static String resource(String name) throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream(name);
        if (in == null) throw new IOException("missing class-path resource " + name);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            return reader.lines().collect(Collectors.joining("\n"));
        }
    }
}
