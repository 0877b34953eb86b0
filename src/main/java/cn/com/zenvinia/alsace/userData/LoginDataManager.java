/*
 * Keeps the logged-in user in memory, in a single-row user table and in a preference flag, and
 * keeps the JPush alias in step with that user. login and logout update all three stores and call
 * scheduleAliasUpdate, whose message AliasHandler turns into an alias registration that is
 * reported to AliasTagCallback. restoreLoginState rebuilds the state at start-up from the
 * database, and refreshIfDue asks the server for fresh user data at most every 30 minutes. The
 * server's answer comes back through onBusinessResult into login.
 */
package cn.com.zenvinia.alsace.userData;

import android.os.Handler;
import android.text.TextUtils;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.config.ConfigTypes;
import cn.com.zenvinia.alsace.db.UserData;
import cn.com.zenvinia.alsace.db.UserDataDao;
import cn.com.zenvinia.alsace.module.mainFrame.service.MainFrameService;
import cn.com.zenvinia.alsace.utils.NetworkUtil;
import cn.com.zenvinia.alsace.utils.PreferenceUtils;
import cn.com.zenvinia.library.base.BusinessCallback;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.library.util.LazyValue;
import cn.com.zenvinia.library.util.NetworkState;
import cn.com.zenvinia.protocol.CloudMine;
import cn.jpush.android.api.TagAliasCallback;

import com.google.protobuf.MessageLite;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 用户登录数据的管理类
 * 调用 login 之后用户的数据才会被保存
 */
public class LoginDataManager implements BusinessCallback {
    static final String TAG = LoginDataManager.class.getSimpleName();

    private static LazyValue<LoginDataManager, Void> holder = new LoginDataManagerFactory();
    private LoginStatus loginStatus = LoginStatus.LOGIN_OUT;

    // time at which the push tag was set
    private long tagSetTime = 0;

    private UserData userData;
    private String pushTag;
    private String pushAlias;

    /**
     * Zero lets the first refreshIfDue call pass the 30-minute check.
     */
    private long lastRefreshTime = 0;

    private MainFrameService requester = MainFrameService.getInstance();


    public static LoginDataManager getInstance() {
        return holder.get(null);
    }

    LoginDataManager() {
    }

