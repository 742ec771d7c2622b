/*
 * Tests of StrandDefinedUtils on languages and strand isvs inserted in the stand-in's database.
 */
package kd.bos.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Resets the language and strand isv rows before each test, making s and t the strand isvs and
 * leaving ja_JP as the only code outside the strand languages. Each filter check passes or fails
 * against these two sets.
 */
class StrandDefinedUtilsTest {

    @BeforeEach
    void insertRows() throws Exception {
        Example.runScript(new StringReader("delete from inte_language; delete from tlmgt_standardisv;"
                + "insert into inte_language values (1, 'zh_CN'), (2, 'ja_JP'), (3, 'zh_TW'), (4, 'en_US');"
                + "insert into tlmgt_standardisv values ('1', 's'), ('2', 't');"));
    }

    @Test
    void strandLanguagesAreTheIdsOfTheThreeCodes() {
        // The ids come back as Long values in ascending order, leaving out 2, the id of ja_JP.
        assertEquals(List.of(1L, 3L, 4L), StrandDefinedUtils.getStrandLanguages());
    }

    @Test
    void strandIsvReadsTheStandardIsvRows() {
        assertEquals(List.of("s", "t"), StrandDefinedUtils.strandIsv());
    }

    @Test
    void filterSaveNeedsStrandIsvAndStrandLanguages() {
        assertTrue(StrandDefinedUtils.isFilterSave(List.of("zh_CN", "en_US"), "t"));
        // An empty language list passes when the isv is strand.
        assertTrue(StrandDefinedUtils.isFilterSave(List.of(), "s"));
        assertFalse(StrandDefinedUtils.isFilterSave(List.of("zh_CN", "ja_JP"), "s"));
        // Isv o is not strand, so the check fails even with a strand language.
        assertFalse(StrandDefinedUtils.isFilterSave(List.of("zh_CN"), "o"));
        assertFalse(StrandDefinedUtils.isFilterSave(List.of("zh_CN"), " "));
    }

    @Test
    void filterQueryNeedsOnlyStrandLanguages() {
        assertTrue(StrandDefinedUtils.isFilterQuery("zh_CN,en_US"));
        // One code outside the set makes the whole comma-separated string fail.
        assertFalse(StrandDefinedUtils.isFilterQuery("zh_CN,ja_JP"));
        // An empty string fails, unlike the empty list given to isFilterSave.
        assertFalse(StrandDefinedUtils.isFilterQuery(""));
    }
}
