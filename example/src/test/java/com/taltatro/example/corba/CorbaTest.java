/*
 * Tests the CORBA path end to end. Before any Spring context starts, the property source launches
 * a JacORB NameServer in a child JVM on a free loopback port, once per JVM, and points the server
 * and client URLs at it. The enabled server then binds the servant there. The tests resolve it
 * directly, call it through DemoUserClient, and check caller propagation and error mapping.
 */
package com.taltatro.example.corba;

import com.taltatro.starter.corba.connector.JacorbClientConnector;
import com.taltatro.starter.web.exception.VciBaseException;
import com.taltatro.starter.web.pagemodel.DataGrid;
import com.taltatro.starter.web.pagemodel.PageHelper;
import com.taltatro.starter.web.pagemodel.SessionInfo;
import com.taltatro.starter.web.util.WebThreadLocalUtil;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NamingContextExtHelper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import static org.junit.jupiter.api.Assertions.*;

/**
 * CORBA的各项功能；测试自己在本机空闲端口上启动JacORB的NameServer
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "jacorb.server.enabled=true",
        // 顶层的前缀找不到服务，demoUserService 要用它自己 clients 下的设置
        "jacorb.client.instance-identity=unused-",
        // 缓存即刻过期，每次调用都重新查找
        "jacorb.client.max-idl-time=1"})
class CorbaTest {

    // Static, so the NameServer and its URL outlive one context and are reused if the property
    // source runs again.
    static Process nameServer;
    static String nameServiceUrl;

    @Autowired
    DemoUserClient client;
    @Autowired
    JacorbClientConnector connector;

    @DynamicPropertySource
    static void startNameServer(DynamicPropertyRegistry registry) throws Exception {
        // Registered before the early return and read lazily through suppliers, so every context
        // gets the URL set at the end.
        registry.add("jacorb.server.url", () -> nameServiceUrl);
        registry.add("jacorb.client.url", () -> nameServiceUrl);
        if (nameServer != null) {
            return;
        }
        int port;
        // Binds port 0 on loopback only to learn a free port; the socket is closed so the child
        // process can take the port.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        // Uses the same java binary and class path as the test, so the NameServer class is found.
        // OAPort and OAIAddr fix where it listens, and its output goes to target/nameserver.log.
        nameServer = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-DOAPort=" + port, "-DOAIAddr=127.0.0.1",
                "org.jacorb.naming.NameServer").directory(new File("target")).redirectErrorStream(true).redirectOutput(new File("target/nameserver.log")).start();
        // Kills the child when the test JVM exits, which is the only cleanup it gets.
        Runtime.getRuntime().addShutdownHook(new Thread(nameServer::destroy));
        // Waits until the port accepts connections: up to 101 tries 200 ms apart, about 20 s,
        // after which the last IOException is rethrown.
        for (int i = 0; ; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                break;
            } catch (IOException e) {
                if (i == 100) throw e;
                Thread.sleep(200);
            }
        }
        nameServiceUrl = "corbaloc::127.0.0.1:" + port + "/NameService";
    }

    @Test
    void serverStartsAndBindsServant(@LocalServerPort int port) throws Exception {
        // Connecting to the web port first confirms that the application context started.
        new Socket("127.0.0.1", port).close();
        ORB orb = ORB.init(new String[0], null);
        // The bound name is the example- prefix plus demoUserService.
        assertNotNull(DemoUserServiceHelper.narrow(NamingContextExtHelper.narrow(orb.string_to_object(nameServiceUrl)).resolve_str("example-demoUserService")));
    }

    @Test
    void lookupAndCall() {
        // A null url takes the client settings; dept=dev matches u1 and u2, so total is 2.
        DataGrid grid = client.queryUsers(null, new PageHelper(1, 2, "name", "desc"), Collections.singletonMap("dept", "dev"));
        assertEquals(2, grid.getTotal());
        assertEquals("lisi", ((Map) grid.getData().get(0)).get("name"));
        // An explicit URL with the example- prefix and no paging or conditions returns all three
        // rows.
        assertEquals(3, client.queryUsers(nameServiceUrl + ":example-", null, null).getData().size());
    }

    @Test
    void serviceNotBound() {
        assertThrows(VciBaseException.class, () -> connector.getCorbaServiceObjectByServiceName("noSuchService"));
    }

    @Test
    void callerReachesServant() {
        SessionInfo sessionInfo = new SessionInfo();
        sessionInfo.setUserId("caller1");
        WebThreadLocalUtil.getCurrentUserSessionInfoInThread().set(sessionInfo);
        try {
            // The client side carries caller1 to the servant, which returns it as msg.
            assertEquals("caller1", client.queryUsers(null, null, null).getMsg());
        } finally {
            WebThreadLocalUtil.getCurrentUserSessionInfoInThread().remove();
        }
        // 没有用户时，servant的线程上也不留上一个调用者
        assertEquals("", client.queryUsers(null, null, null).getMsg());
    }

    @Test
    void servantErrorBecomesVciBaseException() {
        // A column the servant lacks becomes a VciBaseException carrying the servant's code and
        // arguments.
        VciBaseException e = assertThrows(VciBaseException.class, () -> client.queryUsers(null, null, Collections.singletonMap("age", "1")));
        assertEquals("com.taltatro.example.unknownColumn", e.getCode());
        assertArrayEquals(new Object[]{"age"}, e.getObjs());
    }
}
