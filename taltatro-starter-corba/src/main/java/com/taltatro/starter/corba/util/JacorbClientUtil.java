/*
 * Converts the web layer's page models to and from the CORBA structures that a client sends and
 * receives. Condition maps become AttributeValue arrays for a request, and a PageHelper becomes a
 * _CorbaPageHelper. A returned CorbaDataGrid, whose rows arrive as JSON strings, is parsed back
 * into a DataGrid. Besides its logger the class holds no state, so each call stands alone.
 */
package com.taltatro.starter.corba.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taltatro.corba.common.data.CorbaDataGrid;
import com.taltatro.corba.common.data._CorbaPageHelper;
import com.taltatro.corba.framework.data.AttributeValue;
import com.taltatro.starter.web.exception.VciBaseException;
import com.taltatro.starter.web.pagemodel.DataGrid;
import com.taltatro.starter.web.pagemodel.PageHelper;
import com.taltatro.starter.web.util.VciBaseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 描述: 客户端使用的DataGrid 工具类
 */
@Component
public class JacorbClientUtil {
    private Logger logger = LoggerFactory.getLogger(JacorbClientUtil.class);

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
        // Both arguments are checked first. The object is then written to JSON and read back as
        // cls, so values carry over only where property names match, and properties that cls lacks
        // are dropped.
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
    public Map<String, String> getConditionMapByAttrValueArray(AttributeValue[] attributeValues) {
        // Each attribute name becomes a key, so if a name appears twice the later value wins; a
        // null array gives an empty map.
        Map<String, String> conditionMap = new HashMap<String, String>();
        if (attributeValues != null) {
            for (AttributeValue attributeValue : attributeValues) {
                conditionMap.put(attributeValue.attrName, attributeValue.attrVal);
            }
        }

        return conditionMap;
    }

    public Map<String, Object> swapConditionMap(Map<String, String> conditionMap) {
        // Returns a new map, so the caller can change it without touching the input; null or empty
        // input gives an empty map.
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
        // Entries follow the map's key iteration order, which a HashMap does not fix.
        List<AttributeValue> attributeValues = new ArrayList<AttributeValue>();

        if (conditionMap != null && conditionMap.size() > 0) {
            for (String key : conditionMap.keySet()) {
                AttributeValue attributeValue = new AttributeValue();
                attributeValue.attrName = key;
                attributeValue.attrVal = conditionMap.get(key);

                // CORBA string fields cannot be marshalled as null, so a missing value is sent as
                // an empty string; for example {name=null} becomes one AttributeValue holding name
                // and "".
                if (attributeValue.attrVal == null) {
                    attributeValue.attrVal = "";
                }
                attributeValues.add(attributeValue);
            }


        }
        return attributeValues.toArray(new AttributeValue[0]);

    }


    /**
     * 将客户端传递过来的pagehelper转换为jacorb通用的分页对象
     *
     * @param pageHelper 分页对象
     * @return corba的分页对象
     */
    public _CorbaPageHelper getCorbaPageHelper(PageHelper pageHelper) {
        _CorbaPageHelper corbapageHelper = new _CorbaPageHelper();
        if (pageHelper != null) {
            //把传递过来的去处理
            corbapageHelper.limit = pageHelper.getLimit();
            corbapageHelper.order = pageHelper.getOrder();
            corbapageHelper.page = pageHelper.getPage();
            corbapageHelper.sort = pageHelper.getSort();
        } else {
            // With no PageHelper given, the request asks for page 1 with limit -1 as the default
            // size.
            corbapageHelper.limit = -1;
            corbapageHelper.page = 1;
        }
        // Both branches reach these checks, because a PageHelper that is passed in may also leave
        // order or sort null, and CORBA strings cannot be null.
        if (corbapageHelper.order == null) {
            corbapageHelper.order = "";
        }
        if (corbapageHelper.sort == null) {
            corbapageHelper.sort = "";
        }
        return corbapageHelper;
    }

    public DataGrid getDataGridFromCorba(CorbaDataGrid corbaDataGrid) {
        // Without an element class, each row is parsed into a HashMap.
        return this.getDataGridFromCorba(corbaDataGrid, null);
    }

    /**
     * @param corbaDataGrid 传递过来的DataGrid对象
     * @param elementClass  data 下的每个元素的class
     * @return 转换后的DataGrid对象
     */
    public DataGrid getDataGridFromCorba(CorbaDataGrid corbaDataGrid, Class elementClass) {
        DataGrid dataGrid = new DataGrid();
        // A null grid yields an empty DataGrid with no message, code, total or data set.
        if (corbaDataGrid != null) {
            dataGrid.setMsg(corbaDataGrid.msg);
            dataGrid.setCode(VciBaseUtil.getInt(corbaDataGrid.code));
            dataGrid.setTotal(corbaDataGrid.total);
            List data = new ArrayList();
            if (corbaDataGrid.data != null && corbaDataGrid.data.length > 0) {
                String[] allDataString = corbaDataGrid.data;
                // Each entry is one JSON string, such as those getCorbaDataGridFromServer writes,
                // and is parsed on its own into elementClass.
                for (int i = 0; i < allDataString.length; i++) {
                    if (elementClass == null) {
                        data.add(JSONObject.parseObject(allDataString[i], HashMap.class));

                    } else {
                        data.add(JSONObject.parseObject(allDataString[i], elementClass));

                    }
                }
            }
            dataGrid.setData(data);
        }
        return dataGrid;
    }


    /**
     * 为空的处理，默认大小为-1
     *
     * @param pageHelper 分页对象
     * @return corba的分页对象
     */
    public _CorbaPageHelper getCorbaPageHeler(PageHelper pageHelper) {
        // Same steps and defaults as getCorbaPageHelper: a null input gives page 1 with limit -1,
        // and a null order or sort becomes an empty string.
        _CorbaPageHelper corbapageHelper = new _CorbaPageHelper();
        if (pageHelper != null) {
            //把传递过来的去处理
            corbapageHelper.limit = pageHelper.getLimit();
            corbapageHelper.order = pageHelper.getOrder();
            corbapageHelper.page = pageHelper.getPage();
            corbapageHelper.sort = pageHelper.getSort();
        } else {
            corbapageHelper.limit = -1;
            corbapageHelper.page = 1;
        }
        if (corbapageHelper.order == null) {
            corbapageHelper.order = "";
        }
        if (corbapageHelper.sort == null) {
            corbapageHelper.sort = "";
        }
        return corbapageHelper;
    }
}
