// Stand-in for the ad-configuration server that LauncherActivity asks (admin.ads.example, a host
// that does not exist here). It listens on 127.0.0.1 and answers
// GET .../getAdByPackageName?packageName=X with {"data":[entry]} from a JSON file of per-package
// entries ({"<package>": {...}, ...}), read on each request; an unknown package gets {"data":[]}.
// FileUrlClient is pointed at it through its system property (FileUrlClient.SERVER_PROPERTY).
package adserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AdConfigServer implements Closeable {
    private final File configFile;
    private final ServerSocket serverSocket;

    public AdConfigServer(File configFile) throws IOException {
        this.configFile = configFile;
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "ad-config-server");
        thread.setDaemon(true);
        thread.start();
    }

    /** The base address to put in FileUrlClient's system property. */
    public String url() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort();
    }

    private void serve() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                answer(socket);
            } catch (IOException | JSONException e) {
                // closed, or a broken request: go on with the next one
            }
        }
    }

    private void answer(Socket socket) throws IOException, JSONException {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        String[] requestLine = String.valueOf(in.readLine()).split(" ");
        for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
            // headers are not needed
        }
        String target = requestLine.length > 1 ? requestLine[1] : "";
        int query = target.indexOf('?');
        String path = query < 0 ? target : target.substring(0, query);
        String status = "200 OK";
        String body;
        if (!path.endsWith("/getAdByPackageName")) {
            status = "404 Not Found";
            body = "{}";
        } else {
            String packageName = "";
            for (String param : (query < 0 ? "" : target.substring(query + 1)).split("&")) {
                if (param.startsWith("packageName=")) {
                    packageName = URLDecoder.decode(param.substring("packageName=".length()), "UTF-8");
                }
            }
            JSONObject entries = new JSONObject(new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8));
            JSONArray data = new JSONArray();
            if (entries.has(packageName)) {
                data.put(entries.getJSONObject(packageName));
            }
            body = new JSONObject().put("data", data).toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }
}
