package org.litepal.crud;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Replacement of LitePal 1.x (org.litepal): a query of DataSupport.findAllAsync, run once a
 * listener is given.
 */
public class FindMultiExecutor {

    private final Callable<List<Object>> query;

    FindMultiExecutor(Callable<List<Object>> query) {
        this.query = query;
    }

    /**
     * Runs the query off the main thread and hands the rows to the callback on the main thread.
     */
    public void listen(final FindMultiCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        DataSupport.ASYNC.execute(() -> {
            try {
                final List<Object> rows = query.call();
                mainHandler.post(() -> callback.onFinish(rows));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
