/*
 * Exercises RevisionModelUtil against an in-memory VciRevisionServiceI, injected by reflection
 * along with lambda-built revision-rule and life-cycle providers. Every test runs with a
 * thread-local session for user tester with secret 20, set before it and removed after. Helpers
 * fill the required field, wrap new or next-revision models through the util and keep added rows
 * in the memory store, so later lookups find them by oid, nameOid or revisionOid. The store holds
 * the test's own objects, so flag resets made by the util show up directly on those objects.
 */
package com.taltatro.starter.revision.service;

import com.taltatro.starter.revision.bo.TreeWrapperOptions;
import com.taltatro.starter.revision.model.ReleasedObjDO;
import com.taltatro.starter.revision.model.RevisionInfo;
import com.taltatro.starter.revision.provider.CommonLifeCycleProvider;
import com.taltatro.starter.revision.provider.CommonRevisionRuleProvider;
import com.taltatro.starter.web.annotation.Column;
import com.taltatro.starter.web.annotation.VciBtmType;
import com.taltatro.starter.web.exception.VciBaseException;
import com.taltatro.starter.web.model.BaseLinkModel;
import com.taltatro.starter.web.model.BaseModel;
import com.taltatro.starter.web.pagemodel.BaseResult;
import com.taltatro.starter.web.pagemodel.SessionInfo;
import com.taltatro.starter.web.pagemodel.Tree;
import com.taltatro.starter.web.util.VciBaseUtil;
import com.taltatro.starter.web.util.WebThreadLocalUtil;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.util.ReflectionTestUtils;

import java.util.*;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.*;

/**
 * 修订、版次、生命周期、链接和树的封装,数据库换成内存中的VciRevisionServiceI
 */
class RevisionModelUtilTest {

    /**
     * Part uses letter revisions and versions and a fixed start status of Editing, which the add
     * test sees in place of the provider's status; it is also the type used for the secret-grade
     * checks.
     */
    @VciBtmType(name = "part", lifeCycle = "partLC", startStatus = "Editing", revisionRule = "characterversionrule",
            versionRule = VciBtmType.VciBtmTypeVersionRule.LETTER, secretAble = true)
    public static class PartDO extends BaseModel {
        /**
         * Required column: add and edit reject a part whose spec is missing or blank, so the
         * helpers set it to S1.
         */
        @Column(nullable = false)
        private String spec;
        /**
         * Parent link read by name through TreeWrapperOptions in the tree test; it has no
         * accessors and is set directly from the outer class.
         */
        private String parentOid;
        public String getSpec() { return spec; }
        public void setSpec(String spec) { this.spec = spec; }
    }

    /**
     * Doc revisions are numbers with prefix V starting at V1, and versions are integers starting
     * at 1.
     */
    @VciBtmType(name = "doc", lifeCycle = "docLC", revisionRule = "numberversionrule", revisionRulePrefix = "V",
            versionRule = VciBtmType.VciBtmTypeVersionRule.INTSTART1)
    public static class DocDO extends BaseModel {
    }

    /**
     * Item has a life cycle but no start status, and the add test expects its lcStatus to stay
     * null; its revision rule goes to the injected provider.
     */
    @VciBtmType(name = "item", lifeCycle = "defaultLC", revisionRule = "itemRule")
    public static class ItemDO extends BaseModel {
        /**
         * Unique column: a second row with the same code is refused whether the first is already
         * stored or in the same batch.
         */
        @Column(unique = true)
        private String code;
    }

    /**
     * Plain DTO whose oid must not overwrite the target's oid when copied.
     */
    public static class PartDTO {
        private String oid;
        private String name;
        private String spec;
        public String getOid() { return oid; }
        public void setOid(String oid) { this.oid = oid; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getSpec() { return spec; }
        public void setSpec(String spec) { this.spec = spec; }
    }

    /**
     * 内存中的版本数据操作层,代替应用的mapper;和调用方一样,表名是最后一个参数(countByPropertiesNotIncludeSelf除外)
     */
    static class MemoryRevisionService implements VciRevisionServiceI {
        /**
         * Rows keyed by full table name such as vcibt_part; each service method filters one
         * table's rows with a predicate.
         */
        final Map<String, List<BaseModel>> tables = new HashMap<>();

        /**
         * Rows are filed under the table name derived from btmname, so the util's wrapping must
         * have set btmname first.
         */
        void save(BaseModel row) {
            tables.computeIfAbsent(VciBaseUtil.getTableName(row.getBtmname()), t -> new ArrayList<>()).add(row);
        }

        private Stream<BaseModel> rows(String table) {
            // A table that was never saved reads as empty rather than null.
            return tables.getOrDefault(table, Collections.emptyList()).stream();
        }

