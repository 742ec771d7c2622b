/*
 * Builds lookups between business apps and business clouds from bos_devportal_bizapp and
 * bos_devportal_bizcloud records, mostly through the cached loader. Apps are split into strand
 * apps, whose isv appears in the list from StrandDefinedUtils.strandIsv, and all other apps.
 * getStrandAppIds supplies the id list that the strand queries filter on with "in" and the
 * no-strand queries filter on with "not in". Each lookup comes in two shapes: app number to cloud
 * number, or cloud number to its app numbers. Apps with a blank cloud number are dropped
 * everywhere.
 */
package kd.bos.common.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class CloudAppUtils {

    /**
     * Returns app number to cloud number for every cached app. An app whose bizcloud number is
     * blank is skipped, and if two records share an app number the later one in iteration order
     * wins. An empty cache result yields an empty map.
     */
    public static Map<String, String> queryAllAppOfCloudMap() {
        Map<String, String> appCloudMap = new HashMap<>(16);
        Collection<DynamicObject> dynamicApps = BusinessDataServiceHelper.loadFromCache("bos_devportal_bizapp", "number,bizcloud", null).values();
        if (CollectionUtils.isEmpty(dynamicApps)) {
            return appCloudMap;
        }

        for (DynamicObject dynamicObject : dynamicApps) {
            String app = dynamicObject.getString("number");
            // The dotted path reads the number of the cloud that the bizcloud reference points at.
            String cloud = dynamicObject.getString("bizcloud.number");
            if (StringUtils.isBlank(cloud)) {
                continue;
            }
            appCloudMap.put(app, cloud);
        }
        return appCloudMap;
    }

    /**
     * Inverts the same data into cloud number to the list of its app numbers, in the order the
     * cache returns them. For apps A and B in cloud X and app C with no cloud, the result is
     * {X=[A, B]}, and a cloud with no apps never gets a key.
     */
    public static Map<String, List<String>> queryAllApp2CloudMap() {
        Map<String, List<String>> cloudAppMap = new HashMap<>();
        Collection<DynamicObject> dynamicApps = BusinessDataServiceHelper.loadFromCache("bos_devportal_bizapp", "number,bizcloud", null).values();
        if (CollectionUtils.isEmpty(dynamicApps)) {
            return cloudAppMap;
        }
        cloudAppMap = dynamicApps.stream()
                .filter(data -> StringUtils.isNotBlank(data.getString("bizcloud.number")))
                .collect(Collectors.groupingBy(data -> data.getString("bizcloud.number"),
                        Collectors.mapping(data -> data.getString("number"), Collectors.toList())));
        return cloudAppMap;
    }

    /**
     * Builds the same app-to-cloud map as queryAllAppOfCloudMap, but only for strand apps. When
     * there are no strand isvs or no matching apps, the id list is empty and the method returns
     * before loading, so no "in" filter is built over an empty list.
     */
    public static Map<String, String> queryStrandApp2Cloud() {
        Map<String, String> strandApp2Cloud = new HashMap<>(16);

        List<String> strandAppIds = getStrandAppIds();
        if (CollectionUtils.isEmpty(strandAppIds)) {
            return strandApp2Cloud;
        }
        QFilter qFilter = new QFilter("id", "in", strandAppIds);
        Collection<DynamicObject> dynamicApps = BusinessDataServiceHelper.loadFromCache("bos_devportal_bizapp", "number,bizcloud", qFilter.toArray()).values();
        for (DynamicObject dynamicObject : dynamicApps) {
            String app = dynamicObject.getString("number");
            String cloud = dynamicObject.getString("bizcloud.number");
            if (StringUtils.isBlank(cloud)) {
                continue;
            }
            strandApp2Cloud.put(app, cloud);
        }
        return strandApp2Cloud;
    }

    /**
     * Groups strand apps by cloud number, like queryAllApp2CloudMap. An empty id list returns an
     * empty map without a load.
     */
    public static Map<String, List<String>> queryStrandAppOfCloud() {
        Map<String, List<String>> strandAppOfCloudMap = new HashMap<>(16);

        List<String> strandAppIds = getStrandAppIds();
        if (CollectionUtils.isEmpty(strandAppIds)) {
            return strandAppOfCloudMap;
        }
        QFilter qFilter = new QFilter("id", "in", strandAppIds);
        Collection<DynamicObject> dynamicApps = BusinessDataServiceHelper.loadFromCache("bos_devportal_bizapp", "number,bizcloud", qFilter.toArray()).values();
        strandAppOfCloudMap = dynamicApps.stream()
                .filter(data -> StringUtils.isNotBlank(data.getString("bizcloud.number")))
                .collect(Collectors.groupingBy(data -> data.getString("bizcloud.number"),
                        Collectors.mapping(data -> data.getString("number"), Collectors.toList())));

        return strandAppOfCloudMap;

    }

    /**
     * Builds the app-to-cloud map for apps outside the strand set. The filter slot is filled only
     * when strand ids exist. Otherwise the single array slot stays null and no id condition is
     * added here.
     */
    public static Map<String, String> queryNoStrandApp2Cloud() {
        Map<String, String> noStrandApp2Cloud = new HashMap<>(16);

        List<String> strandAppIds = getStrandAppIds();

        QFilter[] qFilterArr = new QFilter[1];
        if (CollectionUtils.isNotEmpty(strandAppIds)) {
            qFilterArr[0] = new QFilter("id", "not in", strandAppIds);
        }
        Collection<DynamicObject> dynamicApps = BusinessDataServiceHelper.loadFromCache("bos_devportal_bizapp", "number,bizcloud", qFilterArr).values();
        for (DynamicObject dynamicObject : dynamicApps) {
            String app = dynamicObject.getString("number");
            String cloud = dynamicObject.getString("bizcloud.number");
            if (StringUtils.isBlank(cloud)) {
                continue;
            }
            noStrandApp2Cloud.put(app, cloud);
        }
        return noStrandApp2Cloud;
    }

    /**
     * Maps cloud number to app numbers for apps outside the strand set. It filters the same way as
     * queryNoStrandApp2Cloud and groups like queryAllApp2CloudMap.
     */
    public static Map<String, List<String>> queryNoStrandAppOfCloud() {
        List<String> strandAppIds = getStrandAppIds();

        QFilter[] qFilterArr = new QFilter[1];
        if (CollectionUtils.isNotEmpty(strandAppIds)) {
            qFilterArr[0] = new QFilter("id", "not in", strandAppIds);
        }
        Collection<DynamicObject> dynamicApps = BusinessDataServiceHelper.loadFromCache("bos_devportal_bizapp", "number,bizcloud", qFilterArr).values();
        return dynamicApps.stream()
                .filter(data -> StringUtils.isNotBlank(data.getString("bizcloud.number")))
                .collect(Collectors.groupingBy(data -> data.getString("bizcloud.number"),
                        Collectors.mapping(data -> data.getString("number"), Collectors.toList())));
    }

    /**
     * Looks up one app by its number and returns its primary key as a string, or null when no
     * record matches.
     */
    public static String queryBizAppInfo(String appNumber) {
        QFilter qFilter = new QFilter("number", "=", appNumber);
        DynamicObject dynamicObject = BusinessDataServiceHelper.loadSingle("bos_devportal_bizapp", qFilter.toArray());
        return dynamicObject == null ? null : dynamicObject.getPkValue().toString();
    }

    /**
     * Looks up one cloud by number and returns its primary key as a string, or null when none
     * matches.
     */
    public static String queryBizCloudInfo(String cloudNum) {
        QFilter qFilter = new QFilter("number", "=", cloudNum);
        DynamicObject dynamicObject = BusinessDataServiceHelper.loadSingle("bos_devportal_bizcloud", qFilter.toArray());
        return dynamicObject == null ? null : dynamicObject.getPkValue().toString();
    }

    /**
     * Returns the ids of apps whose isv is one of the strand isvs, read from cached bizapp
     * records. When no strand isv is configured it returns an empty list without loading apps. All
     * strand and no-strand app queries above depend on this list.
     */
    public static List<String> getStrandAppIds() {
        List<String> strandAppIds = new ArrayList<>(16);
        List<String> isvs = StrandDefinedUtils.strandIsv();
        if (CollectionUtils.isEmpty(isvs)) {
            return strandAppIds;
        }
        strandAppIds = BusinessDataServiceHelper.loadFromCache("bos_devportal_bizapp", "isv", new QFilter[]{new QFilter("isv", "in", isvs)}).values().stream()
                .map(v -> v.getString("id")).collect(Collectors.toList());
        return strandAppIds;
    }

    /**
     * Works the same way as getStrandAppIds, but over bos_devportal_bizcloud records, so the
     * result holds cloud ids.
     */
    public static List<String> getStrandCloudIds() {
        List<String> strandCloudIds = new ArrayList<>(16);
        List<String> isvs = StrandDefinedUtils.strandIsv();
        if (CollectionUtils.isEmpty(isvs)) {
            return strandCloudIds;
        }
        strandCloudIds = BusinessDataServiceHelper.loadFromCache("bos_devportal_bizcloud", "isv", new QFilter[]{new QFilter("isv", "in", isvs)}).values().stream()
                .map(v -> v.getString("id")).collect(Collectors.toList());
        return strandCloudIds;
    }

    /**
     * Returns the numbers, not the ids, of clouds whose isv is not a strand isv. With no strand
     * isvs the filter slot stays null and no isv condition is set.
     */
    public static List<String> getNoStrandClouds() {
        List<String> isvs = StrandDefinedUtils.strandIsv();

        QFilter[] qFilterArr = new QFilter[1];
        if (CollectionUtils.isNotEmpty(isvs)) {
            qFilterArr[0] = new QFilter("isv", "not in", isvs);
        }
        Collection<DynamicObject> dynamicClouds = BusinessDataServiceHelper.loadFromCache("bos_devportal_bizcloud", "number,isv", qFilterArr).values();
        return dynamicClouds.stream().map(v -> v.getString("number")).collect(Collectors.toList());
    }

    /**
     * Returns a map from app number to cloud number, read straight from the metadata tables on the
     * meta route rather than the cache. The left join starts at the cloud table, but the condition
     * on app.fid keeps only rows whose app id is in appIds.
     */
    public static Map<String, String> getAppNumbersById(List<String> appIds) {
        Map<String, String> appMap = new HashMap<>(16);
        String sql = "select cloud.fnumber cloudNumber, app.fnumber appNumber from t_meta_bizcloud cloud " +
                "left join t_meta_bizapp app on app.fbizcloudid = cloud.fid where" + DBUtils.in("app.fid", appIds);
        // appIds are passed as the statement parameters. The callback fills appMap directly, so
        // the value DB.query returns is not used.
        DB.query(DBRoute.meta, sql, appIds.toArray(), rs -> {
            while (rs.next()) {
                appMap.put(rs.getString("appNumber"), rs.getString("cloudNumber"));
            }
            return appMap;
        });
        return appMap;
    }

}
