/*
 * Registers itself during ORB start-up. On each incoming request it decodes the caller record
 * carried in a service context, turns it into a SessionInfo and stores that in
 * WebThreadLocalUtil's per-thread slot. post_init must run first, because it builds the codec that
 * receive_request decodes with. When the context is missing, cannot be decoded or has a blank user
 * name, null is stored instead, which replaces whatever an earlier request left on that thread.
 */
package com.taltatro.starter.corba.initializer;

import com.taltatro.corba.common.data.VCIInvocationInfo;
import com.taltatro.corba.common.data.VCIInvocationInfoHelper;
import com.taltatro.starter.web.pagemodel.SessionInfo;
import com.taltatro.starter.web.util.WebThreadLocalUtil;

import org.apache.commons.lang3.StringUtils;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;
import org.omg.IOP.Codec;
import org.omg.IOP.CodecPackage.FormatMismatch;
import org.omg.IOP.ENCODING_CDR_ENCAPS;
import org.omg.IOP.Encoding;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitializer;
import org.omg.PortableInterceptor.ServerRequestInfo;
import org.omg.PortableInterceptor.ServerRequestInterceptor;

/**
 * 服务端的拦截器：JacorbClientRequestInterceptor 发来的调用者信息（service context 2130771713）存在时，
 * 把调用者放到处理请求的线程上，servant 通过 VciBaseUtil 取得当前用户；没有时线程上不留用户。
 */
public class JacorbServerInitializer extends LocalObject implements ORBInitializer, ServerRequestInterceptor {

    private static final long serialVersionUID = 3604371529426392317L;

    private Codec codec = null;

    public void pre_init(ORBInitInfo info) {
    }

    public void post_init(ORBInitInfo info) {
        try {
            // 与客户端相同的编码：CDR encapsulation 1.2
            codec = info.codec_factory().create_codec(new Encoding(ENCODING_CDR_ENCAPS.value, (byte) 1, (byte) 2));
            // Registration comes after the codec is built, so if create_codec throws, the
            // interceptor is not added and receive_request never runs.
            info.add_server_request_interceptor(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void receive_request(ServerRequestInfo ri) {
        SessionInfo sessionInfo = null;
        try {
            // get_request_service_context throws BAD_PARAM when the request has no such context,
            // and decode throws FormatMismatch on malformed data; both end in the catch below.
            VCIInvocationInfo vcii = VCIInvocationInfoHelper.extract(codec.decode(ri.get_request_service_context(2130771713).context_data));
            // 客户端没有会话时发来的是空的信息
            if (StringUtils.isNotBlank(vcii.userName)) {
                sessionInfo = new SessionInfo();
                sessionInfo.setUserOid(vcii.userID);
                // The record's userName becomes the session's user id, userID becomes its oid, and
                // trueName becomes its display name.
                sessionInfo.setUserId(vcii.userName);
                sessionInfo.setUserName(vcii.trueName);
                sessionInfo.setUserSecret(vcii.secretGrade);
                sessionInfo.setIp(vcii.clientIPInfo);
                sessionInfo.setLanguage(vcii.language);
                // 第11个扩展属性是token
                sessionInfo.setToken(vcii.extAttribs.length > 10 ? vcii.extAttribs[10] : "");
            }
        } catch (BAD_PARAM | FormatMismatch e) {
            // 请求没有带调用者信息
        }
        WebThreadLocalUtil.getCurrentUserSessionInfoInThread().set(sessionInfo);
    }

    public void receive_request_service_contexts(ServerRequestInfo ri) {
    }

    public void send_reply(ServerRequestInfo ri) {
    }

    public void send_exception(ServerRequestInfo ri) {
    }

    public void send_other(ServerRequestInfo ri) {
    }

    public String name() {
        return "JacorbServerInitializer";
    }

    public void destroy() {
    }

}
