/*
 * onMeasure sizes every child to exactly one cell, and onLayout places the children. Both walk the
 * children in order and skip GONE ones, so the i-th visible child always lands in cell i. The cell
 * sizes start at 0, and each setter requests a new layout. mCellCount must be at least 1, because
 * both passes divide by it.
 */
package cn.com.zenvinia.alsace.widgets.LinearLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 固定格子大小的网格布局
 * Lays its visible children out left to right in rows of mCellCount cells, each cell exactly
 * mCellWidth by mCellHeight pixels, packed from the top-left corner. GONE children take no cell.
 * Its height is the number of rows times the cell height.
 */
public class FixGridLayout extends ViewGroup {

    private int mCellWidth;
    private int mCellHeight;
    private int mCellCount = 1;

    public FixGridLayout(Context context) {
        super(context);
    }

    public FixGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmCellWidth(int cellWidth) {
        this.mCellWidth = cellWidth;
        requestLayout();
    }

    public void setmCellHeight(int cellHeight) {
        this.mCellHeight = cellHeight;
        requestLayout();
    }

    public void setmCellCount(int cellCount) {
        this.mCellCount = cellCount;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int cellWidthSpec = MeasureSpec.makeMeasureSpec(mCellWidth, MeasureSpec.EXACTLY);
        int cellHeightSpec = MeasureSpec.makeMeasureSpec(mCellHeight, MeasureSpec.EXACTLY);
        int visible = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(cellWidthSpec, cellHeightSpec);
                visible++;
            }
        }
        // Rounds up; e.g. 7 visible children with 3 per row give (7 + 2) / 3 = 3 rows.
        int rows = (visible + mCellCount - 1) / mCellCount;
        // When there are fewer children than one row holds, the grid is only as wide as those
        // children; resolveSize then fits this wanted size to the parent's spec.
        int width = resolveSize(mCellWidth * Math.min(visible, mCellCount) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(rows * mCellHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The column is index % mCellCount and the row is index / mCellCount. With 3 per row,
            // the fifth visible child (index 4) lands in column 1, row 1.
            int x = getPaddingLeft() + (index % mCellCount) * mCellWidth;
            int y = getPaddingTop() + (index / mCellCount) * mCellHeight;
            child.layout(x, y, x + mCellWidth, y + mCellHeight);
            index++;
        }
    }
}
