/*
 * Single-choice drop-down of the village filter. create builds a focusable popup, sized to its
 * content, whose content is a ListView. setItems fills the items list and the name adapter in the
 * same order, which lets a tapped position index items. setSelectedCode checks the row of the
 * current filter. A tap hands that AreaStreet to the listener, then closes the popup.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.com.zenvinia.protocol.CloudRight;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of areas or streets of the village filter; a tap picks one and closes it.
 */
class FilterPopup extends PopupWindow {

    interface OnPickListener {
        void onPick(CloudRight.AreaStreet item);
    }

    private final ListView listView;
    private final ArrayAdapter<String> adapter;
    private final List<CloudRight.AreaStreet> items = new ArrayList<>();

    private FilterPopup(Activity activity, final OnPickListener listener) {
        super(new ListView(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        listView = (ListView) getContentView();
        // The ListView is the whole popup content, so without this background the popup would have
        // no backdrop of its own.
        listView.setBackgroundColor(0xFFFFFFFF);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pick is reported before dismiss, so the dismiss listener runs after the new
                // filter has been taken.
                listener.onPick(items.get(position));
                dismiss();
            }
        });
    }

    static FilterPopup create(Activity activity, OnPickListener listener) {
        return new FilterPopup(activity, listener);
    }

    void setItems(List<CloudRight.AreaStreet> list) {
        // Both lists are cleared together to stay in step; a null list leaves the popup empty.
        items.clear();
        adapter.clear();
        if (list != null) {
            items.addAll(list);
            for (CloudRight.AreaStreet item : list) {
                adapter.add(item.getName());
            }
        }
    }

    /** Checks the row of the given id, if shown. */
    void setSelectedCode(String code) {
        // Choices are cleared first, so an id that matches no row, or a null code, leaves nothing
        // checked. In single-choice mode each setItemChecked replaces the previous check, so if
        // ids repeat, the last matching row stays checked.
        listView.clearChoices();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(code)) {
                listView.setItemChecked(i, true);
            }
        }
    }
}
