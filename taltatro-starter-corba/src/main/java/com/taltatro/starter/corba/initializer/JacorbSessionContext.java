/*
 * Pluggable source of the session the client interceptor sends.
 */
package com.taltatro.starter.corba.initializer;

import com.taltatro.starter.web.pagemodel.SessionInfo;

/**
 * @ClassName: JacorbSessionContext
 */
public interface JacorbSessionContext {

     public SessionInfo getSessionInfo();
}
