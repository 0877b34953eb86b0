/*
 * Keeps its own copy of the items: setItems fills it and shows the first, each click builds a
 * fresh ListPopupWindow whose adapter wraps that same list, and onItemClick reads the picked
 * position back out of it, updates the text, closes the popup and notifies the listener. items and
 * popupWindow are the state these steps share, so setItems must run before a click can open
 * anything.
 */
package cn.com.zenvinia.alsace.widgets.Spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框
 * Shows the selected item's text (toString); a click drops down the list of items, and picking
 * one shows it and reports it to the OnItemSelectedListener. setItems selects the first item
 * without reporting it.
 */
public class MaterialSpinner extends TextView implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Copied from the caller's list, so later changes to that list do not show until setItems runs
     * again.
     */
    private final List<Object> items = new ArrayList<Object>();
    private OnItemSelectedListener listener;
    private ListPopupWindow popupWindow;
    private int selectedIndex = -1;

    public MaterialSpinner(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public <T> void setItems(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        selectedIndex = items.isEmpty() ? -1 : 0;
        setText(selectedIndex == -1 ? "" : items.get(0).toString());
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        // With no items a click opens nothing.
        if (items.isEmpty()) {
            return;
        }
        popupWindow = new ListPopupWindow(getContext());
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        // Popup positions match indexes in items because the adapter is built over this very list.
        popupWindow.setAdapter(new ArrayAdapter<Object>(getContext(), android.R.layout.simple_list_item_1, items));
        popupWindow.setOnItemClickListener(this);
        popupWindow.show();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedIndex = position;
        Object item = items.get(position);
        setText(item.toString());
        // Cleared after dismissing so the next click's new popup is the only one held.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (listener != null) {
            listener.onItemSelected(this, position, id, item);
        }
    }

    /**
     * 选中事件
     */
    public interface OnItemSelectedListener<T> {
        void onItemSelected(MaterialSpinner view, int position, long id, T item);
    }
}
