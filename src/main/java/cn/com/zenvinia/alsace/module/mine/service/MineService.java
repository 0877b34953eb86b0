/*
 * Builds the requests of the "mine" module and hands them to BaseService, one public method per
 * operation. Each method tags its request with a task ID and the caller's BusinessCallback, so the
 * callback can tell which reply it received from ResponseInfo.taskID. Instances come from
 * getInstance through a LazyValue factory. Every method uses sendRequest except loadCachedList,
 * which uses sendDbRequest; fetchPage and reloadList set dbTaskID 6, the task ID loadCachedList
 * reads under. queryDepartment is the only method whose task ID is chosen by the caller; all the
 * others use distinct fixed values.
 */
package cn.com.zenvinia.alsace.module.mine.service;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.module.mine.request.AlertRequest;
import cn.com.zenvinia.alsace.module.mine.request.AuthorizeRequest;
import cn.com.zenvinia.alsace.module.mine.request.ChangePhoneRequest;
import cn.com.zenvinia.alsace.module.mine.request.ChangeUserInfoRequest;
import cn.com.zenvinia.alsace.module.mine.request.CheckUpdateRequest;
import cn.com.zenvinia.alsace.module.mine.request.FindPwdRequest;
import cn.com.zenvinia.alsace.module.mine.request.GroupListRequest;
import cn.com.zenvinia.alsace.module.mine.request.LoginRequest;
import cn.com.zenvinia.alsace.module.mine.request.MessageListRequest;
import cn.com.zenvinia.alsace.module.mine.request.MessageReadRequest;
import cn.com.zenvinia.alsace.module.mine.request.RegisterRequest;
import cn.com.zenvinia.alsace.module.mine.request.ReportMsgRequest;
import cn.com.zenvinia.alsace.module.mine.request.ScanCodeRequest;
import cn.com.zenvinia.alsace.module.mine.request.SubGroupRequest;
import cn.com.zenvinia.alsace.module.mine.request.VerifCodeRequest;
import cn.com.zenvinia.library.base.BaseService;
import cn.com.zenvinia.library.base.BusinessCallback;
import cn.com.zenvinia.library.util.LazyValue;
import cn.com.zenvinia.protocol.CloudAuthorize;
import cn.com.zenvinia.protocol.CloudCommon;
import cn.com.zenvinia.protocol.CloudMine;

/**
 * 我的 模块业务服务
 *
 */
public class MineService extends BaseService {
    // Log标签
    private static final String LOG_TAG = MineService.class.getSimpleName();
    // 工厂
    private static final LazyValue<MineService, Void> FACTORY = new MineServiceFactory();

    /**
     * 获取实例
     *
     * @return MineService
     */
    public static MineService getInstance() {
        // null is passed because the factory's input type is Void. MineServiceFactory.create
        // ignores the input and constructs the service.
        return FACTORY.get(null);
    }

    /**
     * 默认构造函数，用以 MineServiceFactory 使用
     */
    public MineService() {
        // The context comes from DbProvider rather than from a caller, which is what lets
        // getInstance take no arguments.
        super(DbProvider.getContext());
    }


    /**
     * 获取验证码
     *
     * @param pCallback 回调
     */
    public void sendVerifCode(String pPhoneNum, BusinessCallback pCallback) {
        VerifCodeRequest request = new VerifCodeRequest(pPhoneNum);
        // A callback shared by several requests sees 1 as the taskID of this reply and can branch
        // on it.
        request.taskID = 1;
        request.callback = pCallback;
        this.sendRequest(request);
    }

    /**
     * 登录
     *
     * @param pCallback 回调
     */
    public void login(String pPhoneNum, String pPwd, String pXgToken, BusinessCallback pCallback) {
        // The phone number, password and token are handed to the request unchanged. The reply
        // arrives under task ID 2.
        LoginRequest request = new LoginRequest(pPhoneNum, pPwd, pXgToken);
        request.taskID = 2;
        request.callback = pCallback;
        this.sendRequest(request);
    }

