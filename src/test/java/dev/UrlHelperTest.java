/*
 * Tests checkUrl on local files and on pages from an in-process HTTP server, plus isUrl's protocol
 * check and urlDecode. The server binds a free port on the loopback address, so the tests need no
 * network, and it is stopped after each test.
 */
package dev;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UrlHelperTest {

    private HttpServer server;

    /**
     * Only tests that call serve start a server, hence the null check; stop(0) doesn't wait for
     * open exchanges.
     */
    @AfterEach
    void stop() {
        if (server != null)
            server.stop(0);
    }

    /** Serves /page.html as text/html and /data.html as text/plain on 127.0.0.1; any other path is missing. */
    private String serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = "<p>hi</p>".getBytes();
            if (path.equals("/page.html") || path.equals("/data.html")) {
                exchange.getResponseHeaders().set("Content-Type",
                        path.equals("/page.html") ? "text/html; charset=UTF-8" : "text/plain");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    void checkUrlChecksFilesByPath(@TempDir Path dir) throws Exception {
        File file = Files.writeString(dir.resolve("a.txt"), "x").toFile();
        assertEquals(UrlHelper.successCode, UrlHelper.checkUrl(file.getPath()));
        assertEquals(UrlHelper.fileNotFoundCode, UrlHelper.checkUrl(dir.resolve("missing.txt").toString()));
    }

    @Test
    void checkUrlComparesServedContentTypeWithTheName() throws Exception {
        String base = serve();
        assertEquals(UrlHelper.successCode, UrlHelper.checkUrl(base + "/page.html"));
        // data.html is served but as text/plain, which doesn't match its .html name, so checkUrl
        // reports it as not found, just like the 404.
        assertEquals(UrlHelper.fileNotFoundCode, UrlHelper.checkUrl(base + "/data.html"));
        assertEquals(UrlHelper.fileNotFoundCode, UrlHelper.checkUrl(base + "/missing.html"));
    }

    @Test
    void isUrlNeedsAKnownProtocol() {
        assertTrue(UrlHelper.isUrl("http://127.0.0.1/x"));
        assertTrue(UrlHelper.isUrl("file:/tmp/x"));
        assertFalse(UrlHelper.isUrl("/tmp/x"));
        // A well-formed but unknown protocol is rejected, like a plain path.
        assertFalse(UrlHelper.isUrl("nosuch://x"));
        assertFalse(UrlHelper.isUrl(" "));
        assertFalse(UrlHelper.isUrl(null));
    }

    @Test
    void urlDecodeDecodesPlusAndPercent() {
        // A plus sign becomes a space, %2f a slash and %25 a percent sign, each decoded once.
        assertEquals("a b/c%", UrlHelper.urlDecode("a+b%2fc%25"));
        assertEquals("plain", UrlHelper.urlDecode("plain"));
    }
}
