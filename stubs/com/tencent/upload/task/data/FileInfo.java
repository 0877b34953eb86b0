/*
 * Replacement for the Tencent cloud upload SDK's result record: where the stored file is served.
 */
package com.tencent.upload.task.data;

public class FileInfo {
    public String url;

    public FileInfo(String url) {
        this.url = url;
    }
}
