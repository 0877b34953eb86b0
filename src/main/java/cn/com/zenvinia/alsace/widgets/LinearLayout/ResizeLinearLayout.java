package cn.com.zenvinia.alsace.widgets.LinearLayout;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

/**
 * <p>LinearLayout，通过Android系统自适应调整大小监听,判断软键盘弹出和关闭的状态
 */

public class ResizeLinearLayout extends LinearLayout {

    private final static String logTag = ResizeLinearLayout.class.getSimpleName();

    /**
     * Created on the constructing thread, so the posted dispatchers run on that thread's looper.
     */
    private Handler handler = new Handler();
    /**
     * Read directly by KeyboardStateDispatcher. It must be set before the first size change,
     * because the dispatcher calls it without a null check.
     */
    KeyBoardStateListener keyBoardStateListener;

    //定义一个接口，用于监听键盘状态
    public interface KeyBoardStateListener{
        /**
         * 键盘状态改变时调用的方法
         * @param state 1 表示键盘弹出，0 表示键盘收起
         */
        void onKeyboardStateChanged(int state);
    }

    public ResizeLinearLayout(Context context) {
        super(context);
    }

    public ResizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 调用者设置键盘状态监听事件
     *
     * @param keyBoardStateListener 自定义键盘监听回调接口
     */
    public void setKeyBoardStateListener(KeyBoardStateListener keyBoardStateListener) {
        this.keyBoardStateListener = keyBoardStateListener;
    }

    /**
     * 尺寸变化时回调，根据高度变化判断键盘状态
     * @param w     New width of this view.
     * @param h     New height of this view.
     * @param oldw  Old width of this view.
     * @param oldh  Old height of this view.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        Log.d(logTag, "onSizeChanged w h oldw oldh " + w + " " + h + " " +oldw+ " " + oldh);

        // The state is posted instead of sent at once, so the listener runs after the current
        // layout pass. Only a height drop of more than 150 px reports 1. Any other change reports
        // 0, including the first layout, where oldh is 0.
        super.onSizeChanged(w, h, oldw, oldh);
        //利用线程消息队列的方式进行回调
        handler.post(new KeyboardStateDispatcher(this, oldh, h));
    }

    /**
     * 调用者自身实际进行布局时的回调方法，仅记录日志
     * @param changed   This is a new size or position for this view
     * @param left      Left position, relative to parent
     * @param top       Top position, relative to parent
     * @param right     Right position, relative to parent
     * @param bottom    Bottom position, relative to parent
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.d(logTag, "onLayout changed l t r b " + changed + " " + left + " " + top+ " " + right+ " " + bottom);

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
