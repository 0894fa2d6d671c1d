/*
 * Publishes Spring beans as CORBA servants once the application is ready. When server properties
 * exist and are enabled, autoScanCorbaService collects every bean annotated with @SOAService and
 * calls initCorba. initCorba creates an ORB from the server properties and resolves the naming
 * service and the root POA. It then activates each CORBA-typed bean in the POA and binds it in the
 * naming service under the instance identity plus its service name. Finally it runs the ORB on a
 * daemon thread, and a static set of names keeps any name from being bound twice across calls.
 */
package com.taltatro.starter.corba.connector;

import com.taltatro.starter.corba.properties.JacorbServerProperties;
import com.taltatro.starter.web.annotation.SOAService;
import com.taltatro.starter.web.enumpck.BooleanEnum;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.NotFound;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;
import org.omg.PortableServer.Servant;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * jacorb服务端配置
 *
 */
@Component
public class JacorbServerStarter {

    private Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * This bean is optional. Without it the ready event does nothing and initCorba returns at
     * once.
     */
    @Autowired(required = false)
    private JacorbServerProperties serverProperties;

    public Map<String, Object> getSOAServiceMap() {
        return SOAServiceMap;
    }

    /**
     * autoScanCorbaService fills this map before initCorba reads it. initCorba skips registration
     * when the map is null.
     */
    public void setSOAServiceMap(Map<String, Object> SOAServiceMap) {
        this.SOAServiceMap = SOAServiceMap;
    }

    //需要注册到corba的服务群
    private Map<String, Object> SOAServiceMap = new HashMap<>();

    /**
     * This set is static, so every instance of this class shares it. A name is added after its
     * registration attempt whether or not the attempt succeeded, so later initCorba calls skip it
     * in both cases.
     */
    protected static Set<String> corbaServiceName = new HashSet<> ();

    /**
     * Runs once the application has started (web port open), so every bean exists; the event
     * carries the context.
     */
    @EventListener
    public void autoScanCorbaService(ApplicationReadyEvent event){
        if(this.serverProperties != null && BooleanEnum.TRUE.getValue().equals(this.serverProperties.isEnabled())){
            //获取所有标记有@SOAService注解的bean
            Map<String, Object> soaServiceBeanMap = event.getApplicationContext().getBeansWithAnnotation(SOAService.class);
            // With no annotated beans initCorba is not called, so no ORB and no ORB thread is
            // created.
            if (!CollectionUtils.isEmpty(soaServiceBeanMap)) {
                this.setSOAServiceMap(soaServiceBeanMap);
                initCorba();
            }
        }
    }



    /**
     * Each call initializes a new ORB and starts another ORB thread. Names already in
     * corbaServiceName are not bound again.
     */
    public void initCorba() {
        if(this.serverProperties != null){
            ORB orb = ORB.init(new String[]{},serverProperties.getProperties());
            //连接命名服务
            org.omg.CORBA.Object obj = null;
            try {
                // A failure here stops the start: no service could be registered.
                obj = orb.resolve_initial_references("NameService");
            }catch (Exception e){
                if(logger.isErrorEnabled()){
                    logger.error("初始化命名服务，可能corba地址不正确",e);
                }
                throw new IllegalStateException("初始化命名服务，可能corba地址不正确", e);
            }

                NamingContextExt corbaContext = NamingContextExtHelper.narrow(obj);
            POA poa = null ;
            // If RootPOA cannot be resolved, poa stays null and no bean is registered. If
            // activation fails with AdapterInactive, poa is already set, so registration still
            // runs.
            try {
                poa = POAHelper.narrow(
                        orb.resolve_initial_references("RootPOA"));
                    //启动POA管理器
                    poa.the_POAManager().activate();
            } catch (InvalidName invalidName) {
                invalidName.printStackTrace();
            } catch (AdapterInactive adapterInactive) {
                adapterInactive.printStackTrace();
            }

                //循环注册所有扫描到的服务
            if(corbaContext!=null && poa !=null && SOAServiceMap!=null){
                // This is only reached when the naming context, the POA and the bean map are all
                // non-null. Beans whose annotation type is not CORBA are skipped.
                for(String beanName :this.SOAServiceMap.keySet()){
                    Object bean  = this.SOAServiceMap.get(beanName);
                    if(bean != null){
                        SOAService soaService = bean.getClass().getAnnotation(SOAService.class);
                        if(soaService.serviceType().equals(SOAService.SOASericeType.CORBA)){
                            String serviceName = soaService.value();
                            // A blank annotation value falls back to the Spring bean name.
                            if(StringUtils.isBlank(serviceName)){
                                serviceName = beanName;
                            }
                             // The identity is prepended with no separator: identity "node1" and
                             // name "Order" bind "node1Order". This is the same form the client's
                             // resolve_str builds from client id and name.
                             serviceName = this.serverProperties.getInstanceIdentity()+serviceName;
                            if (!corbaServiceName.contains(serviceName)) {
                                if (logger.isInfoEnabled()) {
                                    logger.info("自动扫描到corba服务: " + serviceName + "--->" + bean.getClass().getName());
                                }
                                try {

                                    // A bean marked as CORBA must extend Servant. Otherwise the
                                    // ClassCastException, which is not among the caught types,
                                    // leaves initCorba and the ORB thread is never started.
                                    Servant servant = (Servant) bean;
                                    /**
                                     * 向root_poa中激活bean
                                     */
                                    poa.activate_object(servant);

                                    // rebind replaces any object already bound under this name in
                                    // the naming service.
                                    corbaContext.rebind(corbaContext.to_name(serviceName),poa.servant_to_reference(servant));
                                } catch (NotFound notFound) {
                                    // Each CORBA failure is only logged, and the loop goes on with
                                    // the next bean.
                                    if(logger.isErrorEnabled()){
                                        logger.error("服务没有找到",notFound);
                                    }
                                } catch (CannotProceed cannotProceed) {
                                    if(logger.isErrorEnabled()){
                                        logger.error("服务不能执行",cannotProceed);
                                    }
                                } catch (org.omg.CosNaming.NamingContextPackage.InvalidName invalidName) {
                                    if(logger.isErrorEnabled()){
                                        logger.error("服务无效的名称",invalidName);
                                    }
                                } catch (ServantNotActive servantNotActive) {
                                    if(logger.isErrorEnabled()){
                                        logger.error("服务未生效，不是活动状态",servantNotActive);
                                    }
                                } catch (WrongPolicy wrongPolicy) {
                                    if(logger.isErrorEnabled()){
                                        logger.error("错误的策略",wrongPolicy);
                                    }
                                } catch (ServantAlreadyActive servantAlreadyActive) {
                                    if(logger.isErrorEnabled()){
                                        logger.error("ServantAlreadyActive",servantAlreadyActive);
                                    }
                                }
                                corbaServiceName.add(serviceName);
                        }
                    }
                    }

                }
            }
            // orb.run() blocks until the ORB shuts down, so it runs on its own daemon thread and the
            // application's start goes on.
            Thread orbThread = new Thread(orb::run, "jacorb-server-orb");
            // As a daemon thread it does not keep the JVM alive on its own.
            orbThread.setDaemon(true);
            orbThread.start();
        }
    }

}
