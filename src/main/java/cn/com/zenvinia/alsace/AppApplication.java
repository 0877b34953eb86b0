/*
 * Starts the app through Tinker's application wrapper, which loads SampleApplicationLike by class
 * name and hands it the real lifecycle work.
 */
package cn.com.zenvinia.alsace;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * Tinker入口Application，实际逻辑由SampleApplicationLike实现
 */

public class AppApplication extends TinkerApplication
{

    public AppApplication() {
        super(7, "cn.com.zenvinia.alsace.SampleApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
