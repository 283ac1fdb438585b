/*
 * Drives one navigation through the interceptor chain on a background thread, waits for the chain
 * to finish, interrupt or time out, and then tells the caller's callback either to continue or to
 * interrupt with a reason.
 */
package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.thread.CancelableCountDownLatch;

import java.util.concurrent.TimeUnit;

final class InterceptionRunnable implements Runnable {

    final Postcard postcard;
    final InterceptorCallback callback;

    InterceptionRunnable(Postcard postcard, InterceptorCallback callback) {
        this.postcard = postcard;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The counter is sized from InterceptorChain.interceptors.size().
        CancelableCountDownLatch interceptorCounter = new CancelableCountDownLatch(InterceptorChain.interceptors.size());

        try {
            // execute returns after the interceptors that call back at once have run; the await
            // covers those that call back later from other threads.
            InterceptorChain.execute(0, interceptorCounter, postcard);
            // The postcard's timeout is read as seconds.
            interceptorCounter.await(postcard.getTimeout(), TimeUnit.SECONDS);

            // A count left after waiting means an interceptor never called back in time: interrupt.
            // A tag left on the postcard means interrupt, with the tag text as the message.
            if (interceptorCounter.getCount() > 0) {
                callback.onInterrupt(new HandlerException("The interceptor processing timed out."));
            } else if (postcard.getTag() != null) {
                callback.onInterrupt(new HandlerException(postcard.getTag().toString()));
            } else {
                callback.onContinue(postcard);
            }
        } catch (Exception e) {
            // Anything thrown here, including an interruption of the wait, becomes an interrupt
            // that carries that exception.
            callback.onInterrupt(e);
        }
    }
}
