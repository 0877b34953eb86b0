/*
 * Abstract page of the village statistics pager that fetches and shows the villages of areaId;
 * subclasses supply only the claim type. The area id comes from setAreaId before the fragment is
 * shown and survives recreation through the instance state. onCreateView makes a fresh adapter,
 * and onViewCreated sends the request with this fragment as the callback. handleResult puts a
 * successful task-402 answer into the adapter and toasts the message of any other code.
 */
package cn.com.zenvinia.alsace.module.statistics.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseFragment;
import cn.com.zenvinia.alsace.module.statistics.manager.StatisticsApi;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.protocol.CloudStatisticsVillage.VillageStatisticsAns;

import com.google.protobuf.MessageLite;

/**
 * One page of the village list: the villages of one area with the claim state the subclass
 * names. The list loads once, when the view is created.
 */
abstract class VillageListFragment extends AppBaseFragment {

    /**
     * Zero until setAreaId is called or a saved value is restored.
     */
    private int areaId;
    private VillageAdapter adapter;

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation by the system setAreaId is not called again, so the saved value
        // restores it. The current value is kept if the key is missing.
        if (savedInstanceState != null) {
            areaId = savedInstanceState.getInt(KEY_AREA_ID, areaId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_AREA_ID, areaId);
    }

    private static final String KEY_AREA_ID = "areaId";

    /**
     * The statistics type sent with the request: {@link StatisticsApi#TYPE_UNCLAIMED} or
     * {@link StatisticsApi#TYPE_CLAIMED}.
     */
    abstract int getClaimType();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistics_village_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.id_fragment_statistics_village_lv);
        // A new adapter per view, so after the view is recreated the request from onViewCreated
        // fills the new one.
        adapter = new VillageAdapter(getContext());
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The area id goes out as a decimal string, for example 12 as "12". The street id is empty
        // and the type comes from the subclass.
        StatisticsApi.getInstance().requestVillageStatistics(LoginDataManager.getInstance().getUserId(),
                String.valueOf(areaId), "", getClaimType(), this);
    }

    @Override
    protected void handleResult(ResponseInfo result) {
        super.handleResult(result);
        // A null result carries no task id, so it is ignored.
        if (result == null) {
            return;
        }
        switch (result.taskID) {
            case 402:
                // Code 0 is success; any other code shows the server's message instead of the
                // list.
                if (result.getCode() == 0) {
                    MessageLite data = result.getData();
                    // The instanceof check also skips a null or unexpected data payload, leaving
                    // the rows as they were.
                    if (data instanceof VillageStatisticsAns) {
                        adapter.setData(((VillageStatisticsAns) data).getListList());
                    }
                } else {
                    showToast(result.getMsg());
                }
                break;
        }
    }
}
