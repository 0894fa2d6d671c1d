/*
 * Runs the conversions between client objects, their CORBA forms and server objects without
 * starting an ORB. Page helpers and condition maps go from client to CORBA through
 * JacorbClientUtil and back through JacorbServerUtil. Result grids go the other way, from the
 * server through the CORBA grid to the client. The last test puts properties on a connector by
 * reflection and expects a request for a service outside the configured identity to be refused.
 */
package com.taltatro.starter.corba;

import com.taltatro.corba.common.data.CorbaDataGrid;
import com.taltatro.corba.common.data._CorbaPageHelper;
import com.taltatro.starter.corba.connector.JacorbClientConnector;
import com.taltatro.starter.corba.pagemodel.ServerDataGrid;
import com.taltatro.starter.corba.pagemodel.ServerPageHelper;
import com.taltatro.starter.corba.properties.JacorbClientMapProperties;
import com.taltatro.starter.corba.util.JacorbClientUtil;
import com.taltatro.starter.corba.util.JacorbServerUtil;
import com.taltatro.starter.web.exception.VciBaseException;
import com.taltatro.starter.web.pagemodel.DataGrid;
import com.taltatro.starter.web.pagemodel.PageHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.test.util.ReflectionTestUtils;

import static org.junit.jupiter.api.Assertions.*;

/**
 * 不用ORB的转换：排序子句、分页对象、条件Map和结果集
 */
class ConversionTest {

    /**
     * Both utilities are made with new, outside any Spring context.
     */
    JacorbClientUtil clientUtil = new JacorbClientUtil();
    JacorbServerUtil serverUtil = new JacorbServerUtil();

    @Test
    void orderSqlAndPageHelper() {
        // Sort columns and directions pair up by position: name takes asc and age takes desc,
        // joined by a comma after " order by".
        assertEquals(" order by name asc,age desc", new ServerPageHelper(10, "name,age", "asc,desc").getOrdersql());
        // 不是单纯的列名，不拼进SQL
        assertEquals("", new ServerPageHelper(10, "name;drop table t", "asc").getOrdersql());
        // Round trip: a PageHelper with limit 10, page 2, sorted by name desc, goes to the CORBA
        // form and then to the server form. Page, limit and the order clause all survive.
        ServerPageHelper serverPage = serverUtil.getServerPageHelper(clientUtil.getCorbaPageHelper(new PageHelper(10, 2, "name", "desc")));
        assertEquals(" order by name desc", serverPage.getOrdersql());
        assertEquals(2, serverPage.getPage());
        assertEquals(10, serverPage.getLimit());
        // 没有分页对象：取全部，排序为空串以便传输
        _CorbaPageHelper all = clientUtil.getCorbaPageHelper(null);
        // With no page helper the limit is -1, which asks for all rows.
        assertEquals(-1, all.limit);
        assertEquals("", all.order);
    }

    @Test
    void conditionMapAndGridBothWays() {
        Map<String, String> conditions = new HashMap<>();
        conditions.put("dept", "dev");
        // A null condition value comes back from the round trip as an empty string, as the
        // assertion below shows.
        conditions.put("name", null);
        Map<String, Object> back = serverUtil.getConditionMapByAttrValueArray(clientUtil.getAttributeValueArrayByConditionMap(conditions));
        assertEquals("dev", back.get("dept"));
        assertEquals("", back.get("name"));

        ServerDataGrid<Map<String, String>> serverGrid = new ServerDataGrid<>();
        serverGrid.setTotal(5);
        serverGrid.setCode(200);
        serverGrid.getData().add(Collections.singletonMap("page", "3"));
        // The integer code 200 travels as the string "200", and the unset message becomes "".
        CorbaDataGrid corbaGrid = serverUtil.getCorbaDataGridFromServer(serverGrid);
        assertEquals("200", corbaGrid.code);
        assertEquals("", corbaGrid.msg);
        DataGrid grid = clientUtil.getDataGridFromCorba(corbaGrid);
        assertEquals(5, grid.getTotal());
        assertEquals(200, grid.getCode());
        assertEquals("3", ((Map) grid.getData().get(0)).get("page"));
        // With a target class, each row map is bound onto that class. The "page" entry "3" becomes
        // getPage() 3.
        assertEquals(3, ((ServerPageHelper) clientUtil.getDataGridFromCorba(corbaGrid, ServerPageHelper.class).getData().get(0)).getPage());
    }

    @Test
    void missingCorbaPageGivesDefaultPage() {
        // 转换出错时返回默认的分页对象
        assertEquals(25, serverUtil.getServerPageHelper(null).getLimit());
    }

    @Test
    void urlWithoutServicePrefixIsRefused() {
        JacorbClientMapProperties properties = new JacorbClientMapProperties();
        properties.setUrl("corbaloc::127.0.0.1:2809/NameService");
        properties.setInstanceIdentity("example-");
        JacorbClientConnector connector = new JacorbClientConnector();
        // The connector is built with new, so its clientProperties field is set by reflection
        // instead of by injection.
        ReflectionTestUtils.setField(connector, "clientProperties", properties);
        // "demoUserService" does not start with the configured instance identity "example-", and
        // the call must throw VciBaseException.
        assertThrows(VciBaseException.class, () -> connector.getCorbaServiceObjectByUrlAndServiceName("NameService", "demoUserService"));
    }
}
