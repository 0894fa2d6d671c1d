/*
 * Resolves remote CORBA service objects through a CORBA naming service and caches them for
 * clients. Both public lookups build a Properties set from the client configuration and pass it to
 * getCorbaServiceObject. The url variant first overrides the client id and naming-service address
 * with values taken from the url. getCorbaServiceObject returns the cached object for a client id
 * and service name while it keeps being used within the idle time. Otherwise it calls
 * initCorbaConnector to look the object up again. ORBs are shared between lookups whose Properties
 * have equal content, and all three maps are concurrent, so callers on several threads share the
 * caches.
 */
package com.taltatro.starter.corba.connector;

import com.taltatro.starter.corba.properties.JacorbClientMapProperties;
import com.taltatro.starter.web.exception.VciBaseException;
import com.taltatro.starter.web.util.VciBaseUtil;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotFound;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * corba通信适配
 *
 */
@Component
public class JacorbClientConnector {

    private Logger logger = LoggerFactory.getLogger(this.getClass());
    /**
     * 连接corba服务器的url属性名称
     */
    public final static String  CORBA_CLIENT_URL_KEY ="ORBInitRef.NameService";

    /**
     * 客户端的id属性键值
     */
    public final static String  CORBA_CLIENT_ID_KEY ="CORBA.client.ID";

    /**
     * This bean is optional. Both public lookups fail through alertNotNull when it is absent, so
     * initCorbaConnector, which reads maxRetries from it, is only reached when it is present.
     * getCorbaIdleTime also handles null.
     */
    @Autowired(required = false)
    private JacorbClientMapProperties clientProperties;

    // url+id与时间的map，记录最后一次链接的时间
    private Map<String,Long> lastConnectToCorbaServerTime = new ConcurrentHashMap<> ();

    //corba的服务对象容器，键为客户端id#服务名称，相同的键后面的覆盖前面的
    private Map<String,org.omg.CORBA.Object> corbaServiceObjectMap = new ConcurrentHashMap<>();

    //ORB容器，键为初始化ORB的属性，相同属性的链接共用一个ORB
    private Map<Properties,ORB> orbMap = new ConcurrentHashMap<>();

    /**
     * 根据cosnameservice获取对应的corbaobject对象
     * @param serviceKey
     * @return
     * @throws VciBaseException
     */
    public org.omg.CORBA.Object getCorbaServiceObjectByServiceName(String serviceKey) throws VciBaseException{
        //参数检查
        VciBaseUtil.alertNotNull(serviceKey, "corba服务名称不能为空", this.clientProperties, "corba客户端的配置");
        // The client id and naming-service address must both be set in these properties, because
        // they are trimmed without a null check later.
        Properties properties =clientProperties.getProperties(serviceKey);
        return this.getCorbaServiceObject(properties,serviceKey);
    }

    /**
     * 通过url地址和对应的cosnameservice获取对应的corba服务对象
     * @param url corba服务的访问地址
     * @param serviceKey corba的服务名称及服务版本号
     * @return corbaobject
     * @throws VciBaseException
     */
    public org.omg.CORBA.Object getCorbaServiceObjectByUrlAndServiceName(String url,String serviceKey) throws VciBaseException{
        //如果url为空，直接使用配置文件定义的
        if(StringUtils.isBlank(url)){
            // A blank url (null, empty or whitespace) falls back to the address and client id from
            // the configuration.
            return getCorbaServiceObjectByServiceName(serviceKey);
        }
        //参数检查
        VciBaseUtil.alertNotNull(serviceKey, "corba服务名称不能为空", this.clientProperties, "corba客户端的配置");
        Properties properties =clientProperties.getProperties(serviceKey);
        // The client id must follow the last colon of the url, so a url with no colon has nothing
        // to split.
        if(!url.contains(":")) {
            throw new VciBaseException("定义的corba路径错误，需要命名服务和服务名的前缀");
        }
        //修改client.id 和 ORBInitRef.NameService的属性
        properties.setProperty(CORBA_CLIENT_ID_KEY,url.substring(url.lastIndexOf(":")+1));
        properties.setProperty(CORBA_CLIENT_URL_KEY,url.substring(0,url.lastIndexOf(":")));
        return this.getCorbaServiceObject(properties, serviceKey);
    }

