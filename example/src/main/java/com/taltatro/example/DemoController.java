/*
 * Serves small /demo endpoints, each exercising one starter feature: wrapping of plain return
 * values, the login and right checks, error and date handling, and a revision value fetched
 * through CommonRevisionRuleProvider. Handlers keep no state of their own. The user they report
 * comes from the thread, which the starter's login check fills, and WebTest checks each result in
 * the wrapped JSON.
 */
package com.taltatro.example;

import com.taltatro.starter.revision.provider.CommonRevisionRuleProvider;
import com.taltatro.starter.web.annotation.controller.VciUnCheckRight;
import com.taltatro.starter.web.exception.VciBaseException;
import com.taltatro.starter.web.pagemodel.BaseResult;
import com.taltatro.starter.web.pagemodel.DataGrid;
import com.taltatro.starter.web.pagemodel.SessionInfo;
import com.taltatro.starter.web.pagemodel.Tree;
import com.taltatro.starter.web.util.VciBaseUtil;
import com.taltatro.starter.web.util.VciDateUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 使用本starter的应用会写的控制器，返回值由 ResponseModifyAdvice 包装为 BaseResult
 */
@RestController
@RequestMapping("/demo")
public class DemoController {

    @Autowired
    private CommonRevisionRuleProvider revisionRuleProvider;

    @GetMapping("/void")
    public void doNothing() {
    }

    /**
     * 当前线程上的用户
     */
    @GetMapping("/user")
    public String currentUser() {
        // With the header AuthorizationToken example-token, WebTest gets demo here; with no token
        // or an unknown one it gets code 401 instead.
        return VciBaseUtil.getCurrentUserId();
    }

    @GetMapping("/grid")
    public DataGrid<String> grid() {
        DataGrid<String> grid = new DataGrid<>();
        grid.setData(Arrays.asList("a", "b"));
        grid.setTotal(2);
        return grid;
    }

    @GetMapping("/tree")
    public Tree tree() {
        Tree tree = new Tree();
        tree.setOid("root");
        tree.setText("根节点");
        return tree;
    }

    @GetMapping("/trees")
    public List<Tree> trees() {
        return Arrays.asList(tree(), tree());
    }

    /**
     * 经Feign向平台对象服务要下一个版本号
     */
    @GetMapping("/revision")
    public BaseResult revision(@RequestParam("ruleId") String ruleId, @RequestParam(value = "currentRevisionValue", defaultValue = "") String currentRevisionValue) {
        // currentRevisionValue falls back to an empty string when absent. WebTest reads the next
        // value straight from obj: letterRule with no current value gives A, and numberRule with
        // V9 gives V10.
        return revisionRuleProvider.getNextRevisionValue(ruleId, currentRevisionValue);
    }

    @GetMapping("/fail")
    public void fail() {
        // The {0} placeholder is filled from the array, so WebTest sees msg 示例的错误demo with code
        // 500 and success false.
        throw new VciBaseException("示例的错误{0}", new Object[]{"demo"});
    }

    @GetMapping("/date")
    public String date(@RequestParam("day") Date day) {
        // day binds from forms such as 2024/3/5 12:30:00 or 20240305; an unparseable value like
        // notADate yields code 403 in WebTest.
        return VciDateUtil.date2Str(day, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 不检查登录，给出当前线程上的用户，没有时为空
     */
    @VciUnCheckRight
    @GetMapping("/open")
    public String open() {
        // The result may be null when no user is on the thread, hence the check. WebTest expects
        // an empty string here even right after a logged-in request on the same thread.
        SessionInfo sessionInfo = VciBaseUtil.getCurrentUserSessionInfoNotException();
        return sessionInfo == null ? "" : sessionInfo.getUserId();
    }
}
