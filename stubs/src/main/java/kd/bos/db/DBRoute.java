/*
 * Stand-in for the host platform's database routes; the stand-in has one database for all.
 */
package kd.bos.db;

public class DBRoute {

    public static final DBRoute meta = new DBRoute();
}
