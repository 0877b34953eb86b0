/*
 * Declares an empty fragment type that adds nothing to AppBaseFragment.
 */
package cn.com.zenvinia.alsace.LocalGallery.ui;

import cn.com.zenvinia.alsace.base.AppBaseFragment;

public class LocalGalleryFragment extends AppBaseFragment
{
}
