/*
 * Adapts the screen-off result callback to the service by forwarding each onResult call to the
 * service's onScreenOff method.
 */
package cn.com.zenvinia.alsace.tinker.service;

class ServiceResultCallback implements SampleResultService.ResultHandler.ResultCallback {

    final SampleResultService service;

    ServiceResultCallback(SampleResultService service) {
        this.service = service;
    }

    @Override
    public void onResult() {
        this.service.onScreenOff();
    }
}
