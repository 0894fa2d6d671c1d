/*
 * Runtime type annotation that tags a class as a service with an optional name and a transport
 * kind. The kind is CORBA unless another SOASericeType constant is given.
 */
package com.taltatro.starter.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = { ElementType.TYPE })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface SOAService {

    String value() default "";

    SOASericeType serviceType() default SOASericeType.CORBA;

    enum SOASericeType{
        CORBA,THRIFT,WEBSERVICE,SOCKET
    }

}
