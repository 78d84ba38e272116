/*
 * Stand-in for the training server, which can't be had: the app's ApiService talks to a server that is not in the tree
 * (RetrofitClient.baseUrl holds a placeholder host). This one serves the endpoints the app calls, under /app-api/ on
 * 127.0.0.1, with the JDK's HTTP server and Gson. Every reply is the app's BaseResponse shape
 * {"code":..,"msg":..,"data":..}, computed from the files in its data folder and from what was posted:
 *  - GET  game/app/get-last                  the latest app version, read from dataDir/app-version.json on each request;
 *                                             an appUrl starting with "/" is resolved against this server.
 *  - GET  files/app.apk                      a few bytes made from app-version.json (what appUrl points at).
 *  - GET  teaching/v2/student/terminal/{code} and POST teaching/v2/student/terminal ({"code":..}): the student in
 *                                             dataDir/students.json whose codeId equals the code, else code 404.
 *  - POST teaching/shootscore/one-shoot, terminal, target-num, batch-upload-steel-plate, upload-steel-plate-shoot:
 *                                             the JSON body is kept in memory per endpoint (see received(path)); data
 *                                             tells how many bodies that endpoint holds now.
 * Start: TrainingServer.main [port] (default 8080, data folder stubs/trainingserver/data), then point
 * RetrofitClient.baseUrl at baseUrl().
 */
package trainingserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainingServer {
    private static final String ROOT = "/app-api/";
    private static final String STUDENT_TERMINAL = "teaching/v2/student/terminal";
    private static final List<String> UPLOADS = Arrays.asList(
            "teaching/shootscore/one-shoot",
            "teaching/shootscore/terminal",
            "teaching/shootscore/target-num",
            "teaching/shootscore/batch-upload-steel-plate",
            "teaching/shootscore/upload-steel-plate-shoot");

    private final File dataDir;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, List<JsonObject>> received = new HashMap<>();
    private HttpServer server;

    public TrainingServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(ROOT, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } catch (Exception e) {
                    send(exchange, 500, reply(500, "server error: " + e, JsonNull.INSTANCE));
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + ROOT;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The bodies posted to one upload endpoint, oldest first. path is relative to /app-api/, e.g.
     * "teaching/shootscore/one-shoot".
     */
    public List<JsonObject> received(String path) {
        synchronized (received) {
            List<JsonObject> list = received.get(path);
            return list == null ? new ArrayList<JsonObject>() : new ArrayList<>(list);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(ROOT.length());
        String method = exchange.getRequestMethod();

        if (path.equals("game/app/get-last") && method.equals("GET")) {
            JsonObject version = readJson("app-version.json").getAsJsonObject();
            JsonElement appUrl = version.get("appUrl");
            if (appUrl != null && appUrl.isJsonPrimitive() && appUrl.getAsString().startsWith("/")) {
                version.addProperty("appUrl", "http://127.0.0.1:" + getPort() + appUrl.getAsString());
            }
            send(exchange, 200, reply(200, "成功", version));
        } else if (path.equals("files/app.apk") && method.equals("GET")) {
            JsonObject version = readJson("app-version.json").getAsJsonObject();
            byte[] bytes = ("stand-in apk, version " + version.get("version")).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } else if (path.startsWith(STUDENT_TERMINAL + "/") && method.equals("GET")) {
            String code = URLDecoder.decode(path.substring(STUDENT_TERMINAL.length() + 1), "UTF-8");
            send(exchange, 200, student(code));
        } else if (path.equals(STUDENT_TERMINAL) && method.equals("POST")) {
            JsonObject body = readBody(exchange);
            JsonElement code = body == null ? null : body.get("code");
            if (code == null || !code.isJsonPrimitive()) {
                send(exchange, 200, reply(400, "请求体缺少 code", JsonNull.INSTANCE));
            } else {
                send(exchange, 200, student(code.getAsString()));
            }
        } else if (UPLOADS.contains(path) && method.equals("POST")) {
            JsonObject body = readBody(exchange);
            if (body == null) {
                send(exchange, 200, reply(400, "请求体不是 JSON 对象", JsonNull.INSTANCE));
                return;
            }
            int count;
            synchronized (received) {
                List<JsonObject> list = received.get(path);
                if (list == null) {
                    list = new ArrayList<>();
                    received.put(path, list);
                }
                list.add(body);
                count = list.size();
            }
            send(exchange, 200, reply(200, "成功", new JsonPrimitive("已收到 " + count + " 条")));
        } else {
            send(exchange, 404, reply(404, "没有这个接口: " + method + " " + path, JsonNull.INSTANCE));
        }
    }

    /** Looks the terminal code up among the codeId fields of students.json. */
    private JsonObject student(String code) throws IOException {
        for (JsonElement e : readJson("students.json").getAsJsonArray()) {
            JsonElement codeId = e.getAsJsonObject().get("codeId");
            if (codeId != null && codeId.isJsonPrimitive() && codeId.getAsString().equals(code)) {
                return reply(200, "成功", e);
            }
        }
        return reply(404, "终端编号 " + code + " 没有对应的学员", JsonNull.INSTANCE);
    }

    private JsonElement readJson(String name) throws IOException {
        byte[] bytes = Files.readAllBytes(new File(dataDir, name).toPath());
        return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
    }

    /** The request body as a JSON object, or null when it is not one. */
    private JsonObject readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buf.write(chunk, 0, n);
        }
        try {
            JsonElement body = JsonParser.parseString(new String(buf.toByteArray(), StandardCharsets.UTF_8));
            return body.isJsonObject() ? body.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        TrainingServer server = new TrainingServer(new File("stubs/trainingserver/data"));
        server.start(port);
        System.out.println(server.baseUrl());
    }
}
