/*
 * Tests how VciQueryWrapperForDO turns a condition map, tree-query options and a PageHelper into
 * SQL fragments for the annotated QueryPartDO. They also test how PageHelper checks sort input and
 * works out row offsets. The static DATABASE_PLATFORM is shared state: one test switches it to
 * MySQL and SQL Server, and the AfterEach hook puts it back to Oracle. Most assertions check
 * substrings, so they do not depend on the order of conditions that come from the HashMap.
 */
package com.taltatro.starter.web.wrapper;

import com.taltatro.starter.web.annotation.Column;
import com.taltatro.starter.web.annotation.Transient;
import com.taltatro.starter.web.annotation.VciBtmType;
import com.taltatro.starter.web.annotation.VciUseRefer;
import com.taltatro.starter.web.enumpck.DataBaseEnum;
import com.taltatro.starter.web.exception.VciBaseException;
import com.taltatro.starter.web.model.BaseModel;
import com.taltatro.starter.web.pagemodel.PageHelper;
import com.taltatro.starter.web.pagemodel.TreeQueryObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import static org.junit.jupiter.api.Assertions.*;

class VciQueryWrapperForDOTest {

    @VciBtmType(name = "part", lifeCycle = "partLC", revisionRule = "characterversionrule")
    public static class QueryPartDO extends BaseModel {
        private String code;
        private Integer amount;
        private Date releaseDate;
        private String parentOid;
        @Column(name = "owner_user")
        @VciUseRefer("user")
        private String ownerUser;
        @Transient(referColumn = "ownerUser.name")
        private String ownerUserName;
    }

    /**
     * Because DATABASE_PLATFORM is static, a test that fails midway would leave MySQL or SQL
     * Server set; resetting here keeps the Oracle-shaped assertions valid whatever order the tests
     * run in.
     */
    @AfterEach
    void oracle() {
        VciQueryWrapperForDO.DATABASE_PLATFORM = DataBaseEnum.ORACLE.getValue();
    }

    @Test
    void conditionsGiveSelectJoinWhereOrderAndPage() {
        // Each entry exercises one rule. O'Brien becomes 'O''Brien', AB* becomes like 'AB%', and
        // \IN gives an in list. A bare begin date is padded with 00:00:00. amount is not quoted,
        // and =null becomes is null. The dotted key targets the joined alias. The two \OR entries
        // are grouped into a bracketed block.
        Map<String, String> c = new HashMap<>();
        c.put("name", "O'Brien");
        c.put("code", "AB*");
        c.put("id", "\\IN'a','b'");
        c.put("releaseDate_begin", "2024-01-01");
        c.put("releaseDate_end", "2024-01-31 12:00:00");
        c.put("amount", "5");
        c.put("parentOid", "=null");
        c.put("ownerUser.name", "Ann");
        c.put("description", "\\ORx");
        c.put("owner", "\\ORy");
        // Page 2 of 10 rows on Oracle gives rownum < 21 and RN >= 11, which is rows 11 through 20.
        PageHelper page = new PageHelper(10);
        page.setPage(2);
        page.setSort("name");
        page.setOrder("desc");
        VciQueryWrapperForDO w = new VciQueryWrapperForDO(c, QueryPartDO.class, page);
        assertEquals("vcibt_part", w.getTableName());
        String select = w.getSelectFieldSql();
        assertTrue(select.startsWith(" select * from (select A.*,rownum RN from (select part0."), select);
        assertTrue(select.contains("part0.OWNER_USER , ") && select.endsWith(", owneruser.name as ownerUserName "), select);
        assertEquals(" left join vcibt_user owneruser on part0.owner_user = owneruser.oid ", w.getLinkTableSql());
        String where = w.getWhereSql();
        for (String part : new String[]{"part0.name = 'O''Brien' ", "part0.code like 'AB%' ", "part0.id in ('a','b') ",
                "part0.releasedate >= to_date('2024-01-01 00:00:00','yyyy-mm-dd hh24:mi:ss') ",
                "part0.releasedate <= to_date('2024-01-31 12:00:00','yyyy-mm-dd hh24:mi:ss') ", "part0.amount = 5 ",
                "part0.parentoid  is null ", "owneruser.name = 'Ann' ", ") and ( part0.", "part0.description = 'x' ", "part0.owner = 'y' ",
                ")  and ( part0.LastR = '1' and part0.LastV = '1' )  order by name desc ) A where rownum < 21) where RN >= 11"}) {
            assertTrue(where.startsWith(" ( ") && where.contains(part), part + " in " + where);
        }
        VciQueryWrapperForDO.DATABASE_PLATFORM = DataBaseEnum.MYSQL.getValue();
        w = new VciQueryWrapperForDO(c, QueryPartDO.class, page);
        // MySQL expresses the same page as limit offset,count, here 10,10.
        assertTrue(w.getSelectFieldSql().startsWith("select part0.") && w.getWhereSql().endsWith(" order by name desc limit 10,10"));
        VciQueryWrapperForDO.DATABASE_PLATFORM = DataBaseEnum.SQL_SERVER.getValue();
        w = new VciQueryWrapperForDO(c, QueryPartDO.class, page);
        // SQL Server takes ten rows with top (10) over ROW_NUMBER ordered by the page sort.
        assertTrue(w.getSelectFieldSql().startsWith("select top (10) * from (select A.*,ROW_NUMBER() OVER( order by name desc) AS RowId from (select "));
    }

