/*
 * Shared executor for the downloader: getINSTANCE lazily builds one instance with double-checked
 * locking on the volatile field, and submit runs tasks on its cached pool, which reuses idle
 * threads and adds new ones as needed. After shutdownAllAtNow interrupts running tasks, further
 * submits are rejected. isOnMainThread compares Loopers and does not depend on the pool.
 */
package com.sollerix.rb.tb_downloadbox.tools;

import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池单例
 */

public class ThreadUtils {

    private ExecutorService executorService;
    private static volatile ThreadUtils INSTANCE;

    public ThreadUtils(){
        if (executorService == null){
            executorService = Executors.newCachedThreadPool();
        }
    }

   public static ThreadUtils getINSTANCE(){
       if (INSTANCE == null){
           synchronized (ThreadUtils.class){
               if (INSTANCE == null){
                   INSTANCE = new ThreadUtils();
               }
           }
       }
       return INSTANCE;
   }

    public void  submit(Runnable runnable){
        // The returned Future is dropped, so an exception thrown by the task stays in it and never
        // surfaces.
        executorService.submit(runnable);
    }

    public void shutdownAllAtNow(){
        executorService.shutdownNow();
    }

    /**
     * 判断是否是主线程
     */
    public static boolean isOnMainThread() {
        //采取多种方式判断
        boolean isOnMainThread = Looper.myLooper() == Looper.getMainLooper();

        if (isOnMainThread) {
            return true;
        }

        // As a fallback, a thread named exactly "main" counts as the main thread.
        String threadName = Thread.currentThread().getName();
        if (TextUtils.isEmpty(threadName)) {
            return false;
        }

        if (threadName.equals("main")){
            return true;
        }
        return false;
    }
}