        private RevisionInfo first(String table, Predicate<BaseModel> filter) {
            // Only the first match is copied into a fresh RevisionInfo with its identity and
            // sequence fields; no match returns null.
            return rows(table).filter(filter).findFirst().map(row -> {
                RevisionInfo info = new RevisionInfo();
                info.setOid(row.getOid());
                info.setNameOid(row.getNameOid());
                info.setRevisionOid(row.getRevisionOid());
                info.setBtmname(row.getBtmname());
                info.setRevisionRule(row.getRevisionRule());
                info.setRevisionValue(row.getRevisionValue());
                info.setRevisionSeq(row.getRevisionSeq());
                info.setVersionRule(row.getVersionRule());
                info.setVersionValue(row.getVersionValue());
                info.setVersionSeq(row.getVersionSeq());
                return info;
            }).orElse(null);
        }

        private int update(String table, Predicate<BaseModel> filter, Consumer<BaseModel> change) {
            // peek applies the change to each match only because toArray forces the stream to run;
            // the array length is the affected-row count.
            Object[] hit = rows(table).filter(filter).peek(change).toArray();
            return hit.length;
        }

        private int count(String table, String column, Object value, String exceptOid) {
            // With exceptOid null no row is excluded, as equals(null) is false; column values are
            // read by reflection, so column must be a field name such as code.
            return (int) rows(table).filter(r -> !r.getOid().equals(exceptOid)
                    && value.equals(VciBaseUtil.getValueFromField(column, r))).count();
        }

        public RevisionInfo selectLastRevision(String nameOid, String table) {
            return first(table, r -> nameOid.equals(r.getNameOid()) && "1".equals(r.getLastR()));
        }

        public RevisionInfo selectLastVersion(String nameOid, String revisionOid, String table) {
            // Matches on revisionOid and the lastV flag; nameOid does not take part.
            return first(table, r -> revisionOid.equals(r.getRevisionOid()) && "1".equals(r.getLastV()));
        }

        public RevisionInfo selectRelease(String nameOid, String oid, String table) {
            return null;
        }

        public int saveReleased(ReleasedObjDO releasedObj) {
            return 0;
        }

        public int resetLastRevision(String nameOid, String table) {
            // Clears lastR on every row with this nameOid, not only the current last revision.
            return update(table, r -> nameOid.equals(r.getNameOid()), r -> r.setLastR("0"));
        }

        public int resetOldRevision(String oid, String table) {
            return update(table, r -> oid.equals(r.getOid()), r -> r.setLastR("0"));
        }

        public RevisionInfo selectByOid(String oid, String table) {
            return first(table, r -> oid.equals(r.getOid()));
        }

        public int resetLastVersion(String nameOid, String revisionOid, String table) {
            // Clears lastV on every row of the revision.
            return update(table, r -> revisionOid.equals(r.getRevisionOid()), r -> r.setLastV("0"));
        }

        public int resetOldVersion(String oid, String table) {
            return update(table, r -> oid.equals(r.getOid()), r -> r.setLastV("0"));
        }

        public int countByProperties(String column, Object value, String table) {
            return count(table, column, value, null);
        }

        public int countByPropertiesNotIncludeSelf(String column, Object value, String table, String oid) {
            return count(table, column, value, oid);
        }
    }

    private final MemoryRevisionService store = new MemoryRevisionService();
    private final RevisionModelUtil util = new RevisionModelUtil();

    @BeforeEach
    void setUp() {
        // The util's fields are private, so the test sets them by name instead of through Spring.
        ReflectionTestUtils.setField(util, "revisionMapper", store);
        // Returns the rule, a dash and the current value's length plus one; with an empty current
        // value, itemRule gives itemRule-1, as the batch-add test expects.
        ReflectionTestUtils.setField(util, "revisionRuleProvider", (CommonRevisionRuleProvider) (rule, current) ->
                BaseResult.success(rule + "-" + (current.length() + 1)));
        // Start status is the life-cycle id plus Draft, so docLC gives docLCDraft; status text is
        // echoed unchanged.
        ReflectionTestUtils.setField(util, "lifeCycleProvider", new CommonLifeCycleProvider() {
            public BaseResult getStartStatus(String lifeCycleId) {
                return BaseResult.success(lifeCycleId + "Draft");
            }

            public BaseResult getStatusText(String lcStatus, String btmTypeId) {
                return BaseResult.success(lcStatus);
            }
        });
        // Creators and modifiers become tester, and a secretGrade of 30 exceeds secret 20 while 20
        // does not.
        SessionInfo session = new SessionInfo();
        session.setUserId("tester");
        session.setUserSecret("20");
        WebThreadLocalUtil.getCurrentUserSessionInfoInThread().set(session);
    }

