/*
 * The library's example: does the host's part by loading a data script, whose path is the first
 * argument, into the stand-in's database, then prints what each call without arguments returns.
 */
package kd.bos.common.utils;

import java.io.FileReader;
import java.io.Reader;
import java.sql.Connection;

import kd.bos.db.DB;

import org.h2.tools.RunScript;

public class Example {

    public static void main(String[] args) throws Exception {
        try (Reader script = new FileReader(args[0])) {
            runScript(script);
        }
        System.out.println("queryAllAppOfCloudMap: " + CloudAppUtils.queryAllAppOfCloudMap());
        System.out.println("queryAllApp2CloudMap: " + CloudAppUtils.queryAllApp2CloudMap());
        System.out.println("queryStrandApp2Cloud: " + CloudAppUtils.queryStrandApp2Cloud());
        System.out.println("queryStrandAppOfCloud: " + CloudAppUtils.queryStrandAppOfCloud());
        System.out.println("queryNoStrandApp2Cloud: " + CloudAppUtils.queryNoStrandApp2Cloud());
        System.out.println("queryNoStrandAppOfCloud: " + CloudAppUtils.queryNoStrandAppOfCloud());
        System.out.println("getStrandAppIds: " + CloudAppUtils.getStrandAppIds());
        System.out.println("getStrandCloudIds: " + CloudAppUtils.getStrandCloudIds());
        System.out.println("getNoStrandClouds: " + CloudAppUtils.getNoStrandClouds());
        System.out.println("getStrandLanguages: " + StrandDefinedUtils.getStrandLanguages());
        System.out.println("strandIsv: " + StrandDefinedUtils.strandIsv());
        System.out.println("checkPermission (user " + System.getProperty("bos.user.id") + "): "
                + TlmgtPermissionUtils.checkPermission());
    }

    /**
     * Runs an SQL script on the stand-in's database.
     */
    public static void runScript(Reader script) throws Exception {
        try (Connection connection = DB.getConnection()) {
            RunScript.execute(connection, script);
        }
    }
}
