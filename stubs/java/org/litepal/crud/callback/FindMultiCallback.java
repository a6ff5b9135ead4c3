package org.litepal.crud.callback;

import java.util.List;

/**
 * Replacement of LitePal 1.x (org.litepal): the answer of DataSupport.findAllAsync, on the main
 * thread.
 */
public interface FindMultiCallback {

    <T> void onFinish(List<T> t);
}
