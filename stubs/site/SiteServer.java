/*
 * Stand-in for the soccerway.com site that HandleData scrapes, which can't be reached here: a small
 * HTTPS server on this machine that answers each request with the page stored for it in a folder.
 * The folder's pages.tsv has a line "path?query<TAB>file" or "path<TAB>file" for each page; a
 * request's decoded path and query are looked up first, then its path alone, else 404. The app
 * keeps its own https URLs: the JVM's hosts file maps the site's hosts to 127.0.0.1 and its trust
 * store holds the server's self-signed certificate (see pom.xml).
 */
package site;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SiteServer {

    /**
     * Serves the pages of folder on 127.0.0.1:port with the key and certificate of a PKCS12 file.
     */
    public static HttpsServer start(File folder, int port, File keyStoreFile, String password) throws Exception {
        Map<String, File> pages = new HashMap<>();
        List<String> lines = Files.readAllLines(new File(folder, "pages.tsv").toPath(), StandardCharsets.UTF_8);
        for (String line : lines) {
            String[] parts = line.split("\t");
            if (parts.length == 2) {
                pages.put(parts[0], new File(folder, parts[1]));
            }
        }

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, password.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            File page = pages.get(uri.getPath() + "?" + uri.getQuery());
            if (page == null) {
                page = pages.get(uri.getPath());
            }
            byte[] body = page == null ? "Not found".getBytes(StandardCharsets.UTF_8) : Files.readAllBytes(page.toPath());
            exchange.getResponseHeaders().set("Content-Type", page != null && page.getName().endsWith(".json")
                    ? "application/json; charset=utf-8" : "text/html; charset=utf-8");
            exchange.sendResponseHeaders(page == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        server.start();
        return server;
    }
}