    @AfterEach
    void logout() {
        // Removes the session so a later test on the same thread does not inherit it.
        WebThreadLocalUtil.getCurrentUserSessionInfoInThread().remove();
    }

    /**
     * Wraps before saving because save needs the btmname that wrapperForAdd fills; null revision
     * and version let the rule choose the first values.
     */
    private <T extends BaseModel> T added(T model, String revision, String version) {
        if (model instanceof PartDO) {
            ((PartDO) model).setSpec("S1");
        }
        model.setRevisionValue(revision);
        model.setVersionValue(version);
        util.wrapperForAdd(model);
        store.save(model);
        return model;
    }

    /**
     * The new model is only wrapped, not saved; the old row is found through copyFromVersion, and
     * its lastR or lastV is reset in place in the store.
     */
    private <T extends BaseModel> T next(T old, T model, boolean version) {
        if (model instanceof PartDO) {
            ((PartDO) model).setSpec("S1");
        }
        model.setCopyFromVersion(old.getOid());
        if (version) {
            util.wrapperForUpVersion(model);
        } else {
            util.wrapperForUpRevision(model);
        }
        return model;
    }

    @Test
    void addFillsBaseRevisionAndLifeCycle() {
        PartDO part = added(new PartDO(), null, null);
        assertEquals(32, part.getOid().length());
        assertEquals(Arrays.asList("tester", "tester", "part", "A", "A", "Editing", "1", "1"), Arrays.asList(part.getCreator(),
                part.getOwner(), part.getBtmname(), part.getRevisionValue(), part.getVersionValue(), part.getLcStatus(), part.getLastR(), part.getFirstV()));
        assertNotNull(part.getNameOid());
        assertEquals(part.getCreateTime(), part.getTs());

        DocDO doc = added(new DocDO(), null, null);
        // Doc has no startStatus, so its status comes from the life-cycle provider: docLC gives
        // docLCDraft.
        assertEquals(Arrays.asList("V1", "1", "docLCDraft"), Arrays.asList(doc.getRevisionValue(), doc.getVersionValue(), doc.getLcStatus()));

        List<ItemDO> items = Arrays.asList(new ItemDO(), new ItemDO());
        items.get(0).code = "I1";
        items.get(1).code = "I2";
        util.wrapperForBatchAdd(items);
        assertEquals("itemRule-1", items.get(1).getRevisionValue());
        assertNotEquals(items.get(0).getNameOid(), items.get(1).getNameOid());
        assertNull(items.get(1).getLcStatus());
    }

    @Test
    void addRefusesMissingRequiredAndDuplicateUnique() {
        // No spec is set, so the required check fails before anything is stored.
        assertThrows(VciBaseException.class, () -> util.wrapperForAdd(new PartDO()));
        ItemDO stored = new ItemDO();
        stored.code = "I1";
        added(stored, null, null);
        ItemDO again = new ItemDO();
        again.code = "I1";
        // I1 is already in the memory store, so the unique check refuses it.
        assertThrows(VciBaseException.class, () -> util.wrapperForAdd(again));
        ItemDO first = new ItemDO();
        first.code = "I2";
        ItemDO second = new ItemDO();
        second.code = "I2";
        // Neither I2 is stored; the duplicate is found within the batch itself.
        assertThrows(VciBaseException.class, () -> util.wrapperForBatchAdd(Arrays.asList(first, second)));
    }

    @Test
    void editChecksRequiredTsAndSecret() {
        PartDO part = added(new PartDO(), null, null);
        Date ts = part.getTs();
        // checkTs passes only when the two times are equal; one millisecond later is refused.
        assertTrue(util.checkTs(new Date(ts.getTime()), ts));
        assertThrows(VciBaseException.class, () -> util.checkTs(new Date(ts.getTime() + 1), ts));

        // A forged modifier is replaced with the session user on edit.
        part.setLastModifier("other");
        util.wrapperForEdit(part);
        assertEquals("tester", part.getLastModifier());
        assertTrue(util.checkDataSecret(part));

        part.setSecretGrade(30);
        assertThrows(VciBaseException.class, () -> util.checkDataSecret(part));
        part.setSecretGrade(20);
        // A blank spec counts as missing for the required check on edit.
        part.setSpec(" ");
        assertThrows(VciBaseException.class, () -> util.wrapperForEdit(part));
    }