    /**
     * from local db.
     */
    public void restoreLoginState() {

        // The stored flag sets only an interim status; the branches below replace it depending on
        // whether the table holds a row.
        int value = PreferenceUtils.getBooleanWithDefault("SP_VALUE_IS_LOGIN", false) ? 1 : 0;
        this.loginStatus = value == 1 ? LoginStatus.LOGIN_IN : LoginStatus.LOGIN_OUT;

        try {
            List<UserData> userDataList = DbProvider.getDaoSession().getUserDataDao().loadAll();

            if (userDataList != null && userDataList.size() > 0) {
                // Only the first row is used; persistUserData keeps the table at one row.
                this.userData = userDataList.get(0);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        if (this.userData != null) {
            this.loginStatus = LoginStatus.LOGIN_IN;
            PreferenceUtils.putBoolean("SP_VALUE_IS_LOGIN", loginStatus == LoginStatus.LOGIN_IN);

            try {
                CrashReport.setUserId(this.userData.getUserId() + "");
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            scheduleAliasUpdate();

        } else {
            this.loginStatus = LoginStatus.LOGIN_OUT;
            PreferenceUtils.putBoolean("SP_VALUE_IS_LOGIN", loginStatus == LoginStatus.LOGIN_IN);

        }

        // Subscribers receive isLoggedIn, which also requires a non-empty user id, so a restored
        // row without an id posts false even though the status is LOGIN_IN.
        ConfigTypes.BooleanHolder holder = new ConfigTypes.BooleanHolder(this.isLoggedIn());
        EventBus.getDefault().post(holder);
    }

    public void refreshIfDue() {
        long curTime = System.currentTimeMillis();
        //30分钟刷新一次
        if (this.isLoggedIn() && NetworkUtil.isActiveNetworkAvailable()
                && curTime - lastRefreshTime > 1000 * 60 * 30) {
            // The timestamp is taken before the request, so a failed request still waits the full
            // 1000 * 60 * 30 = 1 800 000 ms before the next try.
            lastRefreshTime = curTime;

            requestRefresh();
        }
    }

    public int getAuditType() {
        int auditType = 0;

        if (this.userData != null) {
            auditType = this.userData.getAuditType().intValue();
        }

        return auditType;
    }

    /**
     * Department value 0 maps to MAINTAIN and 1 to INSPECTOR; any other value, and the case with
     * no user, also yield MAINTAIN.
     */
    public CloudMine.DepartmentType getDepartmentType() {
        CloudMine.DepartmentType departmentType = CloudMine.DepartmentType.MAINTAIN;

        if (this.userData != null) {
            switch (this.userData.getDepartType()) {
                case 0: {
                    departmentType = CloudMine.DepartmentType.MAINTAIN;
                    break;
                }
                case 1: {
                    departmentType = CloudMine.DepartmentType.INSPECTOR;
                    break;
                }
            }
        }

        return departmentType;
    }

    /**
     * 用户昵称
     */
    public String getUserName() {
        return userData != null ? userData.getName() : "";
    }

    /**
     * 用户id
     */
    public String getUserId() {
        // AliasHandler relies on this empty result to fall back to its logged-out alias.
        return userData != null ? userData.getUserId() : "";
    }

    /**
     * 小组名称
     */
    public String getGroupName() {
        return userData != null ? userData.getGroupName() : "";
    }

    /**
     * 二维码
     */
    public String getQrCode() {
        return userData != null ? userData.getQrCode() : "";
    }

    /**
     * 维修组id
     */
    public String getGroupId() {
        return userData != null ? userData.getGroupId() : "";
    }

    /**
     * All three must hold: LOGIN_IN status, a loaded user and a non-empty user id.
     */
    public boolean isLoggedIn() {
        return loginStatus == LoginStatus.LOGIN_IN && userData != null && !TextUtils.isEmpty(userData.getUserId());
    }

    /**
     * logout also wipes the tables in the background and resets the push alias, so this cleanup
     * runs whenever any isLoggedIn condition fails.
     */
    public void clearIfLoggedOut() {
        if (!isLoggedIn()) {
            logout();
        }
    }

    public UserData getLoggedInUserData() {
        return isLoggedIn() ? userData : null;
    }

    /**
     * Returns false for null input; the crash reporter's user id is set only after login accepts
     * the data.
     */
    public boolean loginFromCloud(CloudMine.UserData cloudUserData) {
        if (cloudUserData != null) {
            boolean is = this.login(toLocalUserData(cloudUserData));
            if (is) {
                try {
                    CrashReport.setUserId(this.userData.getUserId() + "");
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            return is;
        }

        return false;
    }

    public boolean login(UserData data) {

        if (data != null) {
            this.userData = data;

            // The database is written first; persistUserData catches its own failures, so login
            // still continues with the in-memory state.
            persistUserData();

            this.loginStatus = LoginStatus.LOGIN_IN;
            PreferenceUtils.putBoolean("SP_VALUE_IS_LOGIN", loginStatus == LoginStatus.LOGIN_IN);
            // Each successful login posts a new LoginEvent, including the re-login that
            // onBusinessResult performs after a refresh.
            EventBus.getDefault().post(new ConfigTypes.LoginEvent());

            scheduleAliasUpdate();
        } else {
            return false;
        }

        return true;
    }

    /**
     * Memory and the preference flag are cleared at once, while the table wipe runs later on a
     * background thread; the method returns true in every case.
     */
    public boolean logout() {
        this.userData = null;
        this.loginStatus = LoginStatus.LOGIN_OUT;
        PreferenceUtils.putBoolean("SP_VALUE_IS_LOGIN", loginStatus == LoginStatus.LOGIN_IN);

        try {
            NetworkState.runInBackground(new ClearUserDataTask(this));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // With userData now null, getUserId returns an empty string, so the handler registers the
        // logged-out alias.
        scheduleAliasUpdate();

        return true;
    }

    /**
     * Deleting all rows before the insert keeps the table at one user; the method returns false
     * when either step throws, which can leave the table empty.
     */
    private boolean persistUserData() {
        try {
            UserDataDao userDataDao = DbProvider.getDaoSession().getUserDataDao();
            userDataDao.deleteAll();
            userDataDao.insert(this.userData);
            return true;

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return false;
    }

    //////////////////////////////Push//////////////////////////////////////////////////

    public void setAliasAndTag(String alias, String tag) {
        this.pushTag = tag;
        this.tagSetTime = System.currentTimeMillis();
        this.pushAlias = alias;
    }

    public String getPushAlias() {
        return pushAlias;
    }

    /**
     * Returns the age of the stored tag when other equals it, and otherwise the current epoch
     * time, which is a very large value. For example, a tag set at time T and queried at T + 5 000
     * with the same tag gives 5 000.
     */
    public long getTagElapsedMillis(String other) {

        if (!TextUtils.isEmpty(other) && !TextUtils.isEmpty(pushTag) &&
                other.equals(pushTag)) {

            return System.currentTimeMillis() - tagSetTime;
        }

        return System.currentTimeMillis();
    }

    /**
     * 用户电话
     */
    public String getPhoneNum() {
        // Unlike the other profile getters, this returns null rather than an empty string when no
        // user is loaded.
        return userData != null ? userData.getPhoneNum() : null;
    }

    public long getUpdateTime() {
        return userData != null ? userData.getUpdateTime() : 0;
    }

    /**
     * Passes this object as the callback, so the server's answer arrives in onBusinessResult.
     */
    public void requestRefresh() {
        requester.updateXgToken(this.getUserId(), this);
    }

    ///////////////////////////////////////////////////////////////////////////
    //上面是用户登录的数据和操作
    //将云端的userData用来使用
    ///////////////////////////////////////////////////////////////////////////
    public static UserData toLocalUserData(CloudMine.UserData userData) {
        if (userData != null) {
            return mergeUserData(new UserData(), userData);
        }
        return null;
    }

    //use the second param to update the first param
    public static UserData mergeUserData(UserData localData, CloudMine.UserData cloudUserData) {
        // With a null cloud record, the local object is returned unchanged, possibly null;
        // otherwise ten fields are overwritten, with the cloud SCode stored as the QR code.
        if (cloudUserData != null) {
            if (localData == null) {
                localData = new UserData();
            }

            localData.setUserId(cloudUserData.getUserId());
            localData.setName(cloudUserData.getName());
            localData.setGroupName(cloudUserData.getGroupName());
            localData.setPhoneNum(cloudUserData.getPhoneNum());
            localData.setGroupId(cloudUserData.getGroupId());
            localData.setDepartType(cloudUserData.getDepartTypeValue());
            localData.setAuditType(cloudUserData.getAuditTypeValue());
            localData.setXgToken(cloudUserData.getXgToken());
            localData.setQrCode(cloudUserData.getSCode());
            localData.setUpdateTime(cloudUserData.getUpdateTime());

        }

        return localData;
    }

    @Override
    public void onBusinessResult(ResponseInfo data) {
        if (data != null) {
            // Only task 17 carrying an UpdateXGTokenAns is handled; its user data replaces the
            // current user through login, which persists it, posts LoginEvent and re-registers the
            // alias.
            switch (data.taskID) {

                case 17: {
                    MessageLite messageLite = data.getData();
                    if (messageLite != null && messageLite instanceof CloudMine.UpdateXGTokenAns) {
                        CloudMine.UpdateXGTokenAns ans = (CloudMine.UpdateXGTokenAns) messageLite;
                        UserData userData = toLocalUserData(ans.getUserData());
                        if (userData != null) {
                            login(userData);
                        }
                    }
                    break;
                }
            }

        }
    }

    enum LoginStatus {
        LOGIN_OUT,
        LOGIN_IN
    }


    ///////////////////////////////////////////////////////////////////////////
    // JPush alias：登录状态变化时重新设置
    ///////////////////////////////////////////////////////////////////////////
    final TagAliasCallback aliasCallback = new AliasTagCallback(this);
    /**
     * The Handler uses the no-argument constructor, so it is bound to the Looper of the thread
     * that constructs this manager; that thread must have a Looper, and all alias work runs there.
     */
    final Handler handler = new AliasHandler(this);

    public void scheduleAliasUpdate() {
        // The alias is set later, when the handler processes message 1001, not within this call.
        handler.sendMessage(handler.obtainMessage(1001));
    }

}
