/*
 * Holds six text fields that describe one map-right record, and moves them through an Android
 * Parcel: across components via CREATOR, or as a cache string. toCacheString writes the whole
 * object with Parcel.writeValue, marshalls the parcel to bytes and passes them through
 * Base64Util.encodeBase64. fromString undoes those steps and reads the value back, which ends in
 * CREATOR and the Parcel constructor. writeToParcel and the Parcel constructor must keep the same
 * field order, because the strings are read back by position only.
 */
package cn.com.zenvinia.alsace.module.mapRight.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.zenvinia.alsace.utils.Base64Util;

public class MapRightInfoData implements Parcelable {

    private String title;

    private String unitName;

    private String address;

    private String description;

    private String relationCode;

    private String dateStr;


    public MapRightInfoData(String title, String unitName, String address, String description, String relationCode, String dateStr) {
        super();
        this.title = title;
        this.unitName = unitName;
        this.address = address;
        this.description = description;
        this.relationCode = relationCode;
        this.dateStr = dateStr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRelationCode() {
        return relationCode;
    }

    public void setRelationCode(String relationCode) {
        this.relationCode = relationCode;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side only shifts every later value into the wrong field. A null
     * string written by writeString comes back as null.
     */
    MapRightInfoData(Parcel in) {
        title = in.readString();
        unitName = in.readString();
        address = in.readString();
        description = in.readString();
        relationCode = in.readString();
        dateStr = in.readString();
    }


    /**
     * writeValue records the class name ahead of the fields, which lets fromString use readValue
     * instead of naming the Creator. The parcel is recycled only after marshall has produced the
     * byte array.
     */
    public String toCacheString() {
        Parcel p = Parcel.obtain();
        p.writeValue(this);
        byte[] bytes = p.marshall();
        bytes = Base64Util.encodeBase64(bytes);
        p.recycle();
        return new String(bytes);
    }

    /**
     * Returns null if any step throws, including a null str (getBytes throws inside the try),
     * undecodable text or a failed cast. setDataPosition(0) is required because unmarshall leaves
     * the read position at the end of the data, so readValue would otherwise find nothing. The
     * finally block recycles the parcel on success and on failure.
     */
    public static MapRightInfoData fromString(String str) {
        Parcel p = null;
        try {
            byte[] dest = Base64Util.decodeBase64(str.getBytes());
            p = Parcel.obtain();
            p.unmarshall(dest, 0, dest.length);
            p.setDataPosition(0);
            return (MapRightInfoData) p.readValue(MapRightInfoData.class.getClassLoader());
        } catch (Exception e) {
            return null;
        } finally {
            if (p != null) {
                p.recycle();
            }
        }
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(unitName);
        dest.writeString(address);
        dest.writeString(description);
        dest.writeString(relationCode);
        dest.writeString(dateStr);
    }


    /**
     * Used by readValue in fromString and whenever a parcel holding this type is read. newArray
     * only allocates; its slots start null.
     */
    public static final Creator<MapRightInfoData> CREATOR = new Creator<MapRightInfoData>() {

        @Override
        public MapRightInfoData createFromParcel(Parcel source) {
            return new MapRightInfoData(source);
        }

        @Override
        public MapRightInfoData[] newArray(int size) {
            return new MapRightInfoData[size];
        }
    };

}
