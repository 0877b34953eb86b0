/*
 * Holds one image bucket's id, display name, cover path with its date, and image count, and
 * carries it across processes as a Parcelable or to and from a Base64 text form for caching.
 * toCacheString and fromString wrap the same parcel layout that writeToParcel and the Parcel
 * constructor use, so those two must keep one field order. Identity is the id alone: equals,
 * hashCode and compareTo look only at mId.
 */
package cn.com.zenvinia.alsace.LocalGallery.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.zenvinia.alsace.utils.Base64Util;

public class BucketInfo implements Parcelable{

	private String mId;
	private String mName;
	private String mCover;
	private long mCoverDate;
	private long mImageCount;
	
	public BucketInfo(String id, String name) {
		mId = id;
		mName = name;
		// A new bucket counts one image until setImageCount replaces it.
		mImageCount = 1;
	}
	
	public void setCover(String cover, long coverDate) {
		mCover = cover;
		mCoverDate = coverDate;
	}
	
	public void setImageCount(long count) {
		mImageCount = count < 0 ? 0 : count;
	}
	
	public String getId() {
		return mId;
	}
	
	public String getName() {
		return mName;
	}
	
	public String getCover() {
		return mCover;
	}
	
	public long getCoverDate() {
		return mCoverDate;
	}
	
	public long getImageCount() {
		return mImageCount;
	}
	
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		// Delegates to compareTo, so two buckets are equal when their ids match, whatever their
		// names, covers or counts.
		return (object != null && object instanceof BucketInfo) ? (0 == compareTo( (BucketInfo)object )) : false;
	}
	
	@Override
	public int hashCode() {
		return mId == null ? 0 : mId.hashCode();
	}
	
	public int compareTo(BucketInfo object) {
		return this.mId.compareTo(object.mId);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mId);
		dest.writeString(mName);
		dest.writeString(mCover);;
		dest.writeLong(mCoverDate);
		dest.writeLong(mImageCount);
	}
	
	BucketInfo(Parcel in) {  
		this.mId = in.readString();
		this.mName = in.readString();
		this.mCover = in.readString();
		this.mCoverDate = in.readLong();
		this.mImageCount = in.readLong();
    } 
	
	public static final Parcelable.Creator<BucketInfo> CREATOR = new Creator<BucketInfo>() {   
        public BucketInfo createFromParcel(Parcel source) {   
            return new BucketInfo(source);   
        }   
  
        public BucketInfo[] newArray(int size) {   
            return new BucketInfo[size];   
        }   
    };  
		
	public String toCacheString() {
		Parcel parcel = Parcel.obtain();
		// writeValue stores a type marker and the class name ahead of the fields, which is what
		// lets readValue in fromString rebuild a BucketInfo.
		parcel.writeValue(this);
		byte[] result = Base64Util.encodeBase64(parcel.marshall());
		parcel.recycle();
		return new String(result);
	}
	
	public static BucketInfo fromString(String data) {
		Parcel parcel = null;
		BucketInfo bucket = null;
		try {
			byte[] src = Base64Util.decodeBase64(data.getBytes());
			parcel = Parcel.obtain();
			parcel.unmarshall(src, 0, src.length);
			// unmarshall leaves the read position at the end of the data; without rewinding here,
			// readValue would find nothing to read.
			parcel.setDataPosition(0);
			bucket = (BucketInfo)parcel.readValue(BucketInfo.class.getClassLoader());
		} catch (Exception e) {
			// malformed cache data yields null
		} finally {
			if (null != parcel) {
				parcel.recycle();
			}
		}
		return bucket;
	}
	
}
