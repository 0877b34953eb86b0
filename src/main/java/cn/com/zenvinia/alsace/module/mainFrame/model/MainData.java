package cn.com.zenvinia.alsace.module.mainFrame.model;

/**
 * Plain mutable holder for one entry. Nothing is checked, so a null title or intentInfo is stored
 * as given.
 */
public class MainData {
    public MainData(int logo, String title, String intentInfo) {
        this.logo = logo;
        this.title = title;
        this.intentInfo = intentInfo;
    }

    private int logo;
    private String title;
    private String intentInfo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntentInfo() {
        return intentInfo;
    }

    public void setIntentInfo(String intentInfo) {
        this.intentInfo = intentInfo;
    }

    public int getLogo() {
        return logo;
    }

    public void setLogo(int log) {
        this.logo = log;
    }

}
