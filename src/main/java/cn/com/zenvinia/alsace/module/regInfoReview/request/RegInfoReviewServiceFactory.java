/*
 * Lets RegInfoReviewService.getInstance build the service through its package-private constructor,
 * called from create.
 */
package cn.com.zenvinia.alsace.module.regInfoReview.request;

import cn.com.zenvinia.library.util.LazyValue;

final class RegInfoReviewServiceFactory extends LazyValue<RegInfoReviewService, Void> {

    @Override
    protected RegInfoReviewService create(Void aVoid) {
        return new RegInfoReviewService();
    }
}
