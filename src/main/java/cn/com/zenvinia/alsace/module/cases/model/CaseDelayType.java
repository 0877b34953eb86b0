package cn.com.zenvinia.alsace.module.cases.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delay type as the handle screen receives it in its intent (the Parcelable form of
 * CloudCase.DelayType): id, name and whether the day count can be entered.
 */
public class CaseDelayType implements Parcelable {
    private final String id;
    private final String name;
    private final boolean canEdit;

    public CaseDelayType(String id, String name, boolean canEdit) {
        this.id = id;
        this.name = name;
        this.canEdit = canEdit;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(canEdit ? 1 : 0);
    }

    public static final Creator<CaseDelayType> CREATOR = new Creator<CaseDelayType>() {
        @Override
        public CaseDelayType createFromParcel(Parcel in) {
            return new CaseDelayType(in.readString(), in.readString(), in.readInt() != 0);
        }

        @Override
        public CaseDelayType[] newArray(int size) {
            return new CaseDelayType[size];
        }
    };
}
