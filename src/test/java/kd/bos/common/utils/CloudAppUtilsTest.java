/*
 * Tests of CloudAppUtils on rows inserted in the stand-in's metadata tables: clouds X (isv s) and
 * Y (isv o); apps A (X, s), B (Y, o), C (X, o) and D (no cloud, s). Isv s is a strand isv only
 * in the tests that insert it.
 */
package kd.bos.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Checks each CloudAppUtils query against the same rows, which the reset before each test
 * restores. Tests that call strandIsvS compare results before and after isv s becomes strand.
 * Expected maps pair app numbers with cloud numbers in both directions, and expected lists give
 * their order.
 */
class CloudAppUtilsTest {

    @BeforeEach
    void insertApps() throws Exception {
        // The deletes run first because the in-memory database stays open for the JVM, so rows
        // from an earlier test, such as a strand isv, would otherwise carry into the next test.
        Example.runScript(new StringReader("delete from t_meta_bizapp; delete from t_meta_bizcloud;"
                + "delete from tlmgt_standardisv;"
                + "insert into t_meta_bizcloud values ('x1', 'X', 's'), ('y1', 'Y', 'o');"
                + "insert into t_meta_bizapp values ('a1', 'A', 's', 'x1'), ('b1', 'B', 'o', 'y1'),"
                + " ('c1', 'C', 'o', 'x1'), ('d1', 'D', 's', null);"));
    }

    /**
     * Called after a test's first asserts, so one fixture shows both outcomes.
     */
    private static void strandIsvS() throws Exception {
        Example.runScript(new StringReader("insert into tlmgt_standardisv values ('1', 's');"));
    }

    @Test
    void allAppsLeaveOutAppWithoutCloud() {
        // D has a null cloud, so it is in neither map; A and C share cloud X and are listed in the
        // order A, C.
        assertEquals(Map.of("A", "X", "B", "Y", "C", "X"), CloudAppUtils.queryAllAppOfCloudMap());
        assertEquals(Map.of("X", List.of("A", "C"), "Y", List.of("B")), CloudAppUtils.queryAllApp2CloudMap());
    }

    @Test
    void strandAppsOnlyAndNoneWithoutStrandIsv() throws Exception {
        // With no strand isv row, both strand queries are empty.
        assertTrue(CloudAppUtils.queryStrandApp2Cloud().isEmpty());
        assertTrue(CloudAppUtils.queryStrandAppOfCloud().isEmpty());
        strandIsvS();
        // Only A qualifies: D has isv s but no cloud, and C sits in the strand cloud X but has isv
        // o, so the app's own isv decides.
        assertEquals(Map.of("A", "X"), CloudAppUtils.queryStrandApp2Cloud());
        assertEquals(Map.of("X", List.of("A")), CloudAppUtils.queryStrandAppOfCloud());
    }

    @Test
    void noStrandAppsAreTheOthersAndAllWithoutStrandIsv() throws Exception {
        assertEquals(Map.of("A", "X", "B", "Y", "C", "X"), CloudAppUtils.queryNoStrandApp2Cloud());
        assertEquals(Map.of("X", List.of("A", "C"), "Y", List.of("B")), CloudAppUtils.queryNoStrandAppOfCloud());
        strandIsvS();
        // A drops out once s is strand, while C stays in cloud X.
        assertEquals(Map.of("B", "Y", "C", "X"), CloudAppUtils.queryNoStrandApp2Cloud());
        assertEquals(Map.of("X", List.of("C"), "Y", List.of("B")), CloudAppUtils.queryNoStrandAppOfCloud());
    }

    @Test
    void infoGivesIdOfNumberOrNull() {
        assertEquals("c1", CloudAppUtils.queryBizAppInfo("C"));
        assertNull(CloudAppUtils.queryBizAppInfo("Z"));
        assertEquals("y1", CloudAppUtils.queryBizCloudInfo("Y"));
        assertNull(CloudAppUtils.queryBizCloudInfo("Z"));
    }

    @Test
    void strandIdsOfAppsAndClouds() throws Exception {
        assertTrue(CloudAppUtils.getStrandAppIds().isEmpty());
        strandIsvS();
        // d1 is included even though D has no cloud, unlike in the maps; x1 is the strand cloud
        // because cloud X has isv s.
        assertEquals(List.of("a1", "d1"), CloudAppUtils.getStrandAppIds());
        assertEquals(List.of("x1"), CloudAppUtils.getStrandCloudIds());
    }

    @Test
    void noStrandCloudsByNumber() throws Exception {
        assertEquals(List.of("X", "Y"), CloudAppUtils.getNoStrandClouds());
        strandIsvS();
        // Y stays because its isv is o.
        assertEquals(List.of("Y"), CloudAppUtils.getNoStrandClouds());
    }

    @Test
    void appNumbersByIdReadTheMetadataTables() {
        // Only the requested ids are mapped, so C is absent.
        assertEquals(Map.of("A", "X", "B", "Y"), CloudAppUtils.getAppNumbersById(List.of("a1", "b1")));
    }
}
