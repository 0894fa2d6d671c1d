/*
 * Callback contract for notifying users whose sessions were forced offline.
 */
package com.taltatro.starter.web.interceptor;

import com.taltatro.starter.web.pagemodel.SessionInfo;

import java.util.List;

/**
 * 通知被踢下线的用户
 *
 */
public interface VciNoticePopLoginI {

    void noticePopLogin(List<SessionInfo> sessionInfoList);
}
