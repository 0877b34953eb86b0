/*
 * Stand-in for the Tencent location SDK's TencentLocationRequest: how often fixes are wanted.
 */
package com.tencent.map.geolocation;

public final class TencentLocationRequest {
    private long interval = 10000;
    private boolean allowDirection;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long intervalMs) {
        this.interval = intervalMs;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    /**
     * This is only stored: unlike the SDK, the stub never adds direction data to fixes.
     */
    public TencentLocationRequest setAllowDirection(boolean allow) {
        this.allowDirection = allow;
        return this;
    }

    public boolean isAllowDirection() {
        return allowDirection;
    }
}
