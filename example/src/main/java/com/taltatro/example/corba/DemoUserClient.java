/*
 * Calls the remote demoUserService. The connector resolves the object by naming-service URL and
 * name, and the IDL helper narrows it. JacorbClientUtil converts the page model and conditions to
 * CORBA types and the grid back, and CorbaInterceptor maps a remote failure to VciBaseException.
 */
package com.taltatro.example.corba;

import com.taltatro.corba.common.VCICorbaException;
import com.taltatro.corba.common.data.AuthorizationInfo;
import com.taltatro.starter.corba.connector.JacorbClientConnector;
import com.taltatro.starter.corba.util.CorbaInterceptor;
import com.taltatro.starter.corba.util.JacorbClientUtil;
import com.taltatro.starter.web.exception.VciBaseException;
import com.taltatro.starter.web.pagemodel.DataGrid;
import com.taltatro.starter.web.pagemodel.PageHelper;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;

/**
 * 客户端：通过命名服务找到 demoUserService 并调用；当前线程上的用户由客户端拦截器随请求发出
 */
@Component
public class DemoUserClient {

    @Autowired
    private JacorbClientConnector jacorbClientConnector;

    @Autowired
    private JacorbClientUtil jacorbClientUtil;

    @Autowired
    private CorbaInterceptor corbaInterceptor;

    /**
     * @param url 为空时用 jacorb.client 的配置，否则为 命名服务地址:服务名前缀，如 corbaloc::127.0.0.1:2809/NameService:example-
     * @param pageHelper 分页
     * @param conditionMap 查询条件
     * @return 用户列表，元素为Map
     * @throws VciBaseException 服务找不到或服务抛出 VCICorbaException 时
     */
    public DataGrid queryUsers(String url, PageHelper pageHelper, Map<String, String> conditionMap) throws VciBaseException {
        DemoUserService service = DemoUserServiceHelper.narrow(jacorbClientConnector.getCorbaServiceObjectByUrlAndServiceName(url, "demoUserService"));
        AuthorizationInfo auth = new AuthorizationInfo();
        // Only the language is filled into auth, taken from Spring's locale for the current
        // thread.
        auth.vciLanguageCode = LocaleContextHolder.getLocale().toString();
        try {
            // CorbaTest passes a null pageHelper and conditionMap and gets all three rows back, so
            // both may be null.
            return jacorbClientUtil.getDataGridFromCorba(service.queryUsers(auth, jacorbClientUtil.getCorbaPageHelper(pageHelper),
                    jacorbClientUtil.getAttributeValueArrayByConditionMap(conditionMap)));
        } catch (VCICorbaException e) {
            // The code and arguments survive the mapping: CorbaTest expects code
            // com.taltatro.example.unknownColumn with objs [age].
            throw corbaInterceptor.CorbaException2BaseException(e);
        }
    }
}
