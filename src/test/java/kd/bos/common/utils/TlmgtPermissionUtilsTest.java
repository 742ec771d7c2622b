/*
 * Tests of TlmgtPermissionUtils.checkPermission for users inserted in the stand-in's database:
 * 1 a super user, 2 an admin of type "10", 3 an admin of type "20", 4 a plain user.
 */
package kd.bos.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringReader;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TlmgtPermissionUtilsTest {

    @AfterEach
    void signOut() {
        System.clearProperty("bos.user.id");
    }

    @Test
    void superUserOrAdminOfType10Only() throws Exception {
        Example.runScript(new StringReader("delete from t_perm_user; delete from t_perm_admin;"
                + "insert into t_perm_user values (1, true), (2, false), (3, false), (4, false);"
                + "insert into t_perm_admin values (2, '10'), (3, '20');"));
        for (String user : List.of("1", "2", "3", "4")) {
            System.setProperty("bos.user.id", user);
            assertEquals(List.of("1", "2").contains(user), TlmgtPermissionUtils.checkPermission(), "user " + user);
        }
    }
}
