/*
 * Checks the response rules under every RxHttp call against the stub server: data unwrapping and
 * error codes from the parser, the token header once logged in, and which failures ErrorHelper
 * shows as a toast.
 */
package com.talrozo.medical.shell;

import com.google.gson.JsonObject;
import com.talrozo.medical.AppTestCase;
import com.talrozo.medical.http.ErrorHelper;
import com.talrozo.medical.http.entity.ShareInfoEntity;
import com.talrozo.medical.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import rxhttp.RxHttp;
import rxhttp.wrapper.exception.ParseException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The rules every request rests on: ResponseParser's codes, the token header and ErrorHelper.
 */
public class HttpRulesTest extends AppTestCase {

    /**
     * Routes added before each test. The message and empty routes both answer null, so which
     * result comes back depends only on the type asked for.
     */
    @Before
    public void routes() {
        server.route("GET", "/app/test/token", call -> call.token == null ? "none" : call.token);
        server.route("GET", "/app/test/message", call -> null);
        server.route("GET", "/app/test/empty", call -> null);
        // Throwing ApiException makes the stub answer with code 6001 and this message, which end
        // up as the ParseException's code and message.
        server.route("GET", "/app/test/refused", call -> {
            throw new StubServer.ApiException(6001, "库存不足");
        });
    }

    /**
     * Runs the request to its first item and returns the failure. blockingFirst wraps checked
     * exceptions in a RuntimeException, so one level of cause is taken off. A request that
     * succeeds fails the test.
     */
    private static Throwable failure(io.reactivex.rxjava3.core.Observable<?> request) {
        try {
            request.blockingFirst();
        } catch (RuntimeException e) {
            return e.getCause() == null ? e : e.getCause();
        }
        fail("the request succeeded");
        return null;
    }

    @Test
    public void parserReturnsDataAndTurnsOtherCodesIntoParseExceptions() {
        JsonObject share = RxHttp.postJson("/app/share/query").add("shareType", 6)
                .asResponse(JsonObject.class).blockingFirst();
        assertEquals(6, share.get("shareType").getAsInt());
        // A String answer without data gives the message instead.
        assertEquals("success", RxHttp.get("/app/test/message").asResponse(String.class).blockingFirst());

        // A null answer read as an entity fails with code "0", while the same null read as a
        // String gave the message.
        ParseException empty = (ParseException) failure(RxHttp.get("/app/test/empty").asResponse(ShareInfoEntity.class));
        assertEquals("0", empty.getErrorCode());
        ParseException refused = (ParseException) failure(RxHttp.get("/app/test/refused").asResponse(String.class));
        assertEquals("6001", refused.getErrorCode());
        assertEquals("库存不足", refused.getMessage());
    }

    @Test
    public void tokenHeaderGoesWithRequestsOnceLoggedIn() {
        assertEquals("none", RxHttp.get("/app/test/token").asResponse(String.class).blockingFirst());
        // Before login no token reaches the server. After login(1001) the route echoes token-1001.
        login(1001);
        assertEquals("token-1001", RxHttp.get("/app/test/token").asResponse(String.class).blockingFirst());
    }

    @Test
    public void errorHelperToastsServerMessagesOnly() {
        // A code the server sends with a message is shown as a toast with that message unchanged.
        ErrorHelper.dealReturnError(failure(RxHttp.get("/app/test/refused").asResponse(String.class)));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // 7005 is handled by logging out, and network failures stay silent.
        ErrorHelper.dealReturnError(failure(RxHttp.get("/app/user/center/query/detail").asResponse(String.class)));
        ErrorHelper.dealReturnError(new IOException("connection refused"));
        assertNull(ShadowToast.getTextOfLatestToast());
        // No toast at all was shown for the two silent cases.
        assertTrue(ShadowToast.shownToastCount() == 0);
    }
}
