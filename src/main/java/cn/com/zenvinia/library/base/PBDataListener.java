/*
 * Callback a decoder fires each time it receives incoming bytes.
 */
package cn.com.zenvinia.library.base;

public interface PBDataListener {
    void onDataChange();
}
