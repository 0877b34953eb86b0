/*
 * Plain holder for one file entry's path, size, modification time, thumbnail path, a type flag and
 * an image count, filled through setters.
 */
package cn.com.zenvinia.alsace.LocalGallery.model;

public class FileInfo {
	private String mFilePath,mThumbPath="";
	private long mFileSize,mLastModifyTime;
	private int mType,mCount;
	
	public static final int NO_IMAGE_TYPE = 0;
	public static final int HAS_IMAGE_TYPE = 1;	
	
	/**
	 * Overloads rather than overrides equals(Object), so it applies only where the argument is
	 * typed FileInfo; it compares paths and returns false when this entry's path is null, even if
	 * the other's is too.
	 */
	public boolean equals(FileInfo objFileInfo){
		if(objFileInfo == null || mFilePath == null)
			return false;
		else
			return mFilePath.equals(objFileInfo.mFilePath);
	}
	
	public void setFilePath(String filePath){
		this.mFilePath = filePath;
	}
	
	public void setFileSize(long fileSize){
		this.mFileSize = fileSize;
	}
	
	public void setModTime(long time){
		this.mLastModifyTime = time;
	}
	
	public void setThumbPath(String thumbPath){
		this.mThumbPath = thumbPath;
	}
	
	public String getFilePath(){
		return this.mFilePath;
	}
	
	public void setType(int type){
		this.mType = type;
	}
	
	public void setImageCount(int count){
		this.mCount = count;
	}
	
	public int getType(){
		return this.mType;
	}
	
	public long getFileSize(){
		return this.mFileSize;
	}
	
	public long getLastModTime(){
		return this.mLastModifyTime;
	}
	
	public String getThumbPath(){
		return this.mThumbPath;
	}
	
	public int getImageCount(){
		return this.mCount;
	}
}