    @Test
    void upRevisionAndVersionFollowRules() {
        PartDO a = added(new PartDO(), null, null);
        PartDO b = next(a, new PartDO(), false);
        // Up-revision from A gives B with the same nameOid and seq 2; the old row's lastR becomes
        // 0 through the store, and the new row is last but not first.
        assertEquals(Arrays.asList("B", a.getNameOid(), "0", "1", "0"),
                Arrays.asList(b.getRevisionValue(), b.getNameOid(), a.getLastR(), b.getLastR(), b.getFirstR()));
        assertEquals(2, b.getRevisionSeq());
        // Letter revisions carry like a counter with no zero digit: Z becomes AA, AZ becomes BA
        // and ZZ becomes AAA; a prefixed number keeps its prefix, V9 to V10.
        assertEquals("AA", next(added(new PartDO(), "Z", null), new PartDO(), false).getRevisionValue());
        assertEquals("BA", next(added(new PartDO(), "AZ", null), new PartDO(), false).getRevisionValue());
        assertEquals("AAA", next(added(new PartDO(), "ZZ", null), new PartDO(), false).getRevisionValue());
        assertEquals("V10", next(added(new DocDO(), "V9", null), new DocDO(), false).getRevisionValue());

        PartDO z = added(new PartDO(), null, "Z");
        // Up-version keeps the revisionOid; letter versions carry the same way, Z to AA, and
        // integer versions count up from 1 to 2.
        PartDO zNext = next(z, new PartDO(), true);
        assertEquals(Arrays.asList("AA", z.getRevisionOid(), "0", "1"),
                Arrays.asList(zNext.getVersionValue(), zNext.getRevisionOid(), z.getLastV(), zNext.getLastV()));
        assertEquals("2", next(added(new DocDO(), null, null), new DocDO(), true).getVersionValue());
    }

    @Test
    void unsetSequencesReadAsZero() {
        // Sequences never set read as 0, not null.
        RevisionInfo info = new RevisionInfo();
        assertEquals(Arrays.asList(0, 0), Arrays.asList(info.getRevisionSeq(), info.getVersionSeq()));
    }

    @Test
    void upRevisionRefusesMissingOldRevision() {
        PartDO orphan = new PartDO();
        orphan.setSpec("S1");
        // No stored row has oid nope, so the old revision can't be found.
        orphan.setCopyFromVersion("nope");
        assertThrows(VciBaseException.class, () -> util.wrapperForUpRevision(orphan));
    }

    @Test
    void linksAndCopyFromDto() {
        PartDO part = added(new PartDO(), null, null);
        DocDO doc = added(new DocDO(), null, null);
        BaseLinkModel link = new BaseLinkModel();
        // The link takes the from side's oid, btmname and nameOid and the to side's oid, btmname,
        // nameOid and revisionOid, plus a new oid and the session user as creator.
        util.wrapperForAddLink(link, part, doc);
        assertEquals(Arrays.asList(part.getOid(), "part", part.getNameOid(), doc.getOid(), "doc", doc.getNameOid(), doc.getRevisionOid(), "tester"),
                Arrays.asList(link.getFoid(), link.getFbtmname(), link.getFnameoid(), link.getToid(), link.getTbtmname(),
                        link.getTnameoid(), link.getTrevisionoid(), link.getCreator()));
        assertNotNull(link.getOid());
        link.setLastModifier("other");
        util.wrapperForEditLink(link);
        assertEquals("tester", link.getLastModifier());

        PartDTO dto = new PartDTO();
        // The forged oid is ignored while name and spec are copied; creator and revision value are
        // kept.
        dto.setOid("forged");
        dto.setName("renamed");
        dto.setSpec("S2");
        String oid = part.getOid();
        util.copyFromDTO(dto, part);
        assertEquals(Arrays.asList(oid, "renamed", "S2", "tester", "A"),
                Arrays.asList(part.getOid(), part.getName(), part.getSpec(), part.getCreator(), part.getRevisionValue()));
    }

    @Test
    void listToTreeThreeLevels() {
        List<PartDO> parts = new ArrayList<>();
        // Rows come grandchild first, so parents don't precede children; root has a null parentOid
        // and becomes the only top node.
        for (String[] row : new String[][]{{"g", "grand", "c"}, {"r", "root", null}, {"c", "child", "r"}}) {
            PartDO part = new PartDO();
            part.setOid(row[0]);
            part.setName(row[1]);
            part.parentOid = row[2];
            parts.add(part);
        }
        // parentOid names the field that links a row to its parent.
        List<Tree> trees = util.doList2Trees(parts, new TreeWrapperOptions("parentOid"), null);
        assertEquals(1, trees.size());
        Tree child = trees.get(0).getChildren().get(0);
        assertEquals(Arrays.asList("root", "child", "grand", "r"), Arrays.asList(trees.get(0).getText(), child.getText(),
                child.getChildren().get(0).getText(), child.getParentId()));
    }
}
