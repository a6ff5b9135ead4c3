/*
 * Feeds FXHttpResponse.onResponse hand-made Retrofit responses, with a null context, and records
 * each callback as a string in calls, so a test compares the whole sequence at once. Code 2000,
 * given as a string, reaches onSuccess with data parsed into NamesRes. Any other code, numeric or
 * string, reaches onFailure with that code and the server's message. A body outside the JSON
 * envelope, or an HTTP error, gives code -104.
 */
package com.evtalor.threebears.http_box;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;

/**
 * How FXHttpResponse turns an answer into onSuccess / onFailure, as the presenters rely on.
 */
public class FXHttpResponseTest {

    static class NamesRes extends ResponseFormat {
        List<String> data;
    }

    private final List<String> calls = new ArrayList<>();

    private void answer(Response<String> response) {
        new FXHttpResponse<NamesRes>(null) {
            @Override
            public void onSuccess(NamesRes res) {
                calls.add("success " + res.data);
            }

            @Override
            public void onFailure(int code, String msg) {
                calls.add("failure " + code + " " + msg);
            }
        }.onResponse(response);
    }

    @Test
    public void code2000GivesTheTypedAnswer() {
        answer(Response.success("{\"code\":\"2000\",\"message\":\"成功\",\"data\":[\"a\",\"b\"]}"));
        assertEquals("[success [a, b]]", calls.toString());
    }

    @Test
    public void otherCodesGoToOnFailureWithTheServersMessage() {
        answer(Response.success("{\"code\":4000,\"message\":\"暂无数据\"}"));
        answer(Response.success("{\"code\":\"1002\",\"message\":\"请先登录\"}"));
        assertEquals("[failure 4000 暂无数据, failure 1002 请先登录]", calls.toString());
    }

    @Test
    public void anAnswerOutsideTheEnvelopeIsANetworkError() {
        answer(Response.success("<html>502 Bad Gateway</html>"));
        // The HTTP 500 answer's message is fixed as HTTP 500, while for the HTML body only the
        // -104 prefix is checked.
        answer(Response.<String>error(500, ResponseBody.create(MediaType.parse("text/plain"), "oops")));
        assertEquals(2, calls.size());
        assertEquals(true, calls.get(0).startsWith("failure -104"));
        assertEquals("failure -104 HTTP 500", calls.get(1));
    }
}
