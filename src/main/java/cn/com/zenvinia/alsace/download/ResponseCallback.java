/*
 * Consumes the OkHttp response for one DownloadTask on OkHttp's callback thread. It reuses a
 * cached file whose size matches the content length; otherwise it streams the body into a
 * temporary "_ghost" file, reports progress, and renames that file to the final name, so the final
 * name only appears once the whole body is written. Each path ends in the task's handleSuccess or
 * handleError.
 */
package cn.com.zenvinia.alsace.download;

import cn.com.zenvinia.alsace.config.AppDirs;
import cn.com.zenvinia.library.util.FileUtil;
import cn.com.zenvinia.library.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

class ResponseCallback implements Callback {
    final DownloadTask task;
    final DownloadInfo info;

    ResponseCallback(DownloadTask task, DownloadInfo info) {
        this.task = task;
        this.info = info;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Network errors go straight to the task's failure path.
        task.handleError(info, e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        InputStream inputStream = null;
        FileOutputStream fos = null;
        byte[] buffer = new byte[2048];
        int length;
        try {
            File dir = new File(AppDirs.downloadCacheDir() + "/");
            // The cache directory must exist before any file in it is created.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (!response.isSuccessful()) {
                task.handleError(info, new IOException("Unexpected code " + response.code()));
                return;
            }
            ResponseBody body = response.body();
            // Also serves as the total passed to onProgress and as the size a cached file must
            // match.
            long fileLength = body.contentLength();
            inputStream = body.byteStream();

            String fileName = FileUtils.fileNameFromUrl(task.url);
            File file = new File(AppDirs.downloadCacheDir(), fileName);
            // A file with the URL's name and the announced byte count counts as complete and gets
            // state 2; for example, a cached 5 MB file and a reported 5 MB body mean no transfer.
            // Any other size is deleted and downloaded again.
            if (file.exists()) {
                if (file.length() == fileLength) {
                    info.setState(2);
                    String path = task.resolveCachePath(file);
                    task.handleSuccess(info, path);
                    return;
                } else {
                    FileUtil.deleteFile(file);
                }
            }

            File ghostFile = new File(AppDirs.downloadCacheDir(), fileName + "_ghost");
            if (ghostFile.exists()) {
                ghostFile.deleteOnExit();
            }
            // createNewFile leaves an existing ghost file in place; opening the FileOutputStream
            // truncates it to zero length.
            ghostFile.createNewFile();
            fos = new FileOutputStream(ghostFile);
            long readLength = 0;

            while ((length = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, length);
                readLength += length;

                // Progress is reported after every chunk of up to 2048 bytes, with the running
                // total and the announced length.
                if (task.listenerRef != null && task.listenerRef.get() != null) {
                    task.listenerRef.get().onProgress(task.taskId, info, readLength, fileLength);
                }
            }
            fos.flush();
            // The rename publishes the finished file under its real name; state 1 marks a fresh
            // download.
            if (FileUtil.renameFile(ghostFile, file)) {
                info.setState(1);
                String path = task.resolveCachePath(file);
                task.handleSuccess(info, path);
            } else {
                task.handleError(info, new FileNotFoundException("Rename File Failed!"));
            }
        } catch (Throwable throwable) {
            task.handleError(info, throwable);
        } finally {
            // Streams are closed only after the result has been handled; close errors are ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignore) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignore) {
                }
            }
        }
    }
}
