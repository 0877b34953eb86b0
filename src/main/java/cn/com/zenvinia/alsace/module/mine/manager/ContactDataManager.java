package cn.com.zenvinia.alsace.module.mine.manager;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.module.mine.request.ChangeUserNewRequest;
import cn.com.zenvinia.alsace.module.mine.request.ContactNewRequest;
import cn.com.zenvinia.alsace.module.mine.request.ReBindRequest;
import cn.com.zenvinia.alsace.module.mine.request.ReBindScanCodeRequest;
import cn.com.zenvinia.alsace.module.mine.request.ScanCodeNewRequest;
import cn.com.zenvinia.library.base.BaseService;
import cn.com.zenvinia.library.base.BusinessCallback;
import cn.com.zenvinia.library.util.LazyValue;
import cn.com.zenvinia.protocol.CloudMine;

/**
 * Requests of the newer profile flow (scan code, profile change, rebind to another unit) and of the
 * contact tree. Each answer reaches the callback under the fixed task id of its method.
 */
public class ContactDataManager extends BaseService {

    private static final LazyValue<ContactDataManager, Void> FACTORY = new ContactDataManagerFactory();

    public static ContactDataManager getInstance() {
        return FACTORY.get(null);
    }

    ContactDataManager() {
        super(DbProvider.getContext());
    }

    /**
     * The unit behind a scanned or typed code, with the companies under it. Task 27.
     */
    public void requestScanCodeNew(String userId, String code, BusinessCallback callback) {
        ScanCodeNewRequest request = new ScanCodeNewRequest(userId, code);
        request.taskID = 27;
        request.callback = callback;
        this.sendRequest(request);
    }

    /**
     * Saves the name and the picked company under the scanned unit. Task 28.
     */
    public void changeUserInfoNew(String userId, String name, CloudMine.GroupNew topGroup,
                                  CloudMine.GroupNew curGroup, BusinessCallback callback) {
        ChangeUserNewRequest request = new ChangeUserNewRequest(userId, name, topGroup, curGroup);
        request.taskID = 28;
        request.callback = callback;
        this.sendRequest(request);
    }

    /**
     * The unit behind the scanned code of a new supervisor. Task 29.
     */
    public void requestReBindScanCode(String code, BusinessCallback callback) {
        ReBindScanCodeRequest request = new ReBindScanCodeRequest(code);
        request.taskID = 29;
        request.callback = callback;
        this.sendRequest(request);
    }

    /**
     * Moves the user from the current group to the scanned one. Task 30.
     */
    public void reBindGroup(String userId, String oldGroupId, String newGroupId, BusinessCallback callback) {
        ReBindRequest request = new ReBindRequest(userId, oldGroupId, newGroupId);
        request.taskID = 30;
        request.callback = callback;
        this.sendRequest(request);
    }

    /**
     * The members and subgroups of one group. Task 31.
     */
    public void loadContacts(String userId, String groupId, String keyword, BusinessCallback callback) {
        ContactNewRequest request = new ContactNewRequest(userId, groupId, keyword);
        request.taskID = 31;
        request.callback = callback;
        this.sendRequest(request);
    }
}
