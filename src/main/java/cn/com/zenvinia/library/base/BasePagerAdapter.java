/*
 * A ViewPager adapter base that keeps its pages' items in a list, reports their count from that
 * list, and matches a page to its object by identity, so a subclass's instantiateItem has to
 * return the page's View itself. Every method that changes the data ends by notifying the pager,
 * either directly on the main thread or by posting the notification through a handler bound to the
 * main looper.
 */
package cn.com.zenvinia.library.base;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.zenvinia.library.monitor.MonitorHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter {

    /**
     * Because this is a MonitorHandler, each notification posted from a worker thread is also
     * timed and recorded by HandlerMonitor.
     */
    private MonitorHandler mUIHandler = new MonitorHandler(Looper.getMainLooper());

    protected LayoutInflater inflater;
    /**
     * Can be null after setData(null); every reader checks for that, and getCount then reports 0.
     */
    protected List<T> mDatas;

    public BasePagerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mDatas = new ArrayList<T>();
    }

    public void setData(List<T> datas) {
        // The caller's list is copied, so the caller's later changes don't reach the adapter; a
        // null argument stays null.
        final List<T> list = datas != null ? new ArrayList<T>(datas) : null;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mDatas = list;
            notifyDataSetChangedInternal();
        } else {
            // Off the main thread, the swap and the notification are posted together, so the pager
            // never reads the new count before it is notified.
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    mDatas = list;
                    notifyDataSetChangedInternal();
                }
            });
        }
    }

    public List<T> getData() {
        return mDatas;
    }

    /**
     * Package-private path straight to PagerAdapter's notification that skips the thread check in
     * the override, so it may only run on the main thread.
     */
    final void notifyDataSetChangedInternal() {
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyDataSetChangedInternal();
        } else {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChangedInternal();
                }
            });
        }
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        // Only the upper bound is checked: a position at or past the end, or a null list, gives
        // null.
        return (mDatas != null && mDatas.size() > position) ?
                mDatas.get(position) : null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void appendDatas(final List<T> items) {
        // After setData(null) the items are dropped, but listeners are still notified.
        // From other threads the list change is posted to the main thread with the notification.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (mDatas != null) {
                mDatas.addAll(items);
            }
            notifyDataSetChangedInternal();
        } else {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mDatas != null) {
                        mDatas.addAll(items);
                    }
                    notifyDataSetChangedInternal();
                }
            });
        }
    }
    
    public void appendData(final T t) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (mDatas != null && t != null) {
                mDatas.add(t);
            }
            // The pager is notified even when the item was ignored because it, or the list, was
            // null.
            notifyDataSetChangedInternal();
        } else {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mDatas != null && t != null) {
                        mDatas.add(t);
                    }
                    notifyDataSetChangedInternal();
                }
            });
        }
    }

    /**
     * @param items    插入到前面的数据
     * @param position 插入后最多保留的数据条数
     */
    public void insertDatas(List<T> items, int position) {
        // A null items argument makes the whole call do nothing, including the notification.
        List<T> additionList = items != null ? new ArrayList<T>(items) : null;
        if (additionList != null) {
            List<T> existedDatas = null;
            //insert的策略是将加进来的数据放到前面，被挤下去的数据添加进去
            if (mDatas != null && mDatas.size() > 0) {
                // The old items are copied before mDatas is replaced, because mDatas is about to
                // point at the new list.
                existedDatas = new ArrayList<T>(mDatas);
            }
            mDatas = additionList;
            if (existedDatas != null && existedDatas.size() > 0) {
                mDatas.addAll(existedDatas);
            }
            // position caps the final size: existing [a,b,c], items [x,y] and position 4 give
            // [x,y,a,b].
            if (mDatas.size() > position) {
                // subList is a view backed by the combined list, not a separate copy.
                mDatas = mDatas.subList(0, position);
            }
            // The list is replaced on the calling thread; only the notification moves to the main
            // thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                notifyDataSetChangedInternal();
            } else {
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChangedInternal();
                    }
                });
            }
        }
    }

    public void removeData(T t) {
        if (mDatas != null) {
            // List.remove(Object) drops only the first element equal to t; an absent t leaves the
            // list unchanged, but the pager is still notified.
            mDatas.remove(t);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyDataSetChangedInternal();
        } else {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChangedInternal();
                }
            });
        }
    }

}
