/*
 * Grants access when the current user is a super user or an admin user for the "10" argument,
 * checked through the permission service obtained from PermServiceFactory.
 */
package kd.bos.common.utils;

import kd.bos.context.RequestContext;
import kd.bos.permission.factory.PermServiceFactory;
import kd.bos.servicehelper.permission.PermissionServiceHelper;

public class TlmgtPermissionUtils {
    public static boolean checkPermission() {
        long currUserId = RequestContext.get().getCurrUserId();
        PermissionServiceHelper permissionServiceHelper = getPermissionServiceHelper();

        boolean isSuperUser = permissionServiceHelper.isSuperUser(currUserId);
        //  判断用户是否是管理员用户
        permissionServiceHelper = getPermissionServiceHelper();
        boolean isSuperAdmin = permissionServiceHelper.isAdminUser(currUserId, "10");
        return isSuperUser || isSuperAdmin;
    }

    /**
     * Looks up the service by name and casts it; each call asks the factory anew.
     */
    public static PermissionServiceHelper getPermissionServiceHelper() {
        return (PermissionServiceHelper) PermServiceFactory.getService("PermissionServiceHelper");
    }
}
