/*
 * Stand-in for the host platform's permission service: answers from the stand-in's database,
 * t_perm_user (a super-user flag per user) and t_perm_admin (each user's admin types).
 */
package kd.bos.servicehelper.permission;

import java.sql.ResultSet;

import kd.bos.db.DB;
import kd.bos.db.DBRoute;

public class PermissionServiceHelper {

    /**
     * Tells whether the user is flagged as a super user.
     */
    public boolean isSuperUser(long userId) {
        return DB.query(DBRoute.meta, "select 1 from t_perm_user where fid = ? and fissuperuser",
                new Object[]{userId}, ResultSet::next);
    }

    /**
     * Tells whether the user is an admin of the given type.
     */
    public boolean isAdminUser(long userId, String adminType) {
        return DB.query(DBRoute.meta, "select 1 from t_perm_admin where fuserid = ? and fadmintype = ?",
                new Object[]{userId, adminType}, ResultSet::next);
    }
}
