/*
 * Client-side JacORB interceptor that runs before each request expecting a reply. It packs the
 * current user's session data into a VCIInvocationInfo and wraps it in an Any. It encodes the Any
 * with the codec from JacorbClientInitializer and attaches the bytes as service context id
 * 2130771713. The session comes from the static sessionContext when one is set, otherwise from
 * VciBaseUtil. The reply hooks do nothing. Errors while building the context are logged, and the
 * request proceeds without it.
 */
package com.taltatro.starter.corba.initializer;

import com.taltatro.corba.common.data.VCIInvocationInfo;
import com.taltatro.corba.common.data.VCIInvocationInfoHolder;
import com.taltatro.starter.corba.constant.CorbaKeyConstant;
import com.taltatro.starter.web.enumpck.DataSecretEnum;
import com.taltatro.starter.web.enumpck.UserSecretEnum;
import com.taltatro.starter.web.pagemodel.SessionInfo;
import com.taltatro.starter.web.util.VciBaseUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.jacorb.orb.portableInterceptor.ClientRequestInfoImpl;
import org.jacorb.orb.portableInterceptor.RecursionAwareCI;
import org.omg.CORBA.Any;
import org.omg.IOP.Codec;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ClientRequestInfo;
import org.omg.PortableInterceptor.ForwardRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

public class JacorbClientRequestInterceptor extends RecursionAwareCI {
    private Logger logger = LoggerFactory.getLogger(getClass());
    private static final long serialVersionUID = -8141664653649492655L;

    /**
     * Set once by the constructor and used only to encode the Any into the context bytes.
     */
    private Codec codec = null;

    /**
     * session上下文对象
     */
    public static JacorbSessionContext sessionContext;

    /**
     * 构造函数.
     *
     * @param codec
     *            Codec Codec
     */
    public JacorbClientRequestInterceptor(Codec codec) {
        super(true);
        this.codec = codec;
    }

    /*
     * (non-Javadoc)
     *
     * @see org.omg.PortableInterceptor.InterceptorOperations#name()
     */
    public String name() {
        return "JacorbClientRequestInterceptor";
    }

    /*
     * (non-Javadoc)
     *
     * @see org.omg.PortableInterceptor.InterceptorOperations#destroy()
     */
    public void destroy() {
    }