    private org.omg.CORBA.Object getCorbaServiceObject(Properties properties,String serviceKey) throws VciBaseException{
        // Cache key example: client id "app" and service " Order " give "app#Order". The same id
        // and name reach the same entry from either public method.
        String identifiedString = properties.getProperty(CORBA_CLIENT_ID_KEY).trim()+"#"+serviceKey.trim();
        // 如果缓存中存在这个cosnameservice，判断缓存与当前时间的间隔是否小于设置的失效时间，如果小于，直接从总的map中获取出来即可
        if( corbaServiceObjectMap.containsKey(identifiedString)) {
            // 缓存中存在这个cosnameservice，判断缓存是否过期
            Long lastConnectTime = this.lastConnectToCorbaServerTime.get(identifiedString);
            // Expiry is sliding: an entry stays valid as long as each use comes within the idle
            // time after the previous use.
            if(System.currentTimeMillis() - lastConnectTime <= getCorbaIdleTime())
                // 缓存中的没有过期
                {
                org.omg.CORBA.Object object = corbaServiceObjectMap.get(identifiedString);
                this.lastConnectToCorbaServerTime.put(identifiedString, System.currentTimeMillis());
                return object;
            }
        }
       // A missing or expired entry leads to a fresh naming-service lookup. If that lookup throws,
       // the cache and the timestamp are left as they were.
       org.omg.CORBA.Object object = this.initCorbaConnector(properties,serviceKey.trim());
        //记录最新访问时间
        this.lastConnectToCorbaServerTime.put(identifiedString,System.currentTimeMillis());
        // This replaces any expired object stored under the same key.
        this.corbaServiceObjectMap.put(identifiedString,object);
        if(logger.isInfoEnabled()){
            logger.info(identifiedString+"服务初始化");
        }
        return object;
    }

    private org.omg.CORBA.Object initCorbaConnector(Properties properties, String name) throws VciBaseException {
        String url = properties.getProperty(CORBA_CLIENT_URL_KEY).trim();
        // ORB.init finds the configured ORB implementation class through the thread's context
        // class loader. It is therefore pointed at the loader of this connector first, and the
        // change is not undone afterwards.
        ClassLoader classLoader = this.getClass().getClassLoader();
        Thread.currentThread().setContextClassLoader(classLoader);
        // The first connect with these properties builds the ORB; later reconnects reuse it.
        ORB orb = orbMap.computeIfAbsent(properties, key -> ORB.init((String[]) null, key));
        org.omg.CORBA.Object obj = null;
        //最大重试次数
        int maxRetries = this.clientProperties.getMaxRetries();
        // A configured value of 0 means 5 attempts.
        if(maxRetries ==0){
            maxRetries = 5;
        }
        // Example with maxRetries 3: attempts run at i = 0, 1 and 2, with a one-second sleep after
        // each of the first two failures. A failure at i = 2 throws, and the first success breaks
        // out of the loop.
        for (int i=0;i<maxRetries;i++){
            try {
        obj = orb.resolve_initial_references("NameService");
            }catch (Throwable e){
                if(logger.isErrorEnabled()){
                    logger.error("获取命名服务出错",e);
                }
                if(i==maxRetries-1){
                    throw new VciBaseException("com.taltatro.base.connectCorbaFail", new String[]{url+"#"+name});
                }else {
                    logger.info("第"+(i+1)+"链接服务"+url+"#"+name+"出现了错误，尝试重新链接");
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException interruptedException) {
                        // The interrupt flag is restored before giving up, so callers can still
                        // see the interruption.
                        Thread.currentThread().interrupt();
                        throw new VciBaseException("com.taltatro.base.connectCorbaFail", new String[]{url+"#"+name});
                    }
                    continue;
                }
            }
            break;
        }
        NamingContextExt corbaContext = NamingContextExtHelper.narrow(obj);
        try {
            // The lookup uses this service's client id (its own instance identity, the top-level one
            // or the url's suffix) plus the service name, the same form JacorbServerStarter binds
            // with. Both sides need the same identity setting.
            return  corbaContext.resolve_str(properties.getProperty(CORBA_CLIENT_ID_KEY)+name.trim());
        } catch (NotFound notFound) {
            // Each naming failure is logged and rethrown as connectCorbaFail, with the url#name
            // pair and the message of the CORBA exception as arguments.
            if(logger.isErrorEnabled()){
                logger.error("服务没有找到",notFound);
            }
            throw new VciBaseException("com.taltatro.base.connectCorbaFail", new String[]{url+"#"+name,notFound.getMessage()});
        } catch (CannotProceed cannotProceed) {
            if(logger.isErrorEnabled()){
                logger.error("服务不能调用",cannotProceed);
            }
            throw new VciBaseException("com.taltatro.base.connectCorbaFail", new String[]{url+"#"+name,cannotProceed.getMessage()});
        } catch (InvalidName invalidName) {
            if(logger.isErrorEnabled()){
                logger.error("名称不符合标准",invalidName);
            }
            throw new VciBaseException("com.taltatro.base.connectCorbaFail", new String[]{url+"#"+name,invalidName.getMessage()});
        }
    }

    /**
     * Idle time in milliseconds, cached here. Once it is positive it is never read again from the
     * configuration, so later configuration changes have no effect.
     */
    private long corbaIdleTime = 0L;
    /**
     * 获取corba失效时长
     * @return
     */
    public Long getCorbaIdleTime(){
        if(corbaIdleTime > 0){
            return corbaIdleTime;
        }
        if(clientProperties != null){
            // A configured value that is not positive falls through to the default below:
            // 20*60*60*1000 = 72,000,000 ms, which is 20 hours.
            this.corbaIdleTime = clientProperties.getMaxIdlTime();
        }
        if(corbaIdleTime <= 0L){
            this.corbaIdleTime = 20L*60*60*1000;
        }
        return this.corbaIdleTime;
    }

}
