/*
 * Checks that RevisionModelUtil.wrapperForAdd fills a new model from its @VciBtmType: revision
 * value V1 from numberRule, start status Drafting from the life cycle set in the properties,
 * creator demo from the thread's user, and the rule id. A rule the object service does not know
 * makes the call throw.
 */
package com.taltatro.example;

import com.taltatro.starter.revision.service.RevisionModelUtil;
import com.taltatro.starter.web.annotation.VciBtmType;
import com.taltatro.starter.web.exception.VciBaseException;
import com.taltatro.starter.web.interceptor.VciSessionForLoginI;
import com.taltatro.starter.web.model.BaseModel;
import com.taltatro.starter.web.util.WebThreadLocalUtil;

import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import static org.junit.jupiter.api.Assertions.*;

/**
 * 新增对象时,自定义的版本规则和生命周期的起始状态由对象服务的替身(经Feign)给出
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT,
        properties = "stubs.object-service.life-cycles.partLC[0]=Drafting")
class RevisionRuleTest {

    /**
     * The two classes share type name and life cycle and differ only in revisionRule, so the
     * failing call isolates the rule.
     */
    @VciBtmType(name = "part", lifeCycle = "partLC", revisionRule = "numberRule")
    public static class PartDO extends BaseModel {
    }

    @VciBtmType(name = "part", lifeCycle = "partLC", revisionRule = "noSuchRule")
    public static class UnknownRulePartDO extends BaseModel {
    }

    /**
     * Binds port 0 to learn a free port, closes the socket and passes the number as server.port,
     * which DEFINED_PORT then listens on.
     */
    @DynamicPropertySource
    static void port(DynamicPropertyRegistry registry) throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            int port = socket.getLocalPort();
            registry.add("server.port", () -> port);
        }
    }

    @Test
    void customRuleAndStartStatusFromObjectService(@Autowired RevisionModelUtil util, @Autowired VciSessionForLoginI login) {
        // No request is active here, so the user for WebTest's token is put on the thread by hand,
        // and it is removed in finally so no later test on this thread sees it.
        WebThreadLocalUtil.getCurrentUserSessionInfoInThread().set(login.getSessionInfoByToken(WebTest.TOKEN));
        try {
            PartDO part = new PartDO();
            util.wrapperForAdd(part);
            assertEquals(Arrays.asList("V1", "Drafting", "demo", "numberRule"),
                    Arrays.asList(part.getRevisionValue(), part.getLcStatus(), part.getCreator(), part.getRevisionRule()));
            assertThrows(VciBaseException.class, () -> util.wrapperForAdd(new UnknownRulePartDO()));
        } finally {
            WebThreadLocalUtil.getCurrentUserSessionInfoInThread().remove();
        }
    }
}
