/*
 * Replacement for the Tencent cloud upload SDK's UploadManager (the cloud store is not available
 * here). It stores each task's bytes on the local stub server, which serves them back: an HTTP
 * PUT to {stub.fileUrl}<bucket>/<appId>-<task id>.jpg?sign=<task's auth>, whose answer is the
 * served URL. Tasks run one after another on the manager's own thread; a task still waiting can
 * be cancelled. Error codes: -1 no file store configured, -2 refused (HTTP status), -3 I/O error.
 */
package com.tencent.upload;

import android.content.Context;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;
import com.tencent.upload.task.impl.PhotoUploadTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadManager {
    private final String appId;
    private final Map<Integer, PhotoUploadTask> waiting = new ConcurrentHashMap<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "upload-manager");
        t.setDaemon(true);
        return t;
    });

    public UploadManager(Context context, String appId, Const.FileType fileType, String persistenceId) {
        this.appId = appId;
    }

    public boolean upload(PhotoUploadTask task) {
        waiting.put(task.getTaskId(), task);
        worker.execute(() -> {
            if (waiting.remove(task.getTaskId()) != null) {
                send(task);
            }
        });
        return true;
    }

    /** True when the task was still waiting and will not be sent. */
    public boolean cancel(int taskId) {
        PhotoUploadTask task = waiting.remove(taskId);
        if (task == null) {
            return false;
        }
        task.setState(ITask.TaskState.CANCEL);
        return true;
    }

    private void send(PhotoUploadTask task) {
        IUploadTaskListener listener = task.getListener();
        String base = System.getProperty("stub.fileUrl");
        if (base == null || base.isEmpty()) {
            fail(task, -1, "no file store");
            return;
        }
        task.setState(ITask.TaskState.SENDING);
        byte[] data = task.getData() == null ? new byte[0] : task.getData();
        try {
            String name = task.getBucket() + "/" + appId + "-" + task.getTaskId() + "-"
                    + System.currentTimeMillis() + ".jpg";
            String auth = task.getAuth() == null ? "" : task.getAuth();
            HttpURLConnection conn = (HttpURLConnection) new URL(base + name + "?sign="
                    + URLEncoder.encode(auth, "UTF-8")).openConnection();
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(data.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(data);
            }
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                conn.disconnect();
                fail(task, -2, "upload refused: HTTP " + status);
                return;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[1024];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            if (listener != null) {
                listener.onUploadProgress(data.length, data.length);
            }
            task.setState(ITask.TaskState.SUCCEED);
            if (listener != null) {
                listener.onUploadSucceed(new FileInfo(body.toString(StandardCharsets.UTF_8.name()).trim()));
            }
        } catch (Exception e) {
            fail(task, -3, String.valueOf(e));
        }
    }

    private static void fail(PhotoUploadTask task, int code, String msg) {
        task.setState(ITask.TaskState.FAILED);
        if (task.getListener() != null) {
            task.getListener().onUploadFailed(code, msg);
        }
    }
}
