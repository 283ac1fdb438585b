/*
 * Runs the registered interceptors one after another over a postcard; each must call onContinue to
 * pass it on or onInterrupt to stop the chain. Progress is shared through a countdown latch sized
 * to the list, which InterceptionRunnable waits on, and an interrupt also leaves its reason as the
 * postcard's tag.
 */
package com.alibaba.android.arouter.core;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.thread.CancelableCountDownLatch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The router's interceptor service: runs the registered interceptors over a navigation's postcard
 * (through InterceptionRunnable, on a background thread) before the navigation goes on.
 */
public class InterceptorChain implements InterceptorService {

    /** The interceptors, in the order they run. The app registers its own here. */
    public static final List<IInterceptor> interceptors = new CopyOnWriteArrayList<>();

    /**
     * The threads are daemons, so a chain that is still waiting does not keep the process alive;
     * the cached pool reuses idle threads.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "router interceptors");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void doInterceptions(Postcard postcard, InterceptorCallback callback) {
        // With no interceptors, the callback runs at once on the caller's thread and the pool is
        // skipped.
        if (interceptors.isEmpty()) {
            callback.onContinue(postcard);
        } else {
            EXECUTOR.execute(new InterceptionRunnable(postcard, callback));
        }
    }

    /**
     * Runs interceptor index; when it continues, counts down and runs the next. When it interrupts,
     * its message is left as the postcard's tag and the counter is cancelled.
     */
    static void execute(final int index, final CancelableCountDownLatch counter, final Postcard postcard) {
        // An index past the end stops the recursion. With two interceptors that both continue, the
        // count goes 2, 1, 0, and execute(2) does nothing.
        if (index < interceptors.size()) {
            interceptors.get(index).process(postcard, new InterceptorCallback() {
                @Override
                public void onContinue(Postcard card) {
                    counter.countDown();
                    execute(index + 1, counter, card);
                }

                @Override
                public void onInterrupt(Throwable exception) {
                    // A missing exception or message still leaves a non-null tag, which
                    // InterceptionRunnable reads as an interrupt.
                    postcard.setTag(exception == null || exception.getMessage() == null
                            ? "No message." : exception.getMessage());
                    counter.cancel();
                }
            });
        }
    }

    @Override
    public void init(Context context) {
        // Each interceptor gets the context in list order; one added after this loop is not
        // initialised by it.
        for (IInterceptor interceptor : interceptors) {
            interceptor.init(context);
        }
    }
}
