/*
 * Floating-point position (latitude, longtitude, altitude) that can be passed through a Parcel;
 * writeToParcel and CREATOR write and read the three floats in one fixed order.
 */
package cn.com.zenvinia.alsace.LocalGallery.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GpsInfo implements Parcelable {
	public float latitude;
	public float longtitude;
	public float altitude;
	
	/**
	 * Altitude defaults to 0 when only latitude and longtitude are given.
	 */
	public GpsInfo(float latitude, float longtitude) {
		this(latitude, longtitude, 0f);
	}
	
	public GpsInfo(float latitude, float longtitude, float altitude) {
		this.latitude = latitude;
		this.longtitude = longtitude; 
		this.altitude = altitude; 
	}
	
	/**
	 * Reads the same three floats in the same order that CREATOR does.
	 */
	public GpsInfo(Parcel in) {
		this.latitude = in.readFloat();
		this.longtitude = in.readFloat(); 
		this.altitude = in.readFloat(); 
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeFloat(latitude);
		dest.writeFloat(longtitude);
		dest.writeFloat(altitude);
	}
	
	public static final Parcelable.Creator<GpsInfo> CREATOR = new Parcelable.Creator<GpsInfo>() {

		@Override
		public GpsInfo createFromParcel(Parcel source) {
			// Reads must follow the order in writeToParcel exactly, since a Parcel holds no field
			// names.
			float latitude = source.readFloat();
			float longtitude = source.readFloat(); 
			float altitude = source.readFloat(); 
			return new GpsInfo(latitude, longtitude, altitude);
		}

		@Override
		public GpsInfo[] newArray(int size) {
			return new GpsInfo[size];
		}
    }; 
    
	public String toString(){
		return "lat: " + latitude + "," 
				+"lon: " + longtitude + ","
				+"alt: " + altitude + ","
				+"gpsType: ";
	}
}