    /*
     * (non-Javadoc)
     *
     * @see org.omg.PortableInterceptor.ClientRequestInterceptorOperations#do_send_request(org.omg.PortableInterceptor.ClientRequestInfo)
     */
    @SuppressWarnings("deprecation")
    public void do_send_request(ClientRequestInfo ri) throws ForwardRequest {
        // A configured sessionContext takes priority over the fallback lookup. A null result is
        // allowed and leads to the branch that sends empty arrays instead of user data.
        SessionInfo sessionInfo = sessionContext!=null?sessionContext.getSessionInfo():VciBaseUtil.getCurrentUserSessionInfoNotException(); // Get the session information corresponding to the current request.

        try {
            // One-way calls, where no response is expected, get no service context at all.
            if (ri.response_expected()) {
                VCIInvocationInfo vcii = new VCIInvocationInfo();
                if(sessionInfo!=null){
                    vcii.clientIPInfo = StringUtils.isBlank(sessionInfo.getIp())?"127.0.0.1":sessionInfo.getIp();
                    vcii.clientMachine = StringUtils.isBlank(sessionInfo.getMachine())?"PC":sessionInfo.getMachine();
                    vcii.clientOS = StringUtils.isBlank(sessionInfo.getOs())?"windows":sessionInfo.getOs();
                    vcii.clientOSUser = StringUtils.isBlank(sessionInfo.getOsUser())?"unknow":sessionInfo.getOsUser();
                    vcii.email = StringUtils.isBlank(sessionInfo.getEmail())?"":sessionInfo.getEmail();
                    // Department oids and names are comma lists that are split separately, so
                    // "d1,d2" becomes ["d1","d2"].
                    vcii.groupIDs = StringUtils.isBlank(sessionInfo.getDeptOid())?new String[0]:sessionInfo.getDeptOid().split(",");
                    vcii.groupNames = StringUtils.isBlank(sessionInfo.getDeptName())?new String[0]:sessionInfo.getDeptName().split(",");
                    vcii.language = StringUtils.isBlank(sessionInfo.getLanguage())?"ZH_CN":sessionInfo.getLanguage();
                    vcii.secretGrade = StringUtils.isBlank(sessionInfo.getUserSecret())? String.valueOf(UserSecretEnum.NONE.getValue()) :sessionInfo.getUserSecret();
                    vcii.trueName = StringUtils.isBlank(sessionInfo.getUserName())?"":sessionInfo.getUserName();
                    // userID takes the session's user oid, while userName takes its user id.
                    vcii.userID = StringUtils.isBlank(sessionInfo.getUserOid())?"":sessionInfo.getUserOid();
                    vcii.userName = StringUtils.isBlank(sessionInfo.getUserId())?"":sessionInfo.getUserId();
                    // Role ids are the keys and role names the values of the same map, both read
                    // in that map's iteration order, so index i of each array belongs to the same
                    // role.
                    vcii.roleIDs = CollectionUtils.isEmpty(sessionInfo.getRolesName()) ?new String[0]:sessionInfo.getRolesName().keySet().toArray(new String[0]);
                    vcii.roleNames = CollectionUtils.isEmpty(sessionInfo.getRolesName()) ?new String[0]:sessionInfo.getRolesName().values().toArray(new String[0]);

                    // An entry in the global map overrides the session-derived default for that
                    // key. A missing map is treated as empty, so every default applies.
                    Map<String,String> globalAttributeMap = sessionInfo.getGlobalAttributeMap();
                    if(globalAttributeMap==null){
                        globalAttributeMap = new HashMap<>();
                    }
                    // Fixed layout of 11 entries: indexes 0 to 8 are "KEY=value" pairs, 9 is the
                    // current time in milliseconds, and 10 is the token or an empty string.
                    String[] globalAttributeString = new String[11];
                    // getOrDefault falls back only when the key is absent. A key mapped to null,
                    // or a null session user id, produces "CURRENTUSER.ID=null".
                    globalAttributeString[0] = CorbaKeyConstant.CURRENT_USER_ID+"="+globalAttributeMap.getOrDefault(CorbaKeyConstant.CURRENT_USER_ID,sessionInfo.getUserId());
                    globalAttributeString[1] = CorbaKeyConstant.CURRENT_USER_NAME+"="+globalAttributeMap.getOrDefault(CorbaKeyConstant.CURRENT_USER_NAME,sessionInfo.getUserName());
                    // The secret grade and email defaults reuse the vcii fields already defaulted
                    // above, so they never come out as null.
                    globalAttributeString[2] = CorbaKeyConstant.CURRENT_USER_SECRET+"="+globalAttributeMap.getOrDefault(CorbaKeyConstant.CURRENT_USER_SECRET,vcii.secretGrade);
                    globalAttributeString[3] = CorbaKeyConstant.CURRENT_USER_EMAIL+"="+globalAttributeMap.getOrDefault(CorbaKeyConstant.CURRENT_USER_EMAIL,vcii.email);
                    globalAttributeString[4] = CorbaKeyConstant.CURRENT_USER_GROUPNUM+"="+globalAttributeMap.getOrDefault(CorbaKeyConstant.CURRENT_USER_GROUPNUM,"");
                    globalAttributeString[5] = CorbaKeyConstant.CURRENT_MACHINE_SECRET+"="+globalAttributeMap.getOrDefault(CorbaKeyConstant.CURRENT_MACHINE_SECRET, DataSecretEnum.NONE.getValue()+"");
                    // Both switches default to "off" when the map has no entry for them.
                    globalAttributeString[6] = CorbaKeyConstant.IP_SECRET_SWITCH+"="+globalAttributeMap.getOrDefault(CorbaKeyConstant.IP_SECRET_SWITCH,"off");
                    globalAttributeString[7] = CorbaKeyConstant.CURRENT_USER_GROUPNAME+"="+globalAttributeMap.getOrDefault(CorbaKeyConstant.CURRENT_USER_GROUPNAME,sessionInfo.getDeptName());
                    globalAttributeString[8] = CorbaKeyConstant.USER_SECRET_SWITCH+"="+globalAttributeMap.getOrDefault(CorbaKeyConstant.USER_SECRET_SWITCH,"off");
                    globalAttributeString[9] = System.currentTimeMillis()+"";
                    globalAttributeString[10] = sessionInfo.getToken()==null?"":sessionInfo.getToken();
                    vcii.extAttribs = globalAttributeString;
                }else{
                    // Without a session, only the array fields are set, each to empty. The other
                    // fields stay as VCIInvocationInfo's constructor leaves them.
                    vcii = new VCIInvocationInfo();
                    vcii.extAttribs = new String[0];
                    vcii.groupIDs =  new String[0];
                    vcii.groupNames =  new String[0];
                    vcii.roleIDs =  new String[0];
                    vcii.roleNames =  new String[0];
                }

                // The holder is the Streamable that insert_Streamable needs in order to carry the
                // struct inside the Any.
                VCIInvocationInfoHolder vciiholder = new VCIInvocationInfoHolder();
                vciiholder.value = vcii;
                // The cast relies on the JacORB ClientRequestInfo implementation, whose ORB
                // (public accessor orb()) creates the Any.
                Any ctx_any = ((ClientRequestInfoImpl) ri).orb().create_any();
                ctx_any.insert_Streamable(vciiholder);

                // Serializes data to be transmitted into a ServiceContext object.
                ServiceContext context = new ServiceContext(2130771713, codec.encode(ctx_any));
                // Join the information into the header of the request.
                ri.add_request_service_context(context, true);
            }
        } catch (Throwable e) {
            // Any Throwable, including a failed cast or encode, is only logged. The request then
            // goes out without the context instead of failing.
            if (logger.isErrorEnabled()) {
                logger.error("客户端拦截器请求服务出现了错误",e);
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see org.omg.PortableInterceptor.ClientRequestInterceptorOperations#do_send_poll(org.omg.PortableInterceptor.ClientRequestInfo)
     */
    public void do_send_poll(ClientRequestInfo ri) {
    }

    /*
     * (non-Javadoc)
     *
     * @see org.omg.PortableInterceptor.ClientRequestInterceptorOperations#do_receive_reply(org.omg.PortableInterceptor.ClientRequestInfo)
     */
    public void do_receive_reply(ClientRequestInfo ri) {
    }

    /*
     * (non-Javadoc)
     *
     * @see org.omg.PortableInterceptor.ClientRequestInterceptorOperations#do_receive_exception(org.omg.PortableInterceptor.ClientRequestInfo)
     */
    public void do_receive_exception(ClientRequestInfo ri) throws ForwardRequest {
    }

    /*
     * (non-Javadoc)
     *
     * @see org.omg.PortableInterceptor.ClientRequestInterceptorOperations#do_receive_other(org.omg.PortableInterceptor.ClientRequestInfo)
     */
    public void do_receive_other(ClientRequestInfo ri) throws ForwardRequest {
    }

}