    /**
     * 提交组织信息
     *
     * @param pCallback 回调
     */
    public void updateDepartment(String pUserId, String pInstName, CloudMine.Group pDistrict, CloudMine.Group pSubDistrict,
                                 CloudMine.DepartmentType pInstType, CloudMine.UnitType pUnitType, BusinessCallback pCallback) {
        // The district and sub-district are passed as Group objects rather than ids. The reply
        // arrives under task ID 11.
        ChangeUserInfoRequest request = new ChangeUserInfoRequest(pUserId, pInstName,
                pDistrict, pSubDistrict, pInstType, pUnitType);
        request.taskID = 11;
        request.callback = pCallback;
        this.sendRequest(request);
    }

    /**
     * 注册
     *
     * @param pCallback 回调
     */
    public void register(String phoneNum, String verifCode, String pwd, String repeatPwd,
                             BusinessCallback pCallback) {
        // Both password fields are passed on as given; this method does not compare them.
        RegisterRequest request = new RegisterRequest(phoneNum, verifCode, pwd, repeatPwd);
        request.taskID = 3;
        request.callback = pCallback;
        this.sendRequest(request);
    }

    /**
     * 找回密码
     *
     * @param pCallback 回调
     */
    public void findPwd(String pPhoneNum, String pVerifCode, String pPwd, String pRepeatPwd,
                             BusinessCallback pCallback) {
        // Like register, both password fields go to the request uncompared. The reply is tagged
        // 18.
        FindPwdRequest request = new FindPwdRequest(pPhoneNum, pVerifCode, pPwd, pRepeatPwd);
        request.taskID = 18;
        request.callback = pCallback;
        this.sendRequest(request);
    }

    /**
     * 分页获取消息列表，并缓存到数据库
     *
     * @param pCallback 回调
     */
    public void fetchPage(String pUserId, int pPageNo, BusinessCallback pCallback) {
        // Uses the page-number constructor, while reloadList and loadMore page by an OffSet.
        MessageListRequest request = new MessageListRequest(pUserId, pPageNo);
        request.taskID = 19;
        // dbTaskID 6 is the same value loadCachedList uses as its taskID. reloadList sets it
        // too, so both network fetches tie to the cached-list task.
        request.dbTaskID = 6;
        request.callback = pCallback;
        this.sendRequest(request);
    }

    /**
     * 刷新消息列表，并缓存到数据库
     *
     * @param pCallback 回调
     */
    public void reloadList(String pUserId, CloudCommon.OffSet pOffset, BusinessCallback pCallback) {
        MessageListRequest request = new MessageListRequest(pUserId, pOffset);
        // Offset-based reload under task ID 5. dbTaskID 6 ties it to the cached-list task, as in
        // fetchPage.
        request.taskID = 5;
        request.dbTaskID = 6;
        request.callback = pCallback;
        this.sendRequest(request);
    }

    /**
     * 从数据库读取缓存的列表
     *
     * @param pCallback 回调
     */
    public void loadCachedList(final BusinessCallback pCallback) {
        // The no-argument request form is used only here, since reading the cache needs no user or
        // paging data.
        MessageListRequest request = new MessageListRequest();
        request.taskID = 6;
        request.callback = pCallback;
        // The only method in this class that goes through sendDbRequest instead of sendRequest.
        this.sendDbRequest(request);
    }

    /**
     * 获取下一页消息列表
     *
     * @param pCallback 回调
     */
    public void loadMore(String pUserId, CloudCommon.OffSet pOffset, BusinessCallback pCallback) {
        MessageListRequest request = new MessageListRequest(pUserId, pOffset);
        // Same request as reloadList, but with no dbTaskID set and reported under taskID 7.
        request.taskID = 7;
        request.callback = pCallback;
        this.sendRequest(request);
    }

    /**
     * 标为已读
     *
     * @param pCallback  回调
     */
    public void markRead(int pMsgId, String pUserId, BusinessCallback pCallback) {
        // Built from a message id and a user id. markAllRead builds the same request type from the
        // user id alone, and taskIDs 16 and 20 keep the two apart.
        MessageReadRequest request = new MessageReadRequest(pMsgId, pUserId);
        request.taskID = 16;
        request.callback = pCallback;
        this.sendRequest(request);
    }

