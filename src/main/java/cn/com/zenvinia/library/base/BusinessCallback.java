/*
 * Receives each finished request's ResponseInfo; BaseService calls it from pool threads.
 */
package cn.com.zenvinia.library.base;

public interface BusinessCallback {
	public void onBusinessResult(ResponseInfo result);
}
