package cn.com.zenvinia.alsace.widgets.imageviewer;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.zenvinia.alsace.LocalGallery.model.GpsInfo;
import cn.com.zenvinia.library.util.ImageUtil;

import java.io.File;

/**
 * One picture of the local album: its file path, its date (the file's modification time in
 * milliseconds), an optional GPS position and the upload quality chosen in the picker (0 sends the
 * original, 1 a reduced copy). The camera tile of the photo grid is an entry of type "camera".
 * Two entries are equal when their paths are equal, so the same file found by different queries
 * counts as one selection.
 */
public class LocalImageInfo implements Parcelable {

    private static final String TYPE_CAMERA = "camera";

    private String path;
    private long date;
    private String type;
    private GpsInfo gpsInfo;
    private String title;
    private String content;
    /**
     * 0 uploads the original image, 1 a copy limited to about 800x800.
     */
    public int quality = 1;

    private LocalImageInfo(String path, long date, String type) {
        this.path = path;
        this.date = date;
        this.type = type;
    }

    /**
     * The entry of an existing image file, or null when the path is empty or no file is there.
     */
    public static LocalImageInfo fromPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        return new LocalImageInfo(path, file.lastModified(), null);
    }

    /**
     * An entry of the given type whose path need not be a file, e.g. the camera tile's resource
     * uri.
     */
    public static LocalImageInfo create(String path, String type) {
        return new LocalImageInfo(path, System.currentTimeMillis(), type);
    }

    public String getPath() {
        return path;
    }

    public long getDate() {
        return date;
    }

    public boolean isCamera() {
        return TYPE_CAMERA.equals(type);
    }

    public boolean isGif() {
        return path != null && ImageUtil.isUnsupportedImage(path);
    }

    public GpsInfo getGpsInfo() {
        return gpsInfo;
    }

    public void setGpsInfo(GpsInfo gpsInfo) {
        this.gpsInfo = gpsInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * The picker's original-image flag: 0 when "original" is checked, 1 when not; it is the upload
     * quality.
     */
    public void setOriginalFlag(int flag) {
        this.quality = flag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocalImageInfo)) {
            return false;
        }
        return TextUtils.equals(path, ((LocalImageInfo) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public String toString() {
        return "LocalImageInfo{" + path + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(date);
        dest.writeString(type);
        dest.writeParcelable(gpsInfo, flags);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(quality);
    }

    LocalImageInfo(Parcel in) {
        path = in.readString();
        date = in.readLong();
        type = in.readString();
        gpsInfo = in.readParcelable(GpsInfo.class.getClassLoader());
        title = in.readString();
        content = in.readString();
        quality = in.readInt();
    }

    public static final Parcelable.Creator<LocalImageInfo> CREATOR = new Parcelable.Creator<LocalImageInfo>() {
        @Override
        public LocalImageInfo createFromParcel(Parcel source) {
            return new LocalImageInfo(source);
        }

        @Override
        public LocalImageInfo[] newArray(int size) {
            return new LocalImageInfo[size];
        }
    };
}
