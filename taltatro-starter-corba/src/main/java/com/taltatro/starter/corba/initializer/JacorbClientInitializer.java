/*
 * Runs after ORB setup: creates a CDR encapsulation codec for version 1.2 and registers a client
 * request interceptor that uses it to encode the service context it sends. pre_init does nothing.
 */
package com.taltatro.starter.corba.initializer;

import org.omg.CORBA.LocalObject;
import org.omg.IOP.Codec;
import org.omg.IOP.ENCODING_CDR_ENCAPS;
import org.omg.IOP.Encoding;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitializer;

public class JacorbClientInitializer extends LocalObject implements ORBInitializer {

    private static final long serialVersionUID = -590877659020843423L;

    /*
     * (non-Javadoc)
     * @see org.omg.PortableInterceptor.ORBInitializerOperations#pre_init(org.omg.PortableInterceptor.ORBInitInfo)
     */
    public void pre_init(ORBInitInfo info) {

    }

    /*
     * (non-Javadoc)
     * @see org.omg.PortableInterceptor.ORBInitializerOperations#post_init(org.omg.PortableInterceptor.ORBInitInfo)
     */
    public void post_init(ORBInitInfo info) {
        Codec codec = null;
        try {
            Encoding encoding = new Encoding(ENCODING_CDR_ENCAPS.value, (byte) 1, (byte) 2);
            codec = info.codec_factory().create_codec(encoding);

            info.add_client_request_interceptor(new JacorbClientRequestInterceptor(codec));
        } catch (Exception e) {
            // Any failure is only printed, so the ORB starts without the interceptor and outgoing
            // calls carry no user context.
            e.printStackTrace();
        }

    }

}
