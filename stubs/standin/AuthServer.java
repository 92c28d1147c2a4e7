// Stand-in for the auth service: an HTTP server on 127.0.0.1 that knows one appId and appKey,
// checks signatures and answers a token made from the request.
package standin;

import cn.com.chinatelecom.account.api.util.AuthUtils;

import com.sun.net.httpserver.*;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;

public class AuthServer {
    private final HttpServer server;
    private final String appId, appKey;

    public AuthServer(int port, String appId, String appKey) throws IOException {
        this.appId = appId;
        this.appKey = appKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/auth", this::answer);
        server.createContext("/alternate", this::answer);
        server.start();
    }

    public String address() { return "127.0.0.1:" + server.getAddress().getPort(); }

    private void answer(HttpExchange exchange) throws IOException {
        String out = "{\"result\":1001,\"msg\":\"bad signature\"}";
        try {
            JSONObject p = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            String account = p.getString("accountId"), k = p.getString("k");
            if (appId.equals(p.getString("appId")) && AuthUtils.sign(appKey, appId + account + p.getLong("start") + k).equals(p.getString("sign"))) {
                out = new JSONObject().put("result", 0).put("k", k).put("data", new JSONObject().put("token", AuthUtils.sign(appKey, account + k))).toString();
            }
        } catch (Exception e) {
            out = "{\"result\":1000}";
        }
        exchange.sendResponseHeaders(200, 0);
        exchange.getResponseBody().write(out.getBytes("UTF-8"));
        exchange.close();
    }
}
