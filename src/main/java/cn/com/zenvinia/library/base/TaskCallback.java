package cn.com.zenvinia.library.base;

/**
 * @category netty网络请求回调
 */
public interface TaskCallback {
    //用于处理返回的数据
    public abstract void onTaskDone(final ResponseInfo responseInfo);
}
