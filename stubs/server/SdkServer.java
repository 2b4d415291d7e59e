package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the publisher's SDK server (a game's server, not rebuilt): a small HTTP server on
 * this machine that answers b.b's requests as JSON from its own state.
 */
public class SdkServer {
    public boolean showFloat = true, twd = true, fbShow, morePayShow = true, fbEffectShow, evalShow;
    /** lock time ("yyyy-MM-dd HH:mm") of each locked sdkuid */
    public final Map<String, String> locks = new HashMap<>();
    /** the query of each request, by path */
    public final Map<String, List<Map<String, String>>> requests = new HashMap<>();
    private HttpServer http;

    public SdkServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", x -> {
            Map<String, String> q = new TreeMap<>();
            String raw = x.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                String[] p = kv.split("=", 2);
                q.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
            }
            String path = x.getRequestURI().getPath().substring(1);
            byte[] body = answer(path, q).getBytes(StandardCharsets.UTF_8);
            x.getResponseHeaders().set("Connection", "close");
            x.sendResponseHeaders(200, body.length);
            try (OutputStream o = x.getResponseBody()) {
                o.write(body);
            }
        });
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized String answer(String path, Map<String, String> q) {
        requests.computeIfAbsent(path, k -> new ArrayList<>()).add(q);
        switch (path) {
            case "init":
                return "{\"isShowFloat\":\"" + (showFloat ? 1 : 0) + "\",\"isTWD\":\"" + (twd ? 1 : 0) + "\"}";
            case "role":
                return "{\"isFbShow\":" + fbShow + ",\"isMorePayShow\":" + morePayShow + ",\"isFbEffectShow\":" + fbEffectShow
                        + ",\"isEvalShow\":" + evalShow + "}";
            case "lock":
                String t = locks.get(q.get("sdkuid"));
                return t == null ? "{\"lock\":\"0\"}" : "{\"lock\":\"1\",\"locktime\":\"" + t + "\"}";
            case "im":
                String p = q.get("player");
                return "{\"accid\":\"im_" + p + "\",\"token\":\"tk_" + p + "\",\"cusid\":\"cs_" + q.get("server") + "\"}";
            default:
                return "{\"code\":0}";
        }
    }
}
