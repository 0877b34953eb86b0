/*
 * Stand-in for the pull-to-refresh library's internal HeaderAndFootGridView, which no registry
 * serves: a GridView that can show footer views across its full width below the items. Each
 * footer takes one row: its first cell holds the footer in a FullWidthFixedViewFrame that
 * measures to the grid's width, the other cells of the row are invisible fillers.
 */
package com.handmark.pulltorefresh.internal;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

public class HeaderAndFootGridView extends GridView {

    private final ArrayList<FullWidthFixedViewFrame> mFooterFrames = new ArrayList<FullWidthFixedViewFrame>();
    private ListAdapter mOriginalAdapter;
    private FooterViewGridAdapter mFooterAdapter;

    public HeaderAndFootGridView(Context context) {
        super(context);
    }

    public HeaderAndFootGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderAndFootGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Adds a view shown across the full width below the grid's items. */
    public void addFooterView(View v) {
        FullWidthFixedViewFrame frame = new FullWidthFixedViewFrame(getContext());
        frame.addView(v);
        mFooterFrames.add(frame);
        if (mFooterAdapter != null) {
            mFooterAdapter.notifyDataSetChanged();
        } else if (mOriginalAdapter != null) {
            setAdapter(mOriginalAdapter);
        }
    }

    public int getFooterViewCount() {
        return mFooterFrames.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mOriginalAdapter = adapter;
        if (mFooterAdapter != null) {
            mFooterAdapter.setWrappedAdapter(null);
            mFooterAdapter = null;
        }
        if (adapter != null && !mFooterFrames.isEmpty()) {
            mFooterAdapter = new FooterViewGridAdapter(adapter);
            mFooterAdapter.setNumColumns(getNumColumns());
            super.setAdapter(mFooterAdapter);
        } else {
            super.setAdapter(adapter);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mFooterAdapter != null && mFooterAdapter.setNumColumns(getNumColumns())) {
            mFooterAdapter.notifyDataSetChanged();
        }
    }

    /** Holds a footer view and measures itself to the grid's full inner width. */
    public class FullWidthFixedViewFrame extends FrameLayout {

        public FullWidthFixedViewFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = HeaderAndFootGridView.this.getMeasuredWidth()
                    - HeaderAndFootGridView.this.getPaddingLeft()
                    - HeaderAndFootGridView.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private class FooterViewGridAdapter extends BaseAdapter implements WrapperListAdapter {

        private ListAdapter mAdapter;
        private int mNumColumns = 1;
        private final DataSetObserver mObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        FooterViewGridAdapter(ListAdapter adapter) {
            setWrappedAdapter(adapter);
        }

        void setWrappedAdapter(ListAdapter adapter) {
            if (mAdapter != null) {
                mAdapter.unregisterDataSetObserver(mObserver);
            }
            mAdapter = adapter;
            if (adapter != null) {
                adapter.registerDataSetObserver(mObserver);
            }
        }

        /** @return true when the column count changed. */
        boolean setNumColumns(int numColumns) {
            int n = numColumns < 1 ? 1 : numColumns;
            if (n != mNumColumns) {
                mNumColumns = n;
                return true;
            }
            return false;
        }

        private int itemCount() {
            return mAdapter == null ? 0 : mAdapter.getCount();
        }

        private int roundedItemCount() {
            int count = itemCount();
            return (count + mNumColumns - 1) / mNumColumns * mNumColumns;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean isEmpty() {
            return mAdapter == null || mAdapter.isEmpty();
        }

        @Override
        public int getCount() {
            return roundedItemCount() + mFooterFrames.size() * mNumColumns;
        }

        @Override
        public Object getItem(int position) {
            return position < itemCount() ? mAdapter.getItem(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position < itemCount() ? mAdapter.getItemId(position) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter != null && mAdapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return position < itemCount() && mAdapter.isEnabled(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter == null ? 1 : mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < itemCount()) {
                return mAdapter.getItemViewType(position);
            }
            int footerPosition = position - roundedItemCount();
            if (footerPosition >= 0 && footerPosition % mNumColumns == 0) {
                return AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
            }
            return AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < itemCount()) {
                return mAdapter.getView(position, convertView, parent);
            }
            int footerPosition = position - roundedItemCount();
            if (footerPosition >= 0 && footerPosition % mNumColumns == 0) {
                return mFooterFrames.get(footerPosition / mNumColumns);
            }
            View filler = new View(parent.getContext());
            filler.setVisibility(View.INVISIBLE);
            if (footerPosition >= 0) {
                filler.setMinimumHeight(mFooterFrames.get(footerPosition / mNumColumns).getHeight());
            }
            return filler;
        }
    }
}
