// Stand-in for the app-config server: answers GET /biz/getAppConfig?appid=ID over HTTPS on port 8080 with the
// config of that appid in a JSON file of configs by appid, read on each request.
package configserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.net.ssl.SSLContext;

public class ConfigServer {

    public static HttpsServer start(Path configs) throws Exception {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(8080), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/biz/getAppConfig", exchange -> {
            String appid = exchange.getRequestURI().getQuery().replaceFirst("^(.*&)?appid=([^&]*).*$", "$2");
            JsonElement config = JsonParser.parseString(Files.readString(configs)).getAsJsonObject().get(appid);
            byte[] body = (config == null ? "{\"success\":false}" : config.toString()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
