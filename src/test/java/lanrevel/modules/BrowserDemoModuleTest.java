/*
 * Checks the Browser module's Go To, Back and Forward commands against an HTTP server on the
 * loopback address. The server answers every path with a page that echoes the request URI. A
 * progress listener, added on the UI thread, stores the browser's URL each time a load completes.
 * waitForUrl polls that value until the expected page has loaded.
 */
package lanrevel.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

import lanrevel.Showcase;

import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.ProgressAdapter;
import org.eclipse.swt.browser.ProgressEvent;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class BrowserDemoModuleTest {
    private Showcase showcase = new Showcase();
    private HttpServer server;
    /**
     * URL of the last completed load, or null before the first one.
     */
    private volatile String loaded;

    @After
    public void exit() throws Exception {
        showcase.exit();
        server.stop(0);
    }

    /** Waits until the browser has loaded the page of this address. */
    private void waitForUrl(final Browser browser, final String url) throws Exception {
        // The check runs on the UI thread every 50 ms and fails with "timed out" once the Showcase
        // timeout has passed.
        showcase.waitFor(new Callable() {
            public Object call() {
                return Boolean.valueOf(url.equals(loaded));
            }
        });
    }

    @Test
    public void goToBackAndForwardWalkThePages() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                // For a request to /first the body is "<html><body>/first</body></html>".
                byte[] page = ("<html><body>" + exchange.getRequestURI() + "</body></html>").getBytes();
                exchange.sendResponseHeaders(200, page.length);
                exchange.getResponseBody().write(page);
                exchange.close();
            }
        });
        server.start();
        // The address has no scheme and holds whichever port the system picked.
        String site = "127.0.0.1:" + server.getAddress().getPort();
        Shell shell = showcase.open(9, "Browser");
        final Browser browser = (Browser) showcase.widget(shell, Browser.class, 0);
        // The listener is wrapped in an Object[] so that it passes as the single argument matched
        // against addProgressListener.
        showcase.call(browser, "addProgressListener", new Object[] {new ProgressAdapter() {
            public void completed(ProgressEvent event) {
                loaded = browser.getUrl();
            }
        }});
        showcase.command(shell, "Go To Web Page");
        showcase.answer("Enter URL:", site + "/first");
        waitForUrl(browser, "http://" + site + "/first");
        showcase.command(shell, "Go To Web Page");
        showcase.answer("Enter URL:", "http://" + site + "/second");
        waitForUrl(browser, "http://" + site + "/second");
        showcase.command(shell, "Go To Web Page");
        // A null answer presses Cancel, which leaves /second loaded, so Back next returns to
        // /first.
        showcase.answer("Enter URL:", null);
        showcase.command(shell, "Back");
        waitForUrl(browser, "http://" + site + "/first");
        showcase.command(shell, "Forward");
        waitForUrl(browser, "http://" + site + "/second");
        showcase.command(shell, "Close");
        assertTrue(showcase.closed(shell));
    }
}
