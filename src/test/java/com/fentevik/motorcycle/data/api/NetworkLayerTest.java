/*
 * Builds the Retrofit TgService with the app's Gson setup, converters and interceptors, points it
 * at a local MockWebServer, and checks both the requests sent and the values returned. Each test
 * queues JSON envelopes of code, msg and result, makes one service call, and reads the recorded
 * requests in order with takeRequest. Together they cover merging form data with the real-time
 * placeholder, unwrapping the result on code 0, the signing query parameters, an error code
 * becoming ApiException, and one retry after a clock error.
 */
package com.fentevik.motorcycle.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.fentevik.motorcycle.data.api.model.UserData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.util.Collections;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The app's interceptors and converters, chained as AppModule chains them (less those that need the
 * app component), against a local server. Calls go through TgService.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkLayerTest {

    /**
     * JUnit makes a new instance for each test, so each test has its own server, and tearDown
     * shuts it down.
     */
    private final MockWebServer server = new MockWebServer();

    private TgService service() {
        // setVersion(1.1) makes Gson skip fields whose @Since version is above 1.1, as the app's
        // parser does.
        Gson gson = new GsonBuilder()
                .setFieldNamingStrategy(new ClassFieldNamingStrategy(LowerCaseFieldNamingStrategy.INSTANCE))
                .registerTypeAdapterFactory(DateTypeAdapter.FACTORY)
                .registerTypeAdapterFactory(BoolTypeAdapter.FACTORY)
                .setVersion(1.1D)
                .create();
        // The interceptors run on each request in the order they are added. InsertSignInterceptor
        // signs as user u1 with token t1. TimeErrorInterceptor is given 1002, the code the
        // clock-error test replies with.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TimeErrorInterceptor(1002))
                .addInterceptor(new ErrorProcessInterceptor())
                .addInterceptor(new RealTimeInterceptor())
                .addInterceptor(new DataParamsInterceptor(gson))
                .addInterceptor(new InsertSignInterceptor(() -> new InsertSignInterceptor.SimpleUser("u1", "t1"), null))
                .build();
        // Retrofit tries the converter factories in the order added and uses the first one that
        // handles a type.
        return new Retrofit.Builder()
                .baseUrl(server.url("/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(DateConverterFactory.create())
                .addConverterFactory(ParamsConverterFactory.create(gson))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
                .create(TgService.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void loginSendsMergedFormWithRealTimeAndUnwrapsResult() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"code\":0,\"msg\":\"ok\",\"result\":{\"uid\":\"u1\",\"token\":\"t1\",\"time\":1700000000}}"));

        UserData user = service().loginByAccount("alice", "ab12",
                Collections.singletonMap("time", "__replace_to_real_time__")).blockingFirst();

        assertEquals("u1", user.getUid());
        // The server's time of 1700000000 seconds becomes a Date of 1700000000000 milliseconds.
        assertEquals(1700000000000L, user.getTime().getTime());
        RecordedRequest request = server.takeRequest();
        assertEquals("/pass/api/logv2", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.startsWith("data="));
        // The form body is "data=" followed by URL-encoded JSON, and substring(5) drops those five
        // characters before decoding.
        JSONObject data = new JSONObject(URLDecoder.decode(body.substring(5), "utf-8"));
        assertEquals("alice", data.getString("account"));
        assertEquals("ab12", data.getString("password"));
        assertNotEquals("__replace_to_real_time__", data.getString("time"));
        // parseLong throws on anything that is not digits, which fails the test, so the
        // placeholder must have become a number.
        Long.parseLong(data.getString("time"));
    }

    @Test
    public void signedRequestCarriesSignAndErrorEnvelopeBecomesApiException() throws Exception {
        // A real time of 1700000000000 ms should be sent as the seconds value 1700000000.
        RealTimes.getInstance().setTimestamp(1700000000000L);
        server.enqueue(new MockResponse().setBody("{\"code\":1100,\"msg\":\"wrong password\",\"result\":null}"));

        TestObserver<String> result = service().logout().test();
        // awaitTerminalEvent blocks until the call ends, here with the error the code-1100
        // envelope causes.
        result.awaitTerminalEvent();

        ApiException error = (ApiException) result.errors().get(0);
        assertEquals(1100, error.getCode());
        Uri url = Uri.parse(server.takeRequest().getRequestUrl().toString());
        assertEquals("u1", url.getQueryParameter("uid"));
        assertEquals("1700000000", url.getQueryParameter("time"));
        String signed = server.url("/pass/api/logout") + "&token=t1&time=1700000000";
        // The expected sign is the MD5 hex of the request URL followed by
        // "&token=t1&time=1700000000".
        assertEquals(ByteString.encodeUtf8(signed).md5().hex(), url.getQueryParameter("sign"));
    }

    @Test
    public void clockErrorResetsTimeAndRetriesSignedOnce() throws Exception {
        // The first request is sent at 1000000000 seconds. The 1002 reply names 1700000123, and
        // the retried request must carry that time.
        RealTimes.getInstance().setTimestamp(1000000000000L);
        server.enqueue(new MockResponse().setBody("{\"code\":1002,\"msg\":\"error timestamp 1700000123\",\"result\":\"\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"result\":\"bye\"}"));

        // Only two replies are queued, so "bye" can come only from the second request.
        assertEquals("bye", service().logout().blockingFirst());

        assertEquals("1000000000", Uri.parse(server.takeRequest().getRequestUrl().toString()).getQueryParameter("time"));
        assertEquals("1700000123", Uri.parse(server.takeRequest().getRequestUrl().toString()).getQueryParameter("time"));
    }
}
