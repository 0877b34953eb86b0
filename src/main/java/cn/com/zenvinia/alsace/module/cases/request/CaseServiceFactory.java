/*
 * Supplies CaseService.FACTORY: create ignores its Void argument and calls the package-private
 * CaseService constructor.
 */
package cn.com.zenvinia.alsace.module.cases.request;

import cn.com.zenvinia.library.util.LazyValue;

final class CaseServiceFactory extends LazyValue<CaseService, Void> {
    @Override
    protected CaseService create(Void v) {
        return new CaseService();
    }
}
