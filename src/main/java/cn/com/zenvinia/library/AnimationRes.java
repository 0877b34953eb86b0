/*
 * Re-exports the app's slide, stack and fade animation resource ids as constants, so library code
 * reaches them through one class.
 */
package cn.com.zenvinia.library;

import cn.com.zenvinia.alsace.R;

/**
 * The page transition animations of HCFBaseActivity.
 */
public class AnimationRes {
    /**
     * Each constant is read from the matching R.anim id, so a renamed or removed animation
     * resource fails compilation here.
     */
    public static class Anim {
        public static final int qz_comm_slide_in_from_right = R.anim.qz_comm_slide_in_from_right;
        public static final int qz_comm_slide_out_to_right = R.anim.qz_comm_slide_out_to_right;
        public static final int qz_comm_slide_in_from_left = R.anim.qz_comm_slide_in_from_left;
        public static final int qz_comm_slide_out_to_left = R.anim.qz_comm_slide_out_to_left;
        public static final int qz_comm_stack_push = R.anim.qz_comm_stack_push;
        public static final int qz_comm_stack_pop = R.anim.qz_comm_stack_pop;
        public static final int qz_comm_alpha_fade_in = R.anim.qz_comm_alpha_fade_in;
        public static final int qz_comm_alpha_fade_out = R.anim.qz_comm_alpha_fade_out;
    }
}
