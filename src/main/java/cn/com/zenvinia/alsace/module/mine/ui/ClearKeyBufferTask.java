/*
 * Runnable that sets the UserInfoActivity key buffer to null, after which appendDebugKey ignores
 * every further debug key tap.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

class ClearKeyBufferTask implements Runnable {

    final UserInfoActivity ctx;

    ClearKeyBufferTask(UserInfoActivity ctx) {

        this.ctx = ctx;
    }

    @Override
    public void run() {
        this.ctx.keyBuffer = null;
    }//run
}