    /**
     * 清空未读消息
     *
     * @param pCallback 回调
     */
    public void markAllRead(String userId, BusinessCallback pCallback) {
        // Built from the user id alone, in contrast to markRead. Task ID 20 separates its reply.
        MessageReadRequest request = new MessageReadRequest(userId);
        request.taskID = 20;
        request.callback = pCallback;
        this.sendRequest(request);
    }

    /**
     * 查询辖区
     *
     * @param pTaskType 请求的 taskID
     * @param pCallback 回调
     */
    public void queryDepartment(String pDistrict, String pSubDistrict, CloudMine.DepartmentType pUnitType,
                                CloudMine.UnitType pUserType, int pTaskType, BusinessCallback pCallback) {
        GroupListRequest request = new GroupListRequest(pDistrict, pSubDistrict, pUnitType, pUserType);
        // Unlike every other method, the task ID comes from the caller, so one callback can tell
        // several department queries apart by the value it chose.
        request.taskID = pTaskType;
        request.callback = pCallback;
        this.sendRequest(request);
    }

    /**
     * 检测更新
     *
     * @param pCallback   回调
     */
    public void checkUpdate(int type, BusinessCallback pCallback) {
        // The type value is passed through to the request unchanged. The reply is tagged 4.
        CheckUpdateRequest request = new CheckUpdateRequest(type);
        request.taskID = 4;
        request.callback = pCallback;
        this.sendRequest(request);
    }

    /**
     * 修改手机号
     *
     * @param pCallback 回调
     */
    public void changePhone(String userId, String pVerifCode, String pPwd, String pNewPhoneNum,
                          BusinessCallback pCallback) {
        // The user id, verification code, password and new number go into one request. The reply
        // is tagged 21.
        ChangePhoneRequest request = new ChangePhoneRequest(userId, pVerifCode, pPwd, pNewPhoneNum);
        request.taskID = 21;
        request.callback = pCallback;
        this.sendRequest(request);
    }

    /**
     * 扫码
     *
     * @param pCallback    回调
     */
    public void scanCode(String userId, String code, BusinessCallback pCallback) {
        // The scanned code is sent with the user id under task ID 22.
        ScanCodeRequest request = new ScanCodeRequest(userId, code);
        request.taskID = 22;
        request.callback = pCallback;
        this.sendRequest(request);
    }

    /**
     * 获取提醒
     *
     * @param pCallback 回调
     */
    public void fetchAlerts(String pUserId, BusinessCallback pCallback) {
        AlertRequest request = new AlertRequest(pUserId);
        // Alerts are fetched for one user id and reported under task ID 23.
        request.taskID = 23;
        request.callback = pCallback;
        this.sendRequest(request);
    }


    /**
     * 意见反馈
     *
     * @param pCallback  回调
     */
    public void reportMsg(String userId, String msg, String deviceVer, String power,
                             String totalMemory, String freeMemory, boolean isSelf, String phoneNum, BusinessCallback pCallback) {
        // The device details arrive as strings and go to the request unchanged, together with the
        // isSelf flag and the phone number.
        ReportMsgRequest request = new ReportMsgRequest(userId, msg, deviceVer, power, totalMemory, freeMemory, isSelf, phoneNum);
        request.taskID = 24;
        request.callback = pCallback;
        this.sendRequest(request);
    }

    /**
     * 获取子分组
     *
     * @param pCallback 回调
     */
    public void fetchSubGroups(String groupId, BusinessCallback pCallback) {
        SubGroupRequest request = new SubGroupRequest(groupId);
        // Only the group id is sent. The reply is tagged 25.
        request.taskID = 25;
        request.callback = pCallback;
        this.sendRequest(request);
    }

    /**
     * 保存分组
     *
     * @param pSubGroupItem 分组参数
     * @param pCallback     回调
     */
    public void saveSubGroup(CloudAuthorize.SubGroupItem pSubGroupItem, BusinessCallback pCallback) {
        // The whole SubGroupItem is passed to the request, unlike fetchSubGroups, which sends only
        // the group id.
        AuthorizeRequest request = new AuthorizeRequest(pSubGroupItem);
        // The reply to the save is reported under task ID 26.
        request.taskID = 26;
        request.callback = pCallback;
        this.sendRequest(request);
    }


}
