/*
 * Robolectric tests that call Bridge the way the game does and check both the answer the game
 * receives and the app the device is asked to start. Before each test, a local UploadServer is
 * started on a free port and the gif.upload.url property is pointed at it. startGame then installs
 * the share apps for the case, and awaitAnswer returns the first message logged under "Unity".
 */
package com.quavoro.gif;

import static com.quavoro.gif.UnityHostExample.awaitAnswer;
import static com.quavoro.gif.UnityHostExample.startGame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import giphy.UploadServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    /**
     * These bytes are written to hello.gif before each test, and the Facebook test compares the
     * stored upload with them. Because they include a CR LF pair, the test also shows that the
     * multipart upload keeps such bytes intact.
     */
    private static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, '\r', '\n', 0x3b};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File gif;
    private Path uploads;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        gif = folder.newFile("hello.gif");
        Files.write(gif.toPath(), GIF);
        uploads = folder.getRoot().toPath().resolve("uploads");
        // Port 0 lets the system pick a free port, which the next line reads back from the
        // server's address.
        server = UploadServer.start(0, uploads);
        System.setProperty("gif.upload.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/gifs");
    }

    @After
    public void tearDown() {
        server.stop(0);
        // The property is cleared so a later test never sees a port from a server that has been
        // stopped.
        System.clearProperty("gif.upload.url");
    }

    @Test
    public void twitterShareStartsTheTwiAppWithTheGif() throws Exception {
        Activity activity = startGame("com.example.mail", "com.twitter.android");
        Bridge.TwitterShare("Look!", gif.getPath());

        assertEquals("AndroidShareManager.OnTwitterPostSuccess(" + gif.getPath() + ")", awaitAnswer());
        Intent started = shadowOf(activity).getNextStartedActivity();
        // ShareActivity is the activity name that startGame gives each installed package.
        assertEquals("com.twitter.android/.ShareActivity", started.getComponent().flattenToShortString());
        assertEquals("image/gif", started.getType());
        assertEquals("Look!", started.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(gif), started.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void twitterShareWithoutATwiAppAnswersOne() throws Exception {
        Activity activity = startGame("com.example.mail");
        Bridge.TwitterShare("Look!", gif.getPath());

        assertEquals("AndroidShareManager.OnTwitterPostFailed(1)", awaitAnswer());
        // When the app is missing, no activity is started at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void facebookShareUploadsTheGifAndStartsTheComposer() throws Exception {
        Activity activity = startGame("com.example.mail", "com.facebook.katana");
        Bridge.FacebookShare("Look!", gif.getPath(), "key");

        String answer = awaitAnswer();
        // Exactly one file is expected, and its name without ".gif" is the id the server returned,
        // which must appear both in the answer and in the Giphy link.
        File[] stored = uploads.toFile().listFiles();
        assertEquals(1, stored.length);
        assertArrayEquals(GIF, Files.readAllBytes(stored[0].toPath()));
        String id = stored[0].getName().replace(".gif", "");
        assertEquals("AndroidShareManager.OnFacebookPostSuccess(" + id + ")", answer);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.facebook.katana/com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias",
                started.getComponent().flattenToShortString());
        assertEquals("http://giphy.com/gifs/" + id, started.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void facebookShareFailuresAnswerTheirCodes() throws Exception {
        startGame("com.twitter.android");
        Bridge.FacebookShare("Look!", gif.getPath(), "key");
        // Only Twitter is installed here, so failure code 1 is expected.
        assertEquals("no Facebook app", "AndroidShareManager.OnFacebookPostFailed(1)", awaitAnswer());

        startGame("com.facebook.katana");
        // The log is cleared so that awaitAnswer, which returns the first "Unity" entry, waits for
        // this case's answer instead of returning the previous one.
        ShadowLog.clear();
        Bridge.FacebookShare("Look!", gif.getPath(), "");
        // An empty key, a missing file and a refusal from the server all answer 2.
        assertEquals("empty API key", "AndroidShareManager.OnFacebookPostFailed(2)", awaitAnswer());

        ShadowLog.clear();
        Bridge.FacebookShare("Look!", new File(folder.getRoot(), "missing.gif").getPath(), "key");
        assertEquals("missing file", "AndroidShareManager.OnFacebookPostFailed(2)", awaitAnswer());

        // The server is replaced by one that answers HTTP 200 with meta.status 403, so the
        // expected failure can come only from the status inside the JSON.
        server.stop(0);
        // Reusing the old address keeps the same port, so gif.upload.url still points at the new
        // server.
        server = HttpServer.create(server.getAddress(), 0);
        server.createContext("/v1/gifs", exchange -> {
            // The request body is read in full before the reply is sent.
            exchange.getRequestBody().readAllBytes();
            byte[] body = "{\"meta\":{\"status\":403,\"msg\":\"Forbidden\"}}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ShadowLog.clear();
        Bridge.FacebookShare("Look!", gif.getPath(), "key");
        assertEquals("refused in meta", "AndroidShareManager.OnFacebookPostFailed(2)", awaitAnswer());
    }
}
