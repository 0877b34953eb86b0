/*
 * Integer position whose coordinates are in millionths of a degree, with a gpsType tag, passed
 * through Parcels and grouped by equality. hashCode maps the point to a cell of the shared
 * MapGrid, and equals accepts points of the same type in the same cell that lie within 1000 metres
 * by getDistance, so such points collapse to one key in hash-based collections.
 */
package cn.com.zenvinia.alsace.LocalGallery.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GpsInfoObj implements Parcelable {
    public int latitude;
    public int longtitude;
    public int altitude;
    public int gpsType;
    
    /**
     * Integer.MIN_VALUE marks a hash not yet computed; getHashCode returns this raw field, so it
     * reads MIN_VALUE until hashCode has run.
     */
    private int hashCode = Integer.MIN_VALUE;
    
    public GpsInfoObj(){}
    
    public GpsInfoObj(int latitude, int longtitude, int altitude, int gpsType) {
        this.latitude = latitude;
        this.longtitude = longtitude; 
        this.altitude = altitude; 
        this.gpsType = gpsType;
    }
    
    public boolean isValid(){
        return latitude != 900000000 && longtitude != 900000000;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(latitude);
        dest.writeInt(longtitude);
        dest.writeInt(altitude);
        dest.writeInt(gpsType);
    }
    
    public static final Parcelable.Creator<GpsInfoObj> CREATOR = new Parcelable.Creator<GpsInfoObj>() {

        @Override
        public GpsInfoObj createFromParcel(Parcel source) {
            int latitude = source.readInt();
            int longtitude = source.readInt(); 
            int altitude = source.readInt(); 
            int gpsType = source.readInt();
            return new GpsInfoObj(latitude, longtitude, altitude, gpsType);
        }

        @Override
        public GpsInfoObj[] newArray(int size) {
            return new GpsInfoObj[size];
        }
    };
    
    public String toString(){
        return "lat: " + latitude + "," 
                +"lon: " + longtitude + ","
                +"alt: " + altitude + ","
                +"gpsType: " + gpsType + " ";
    }

    @Override
    public int hashCode() {
        // Computed once and cached, so changing the public coordinates afterwards does not move
        // the point to another cell.
        if(hashCode == Integer.MIN_VALUE){
            // Divides by 1E06 to turn millionths into degrees, and passes longitude first, as
            // getGridIndex expects.
            hashCode = MapGrid.instance.getGridIndex(1.0*longtitude/1E06, 1.0*latitude/1E06);
        }
        
        return hashCode;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj)
            return true;
        if(!(obj instanceof GpsInfoObj))
            return false;
        else {
            GpsInfoObj objCmp = (GpsInfoObj)obj;
            // Equal when the GPS types match, the points share a grid cell and are at most 1000 m apart.
            return gpsType == objCmp.gpsType && hashCode() == objCmp.hashCode() &&
                    getDistance(latitude, longtitude, objCmp.latitude, objCmp.longtitude) <= 1000;
        }
    }
    
    // coordinates in millionths of a degree; result in meters
    public static double getDistance(double lat1,double lon1,double lat2,double lon2) {
        double EARTH_RADIUS = 6378.137;   
        double radLat1 = rad(lat1/1E06);  
        double radLat2 = rad(lat2/1E06);  
        double a = radLat1 - radLat2;  
        double b = rad(lon1/1E06) - rad(lon2/1E06);
        // Haversine formula: s is the central angle in radians; times the radius in kilometres and
        // then 1000, it gives metres. For example, a latitude difference of 1000000 units (one
        // degree) gives about 111319 metres.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) +  
         Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));
        s = s * EARTH_RADIUS;
        s = s * 1000;
        return s; 
    }
    
    private static double rad(double d){  
        return d * Math.PI / 180.0;
    }
    
    public int getHashCode(){
        return hashCode;
    }
}
