package com.alvotia.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import com.alvotia.stub.StandInServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Requests built from the SDK's channel and server setting reach the stand-in server and its answers are read. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    private StandInServer server;
    private Path configFile;
    private Context context;

    @Before
    public void setUp() throws Exception {
        configFile = Files.createTempFile("remote-config", ".json");
        Files.write(configFile, "{\"a\":1}".getBytes(StandardCharsets.UTF_8));
        server = new StandInServer(configFile, 0).start();
        context = RuntimeEnvironment.getApplication();
        ContextHolder.init(context);
        Bundle meta = new Bundle();
        meta.putString(ServerUrl.META_SERVER_URL, server.url());
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = meta;
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Files.deleteIfExists(configFile);
    }

    private ApiResponse post(byte[] payload) {
        RequestConfig request = new RequestConfig(context, ConfigFactory.createMainConfig().getId());
        request.setPayload(payload);
        request.setHeaders(new HashMap<>(RequestHeaders.create("bulk", "BACKGROUND")));
        return new HttpRequestTask(request, new ConfigA(), null).createResponse();
    }

    @Test
    public void eventUploadArrivesAtTheSettingsAddress() {
        byte[] payload = "{\"events\":[1]}".getBytes(StandardCharsets.UTF_8);
        ApiResponse response = post(payload);

        assertTrue(response.isSuccess());
        assertEquals(1, server.received().size());
        StandInServer.Received got = server.received().get(0);
        assertEquals("POST", got.method);
        assertEquals("bulk", got.headers.get(RequestHeaders.TAG.toLowerCase(Locale.ROOT)));
        assertArrayEquals(payload, got.body);
    }

    @Test
    public void refusedUploadReportsTheServersJsonError() {
        server.setUploadStatus(503);
        ApiResponse response = post(new byte[]{1, 2});

        assertFalse(response.isSuccess());
        assertNotNull(response.getError());
        assertTrue(response.getError() instanceof UrlException);
        assertTrue(response.getError().getMessage().contains("refused with 503"));
    }
}
