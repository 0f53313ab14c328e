// Stand-in for the app's content server, whose URLs the native-lib hides (the MV category and template lists,
// the magical trending/category feeds, template zips, preview videos, thumbnails and the more-apps list).
// A small HTTP server (the JDK's com.sun.net.httpserver) on 127.0.0.1 that serves a data folder, such as the
// one ContentData.prepare makes from stubs/server-data. On start it sets the system property "content.server"
// to its base URL (http://127.0.0.1:PORT), which the native-lib stand-in (stubs/native) reads.
//   - A path is served as the file of that path, else as the file of that path + ".json":
//     GET or POST /mv/categories -> mv/categories.json, /mv/templates/24 -> mv/templates/24.json, ...
//   - In a .json file, "{base}" becomes the base URL (so lists point back here) and "{size:PATH}" the byte
//     length of the file PATH of the data folder (the apps' download progress divides by it).
//   - Anything else (no such file, a folder, a path outside the folder) answers 404.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentServer {
    public static final Pattern SIZE = Pattern.compile("\\{size:([^}]+)\\}");
    /** The running server, which start(dataDir) hands back for the same folder. */
    public static ContentServer running;

    public final File dataDir;
    public final HttpServer http;

    public ContentServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir.getCanonicalFile();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Serves dataDir on any free port, or returns the server already running for it. */
    public static synchronized ContentServer start(File dataDir) throws IOException {
        if (running != null && running.dataDir.equals(dataDir.getCanonicalFile())) {
            return running;
        }
        if (running != null) {
            running.stop();
        }
        ContentServer server = new ContentServer(dataDir, 0);
        server.http.start();
        System.setProperty("content.server", server.base());
        return running = server;
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public synchronized void stop() {
        http.stop(0);
        if (base().equals(System.getProperty("content.server"))) {
            System.clearProperty("content.server");
        }
        if (running == this) {
            running = null;
        }
    }

    public void handle(HttpExchange exchange) throws IOException {
        try {
            exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            File file = find(path);
            if (file == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            String name = file.getName();
            if (name.endsWith(".json")) {
                body = fill(new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json; charset=utf-8"
                    : name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4"
                    : name.endsWith(".zip") ? "application/zip" : "application/octet-stream");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    /** The file a URL path names inside the data folder (as is, or with ".json" added), or null. */
    public File find(String path) throws IOException {
        for (String candidate : new String[] {path, path + ".json"}) {
            File file = new File(dataDir, candidate).getCanonicalFile();
            if (file.isFile() && file.getPath().startsWith(dataDir.getPath() + File.separator)) {
                return file;
            }
        }
        return null;
    }

    /** Puts the base URL for "{base}" and file lengths for "{size:PATH}" into a document. */
    public String fill(String text) {
        text = text.replace("{base}", base());
        Matcher m = SIZE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, String.valueOf(new File(dataDir, m.group(1)).length()));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
