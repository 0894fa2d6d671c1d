/*
 * Wraps a caller-supplied remote call in one shared check and then reshapes its result into a
 * list, a single object, a grid or a boolean. Each public default method goes through
 * queryByProvider, which runs the ClientUtilProcesser and turns every failure into a
 * VciBaseException. The failure cases are a null processer, a null result, an unsuccessful result,
 * or any thrown Throwable. Callers therefore never receive an unsuccessful BaseResult; problems
 * arrive only as exceptions.
 */
package com.taltatro.starter.web.clientutil;

import com.taltatro.starter.web.exception.VciBaseException;
import com.taltatro.starter.web.pagemodel.BaseResult;
import com.taltatro.starter.web.pagemodel.DataGrid;
import com.taltatro.starter.web.util.LangBaseUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public interface BaseClientUtil {
    /**
     * 查询数据
     * @param interfaceName
     * @param clientUtilProcesser
     * @param <T>
     * @return
     * @throws VciBaseException
     */
    default <T> List<T> queryData(String interfaceName, ClientUtilProcesser<T> clientUtilProcesser) throws VciBaseException {
        // A fresh list is returned, so the caller gets an empty list rather than null when the
        // result carries no data.
        List<T> dataList = new ArrayList<>();
        BaseResult<T> result = this.queryByProvider(interfaceName, clientUtilProcesser);
        if (result.getData() != null) {
            dataList.addAll(result.getData());
        }

        return dataList;
    }

    /**
     * 查询数据
     * @param interfaceName
     * @param clientUtilProcesser
     * @param <T>
     * @return
     * @throws VciBaseException
     */
    default <T> BaseResult<T> queryByProvider(String interfaceName, ClientUtilProcesser<T> clientUtilProcesser) throws VciBaseException {
        try {
            BaseResult<T> result = null;
            // A null processer leaves result null and falls into the same "no return value"
            // exception below, naming interfaceName.
            if (clientUtilProcesser != null) {
                result = clientUtilProcesser.queryByProvider();
            }
            if (result == null) {
                throw new VciBaseException("调用【{0}】接口，服务端没有返回值", new String[]{interfaceName});
            }
            // 不成功
            if (!result.isSuccess()) {
                // The message and its arguments come straight from the result, so the server's
                // message is passed on unchanged.
                throw new VciBaseException(result.getMsg(), result.getMsgObjs());
            }
            return result;
        } catch(VciBaseException e){
            // Rethrown as is so the Throwable branch below does not wrap the exceptions thrown
            // above a second time.
            throw e;
        }catch (Throwable e){
            // Any other Throwable, Errors included, becomes a VciBaseException with the original
            // kept as its cause.
            throw new VciBaseException(LangBaseUtil.getErrorMsg(e), new String[0], e);
        }
    }

    /**
     * 查询对象
     * @param interfaceName
     * @param clientUtilProcesser
     * @param <T>
     * @return
     * @throws VciBaseException
     */
    default <T> T queryObj(String interfaceName, ClientUtilProcesser<T> clientUtilProcesser) throws VciBaseException {
        // A successful result may still hold a null object, and that null is returned without a
        // check.
        return this.queryByProvider(interfaceName, clientUtilProcesser).getObj();
    }

    /**
     * 查询表格
     * @param interfaceName
     * @param clientUtilProcesser
     * @param <T>
     * @return
     * @throws VciBaseException
     */
    default <T> DataGrid<T> queryGrid(String interfaceName, ClientUtilProcesser<T> clientUtilProcesser) throws VciBaseException {
        BaseResult<T> result = this.queryByProvider(interfaceName, clientUtilProcesser);

        DataGrid<T> dataGrid = new DataGrid<T>();
        if (result.getData() != null) {
            // The data is copied into a new list, so the grid does not share the result's
            // collection.
            dataGrid.setData(result.getData().stream().collect(Collectors.toList()));
        }
        // The total is copied even when data is null, so a grid can report a total with no rows.
        dataGrid.setTotal(result.getTotal());

        return dataGrid;
    }

    /**
     * 执行 删除 保存 修改 等操作
     * @param interfaceName
     * @param clientUtilProcesser
     * @param <T>
     * @return
     * @throws VciBaseException
     */
    default <T> boolean executeData(String interfaceName, ClientUtilProcesser<T> clientUtilProcesser) throws VciBaseException {
        BaseResult<T> result = this.queryByProvider(interfaceName, clientUtilProcesser);
        // queryByProvider throws on any unsuccessful result, so whenever this line is reached it
        // returns true.
        return result.isSuccess();
    }

}
