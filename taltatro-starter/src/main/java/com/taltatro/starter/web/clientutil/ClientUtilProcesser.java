/*
 * Supplies the call that BaseClientUtil runs and then checks.
 */
package com.taltatro.starter.web.clientutil;

import com.taltatro.starter.web.pagemodel.BaseResult;

@FunctionalInterface
public interface ClientUtilProcesser<T> {

    BaseResult<T> queryByProvider();

}
