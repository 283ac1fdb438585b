/*
 * Tests InterceptorChain.doInterceptions with scripted interceptors placed directly in its static
 * interceptors list. Each interceptor records its name in ran, then continues, interrupts, throws
 * or never calls back. The chain's final callback completes one CompletableFuture with either the
 * postcard or a Throwable. navigate waits up to 10 s for it, so the test holds whichever thread
 * the chain calls back on. The order in ran shows which interceptors ran and where the chain
 * stopped.
 */
package com.alibaba.android.arouter.core;

import static org.junit.Assert.*;

import android.content.Context;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InterceptorChainTest {

    /**
     * CopyOnWriteArrayList keeps appends from any thread visible to the assertions that compare it
     * with List.of.
     */
    private final List<String> ran = new CopyOnWriteArrayList<>();
    private final CompletableFuture<Object> outcome = new CompletableFuture<>();
    /**
     * The same instance must come back on continue; the tests check this with assertSame.
     */
    private final Postcard postcard = new Postcard("/work/recipe", "work");

    /** The app's interceptor: records that it ran, then continues, interrupts, throws or stays silent. */
    private IInterceptor interceptor(final String name, final String does) {
        return new IInterceptor() {
            @Override
            public void process(Postcard card, InterceptorCallback callback) {
                ran.add(name);
                // Any does value other than throw, interrupt or continue calls nothing back; the
                // timeout test passes silent for this.
                if (does.equals("throw")) {
                    throw new IllegalStateException("interceptor " + name + " failed");
                } else if (does.equals("interrupt")) {
                    callback.onInterrupt(new HandlerException("请先登录"));
                } else if (does.equals("continue")) {
                    callback.onContinue(card);
                }
            }

            @Override
            public void init(Context context) {
            }
        };
    }

    private InterceptorCallback into(final CompletableFuture<Object> result) {
        return new InterceptorCallback() {
            @Override
            public void onContinue(Postcard card) {
                result.complete(card);
            }

            @Override
            public void onInterrupt(Throwable exception) {
                result.complete(exception);
            }
        };
    }

    private Object navigate(IInterceptor... interceptors) throws Exception {
        // The list is static and shared by all tests, so clear empties it before each one.
        InterceptorChain.interceptors.addAll(List.of(interceptors));
        new InterceptorChain().doInterceptions(postcard, into(outcome));
        // The 10 s bound stops a chain that never calls back from hanging the test.
        return outcome.get(10, TimeUnit.SECONDS);
    }

    @Before
    public void clear() {
        InterceptorChain.interceptors.clear();
    }

    @Test
    public void everyInterceptorRunsInOrderThenTheNavigationContinues() throws Exception {
        assertSame(postcard, navigate(interceptor("a", "continue"), interceptor("b", "continue"), interceptor("c", "continue")));
        assertEquals(List.of("a", "b", "c"), ran);
        // With an empty list, the callback must already have run when doInterceptions returns, so
        // getNow, which does not wait, sees the postcard.
        InterceptorChain.interceptors.clear();
        CompletableFuture<Object> none = new CompletableFuture<>();
        new InterceptorChain().doInterceptions(postcard, into(none));
        assertSame("no interceptors: continues at once", postcard, none.getNow(null));
    }

    @Test
    public void anInterruptStopsTheChainWithItsMessage() throws Exception {
        Object result = navigate(interceptor("a", "continue"), interceptor("b", "interrupt"), interceptor("c", "continue"));
        assertTrue(result instanceof HandlerException);
        assertEquals("请先登录", ((HandlerException) result).getMessage());
        // c never runs once b has interrupted.
        assertEquals(List.of("a", "b"), ran);
    }

    @Test
    public void anInterceptorThatNeverCallsBackInterruptsAtTheTimeout() throws Exception {
        // A timeout of 1 on the postcard makes the chain give up on silent b and interrupt with a
        // HandlerException, well before navigate's 10 s.
        postcard.setTimeout(1);
        Object result = navigate(interceptor("a", "continue"), interceptor("b", "silent"));
        assertTrue(String.valueOf(result), result instanceof HandlerException);
        assertEquals(List.of("a", "b"), ran);
    }

    @Test
    public void anInterceptorThatThrowsInterrupts() throws Exception {
        Object result = navigate(interceptor("a", "throw"), interceptor("b", "continue"));
        // The thrown exception itself, not a wrapper, reaches onInterrupt, and b never runs.
        assertTrue(result instanceof IllegalStateException);
        assertEquals("interceptor a failed", ((Throwable) result).getMessage());
        assertEquals(List.of("a"), ran);
    }
}
