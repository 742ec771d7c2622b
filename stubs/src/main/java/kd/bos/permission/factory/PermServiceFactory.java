/*
 * Stand-in for the host platform's permission service factory.
 */
package kd.bos.permission.factory;

import kd.bos.servicehelper.permission.PermissionServiceHelper;

public class PermServiceFactory {

    /**
     * Returns the service of that name.
     */
    public static Object getService(String name) {
        if ("PermissionServiceHelper".equals(name)) {
            return new PermissionServiceHelper();
        }
        throw new IllegalArgumentException("no permission service " + name);
    }
}
