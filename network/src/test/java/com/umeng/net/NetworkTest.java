/*
 * Exercises the network module against a real HttpServer on a loopback port. Each test stores the
 * reply in mBody, sends one request through HttpUrlConnStack or ImageLoader, and checks what the
 * listener or view received; the text tests also check what the server recorded in mReceived. The
 * Robolectric runner supplies Bitmap, ImageView and the main Looper, which the image test drives
 * by hand. A new server is started before each test and stopped after it.
 */
package com.umeng.net;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.umeng.imageloader.ImageLoader;
import com.umeng.net.base.Request.HttpMethod;
import com.umeng.net.httpstacks.HttpUrlConnStack;
import com.umeng.net.requests.BitmapRequest;
import com.umeng.net.requests.StringRequest;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * The two volatile fields below are shared with the server's handler thread; each test must
     * set mBody before its request, because the handler reads its length to answer.
     */
    private HttpServer mServer;
    private String mUrl;
    /** What the server answers. */
    private volatile byte[] mBody;
    /** What arrived: the method, the Content-Type and the body. */
    private volatile String mReceived;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which is read back when mUrl is built.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            // A missing Content-Type header reads as null, so a GET with no body records "GET null
            // ".
            mReceived = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                    + " " + new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            exchange.sendResponseHeaders(200, mBody.length);
            exchange.getResponseBody().write(mBody);
            exchange.close();
        });
        mServer.start();
        mUrl = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        // Stops at once, without waiting for exchanges in progress.
        mServer.stop(0);
    }

    /**
     * Encodes a blank RGB image of the given size as PNG bytes for the bitmap tests to decode.
     */
    private static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    @Test
    public void stringRequestGetsBodyAsText() {
        mBody = "hello".getBytes(UTF_8);
        // A one-element array lets the lambda store the result; no waiting is needed because the
        // listener runs before performRequest returns.
        final String[] result = new String[1];
        new HttpUrlConnStack().performRequest(new StringRequest(HttpMethod.GET, mUrl + "text",
                response -> result[0] = response));
        assertEquals("hello", result[0]);
        assertEquals("GET null ", mReceived);
    }

    @Test
    public void stringRequestPostsParamsAsForm() {
        mBody = "done".getBytes(UTF_8);
        // LinkedHashMap keeps insertion order, so the form body comes out in the order the
        // assertion expects.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("name", "a b");
        params.put("id", "1&2");
        final String[] result = new String[1];
        new HttpUrlConnStack().performRequest(new StringRequest(HttpMethod.POST, mUrl + "form", params,
                response -> result[0] = response));
        assertEquals("done", result[0]);
        // The space becomes + and the ampersand becomes %26, so "a b" and "1&2" encode to a+b and
        // 1%262.
        assertEquals("POST application/x-www-form-urlencoded; charset=UTF-8 name=a+b&id=1%262", mReceived);
    }

    @Test
    public void bitmapRequestGivesImageOfItsSize() throws IOException {
        mBody = png(3, 2);
        final Bitmap[] result = new Bitmap[1];
        new HttpUrlConnStack().performRequest(new BitmapRequest(HttpMethod.GET, mUrl + "image.png",
                response -> result[0] = response));
        assertEquals(3, result[0].getWidth());
        assertEquals(2, result[0].getHeight());
    }

    @Test
    public void displayImageSetsBitmapOnView() throws Exception {
        mBody = png(4, 5);
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        new ImageLoader().displayImage(view, mUrl + "image.png");
        // Polls up to 200 times at 50 ms, about 10 s, and idles the main looper each round so that
        // work posted to it can set the drawable.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(4, bitmap.getWidth());
        assertEquals(5, bitmap.getHeight());
    }
}
