/*
 * Base class for main-tab fragments that the pager adapter can ask to reload their data.
 */
package cn.com.zenvinia.alsace.module.mainFrame.ui;

import cn.com.zenvinia.alsace.base.AppBaseFragment;

public abstract class RefreshableFragment extends AppBaseFragment {
	public abstract void refresh ();
}
