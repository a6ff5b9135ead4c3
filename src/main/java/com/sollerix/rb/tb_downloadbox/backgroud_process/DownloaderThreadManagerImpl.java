/*
 * Runs download tasks on a fixed executor of three workers and keeps a pool of at most three
 * prepared download threads, one per active task id. startAutoDownload fills the pool from
 * unfinished tasks in TaskDbManager and submits every pooled thread, while downloadRightNow, pause
 * and cancel act on one task by id. Every thread reports to one shared listener. The listener
 * forwards events to the client callback, and on cancel, completion or final failure it calls
 * removeUselessThread, which drops that thread and refills the pool from untreated tasks.
 * Interceptors reach a thread only when prepare runs, so threads prepared earlier keep the values
 * they were given.
 */
package com.sollerix.rb.tb_downloadbox.backgroud_process;

import android.content.Context;
import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.sollerix.rb.tb_downloadbox.ClientReceiveNofityAidl;
import com.sollerix.rb.tb_downloadbox.NetworkInterceptor;
import com.sollerix.rb.tb_downloadbox.UrlInterceptor;
import com.sollerix.rb.tb_downloadbox.backgroud_process.responsibility.IDownloadHttpProcessListener;
import com.sollerix.rb.tb_downloadbox.backgroud_process.responsibility.IDownloadThread;
import com.sollerix.rb.tb_downloadbox.backgroud_process.responsibility.IDownloadThreadManager;
import com.sollerix.rb.tb_downloadbox.model.TaskInfoBean;
import com.sollerix.rb.tb_downloadbox.tools.TaskDbManager;
import com.sollerix.rb.tb_downloadbox.tools.TbDLLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 实现 任务分发
 */

public class DownloaderThreadManagerImpl implements IDownloadThreadManager {
    private static final String TAG = "DownloaderThreadManagerImpl";
    /**
     * Singleton holder, created by getINSTANCE. Only the context passed on the first call is kept.
     */
    private static IDownloadThreadManager INSTANCE;
    /**
     * 最大任务数
     */
    private int maxThreadsSize = 3;

    /**
     * 当前工作任务池 (download threads take their task out while others walk it)
     */
    private List<IDownloadThread> currentTaskPool;
    /**
     * The context is held weakly, so this long-lived singleton does not keep it alive.
     */
    private WeakReference<Context> weakContext;

    /**
     * 网络拦截器
     */
    private NetworkInterceptor networkInterceptor;
    /**
     * url拦截器
     */
    private UrlInterceptor urlInterceptor;
    /**
     * 下载线程池
     */
    private ThreadPoolExecutor executor;
    /**
     * cancelAll 进行中: a freed slot is not refilled
     */
    private boolean cancellingAll;

    private DownloaderThreadManagerImpl(Context context) {
        weakContext = new WeakReference<>(context);
        currentTaskPool = new CopyOnWriteArrayList<>();
        // The worker count is taken from maxThreadsSize here, once, so it matches the pool cap of
        // 3. The cast holds because newFixedThreadPool returns a ThreadPoolExecutor, which also
        // gives access to remove().
        executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(maxThreadsSize);

    }

