package cn.com.zenvinia.alsace.widgets.guide;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.ShapeDrawable;

/**
 * <h2>XfermodeDrawable</h2>
 * Wraps a drawable and sets an Xfermode on its paint before drawing.
 */
public class XfermodeDrawable extends DelegateDrawable {
    /** 持有Xfermode的状态 */
    private XfermodeState state2;

    /**
     * 接受生成好的state
     */
    private XfermodeDrawable(XfermodeState state, Resources res) {
        // Used by the constant state; copies the given state, including its xfermode, and clones
        // its child.
        state2 = new XfermodeState(state, this, res);
        setState(state2);
    }

    /**
     * Create a new xfermode drawable.
     *
     * @param wrapped Drawable to wrap and apply this xfermode to.
     * @param xfermode Xfermode to set on the paint of the drawable or its wrapped drawable.
     */
    public XfermodeDrawable(Drawable wrapped, Xfermode xfermode) {
        // A null wrapped drawable passes this check, giving a wrapper that draws nothing.
        if (!supportsXfermode(wrapped)) {
            throw new RuntimeException("No xfermode support for " + wrapped.getClass().getSimpleName());
        }

        state2 = new XfermodeState(null, this, null);
        state2.xfermode = xfermode;
        state2.setDrawable(wrapped);
        setState(state2);
    }

    @Override
    public void draw(Canvas canvas) {
        // Set up the paint with the xfermode. 获取的paint指的是DelegateState.Drawable的绘制画笔.
        final Paint p = getXfermodePaint(state2.drawable);
        final Xfermode x = state2.xfermode;
        // Checked on each draw, so the child's paint carries this mode every time it draws; a null
        // mode clears it.
        if (p != null && (p.getXfermode() != x)) {    //不一致时，为其设置.
            p.setXfermode(x);
        }

        // Now draw.
        super.draw(canvas);
    }

    /**
     * If xfermode is supported by the drawable instance, then wrap it and return a new drawable. If
     * not supported, then return the input drawable unchanged.
     *
     * @param orig Drawable to wrap.
     * @param xfermode Xfermode to place on the paint of the instance or wrapped instances.
     */
    public static Drawable wrap(Drawable orig, Xfermode xfermode) {
        // Returns null for null input. Already-wrapped drawables are returned unchanged.
        if (orig != null && supportsXfermode(orig)) {
            return new XfermodeDrawable(orig, xfermode);
        } else {
            return orig;
        }
    }

    /**
     * Inform caller if the wrapped drawable is supported with a xfermode. Will return true for null
     * drawables since they will ignore the xfermode anyway.
     *
     * @param drawable to check for xfermode support.
     */
    public static boolean supportsXfermode(Drawable drawable) {
        return drawable == null || getXfermodePaint(drawable) != null;
    }

    /**
     * Retrieve a drawables paint object if one exists.
     *
     * @param drawable to retrieve a paint object from.
     * @return the paint object for the drawable or null if none exists.
     */
    private static Paint getXfermodePaint(Drawable drawable) {
        // A drawable that is already an XfermodeDrawable reports no paint, so supportsXfermode is
        // false for it and it is never wrapped twice. Any other DelegateDrawable is searched
        // through its child.
        if (drawable == null || drawable instanceof XfermodeDrawable) {   //XfermodeDrawable
            return null;
        }
        //以下为三种可用的Drawable.
        if (drawable instanceof BitmapDrawable) {       //BitmapDrawable.
            return ((BitmapDrawable)drawable).getPaint();
        } else if (drawable instanceof NinePatchDrawable) {     //NinePatchDrawable.
            return ((NinePatchDrawable)drawable).getPaint();
        } else if (drawable instanceof ShapeDrawable) {     //ShapeDrawable.
            return ((ShapeDrawable)drawable).getPaint();
        } else if (drawable instanceof DelegateDrawable) {  //DelegateDrawable
            return getXfermodePaint(((DelegateDrawable)drawable).getDrawable());
        }
        return null;
    }

    static class XfermodeState extends DelegateState {
        Xfermode xfermode;  // Drawable需要的绘制模式.

        XfermodeState(XfermodeState state, DelegateDrawable owner, Resources res) {
            super(state, owner, res);

            if (state != null) {
                xfermode = state.xfermode;
            }
        }

        @Override
        public Drawable newDrawable() {
            // Without resources, the child is cloned with null resources.
            return new XfermodeDrawable(this, null);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new XfermodeDrawable(this, res);
        }
    }
}
