/*
 * Runnable that carries a background-thread result to its fragment's handleResult on the main
 * thread.
 */
package cn.com.zenvinia.alsace.base;

import cn.com.zenvinia.library.base.ResponseInfo;

class FragmentResultTask implements Runnable {

    final AppBaseFragment fragment;
    final ResponseInfo info;

    FragmentResultTask(AppBaseFragment context, ResponseInfo response) {
        this.fragment = context;
        this.info = response;
    }

    @Override
    public void run() {
        // 如果此Fragment还在使用中，才可以调用自己的Handle事件
        if (fragment.isAlive()) {
            // isAlive is checked again because the fragment can be torn down between posting and
            // running.
            fragment.handleResult(info);
        }
    }
}
