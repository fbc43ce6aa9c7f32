// Stand-in for the API server (UriUtil.getUriBaseCydetec): answers GET dict/data/getLoanRate from
// loanRate.json and GET house/house/getHouseCard?house_code=X from houseCards.tsv, both beside this
// file. Run from the project root: java stubs/java/com/cydetec/api/ApiServer.java 8099
package com.cydetec.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class ApiServer {
    static final Path DATA = Paths.get("stubs/java/com/cydetec/api");

    private final HttpServer server;

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/dict/data/getLoanRate", ex -> reply(ex, "{\"errno\":0,\"error\":\"\",\"data\":{\"list\":"
                + new String(Files.readAllBytes(DATA.resolve("loanRate.json")), StandardCharsets.UTF_8) + "}}"));
        server.createContext("/house/house/getHouseCard", ex -> reply(ex, houseCard(param(ex, "house_code"))));
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The card whose house_code is code, its fields named by the file's header line. */
    static String houseCard(String code) throws IOException {
        List<String> lines = Files.readAllLines(DATA.resolve("houseCards.tsv"), StandardCharsets.UTF_8);
        String[] names = lines.get(0).split("\t");
        for (String line : lines.subList(1, lines.size())) {
            String[] values = line.split("\t");
            if (values[0].equals(code)) {
                StringBuilder card = new StringBuilder();
                for (int i = 0; i < names.length; i++) {
                    card.append(i == 0 ? "{" : ",").append(quote(names[i])).append(':')
                            .append(values[i].matches("-?\\d+(\\.\\d+)?") ? values[i] : quote(values[i]));
                }
                return "{\"errno\":0,\"error\":\"\",\"data\":" + card + "}}";
            }
        }
        return "{\"errno\":20001,\"error\":" + quote("no house card for house_code " + code) + ",\"data\":null}";
    }

    static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    static String param(HttpExchange ex, String name) {
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    static void reply(HttpExchange ex, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        int status = "GET".equals(ex.getRequestMethod()) ? 200 : 405;
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, status == 200 ? body.length : -1);
        try (OutputStream out = ex.getResponseBody()) {
            if (status == 200) {
                out.write(body);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("API server stand-in on http://127.0.0.1:" + new ApiServer(Integer.parseInt(args[0])).getPort() + "/");
    }
}
