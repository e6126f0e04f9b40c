/*
 * Starts the plugin the way the host would and checks both effects of its action. A loopback
 * HttpServer records the statistics request, whose base URL reaches RestAPI through a system
 * property, and the check dialog must appear among the open windows. The host's Main runs on its
 * own thread; the test disposes the dialog on the event thread and then waits for that thread to
 * end.
 */
import com.intellij.idea.Main;
import com.sun.net.httpserver.HttpServer;
import com.umeng.net.RestAPI;

import java.awt.Window;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class CheckTest {
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    /**
     * The host starts the action that plugin.xml registers: the click reaches the statistics
     * server and the check dialog opens.
     */
    @Test
    public void actionReportsClickAndOpensDialog() throws Exception {
        // Capacity 1: a second request arriving before the first is taken would make add throw in
        // the handler.
        final BlockingQueue<String> requests = new ArrayBlockingQueue<String>(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            // A length of -1 sends the 200 with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // This must be set before the host starts, because uploadButton reads the property at the
        // time of the click, and only for a request without a base URL.
        System.setProperty(RestAPI.STATS_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        final ExampleProject example = new ExampleProject(mFolder.getRoot());
        // Main.main waits on the event thread until the action returns, which may not happen while
        // the dialog is open, so it runs off the test thread.
        Thread host = new Thread(() -> {
            try {
                Main.main(new String[]{example.mDir.getPath(), example.file(ExampleProject.SRC + "MainActivity.java").getPath()});
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        host.start();
        try {
            // poll gives null after 10 s if no request came, which fails the comparison.
            assertEquals("GET /sdkstats?stats_type=click&button=sharecheck", requests.poll(10, TimeUnit.SECONDS));
            final CheckDialog dialog = waitForDialog();
            assertNotNull(dialog);
            // Disposing on the event thread lets the host thread finish; the join then waits at
            // most 10 s for it.
            SwingUtilities.invokeAndWait(dialog::dispose);
            host.join(10000);
        } finally {
            server.stop(0);
        }
    }

    private static CheckDialog waitForDialog() throws InterruptedException {
        // Looks every 100 ms for up to 100 rounds, about 10 s, for a showing CheckDialog, and
        // gives null if none appears.
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof CheckDialog && window.isShowing()) {
                    return (CheckDialog) window;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }
}
