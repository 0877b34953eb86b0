/*
 * Replacement for the Tencent cloud upload SDK's constants (the cloud store is not available
 * here): only the file type the app names.
 */
package com.tencent.upload;

public final class Const {
    public enum FileType {
        Photo
    }
}