    /**
     * Every test in this class reads the select SQL before the where SQL, and this helper keeps
     * that order.
     */
    private static String where(Consumer<VciQueryWrapperForDO> query) {
        VciQueryWrapperForDO w = new VciQueryWrapperForDO(QueryPartDO.class);
        query.accept(w);
        w.getSelectFieldSql();
        return w.getWhereSql();
    }

    @Test
    void parentAndChildQueriesByFieldAndLinkTable() {
        TreeQueryObject one = new TreeQueryObject();
        one.setParentOid("p1");
        TreeQueryObject all = new TreeQueryObject();
        all.setParentOid("p1");
        all.setQueryAllLevel(true);
        // The field option follows the parentOid column. The link option goes through the link
        // table vcilt_partlink using its f_oid and t_oid columns.
        VciParentQueryOption field = new VciParentQueryOption("parentOid");
        field.setfOid("c1");
        VciParentQueryOption link = new VciParentQueryOption();
        link.linkType("partlink");
        link.setfOid("c1");
        // Every where clause asserted below ends with this latest-revision filter.
        String last = "and ( part0.LastR = '1' and part0.LastV = '1' ) ";
        assertEquals("part0.parentoid = 'p1'    " + last, where(w -> w.parentQueryChild(one, field)));
        // With queryAllLevel set, the filter moves into an Oracle start with / connect by walk
        // down from p1, and the main condition becomes 1 = 1.
        assertEquals(" 1 = 1  " + last + " start with part0.parentOid = 'p1' connect by prior part0.oid = part0.parentOid ",
                where(w -> w.parentQueryChild(all, field)));
        assertEquals("part0.oid in ( select  t_oid  from vcilt_partlink where  f_oid  = 'p1')    " + last,
                where(w -> w.parentQueryChild(one, link)));
        assertEquals("part0.oid in ( select  t_oid  from vcilt_partlink start with  f_oid  = 'p1' connect by prior t_oid = f_oid )    " + last,
                where(w -> w.parentQueryChild(all, link)));
        // Walking up from child c1 starts at that child's parent and follows connect by prior
        // parentOid = oid.
        assertEquals(" 1 = 1  " + last + "start with part0.oid = (select parentOid from vcibt_part where oid  = 'c1')  " +
                "connect by prior part0.parentOid = part0.oid  ", where(w -> w.childQueryParent(field)));
        assertEquals("part0.oid in ( select f_oid from vcilt_partlink start with  t_oid = 'c1' connect by prior f_oid = t_oid )    " + last,
                where(w -> w.childQueryParent(link)));
    }

