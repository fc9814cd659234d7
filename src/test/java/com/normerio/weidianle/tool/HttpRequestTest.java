/*
 * Checks HttpRequest against the server of StubServerRule: a GET and a POST each bring the
 * server's answer to the callback, the POST's form fields reach the server, and once the server
 * stops the callback gets networkError.
 */
package com.normerio.weidianle.tool;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.normerio.weidianle.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private String call(String url, String method) {
        AtomicReference<String> answer = new AtomicReference<>();
        HttpRequest request = new HttpRequest(RuntimeEnvironment.getApplication());
        request.addParam("phonelist", "13800000000");
        request.addParam("content", "验证码 123456");
        request.request(url, method, answer::set);
        // The answer arrives through the callback, not as a return value, so this waits until the
        // callback has set something; a callback passing null never counts as an answer.
        StubServerRule.waitFor(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void answerReachesCallbackAndServerDownGivesSentinel() {
        assertEquals("1", call("http://shop.example/app/index_selectNewVersion.do", "get"));
        // Form parameters of a POST arrive decoded at the host named in the URL's path.
        assertEquals("CODE=0&MSG=OK", call("http://203.0.113.10:8890/mtPort/mt2?", "post"));
        assertEquals("验证码 123456", stub.server.lastMessageTo("13800000000"));
        // After the stop, the same GET is expected to come back as the sentinel networkError
        // rather than an answer.
        stub.server.stop();
        assertEquals("networkError", call("http://shop.example/app/index_selectNewVersion.do", "get"));
    }
}
