/*
 * Runs the download service under Robolectric the way a client in another process would. Each test
 * stores TaskInfoBean rows through LitePal, starts them through the service proxy, and waits for
 * the client callbacks, which the download threads record in calls and beans. It then checks the
 * files under the app's download folder and the rows that are left. Tests can supply network and
 * URL interceptors, and can pause a task from inside its start callback. Everything is undone
 * after each test: the interceptors are reset, every task is cancelled, and any plain server is
 * stopped.
 */
package com.sollerix.rb.tb_downloadbox.backgroud_process;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.evtalor.threebears.ServerTestBase;
import com.sun.net.httpserver.HttpServer;
import com.sollerix.rb.tb_downloadbox.ClientReceiveNofityAidl;
import com.sollerix.rb.tb_downloadbox.NetworkInterceptor;
import com.sollerix.rb.tb_downloadbox.ServiceReceiveNotifyAidl;
import com.sollerix.rb.tb_downloadbox.UrlInterceptor;
import com.sollerix.rb.tb_downloadbox.backgroud_process.interceptor.ExternalNetworkInterceptor;
import com.sollerix.rb.tb_downloadbox.backgroud_process.interceptor.ExternalUrlInterceptor;
import com.sollerix.rb.tb_downloadbox.model.TaskInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The download service as a client in another process uses it: bound through its onBind binder,
 * every call, callback and interceptor goes through the Stub/Proxy parcels (Remote), against the
 * files the backend stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadProcessServiceTest extends ServerTestBase {

    /**
     * A binder as another process sees it: no local interface, so asInterface gives the proxy and
     * every call is written to a parcel and read back on the other side.
     */
    static class Remote extends Binder {
        /**
         * The service's own binder, or the client's stub; each transaction is handed to it
         * unchanged.
         */
        private final IBinder target;

        Remote(IBinder target) {
            this.target = target;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Returning the target's result passes its handled flag back to the calling proxy, as
            // a real cross-process call would.
            return target.transact(code, data, reply, flags);
        }
    }

    /**
     * The proxy through which every test call reaches the service, so each TaskInfoBean passed in
     * is written to a parcel.
     */
    private ServiceReceiveNotifyAidl service;
    /**
     * The download root under the app's files folder. It ends with "/", so file and folder names
     * are appended to it directly.
     */
    private String parent;
    /** "complete 3", ... in the order they came (the download threads add while the test reads) */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    /** the task each call came with */
    private final Map<String, TaskInfoBean> beans = new ConcurrentHashMap<>();
    /** ids the client pauses as soon as they start */
    private final List<Integer> pauseOnStart = Collections.synchronizedList(new ArrayList<>());
    /** a plain server (plainUrl), if the test started one */
    private HttpServer plain;

    /**
     * Records state changes only; progress and speed callbacks are dropped, so the ordered lists
     * the tests compare against calls hold just wait, start, pause, cancel, complete, retry and
     * failure.
     */
    private final ClientReceiveNofityAidl.Stub client = new ClientReceiveNofityAidl.Stub() {
        private void report(String call, TaskInfoBean bean) {
            // The bean is stored before the call is added, so a test that has seen a call in calls
            // always finds that call's bean in beans.
            beans.put(call + " " + bean.getId(), bean);
            calls.add(call + " " + bean.getId());
        }

        @Override
        public void onWait(TaskInfoBean bean) {
            report("wait", bean);
        }

        @Override
        public void onStart(TaskInfoBean bean) throws RemoteException {
            report("start", bean);
            // The cast makes remove drop the id by value rather than by index. Because remove is
            // true only the first time, a task is paused on its first start and runs on when it is
            // resumed.
            if (pauseOnStart.remove((Integer) bean.getId())) {
                // The pause is sent back to the service from inside its own start callback, before
                // the download has got far.
                service.pause(bean.getId());
            }
        }

        @Override
        public void onPause(TaskInfoBean bean) {
            report("pause", bean);
        }

        @Override
        public void onCancel(TaskInfoBean bean) {
            report("cancel", bean);
        }

        @Override
        public void onProgressUpdate(TaskInfoBean bean) {
        }

        @Override
        public void onSpeedUpdate(TaskInfoBean bean) {
        }

        @Override
        public void onComplete(TaskInfoBean bean) {
            report("complete", bean);
        }

        @Override
        public void onFailureRetry(TaskInfoBean bean) {
            report("retry", bean);
        }

        @Override
        public void onFinallyFailure(TaskInfoBean bean) {
            report("failure", bean);
        }
    };

    @Before
    public void bind() throws RemoteException {
        // setupService creates the service and runs its onCreate before onBind is asked for a
        // binder.
        DownloadProcessService downloadService = Robolectric.setupService(DownloadProcessService.class);
        IBinder binder = downloadService.onBind(new Intent(RuntimeEnvironment.getApplication(), DownloadProcessService.class));
        // Wrapping the binder in Remote makes asInterface return the proxy, so every call is
        // written to a parcel and read back on the other side.
        service = ServiceReceiveNotifyAidl.Stub.asInterface(new Remote(binder));
        // The client stub is wrapped the same way, so each bean reaching a callback has been read
        // back from a parcel.
        service.setClientReceiveNotify(ClientReceiveNofityAidl.Stub.asInterface(new Remote(client)));
        parent = RuntimeEnvironment.getApplication().getFilesDir() + "/download/";
    }

    @After
    public void clearTheManager() throws RemoteException {
        // the manager outlives the test: the next one starts without this one's interceptors or
        // tasks
        service.addUrlInterceptor(null);
        service.addNetworkInterceptor(null);
        service.cancelAll();
        // plain is set only by plainUrl, so tests that use only the backend have no server to stop
        // here.
        if (plain != null) {
            plain.stop(0);
        }
    }

    private static byte[] bytes(int size) {
        byte[] bytes = new byte[size];
        // Seeding with the size makes the content the same on every run; two files of the same
        // size, as in the pause and cancel tests, get identical bytes.
        new Random(size).nextBytes(bytes);
        return bytes;
    }

    private static String url(String name) {
        // Files stored with putFile under a name are served from this path under the backend's
        // URL, e.g. "video/v1.mp4" becomes backend.url() + "files/video/v1.mp4".
        return backend.url() + "files/" + name;
    }

    /**
     * A server that answers every request with the whole file (200), a Range or not, and no
     * length (chunked).
     */
    private String plainUrl(byte[] file) throws IOException {
        // Port 0 lets the system choose a free port on the loopback address; the URL below reads
        // the port that was actually bound.
        plain = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        plain.createContext("/", exchange -> {
            // A length of 0 makes HttpServer send the body chunked, so the client sees no
            // Content-Length, and any Range header is ignored.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(file);
            exchange.close();
        });
        plain.start();
        // The context "/" answers every path, so "/file" is only a name.
        return "http://127.0.0.1:" + plain.getAddress().getPort() + "/file";
    }

    /** A task as a client stores it. */
    private TaskInfoBean store(int species, String url, String externalId) {
        // Saving gives the row its id, which the tests use in callback keys and paths. The file
        // name is the external id, so folders and files can be predicted from it.
        TaskInfoBean task = new TaskInfoBean();
        task.setDownloaderSpecies(species);
        task.setDownLoadUrl(url);
        task.setExternalId(externalId);
        task.setTaskType("video");
        task.setFileLocationParentPath(parent);
        task.setFileName(externalId);
        task.setFileSuffix(".bin");
        task.save();
        return task;
    }

    /**
     * What a single-file download stopped after onDisk.length bytes leaves: the bytes in its file
     * and their count in its row. Returns the file's path.
     */
    private String stopped(TaskInfoBean task, byte[] onDisk) throws IOException {
        // Example: with id 7 and file name "whole", the path is parent + "7/whole_7.bin". The
        // resume tests expect the service to continue writing into this path.
        String path = parent + task.getId() + "/" + task.getFileName() + "_" + task.getId() + ".bin";
        new File(path).getParentFile().mkdirs();
        Files.write(new File(path).toPath(), onDisk);
        // The saved count matches the bytes on disk, so a resuming download should ask only for
        // what comes after them.
        task.setDownloadedSize(onDisk.length);
        task.save();
        return path;
    }

    private static TaskInfoBean row(int id) {
        // Returns null once the row is gone, which the cancel test waits for.
        List<TaskInfoBean> rows = DataSupport.where("id = ?", String.valueOf(id)).find(TaskInfoBean.class);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static byte[] read(String path) throws IOException {
        return Files.readAllBytes(new File(path).toPath());
    }

    /** The local files a list download wrote into its native list, in order. */
    private static List<String> localEntries(String nativeList) throws IOException {
        List<String> paths = new ArrayList<>();
        for (String line : new String(read(nativeList), StandardCharsets.UTF_8).split("\n")) {
            // Lines without "file:/", such as tags and durations, are skipped; for the others, the
            // text after the first "file:/" is taken and trimmed.
            int at = line.indexOf("file:/");
            if (at >= 0) {
                paths.add(line.substring(at + "file:/".length()).trim());
            }
        }
        return paths;
    }

    @Test
    public void anMp4IsSavedUnderItsExternalIdAndReportedComplete() throws Exception {
        byte[] video = bytes(200_000);
        backend.store().putFile("video/v1.mp4", video);
        TaskInfoBean task = store(402, url("video/v1.mp4"), "v1");
        int id = task.getId();

        // downloadRightNow hands over this one task directly, without startExecuteTask picking up
        // stored rows.
        service.downloadRightNow(task);
        idleUntil(() -> calls.contains("complete " + id));

        assertEquals(Arrays.asList("wait " + id, "start " + id, "complete " + id), calls);
        // The video is saved under a folder and name from its external id, with the URL's .mp4
        // suffix, not the row's .bin.
        assertArrayEquals(video, read(parent + "v1/v1.mp4"));
        TaskInfoBean done = beans.get("complete " + id);
        // The completed status is 103 in the callback bean and in the stored row alike, with
        // progress at 100.
        assertEquals(103, done.getTaskDownloadStatus());
        assertEquals(100f, done.getProgress(), 0f);
        assertEquals(103, row(id).getTaskDownloadStatus());
    }

    @Test
    public void anM3u8ListGetsItsRelativeAndAbsoluteSegments() throws Exception {
        byte[][] segments = {bytes(30_000), bytes(31_000), bytes(32_000)};
        backend.store().putFile("hls/seg0.ts", segments[0]);
        backend.store().putFile("cdn/seg1.ts", segments[1]);
        backend.store().putFile("hls/seg2.ts", segments[2]);
        // seg0 and seg2 are relative and must be resolved against the list's URL; seg1 is absolute
        // and on another path.
        backend.store().putFile("hls/list.m3u8", ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n"
                + "#EXTINF:10.0,\nseg0.ts\n"
                + "#EXTINF:10.0,\n" + url("cdn/seg1.ts") + "\n"
                + "#EXTINF:10.0,\nseg2.ts\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8));
        TaskInfoBean task = store(401, url("hls/list.m3u8"), "h1");
        // Saved again so that the source type set after store is also in the row the service
        // reads.
        task.setSourceFromType(2);
        task.save();
        int id = task.getId();

        // startExecuteTask starts the stored rows on its own; the test hands over no task.
        service.startExecuteTask();
        idleUntil(() -> calls.contains("complete " + id));

        TaskInfoBean done = beans.get("complete " + id);
        assertEquals(parent + "h1/native_file", done.getFileAbsolutePath());
        // The local entries come in list order, so segment i must match the i-th file.
        List<String> local = localEntries(done.getFileAbsolutePath());
        assertEquals(3, local.size());
        for (int i = 0; i < 3; i++) {
            assertArrayEquals(segments[i], read(local.get(i)));
        }
    }

    @Test
    public void aConcatListGetsEveryFile() throws Exception {
        byte[][] parts = {bytes(40_000), bytes(41_000)};
        backend.store().putFile("concat/a.mp4", parts[0]);
        backend.store().putFile("concat/b.mp4", parts[1]);
        // An ffconcat list whose file lines carry absolute URLs.
        backend.store().putFile("concat/list.txt", ("ffconcat version 1.0\nfile " + url("concat/a.mp4")
                + "\nfile " + url("concat/b.mp4") + "\n").getBytes(StandardCharsets.UTF_8));
        int id = store(404, url("concat/list.txt"), "c1").getId();

        service.startExecuteTask();
        idleUntil(() -> calls.contains("complete " + id));

        List<String> local = localEntries(beans.get("complete " + id).getFileAbsolutePath());
        assertEquals(2, local.size());
        assertArrayEquals(parts[0], read(local.get(0)));
        assertArrayEquals(parts[1], read(local.get(1)));
    }

    @Test
    public void aSingleFileResumesByRangeFromWhereItStopped() throws Exception {
        byte[] file = bytes(50_000);
        backend.store().putFile("docs/manual.pdf", file);
        TaskInfoBean task = store(403, url("docs/manual.pdf"), "manual");
        int id = task.getId();
        // What a download stopped after 20000 bytes leaves: the bytes on disk and their count in
        // the row. They are marked here, to show they are kept and only the rest is asked for.
        String path = parent + id + "/manual_" + id + ".bin";
        byte[] kept = new byte[20_000];
        // If the service fetched from byte 0, these 'k' bytes would be overwritten with the file's
        // bytes and the comparison below would fail.
        Arrays.fill(kept, (byte) 'k');
        new File(path).getParentFile().mkdirs();
        Files.write(new File(path).toPath(), kept);
        task.setDownloadedSize(kept.length);
        task.save();

        service.startExecuteTask();
        idleUntil(() -> calls.contains("complete " + id));

        // Expected: the 20000 kept 'k' bytes, followed by bytes 20000 to 49999 of the file.
        byte[] expected = Arrays.copyOf(kept, file.length);
        System.arraycopy(file, kept.length, expected, kept.length, file.length - kept.length);
        assertArrayEquals(expected, read(path));
        // The reported size is the whole file, 50000, not only the 30000 fetched.
        assertEquals(file.length, beans.get("complete " + id).getDownloadedSize());
    }

    @Test
    public void aSingleFileStoredWholeIsFetchedAgainWhenTheServerHasNoMoreToGive() throws Exception {
        byte[] file = bytes(30_000);
        backend.store().putFile("docs/whole.pdf", file);
        TaskInfoBean task = store(403, url("docs/whole.pdf"), "whole");
        int id = task.getId();
        // a download stopped after its last byte: the range asked for is past the end (416)
        String path = stopped(task, file);

        service.startExecuteTask();
        idleUntil(() -> calls.contains("complete " + id));

        // The outcome is the whole file, exactly as served.
        assertArrayEquals(file, read(path));
    }

    @Test
    public void aServerThatIgnoresRangesAndSendsNoLengthStillGivesWholeFiles() throws Exception {
        byte[] file = bytes(40_000);
        String plainUrl = plainUrl(file);
        // a resumed single file gets the whole file back, not the rest
        TaskInfoBean single = store(403, plainUrl, "whole");
        int singleId = single.getId();
        String path = stopped(single, Arrays.copyOf(file, 10_000));
        // a list's segment comes without a length
        backend.store().putFile("chunked/list.m3u8", ("#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\n"
                + plainUrl + "\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8));
        int listId = store(401, url("chunked/list.m3u8"), "u1").getId();

        service.startExecuteTask();
        // Both tasks run in the same pass, and the test waits for both completions.
        idleUntil(() -> calls.contains("complete " + singleId) && calls.contains("complete " + listId));

        assertArrayEquals(file, read(path));
        assertArrayEquals(file, read(localEntries(beans.get("complete " + listId).getFileAbsolutePath()).get(0)));
    }

    @Test
    public void aPausedTaskResumesWhileThePoolIsFull() throws Exception {
        List<Integer> ids = new ArrayList<>();
        // All three tasks are stored before any starts, and each one pauses on start and keeps its
        // place.
        for (int i = 0; i < 3; i++) {
            backend.store().putFile("full/" + i + ".mp4", bytes(10_000));
            ids.add(store(402, url("full/" + i + ".mp4"), "full" + i).getId());
        }
        pauseOnStart.addAll(ids);
        service.startExecuteTask();
        idleUntil(() -> ids.stream().allMatch(id -> calls.contains("pause " + id)));

        int id = ids.get(0);
        // The bean from the pause callback is handed back, and it must complete while the other
        // two are still paused.
        service.downloadRightNow(beans.get("pause " + id));
        idleUntil(() -> calls.contains("complete " + id));
    }

    @Test
    public void aPausedTaskStaysPausedUntilTheClientResumesIt() throws Exception {
        byte[] file = bytes(60_000);
        backend.store().putFile("docs/paused.pdf", file);
        int id = store(403, url("docs/paused.pdf"), "paused").getId();
        pauseOnStart.add(id);

        service.startExecuteTask();
        // Waiting for the row's path as well as the pause ensures the path below is the one the
        // service chose.
        idleUntil(() -> calls.contains("pause " + id) && row(id).getFileAbsolutePath() != null);
        // The extra 200 ms gives a download that wrongly kept running time to complete.
        idleFor(200);
        assertFalse(calls.contains("complete " + id));
        // A paused row carries status 104, and nothing has been written at its path yet.
        assertEquals(104, row(id).getTaskDownloadStatus());
        String path = row(id).getFileAbsolutePath();
        assertFalse(new File(path).exists());

        service.downloadRightNow(beans.get("pause " + id));
        idleUntil(() -> calls.contains("complete " + id));
        assertArrayEquals(file, read(path));
    }

    @Test
    public void fourTasksRunThreeAtATimeAndTheFourthWhenASlotFrees() throws Exception {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Each size differs by i, so the length of each saved file shows which download wrote
            // it.
            backend.store().putFile("queue/" + i + ".mp4", bytes(100_000 + i));
            ids.add(store(402, url("queue/" + i + ".mp4"), "q" + i).getId());
        }

        service.startExecuteTask();
        idleUntil(() -> calls.stream().filter(call -> call.startsWith("complete")).count() == 4);

        // The first three callbacks are the waits for the first three tasks, in the order they
        // were stored.
        assertEquals(Arrays.asList("wait " + ids.get(0), "wait " + ids.get(1), "wait " + ids.get(2)), calls.subList(0, 3));
        int running = 0;
        for (String call : calls) {
            // A start adds one to the running count and a complete takes one off; the count must
            // never go above three.
            running += call.startsWith("start") ? 1 : call.startsWith("complete") ? -1 : 0;
            assertTrue(calls.toString(), running <= 3);
        }
        int firstComplete = calls.indexOf(calls.stream().filter(call -> call.startsWith("complete")).findFirst().get());
        // The fourth task's wait comes only after some task has completed.
        assertTrue(calls.toString(), calls.indexOf("wait " + ids.get(3)) > firstComplete);
        for (int i = 0; i < 4; i++) {
            int id = ids.get(i);
            // No task is started twice while the queue drains.
            assertEquals(calls.toString(), 1, calls.stream().filter(call -> call.equals("start " + id)).count());
            assertEquals(100_000 + i, new File(parent + "q" + i + "/q" + i + ".mp4").length());
        }
    }

    @Test
    public void withoutNetworkTheTaskFailsAtOnce() throws Exception {
        // The interceptor runs in the test's process and is reached through a proxy, like the
        // client.
        service.addNetworkInterceptor(NetworkInterceptor.Stub.asInterface(new Remote(new ExternalNetworkInterceptor() {
            @Override
            public int networkLinking() {
                return -1;
            }
        })));
        backend.store().putFile("video/offline.mp4", bytes(10_000));
        int id = store(402, url("video/offline.mp4"), "offline").getId();

        service.startExecuteTask();
        idleUntil(() -> calls.contains("failure " + id));

        // No start is reported: the task fails straight from waiting.
        assertEquals(Arrays.asList("wait " + id, "failure " + id), calls);
        // The status -903 is in the callback bean and in the row alike.
        assertEquals(-903, beans.get("failure " + id).getTaskDownloadStatus());
        assertEquals(-903, row(id).getTaskDownloadStatus());
    }

    @Test
    public void aTaskTheUrlInterceptorHasNoAddressForYetIsRetried() throws Exception {
        backend.store().putFile("video/later.mp4", bytes(20_000));
        // An array, so the anonymous interceptor can count how many times it is asked.
        final int[] asked = {0};
        service.addUrlInterceptor(UrlInterceptor.Stub.asInterface(new Remote(new ExternalUrlInterceptor() {
            @Override
            public TaskInfoBean onInterceptor(TaskInfoBean bean) {
                // the first time the address is not known yet
                if (asked[0]++ == 0) {
                    // Returning null leaves the task without an address, and the service reports a
                    // retry.
                    return null;
                }
                // The address is built from the external id, here "later", so it points at
                // video/later.mp4.
                bean.setDownLoadUrl(url("video/" + bean.getExternalId() + ".mp4"));
                return bean;
            }
        })));
        // The row is stored with an empty URL, so every address comes from the interceptor.
        int id = store(402, "", "later").getId();

        service.startExecuteTask();
        idleUntil(() -> calls.contains("complete " + id));

        // The full order: one wait, a start that ends in retry, then a second start that
        // completes.
        assertEquals(Arrays.asList("wait " + id, "start " + id, "retry " + id, "start " + id, "complete " + id), calls);
        assertEquals(20_000, new File(parent + "later/later.mp4").length());
    }

    @Test
    public void aListTheServerFailsToGiveIsAskedForAgain() throws Exception {
        byte[] segment = bytes(25_000);
        backend.store().putFile("retry/seg0.ts", segment);
        // The list is not on the server yet, so the first try fails.
        int id = store(401, url("retry/list.m3u8"), "r1").getId();

        service.startExecuteTask();
        // The list is put on the server only after the retry is reported, so it can only be got on
        // the second try.
        idleUntil(() -> calls.contains("retry " + id));
        // the server has the list by the time the task asks again
        backend.store().putFile("retry/list.m3u8", ("#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\n"
                + url("retry/seg0.ts") + "\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8));
        idleUntil(() -> calls.contains("complete " + id));

        assertArrayEquals(segment, read(localEntries(beans.get("complete " + id).getFileAbsolutePath()).get(0)));
    }

    @Test
    public void aCancelledTaskLosesItsFilesAndItsRow() throws Exception {
        backend.store().putFile("gone/seg0.ts", bytes(25_000));
        backend.store().putFile("gone/list.m3u8", ("#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\n"
                + url("gone/seg0.ts") + "\n#EXTINF:10.0,\n" + url("gone/seg1.ts")
                + "\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8));
        int id = store(401, url("gone/list.m3u8"), "g1").getId();
        // The task's folder is named after its external id, g1.
        File folder = new File(parent + "g1");

        // the second segment is not on the server: the task waits to try again
        service.startExecuteTask();
        idleUntil(() -> calls.contains("retry " + id));
        // The folder has entries before the cancel, so its absence afterwards shows that the
        // cancel removed them.
        assertEquals(3, folder.list().length);

        service.cancel(id);
        // Cancelling removes the folder and deletes the row; both are waited for.
        idleUntil(() -> !folder.exists() && row(id) == null);
        assertTrue(calls.contains("cancel " + id));
        assertFalse(calls.contains("complete " + id));
    }

    @Test
    public void cancelAllCancelsThePoolStartsNoWaitingTaskAndNoneComesBack() throws Exception {
        List<Integer> ids = new ArrayList<>();
        // Six tasks: the first three fill the pool and pause on start, and the last three are left
        // waiting.
        for (int i = 0; i < 6; i++) {
            backend.store().putFile("all/" + i + ".mp4", bytes(10_000));
            ids.add(store(402, url("all/" + i + ".mp4"), "all" + i).getId());
        }
        // These subList views stay valid because ids is not changed after this point.
        List<Integer> pooled = ids.subList(0, 3);
        List<Integer> waiting = ids.subList(3, 6);
        pauseOnStart.addAll(pooled);
        service.startExecuteTask();
        idleUntil(() -> pooled.stream().allMatch(id -> calls.contains("pause " + id)));

        service.cancelAll();

        for (int id : pooled) {
            assertTrue(calls.toString(), calls.contains("cancel " + id));
            // The cancelled pool tasks keep their rows, with status 105.
            assertEquals(105, row(id).getTaskDownloadStatus());
        }
        // the waiting tasks are not taken into the pool it cancels, nor started
        for (int id : waiting) {
            // The leading space keeps id 3 from matching a call for id 13.
            assertFalse(calls.toString(), calls.stream().anyMatch(call -> call.endsWith(" " + id)));
        }

        // started again, only the waiting tasks run: the cancelled ones do not come back
        calls.clear();
        service.startExecuteTask();
        idleUntil(() -> waiting.stream().allMatch(id -> calls.contains("complete " + id)));
        for (int id : pooled) {
            assertFalse(calls.toString(), calls.stream().anyMatch(call -> call.endsWith(" " + id)));
        }
        for (int id : waiting) {
            // Each waiting task starts exactly once in the second run.
            assertEquals(calls.toString(), 1, calls.stream().filter(call -> call.equals("start " + id)).count());
        }
    }
}
