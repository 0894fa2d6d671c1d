/*
 * Does the server side of the same conversions. Incoming AttributeValue arrays become maps and a
 * _CorbaPageHelper becomes a ServerPageHelper. A ServerDataGrid is packed into a CorbaDataGrid
 * whose rows are JSON strings for the client to parse. Copies between CORBA and plain objects go
 * through fastjson, and besides its logger the class holds no state.
 */
package com.taltatro.starter.corba.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taltatro.corba.common.data.CorbaDataGrid;
import com.taltatro.corba.common.data._CorbaPageHelper;
import com.taltatro.corba.framework.data.AttributeValue;
import com.taltatro.starter.corba.pagemodel.ServerDataGrid;
import com.taltatro.starter.corba.pagemodel.ServerPageHelper;
import com.taltatro.starter.web.exception.VciBaseException;
import com.taltatro.starter.web.util.VciBaseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 描述: corba 工具类
 */
@Component
public class JacorbServerUtil {

    private Logger logger = LoggerFactory.getLogger(JacorbServerUtil.class);

    /**
     * 用主经json 的方式，将corba对象进行转换
     *
     * @param corbaObject corba对象
     * @param cls         目标的对象
     * @param <T>
     * @return 转换后的对象
     * @throws VciBaseException
     */
    public <T> T copyCorbaObjectValueToPojoUseJson(Object corbaObject, Class<T> cls) throws VciBaseException {
        // Serialises the object to JSON with a millisecond date pattern and parses it as cls, so
        // only properties whose names match carry over; both arguments are checked for null first.
        VciBaseUtil.alertNotNull(corbaObject, "corba对象", cls, "目标对象类型");
        String jsonString = JSON.toJSONStringWithDateFormat(corbaObject, "yyyy-MM-dd HH:mm:ss.SSS", SerializerFeature.WriteDateUseDateFormat);
        return JSONObject.parseObject(jsonString, cls);
    }

    /**
     * 把传入的AttributeValue的key value 值存放到map里
     *
     * @param attributeValues AttributeValue对象
     * @return 转换后的Map对象
     */
    public Map<String, Object> getConditionMapByAttrValueArray(AttributeValue[] attributeValues) {
        // Values are stored as Object here, unlike in the client's String map; a repeated
        // attribute name keeps its last value, and a null array gives an empty map.
        Map<String, Object> conditionMap = new HashMap<String, Object>();
        if (attributeValues != null) {
            for (AttributeValue attributeValue : attributeValues) {
                conditionMap.put(attributeValue.attrName, attributeValue.attrVal);
            }
        }

        return conditionMap;
    }

    public Map<String, Object> swapConditionMap(Map<String, String> conditionMap) {
        // Copies into a new Object-valued map; null or empty input gives an empty map.
        Map<String, Object> conditionObjectMap = new HashMap<String, Object>();

        if (conditionMap != null && conditionMap.size() > 0) {
            for (String key : conditionMap.keySet()) {
                conditionObjectMap.put(key, conditionMap.get(key));
            }
        }
        return conditionObjectMap;
    }


    /**
     * 把传入的HashMap转换为Attributevalue的对象
     *
     * @param conditionMap 装载条件中的key和value
     * @return 返回转换后的AttributeValue对象
     */
    public AttributeValue[] getAttributeValueArrayByConditionMap(Map<String, String> conditionMap) {
        List<AttributeValue> attributeValues = new ArrayList<AttributeValue>();
        if (conditionMap != null && conditionMap.size() > 0) {
            for (String key : conditionMap.keySet()) {
                AttributeValue attributeValue = new AttributeValue();
                attributeValue.attrName = key;
                attributeValue.attrVal = conditionMap.get(key);
                // Null values become empty strings because CORBA strings cannot be marshalled as
                // null.
                if (attributeValue.attrVal == null) {
                    attributeValue.attrVal = "";
                }
                attributeValues.add(attributeValue);
            }
        }
        return attributeValues.toArray(new AttributeValue[0]);
    }


    /**
     * 把corba的分页对象转换为服务端的pagehelper 模型，转换出错时返回空的对象
     *
     * @param pageHelper corba的分页对象
     * @return 服务端的分页对象
     */
    public ServerPageHelper getServerPageHelper(_CorbaPageHelper pageHelper) {
        try {
            // Only a VciBaseException from the copy is caught. It is logged, and a new
            // ServerPageHelper with its own defaults is returned in place of the caller's paging.
            return this.copyCorbaObjectValueToPojoUseJson(pageHelper, ServerPageHelper.class);
        } catch (VciBaseException e) {
            if(logger.isErrorEnabled()){
                logger.error("转换出错的时候使用",e);
            }
        }
        return new ServerPageHelper();
    }

    /**
     * 把从服务端传递过来的结果集转换成为corba对应的CorbaDataGrid对象
     * @param serverDataGrid 服务端的结果集
     * @return corba的结果集
     */
    public CorbaDataGrid getCorbaDataGridFromServer(ServerDataGrid serverDataGrid) {
        CorbaDataGrid dataGrid = new CorbaDataGrid();
        if (serverDataGrid != null) {
            // code travels as text through String.valueOf, and the client turns it back into an
            // int; a null message becomes an empty string because CORBA strings cannot be null.
            dataGrid.code = String.valueOf(serverDataGrid.getCode());
            dataGrid.msg = serverDataGrid.getMsg()==null?"":serverDataGrid.getMsg();
            dataGrid.total = serverDataGrid.getTotal();
            List data = serverDataGrid.getData();
            List<String> allDataString = new ArrayList<String>();
            for(int i=0;i<data.size();i++){
                // Each row becomes one JSON string using the same date pattern as the copy method,
                // so the client can parse the rows one by one into a map or a chosen class.
                String jsonObjectString = JSON.toJSONStringWithDateFormat(data.get(i), "yyyy-MM-dd HH:mm:ss.SSS", SerializerFeature.WriteDateUseDateFormat);
                allDataString.add(jsonObjectString);
            }
            dataGrid.data = allDataString.toArray(new String[0]);
        }
        return  dataGrid;

    }
}
