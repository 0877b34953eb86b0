/*
 * Lazily builds one OkHttpClient with default settings the first time LazyValue's get is called.
 */
package cn.com.zenvinia.alsace.download;

import cn.com.zenvinia.library.util.LazyValue;

import okhttp3.OkHttpClient;

final class ClientFactory extends LazyValue<OkHttpClient, Void> {

    @Override
    protected OkHttpClient create(Void aVoid) {
        return new OkHttpClient();
    }

}
