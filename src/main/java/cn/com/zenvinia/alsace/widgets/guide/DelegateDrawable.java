/*
 * Forwards drawing, bounds, state, level, visibility, alpha, dither and color filter from a
 * wrapper drawable to one wrapped drawable held in a shared constant state. It also relays the
 * wrapped drawable's invalidate and schedule requests back through the wrapper's own callback. The
 * wrapper keeps alpha and color filter itself, while dither, the wrapped drawable and the
 * configuration masks live in DelegateState, so copies made through getConstantState start from
 * the same settings. A subclass supplies the state through setState before anything else is
 * called. DelegateState.setDrawable installs a drawable by mutating it and copying the wrapper's
 * current settings onto it.
 */
package cn.com.zenvinia.alsace.widgets.guide;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * <h2>DelegateDrawable</h2>
 * 封装了各Drawable通信公共内容，便于扩展
 */
public class DelegateDrawable extends Drawable implements Drawable.Callback {
    /**
     * Guards mutate() so the wrapper and its wrapped drawable are mutated at most once.
     */
    private boolean mutated;
    /**
     * Shared with copies through getConstantState; every delegating method dereferences it without
     * a null check, so setState must run first.
     */
    private DelegateState state;

    /**
     * This drawable's alpha value.
     */

    private int alpha = 0xFF;

    /**
     * This drawable's ColorFilter.
     */
    private ColorFilter colorFilter;

    /**
     * Called by the wrapped drawable, whose callback is this wrapper, so its redraw requests reach
     * whatever holds the wrapper.
     */
    public void invalidateDrawable(Drawable drawable) {
        invalidateSelf();
    }

    public void scheduleDrawable(Drawable drawable, Runnable action, long when) {
        scheduleSelf(action, when);
    }

    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

    @Override
    public void draw(Canvas canvas) {
        if (state.drawable != null) state.drawable.draw(canvas);
    }

    @Override
    public int getChangingConfigurations() {
        return super.getChangingConfigurations()
                | state.cachedConfigs | state.drawableConfigs;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean getPadding(Rect padding) {
        return state.drawable != null ? state.drawable.getPadding(padding) :
                super.getPadding(padding);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (state.drawable != null) state.drawable.setVisible(visible, restart);
        return changed;
    }

    @Override
    public void setAlpha(int alpha) {
        if (this.alpha != alpha) {
            this.alpha = alpha;
            if (state.drawable != null) {
                // Only a changed value is forwarded, and mutate() runs first so drawables sharing
                // the wrapped one's constant state keep their own alpha.
                state.drawable.mutate().setAlpha(alpha);
            }
        }
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (colorFilter != cf) {
            colorFilter = cf;
            if (state.drawable != null)
                state.drawable.mutate().setColorFilter(cf);
        }
    }

    @Override
    public void setDither(boolean dither) {
        if (state.dither != dither) {
            state.dither = dither;
            if (state.drawable != null) {
                state.drawable.mutate().setDither(dither);
            }
        }
    }

    public int getOpacity() {
        // With no wrapped drawable the wrapper draws nothing, so it reports TRANSPARENT.
        return state.drawable != null ? state.drawable.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public boolean isStateful() {
        return state.drawable != null && state.drawable.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // The parameter hides the field, hence this.state; the result is true only when the
        // wrapped drawable changed its look.
        return this.state.drawable != null && this.state.drawable.setState(state);
    }

    @Override
    protected boolean onLevelChange(int level) {
        return state.drawable != null && state.drawable.setLevel(level);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (state.drawable != null) {
            state.drawable.setBounds(bounds);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 is the Drawable value for having no intrinsic size.
        return state.drawable != null ?
                state.drawable.getIntrinsicWidth() :
                -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return state.drawable != null ?
                state.drawable.getIntrinsicHeight() :
                -1;
    }

    @Override
    public int getMinimumWidth() {
        return state.drawable != null ?
                state.drawable.getMinimumWidth() :
                0;
    }

    @Override
    public int getMinimumHeight() {
        return state.drawable != null ?
                state.drawable.getMinimumHeight() :
                0;
    }

    @Override
    public ConstantState getConstantState() {
        // Only when the wrapped drawable can itself be copied, because the DelegateState copy
        // constructor calls newDrawable on that drawable's constant state.
        if (state.isConstantStateAvailable()) {
            // Cached so the state's getChangingConfigurations still reports this wrapper's full
            // mask, including super's bits.
            state.cachedConfigs = getChangingConfigurations();
            return state;
        } else {
            return null;
        }
    }

    @Override
    public Drawable mutate() {
        // The base Drawable's mutate returns this; the flag keeps repeated calls from mutating the
        // wrapped drawable again.
        if (!mutated && super.mutate() == this) {
            state.mutate2();
            mutated = true;
        }

        return this;
    }

    public Drawable getDrawable() {
        return state.drawable;
    }

    protected void setState(DelegateState state) {
        this.state = state;
    }

    // =======================================================
    //  Delegated State
    // =======================================================

    public static abstract class DelegateState extends ConstantState {
        /* package */ int cachedConfigs;
        /* package */ int drawableConfigs;
        /* package */ Drawable drawable;
        /* package */ boolean dither = true;
        /* package */ final DelegateDrawable owner;
        /* package */ final Resources resources;
        /* package */ boolean mutated;

        /**
         * The wrapped drawable is re-created from its own constant state with res and bound to the
         * new owner, so two wrappers never share one wrapped instance; a null orig gives an empty
         * state with dither on.
         */
        protected DelegateState(DelegateState orig, DelegateDrawable owner, Resources res) {
            this.owner = owner;
            resources = res;

            if (orig != null) {
                cachedConfigs = orig.cachedConfigs;
                drawableConfigs = orig.drawableConfigs;

                if (orig.drawable != null) {
                    drawable = orig.drawable.getConstantState().newDrawable(res);
                    drawable.setCallback(owner);
                }

                dither = orig.dither;

                mutated = orig.mutated;
            }
        }

        @Override
        public int getChangingConfigurations() {
            return cachedConfigs | drawableConfigs;
        }

        /**
         * Sets the given {@link Drawable} object to be delegated.
         *
         * @see DelegateDrawable#getDrawable()
         */
        public final void setDrawable(Drawable value) {
            // The same instance is a no-op; otherwise the old drawable's callback is cleared so it
            // stops invalidating this owner.
            if (drawable != value) {
                // Clear existing agent.
                if (drawable != null) drawable.setCallback(null);

                // Install the new one.
                if ((drawable = value) != null) {
                    // After mutating it, the new drawable gets the owner's current alpha,
                    // visibility, dither, filter, state, level and bounds, so it draws as if it
                    // had been there from the start.
                    value.setCallback(owner);
                    value.mutate();
                    value.setAlpha(owner.alpha);
                    value.setVisible(owner.isVisible(), true);
                    value.setDither(dither);
                    value.setColorFilter(owner.colorFilter);
                    value.setState(owner.getState());
                    value.setLevel(owner.getLevel());
                    value.setBounds(owner.getBounds());
                }

                // A null value resets the mask to 0.
                drawableConfigs = value != null
                        ? value.getChangingConfigurations()
                        : 0;
            }
        }

        final void mutate2() {
            if (drawable != null) {
                drawable.mutate();
            }

            mutated = true;
        }

        /**
         * A null wrapped drawable counts as copyable.
         */
        public boolean isConstantStateAvailable() {
            return drawable == null || drawable.getConstantState() != null;
        }
    }
}
