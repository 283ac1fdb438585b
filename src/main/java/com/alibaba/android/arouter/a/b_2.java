package com.alibaba.android.arouter.a;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;

import java.util.concurrent.TimeUnit;

final class b_2 implements Runnable {

    final Postcard a;
    final InterceptorCallback b;

    b_2(Postcard card, InterceptorCallback interceptorCallback) {
        this.a = card;
        this.b = interceptorCallback;
    }

    @Override
    public void run() {
        // The counter is sized from e_2.f_3.size().
        com.alibaba.android.arouter.thread.CancelableCountDownLatch interceptorCounter = new com.alibaba.android.arouter.thread.CancelableCountDownLatch(e_2.f_3.size());

        try {
            e_2.b(0, interceptorCounter, a);
            // The postcard's timeout is read as seconds.
            interceptorCounter.await(a.getTimeout(), TimeUnit.SECONDS);

            // A count left after waiting means an interceptor never called back in time: interrupt.
            // A tag left on the postcard means interrupt, with the tag text as the message.
            if (interceptorCounter.getCount() > 0) {
                b.onInterrupt(new HandlerException("The interceptor processing timed out."));
            } else if (a.getTag() != null) {
                b.onInterrupt(new HandlerException(a.getTag().toString()));
            } else {
                b.onContinue(a);
            }
        } catch (Exception e) {
            b.onInterrupt(e);
        }
    }
}
