// Stands in for the library's update server (not here): answers GET /a.php?pn=<package> with
// that package's record, one JSON line, read from a data file that holds one record a line;
// for a package that the file does not list, an empty body.
// Run: java stubs/update-server/updateserver/UpdateServer.java <port> <data file>
package updateserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateServer {
    private static final Pattern PN = Pattern.compile("\"pn\"\\s*:\\s*\"([^\"]*)\"");

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Update server on http://127.0.0.1:" + server.getAddress().getPort() + "/a.php?pn=");
    }

    public static HttpServer start(int port, final Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/a.php", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String pn = query != null && query.startsWith("pn=") ? query.substring(3) : "";
            StringBuilder body = new StringBuilder();
            for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
                Matcher m = PN.matcher(line);
                if (m.find() && m.group(1).equals(pn)) {
                    body.append(line).append('\n');
                    break;
                }
            }
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }
}
