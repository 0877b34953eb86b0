package cn.com.zenvinia.alsace.module.cases.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bike company (group) from the statistics reply, handed to the export screen's spinner: the
 * company name shows, the group id is sent.
 */
public class BikeGroupBean implements Parcelable {
    private final String name;
    private final String groupId;

    public BikeGroupBean(String name, String groupId) {
        this.name = name;
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public String getGroupId() {
        return groupId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(groupId);
    }

    public static final Creator<BikeGroupBean> CREATOR = new Creator<BikeGroupBean>() {
        @Override
        public BikeGroupBean createFromParcel(Parcel in) {
            return new BikeGroupBean(in.readString(), in.readString());
        }

        @Override
        public BikeGroupBean[] newArray(int size) {
            return new BikeGroupBean[size];
        }
    };
}
