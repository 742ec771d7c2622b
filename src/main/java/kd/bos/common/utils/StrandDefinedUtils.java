/*
 * Decides whether a language list and an isv fall in the strand set. That set is the three fixed
 * language codes in strandLanguages plus the isv values stored in tlmgt_standardisv records.
 */
package kd.bos.common.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;

import org.apache.commons.lang3.StringUtils;

public class StrandDefinedUtils {

    public static final List<String> strandLanguages = Arrays.asList("zh_CN", "zh_TW", "en_US");

    /**
     * Resolves the fixed language codes to inte_language ids through a direct query.
     */
    public static List<Long> getStrandLanguages() {
        DynamicObjectCollection languages = QueryServiceHelper.query("inte_language", "id", new QFilter[]{new QFilter("number", "in", strandLanguages)});
        return languages.stream().map(v -> v.getLong("id")).collect(Collectors.toList());
    }

    /**
     * Reads the isv of every cached tlmgt_standardisv record with no filter, and each call goes
     * back to the loader.
     */
    public static List<String> strandIsv() {
        return BusinessDataServiceHelper.loadFromCache("tlmgt_standardisv", "isv", null)
                .values().stream().map(v -> v.getString("isv")).collect(Collectors.toList());
    }


    /**
     * Returns true only for a non-blank isv that is a strand isv, with every language in
     * strandLanguages. An empty langs list passes the language test.
     */
    public static boolean isFilterSave(List<String> langs, String fileIsv) {
        if (StringUtils.isBlank(fileIsv)) {
            return false;
        }
        return new HashSet<>(strandLanguages).containsAll(langs) && strandIsv().contains(fileIsv);
    }

    public static boolean isFilterQuery(String langs) {
        if (StringUtils.isBlank(langs)) {
            return false;
        }
        // Parts are not trimmed, so "zh_CN,en_US" passes but "zh_CN, en_US" fails on " en_US".
        List<String> langList = Arrays.stream(langs.split(",")).collect(Collectors.toList());
        return new HashSet<>(strandLanguages).containsAll(langList);
    }

}