    @Test
    void inValuesAreQuotedAndKeysMustBeNames() {
        // Values are split on commas and each string value is quoted.
        assertTrue(where(w -> w.in("id", "a,b")).startsWith("part0.id in ('a','b') "));
        // A value already in quotes, such as 'c,d', stays one item. Inner quotes are doubled.
        assertTrue(where(w -> w.in("name", "O'Brien,'c,d'")).startsWith("part0.name in ('O''Brien','c,d') "));
        // A numeric field leaves its values unquoted and drops the spaces around them.
        assertTrue(where(w -> w.notIn("amount", "1, 2")).startsWith("part0.amount not in (1,2) "));
        Map<String, String> c = new HashMap<>();
        // Keys that contain a function call are dropped from the where SQL. A key with the table
        // alias prefix, such as part0.code, is accepted.
        c.put("upper(code)_end", "x");
        c.put("owneruser.upper(name)", "y");
        c.put("releaseDate_end", "2024-01-31");
        c.put("part0.code", "z");
        VciQueryWrapperForDO w = new VciQueryWrapperForDO(c, QueryPartDO.class);
        w.getSelectFieldSql();
        assertFalse(w.getWhereSql().contains("upper("), w.getWhereSql());
        assertTrue(w.getWhereSql().contains("part0.releasedate <= to_date(") && w.getWhereSql().contains("part0.code = 'z'"), w.getWhereSql());
        assertTrue(new VciQueryWrapperOption(true, false, true, true).getThisObjectQueryDataRight());
    }

    @Test
    void pageSortTakesOnlyFieldNamesAndAscDesc() {
        // Sort fields and orders pair up by position, and spaces around the orders are trimmed.
        PageHelper page = new PageHelper(10, 1, "name,code", "desc, asc");
        VciQueryWrapperForDO w = new VciQueryWrapperForDO(null, QueryPartDO.class, page);
        assertEquals(" order by part0.name desc,part0.code  asc", w.getOrderSql());
        // An order token other than asc or desc makes the whole order clause null.
        assertNull(new PageHelper(10, 1, "name", "desc,id").getOrdersql());
        // A function-call sort field is dropped together with the order paired to it.
        assertEquals(" order by name asc", new PageHelper(10, 1, "name,length(code)", "asc,desc").getOrdersql());
        // Passing an alias prefixes each kept field, here t.code.
        assertEquals(" order by t.code desc", new PageHelper("length(name),code", "asc,desc").getOrderSql("t"));
    }

    @Test
    void pageStartIsZeroBasedRowOffset() {
        assertEquals(0, new PageHelper().getStart());
        assertEquals(0, new PageHelper(10).getStart());
        // start equals (page - 1) * limit, so page 3 with limit 10 gives 20. An explicit setStart
        // overrides this.
        assertEquals(20, new PageHelper(10, 3, null, null).getStart());
        PageHelper page = new PageHelper();
        page.setPage(2);
        page.setLimit(10);
        assertEquals(10, page.getStart());
        page.setStart(5);
        assertEquals(5, page.getStart());
        // Without a page argument the page is 1, which gives rownum < 11 and RN >= 1.
        assertTrue(new VciQueryWrapperForDO(null, QueryPartDO.class, new PageHelper(10, "name", "asc")).getWhereSql()
                .endsWith(" order by name asc ) A where rownum < 11) where RN >= 1"));
    }

    @Test
    void childQueryParentRefusesOptionWithoutFieldOrLink() {
        // An option with neither a field name nor a link type throws.
        assertThrows(VciBaseException.class, () -> where(w -> w.childQueryParent(new VciParentQueryOption())));
    }
}
