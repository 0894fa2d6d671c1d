/*
 * Answers the demoUserService IDL call from a fixed table of three users. It puts the caller from
 * auth on the thread, turns the CORBA conditions into a map and rejects unknown columns. It then
 * keeps rows equal on every condition, sorts when asked and cuts one page. Finally it reports the
 * caller's id in msg and converts the grid back to CORBA form.
 */
package com.taltatro.example.corba;

import com.taltatro.corba.common.VCICorbaException;
import com.taltatro.corba.common.data.AuthorizationInfo;
import com.taltatro.corba.common.data.CorbaDataGrid;
import com.taltatro.corba.common.data._CorbaPageHelper;
import com.taltatro.corba.framework.data.AttributeValue;
import com.taltatro.starter.corba.pagemodel.ServerDataGrid;
import com.taltatro.starter.corba.pagemodel.ServerPageHelper;
import com.taltatro.starter.corba.util.CorbaInterceptor;
import com.taltatro.starter.corba.util.JacorbServerUtil;
import com.taltatro.starter.web.annotation.SOAService;
import com.taltatro.starter.web.pagemodel.SessionInfo;
import com.taltatro.starter.web.util.VciBaseUtil;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 示例的CORBA服务（IDL: src/main/idl/DemoUserService.idl）。
 * JacorbServerStarter 把它激活并绑定到命名服务，名称为 jacorb.server.instance-identity + demoUserService
 */
@Component
@SOAService("demoUserService")
public class DemoUserServant extends DemoUserServicePOA {

    /**
     * 示例数据，列为 id、name、dept
     */
    private static final List<Map<String, String>> USERS = Arrays.asList(
            user("u1", "zhangsan", "dev"), user("u2", "lisi", "dev"), user("u3", "wangwu", "test"));

    @Autowired
    private CorbaInterceptor corbaInterceptor;

    @Autowired
    private JacorbServerUtil jacorbServerUtil;

    /**
     * 按条件（列名=值）分页查询用户，msg 为调用者的用户名；条件中有不存在的列时抛出 VCICorbaException
     */
    @Override
    public CorbaDataGrid queryUsers(AuthorizationInfo auth, _CorbaPageHelper page, AttributeValue[] conditions) throws VCICorbaException {
        // Runs first, so the thread's user reflects this call before msg reads it below.
        corbaInterceptor.initCurrentUserInfo(auth);
        Map<String, Object> conditionMap = jacorbServerUtil.getConditionMapByAttrValueArray(conditions);
        for (String column : conditionMap.keySet()) {
            // Columns are checked against the first row's keys, which is valid because user()
            // gives every row the same three keys; for example, the condition age=1 throws with
            // args [age].
            if (!USERS.get(0).containsKey(column)) {
                throw new VCICorbaException("com.taltatro.example.unknownColumn", new String[]{column});
            }
        }
        // A row stays only if every condition equals its column value, and with no conditions all
        // three rows stay; for example, dept=dev keeps u1 and u2.
        List<Map<String, String>> rows = USERS.stream().filter(u -> conditionMap.entrySet().stream()
                .allMatch(c -> c.getValue().equals(u.get(c.getKey())))).collect(Collectors.toList());
        ServerPageHelper pageHelper = jacorbServerUtil.getServerPageHelper(page);
        // 有数据库时 getOrdersql() 拼在SQL后面；这里只在它给出排序时按该列在内存中排序
        if (StringUtils.isNotBlank(pageHelper.getOrdersql()) && USERS.get(0).containsKey(pageHelper.getSort())) {
            Comparator<Map<String, String>> comparator = Comparator.comparing(u -> u.get(pageHelper.getSort()));
            // Only desc, in any case, reverses the order; any other order sorts ascending, so by
            // name u1 to u3 become lisi, wangwu, zhangsan.
            rows.sort("desc".equalsIgnoreCase(pageHelper.getOrder()) ? comparator.reversed() : comparator);
        }
        ServerDataGrid<Map<String, String>> dataGrid = new ServerDataGrid<>();
        // total counts the matches before paging, so it can exceed the page size.
        dataGrid.setTotal(rows.size());
        // Pages are 1-based: page 2 with limit 2 over 3 rows gives from 2 and to 3. from is capped
        // at the row count, so a page past the end is empty, and a limit of 0 or less returns
        // every row.
        int from = pageHelper.getLimit() > 0 ? Math.min((pageHelper.getPage() - 1) * pageHelper.getLimit(), rows.size()) : 0;
        int to = pageHelper.getLimit() > 0 ? Math.min(from + pageHelper.getLimit(), rows.size()) : rows.size();
        dataGrid.setData(rows.subList(from, to));
        // 调用者由服务端拦截器从service context放到当前线程上
        SessionInfo caller = VciBaseUtil.getCurrentUserSessionInfoNotException();
        dataGrid.setMsg(caller == null ? "" : caller.getUserId());
        return jacorbServerUtil.getCorbaDataGridFromServer(dataGrid);
    }

    private static Map<String, String> user(String id, String name, String dept) {
        Map<String, String> user = new HashMap<>();
        user.put("id", id);
        user.put("name", name);
        user.put("dept", dept);
        return user;
    }
}