    /**
     * Lazy double-checked creation. After the first call the context argument is ignored and the
     * existing instance is returned.
     */
    protected static IDownloadThreadManager getINSTANCE(Context context) {
        if (INSTANCE == null) {
            synchronized (DownloaderThreadManagerImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DownloaderThreadManagerImpl(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Client callback for download events. It may be null: most listener methods then skip
     * forwarding, and onPause catches the resulting NullPointerException instead.
     */
    private ClientReceiveNofityAidl clientReceiveNofityAidl;

    @Override
    public void setClientNotifyAidl(ClientReceiveNofityAidl clientReceiveNofityAidl) {
        this.clientReceiveNofityAidl = clientReceiveNofityAidl;
    }

    @Override
    public void startAutoDownload() {
        TbDLLog.i(TAG, "startExecuteTask");
        // makeFirstTaskPool returns true only when the database has unfinished tasks and the pool
        // ends up non-empty. Only then is every pooled thread submitted.
        boolean canExecute = makeFirstTaskPool();
        if (canExecute) {
            startAllTask();
        }
    }

    @Override
    public void downloadRightNow(TaskInfoBean task) {
        TbDLLog.i(TAG, " downloadRightNow");
        if (task == null) {
            TbDLLog.e(TAG, " downloadRightNow: TaskInfoBean = null");
            return;
        }
        // Tasks with id -201 are refused with a log. The message points callers to another entry
        // point.
        if (task.getId() == -201) {
            TbDLLog.e(TAG, " 新任务不支持 直接插入下载,请调用reception");
            return;
        }
        // Only acts while the pool has a free slot, or to resume a task paused (104) in it. With 3
        // slots taken otherwise the request is just logged and dropped.
        IDownloadThread pooledThread = findThreadInPool(task.getId());
        // Example: with 2 threads pooled, any id passes. With 3 pooled, one of them task 7 with
        // status 104, id 7 passes but id 9 is dropped with the pool-full log.
        if (currentTaskPool.size() < maxThreadsSize || pooledThread != null && pooledThread.getTaskStatus() == 104) {
            IDownloadThread downloadThread = pooledThread;
            if (downloadThread == null) {
                // A task not yet pooled is prepared from the database copy, not from the passed
                // bean. A null result ends the call without touching the pool.
                TaskInfoBean bean = TaskDbManager.getINSTANCE().queryUnDownloadCompleteTasksById(task.getId());
                if (bean == null) {
                    TbDLLog.i(TAG, " 数据库未 存档该 任务");
                    return;
                }
                downloadThread = new DownloadThread();
                downloadThread.prepare(bean, downloadHttpProcessListener, urlInterceptor, networkInterceptor);
                // The thread is added before it is submitted, so pause, cancel and
                // removeUselessThread can find it by its tag as soon as it runs.
                currentTaskPool.add(downloadThread);
            } else {
                // When the passed bean has status 102 the pooled thread keeps its earlier prepared
                // state; any other status re-prepares it with the passed bean. In both cases the
                // thread is submitted again below.
                if (task.getTaskDownloadStatus() != 102) {
                    downloadThread.prepare(task, downloadHttpProcessListener,
                            urlInterceptor, networkInterceptor);
                }

            }
            TbDLLog.i(TAG, " 开启任务");
            executor.execute(downloadThread);

        } else {
            TbDLLog.i(TAG, " 任务池已满");
        }
    }

    private void startAllTask() {
        TbDLLog.i(TAG, "startAllTask");
        for (IDownloadThread iDownloadThread : currentTaskPool) {
            TbDLLog.i(TAG, "startAllTask tag:" + iDownloadThread.getTag());
            // Status 101 is set before submitting, so a pooled thread left paused (104) runs again
            // instead of returning at once.
            iDownloadThread.setDownloadTaskStatus(101);
            executor.execute(iDownloadThread);
        }
    }

    //数据库查询 未完成任务 填充任务池
    private boolean makeFirstTaskPool() {
        TbDLLog.i(TAG, "makeTaskPool");
        // With an empty pool, the first unfinished tasks in query order become threads, up to the
        // cap. For example, 5 rows are cut to rows 0 to 2. A non-empty pool is only topped up with
        // ids not already pooled. A null or empty query result returns false, even if threads are
        // pooled.
        List<TaskInfoBean> unCompletedTasks = TaskDbManager.getINSTANCE().queryUnDownloadCompleteTasks();
        boolean canExecute = false;
        if (unCompletedTasks != null && unCompletedTasks.size() != 0) {
            if (currentTaskPool.isEmpty()) {
                TbDLLog.i(TAG, "startAutoDownload：库中 未下载 任务个数 : " + unCompletedTasks.size());
                if (unCompletedTasks.size() > maxThreadsSize) {
                    // subList is a view over the query result. It is only read here, to cap the
                    // loop.
                    unCompletedTasks = unCompletedTasks.subList(0, maxThreadsSize);
                    //裁剪集合
                }
                TbDLLog.i(TAG, "startAutoDownload：库中 未下载 任务个数 裁剪后 : " + unCompletedTasks.size());
                for (int i = 0; i < unCompletedTasks.size(); i++) {
                    DownloadThread downloadThread = new DownloadThread();
                    downloadThread.prepare(unCompletedTasks.get(i), downloadHttpProcessListener,
                            urlInterceptor, networkInterceptor);

                    currentTaskPool.add(downloadThread);

                }
                canExecute = true;
            } else {
                if (maxThreadsSize > currentTaskPool.size()) {

                    for (int i = 0; i < unCompletedTasks.size(); i++) {
                        // The cap is checked before each task. Example: 1 pooled thread and 4 new
                        // rows adds 2 threads, then the third pass sees size 3 and stops.
                        if (maxThreadsSize == currentTaskPool.size()) {
                            break;
                        }
                        final TaskInfoBean task = unCompletedTasks.get(i);

                        if (!threadPollContains(task.getId())) {
                            DownloadThread downloadThread = new DownloadThread();
                            downloadThread.prepare(task, downloadHttpProcessListener,
                                    urlInterceptor, networkInterceptor);
                            currentTaskPool.add(downloadThread);

                        }

                    }
                    canExecute = true;
                }
            }
            if (currentTaskPool.size() > 0) {
                canExecute = true;
            }

        }
        return canExecute;
    }

    /**
     * getTag is compared with the task id, so the tag is the key that ties a pooled thread to its
     * task.
     */
    private boolean threadPollContains(int id) {
        for (IDownloadThread iDownloadThread : currentTaskPool) {
            if (iDownloadThread.getTag() == id) {
                return true;
            }

        }
        return false;
    }

    /**
     * Returns the first thread whose tag equals the id, or null. Callers treat null as not pooled.
     */
    private IDownloadThread findThreadInPool(int id) {
        for (IDownloadThread iDownloadThread : currentTaskPool) {
            if (iDownloadThread.getTag() == id) {
                return iDownloadThread;
            }

        }
        return null;
    }


    //单线程执行完毕及时去除无用的线程 并开启新线程
    private synchronized void removeUselessThread(int id) {
        // Synchronized, so removals and refills from different callers run one at a time and
        // cannot both fill the same free slot.
        IDownloadThread downloadThread = findThreadInPool(id);

        if (downloadThread != null) {
            currentTaskPool.remove(downloadThread);

            // ThreadPoolExecutor.remove only drops the runnable if it is still waiting in the
            // queue. A thread already running is not interrupted by this.
            executor.remove(downloadThread);
        }


        // This snapshot is taken before makeNewPool adds anything, so the loop below can tell new
        // threads from ones already pooled.
        List<IDownloadThread> submitted = new ArrayList<>(currentTaskPool);
        // While cancelAll runs, the short-circuit skips makeNewPool entirely, so no database query
        // is made and no threads are added.
        boolean canExecute = !cancellingAll && makeNewPool();

        if (canExecute) {
            TbDLLog.i(TAG, "开启新任务");
            for (IDownloadThread iDownloadThread : currentTaskPool) {
                TbDLLog.i(TAG, "开启新任务 tag:" + iDownloadThread.getTag());
                // Only the threads makeNewPool has just added (status 101) are submitted here. A
                // pooled thread submitted before may still wait with status 101 for a worker, and
                // is not submitted twice. Pooled threads with any other status are left as they are.
                if (iDownloadThread.getTaskStatus() == 101 && !submitted.contains(iDownloadThread)) {
                    executor.execute(iDownloadThread);
                }
            }
        } else {
            TbDLLog.i(TAG, "没有未处理的 新任务：canExecute:" + canExecute);
        }

    }

    private synchronized boolean makeNewPool() {
        TbDLLog.i(TAG, "makeNewPool");

        // This query lists untreated tasks, not the unfinished ones that makeFirstTaskPool uses.
        // It runs under the same instance lock as removeUselessThread, which re-enters it.
        List<TaskInfoBean> untreatedTasks = TaskDbManager.getINSTANCE().queryUntreatedTasks();
        TbDLLog.i(TAG, "makeNewPool untreatedTasks.size = " + untreatedTasks.size());


        boolean canExecute = false;
        if (untreatedTasks != null && untreatedTasks.size() != 0) {
            if (maxThreadsSize > currentTaskPool.size()) {
                // Example: after a removal 2 threads remain, and the untreated tasks are [5, 6]
                // with 5 already pooled. Task 5 is skipped, task 6 is added, and the pool is full
                // again.
                for (int i = 0; i < untreatedTasks.size(); i++) {
                    if (maxThreadsSize == currentTaskPool.size()) {
                        break;
                    }
                    //得到一个新任务信息
                    TaskInfoBean task = untreatedTasks.get(i);
                    //不在任务池 中的新任务
                    if (!threadPollContains(task.getId())) {
                        DownloadThread downloadThread = new DownloadThread();
                        downloadThread.prepare(task, downloadHttpProcessListener,
                                urlInterceptor, networkInterceptor);
                        currentTaskPool.add(downloadThread);

                    }

                }
                canExecute = true;
            }
            // Like makeFirstTaskPool, this reports true for any non-empty pool; the caller then
            // submits only the status-101 threads just added.
            if (currentTaskPool.size() > 0) {
                canExecute = true;
            }

        }
        return canExecute;
    }

    @Override
    public void pause(int taskId) {
        TbDLLog.i(TAG, "pause" + taskId);

        // Only pooled threads can be paused, and an unknown id is ignored. The paused thread stays
        // in the pool and keeps its slot, so downloadRightNow can later resubmit it by id.
        IDownloadThread downloadThread = findThreadInPool(taskId);

        if (downloadThread != null) {
            downloadThread.pause();
        }

    }

    @Override
    public void cancel(int id) {
        TbDLLog.i(TAG, "cancel" + id);

        IDownloadThread downloadThread = findThreadInPool(id);

        if (downloadThread != null) {
            downloadThread.cancel();
        }
        // This runs even when the id was not pooled, so a call still refills free slots. If the
        // thread reports onCancel, removeUselessThread runs a second time: it finds nothing to
        // remove and only checks again for new tasks.
        removeUselessThread(id);


    }

    @Override
    public void pauseAll() {
        TbDLLog.i(TAG, "pauseAll");

        // Iterating the CopyOnWriteArrayList walks a snapshot, so removals during the loop do not
        // throw. Paused threads stay pooled.
        for (IDownloadThread iDownloadThread : currentTaskPool) {
            iDownloadThread.pause();
        }

    }

    @Override
    public void cancelAll() {
        TbDLLog.i(TAG, "cancelAll");

        // Each cancel takes its thread out of the pool (onCancel), so a copy is walked; the
        // slots it frees are not refilled meanwhile.
        cancellingAll = true;
        for (IDownloadThread iDownloadThread : new ArrayList<>(currentTaskPool)) {
            iDownloadThread.cancel();
        }
        cancellingAll = false;
        // Clearing after the flag is reset drops any thread still listed, leaving an empty pool
        // for the next startAutoDownload.
        currentTaskPool.clear();

    }


    @Override
    public void addUrlInterceptor(UrlInterceptor urlInterceptor) {
        TbDLLog.i(TAG, "addUrlInterceptor");
        // Only one URL interceptor is kept: each call replaces the previous one, and only threads
        // prepared afterwards receive it.
        this.urlInterceptor = urlInterceptor;
    }

    @Override
    public void addNetworkInterceptor(NetworkInterceptor networkInterceptor) {
        TbDLLog.i(TAG, "addNetworkInterceptor");
        // Replaces any earlier network interceptor. Threads that were already prepared keep the
        // one they were given.
        this.networkInterceptor = networkInterceptor;
    }


    /**
     * One listener instance is passed to every thread's prepare. Each client call's
     * RemoteException is printed and not rethrown, so the manager's own bookkeeping after the call
     * still runs.
     */
    private IDownloadHttpProcessListener downloadHttpProcessListener = new IDownloadHttpProcessListener() {
        @Override
        public void onWait(@NonNull TaskInfoBean bean) {
            TbDLLog.i(TAG, "onWait " + bean.getId());
            if (clientReceiveNofityAidl != null) {
                try {
                    clientReceiveNofityAidl.onWait(bean);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }


        @Override
        public void onStart(@NonNull TaskInfoBean bean) {
            TbDLLog.i(TAG, "onStart " + bean.getId());
            if (clientReceiveNofityAidl != null) {
                try {
                    clientReceiveNofityAidl.onStart(bean);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void onPause(@NonNull TaskInfoBean bean) {
            TbDLLog.i(TAG, "onPause " + bean.getId());

            try {
                // No null check here: without a client the NullPointerException is caught below. A
                // pause does not call removeUselessThread, so the paused thread keeps its slot.
                clientReceiveNofityAidl.onPause(bean);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }


        @Override
        public void onCancel(@NonNull TaskInfoBean bean) {

            TbDLLog.i(TAG, "onCancel " + bean.getId());
            if (clientReceiveNofityAidl != null) {
                try {
                    clientReceiveNofityAidl.onCancel(bean);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            // Frees the cancelled task's slot; outside cancelAll the next untreated task takes it.
            removeUselessThread(bean.getId());

        }


        @Override
        public void onProgressUpdate(@NonNull TaskInfoBean bean) {
            // Progress updates change no pool state. They are logged and forwarded only.
            TbDLLog.i(TAG, "onProgressUpdate " + bean.getId() + "   progress : " + bean.getProgress());
            if (clientReceiveNofityAidl != null) {
                try {
                    clientReceiveNofityAidl.onProgressUpdate(bean);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onSpeed(@NonNull TaskInfoBean bean) {
            TbDLLog.i(TAG, "onSpeed  " + bean.getSpeed());
            if (clientReceiveNofityAidl != null) {
                try {
                    clientReceiveNofityAidl.onSpeedUpdate(bean);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }


        @Override
        public void onComplete(@NonNull TaskInfoBean bean) {
            TbDLLog.i(TAG, "onComplete " + bean.getId());
            if (clientReceiveNofityAidl != null) {
                try {
                    clientReceiveNofityAidl.onComplete(bean);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            // Completion frees the task's slot, and the next untreated task, if there is one, is
            // prepared and submitted.
            removeUselessThread(bean.getId());

        }

        @Override
        public void onFailureRetry(@NonNull TaskInfoBean bean) {
            TbDLLog.i(TAG, "onFailureRetry " + bean.getId());
            // A retry keeps the thread pooled. Only onFinallyFailure below gives the slot up.
            if (clientReceiveNofityAidl != null) {
                try {
                    clientReceiveNofityAidl.onFailureRetry(bean);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }


        @Override
        public void onFinallyFailure(@NonNull TaskInfoBean bean) {
            TbDLLog.i(TAG, "onFinallyFailure " + bean.getId());
            if (clientReceiveNofityAidl != null) {
                try {
                    clientReceiveNofityAidl.onFinallyFailure(bean);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            // A final failure frees the slot just as completion does, so one failing task does not
            // block the pool.
            removeUselessThread(bean.getId());

        }
    };
}
