/*
 * Builds the pieces of one SQL query (select list, left joins, WHERE text, ORDER BY and paging
 * wrappers) for a data class by reading its fields and annotations through reflection. wrapperSql
 * runs initFieldNameMap, initSelectSql, initWhereSql and initPageSql in that order, and each step
 * fills instance fields that the next step reads. allFieldNameMap and allFieldTypeMap drive the
 * column list and the typed literals in conditions, and the table nick set during the select step
 * prefixes every column reference. Conditions are stored in conditionMap as the key mapped to an
 * operator-prefixed value such as ">=5" or "\\INa,b", and raw fragments are stored in
 * customerSqlMap. getSelectFieldSql and getWhereSql rebuild the WHERE text and then add the
 * ordering and the paging prefix and suffix. The static flags and maps choose the paging syntax
 * and the compatibility table and column names, and every instance shares them.
 */
package com.taltatro.starter.web.wrapper;

import com.taltatro.starter.web.annotation.Id;
import com.taltatro.starter.web.annotation.Transient;
import com.taltatro.starter.web.annotation.VciBtmType;
import com.taltatro.starter.web.annotation.VciFieldType;
import com.taltatro.starter.web.annotation.VciLinkType;
import com.taltatro.starter.web.annotation.VciUseEnum;
import com.taltatro.starter.web.annotation.VciUseRefer;
import com.taltatro.starter.web.annotation.XmlType;
import com.taltatro.starter.web.enumpck.DataBaseEnum;
import com.taltatro.starter.web.enumpck.VciFieldTypeEnum;
import com.taltatro.starter.web.exception.VciBaseException;
import com.taltatro.starter.web.pagemodel.PageHelper;
import com.taltatro.starter.web.pagemodel.TreeQueryObject;
import com.taltatro.starter.web.service.VciSecretServiceI;
import com.taltatro.starter.web.toolmodel.DateConverter;
import com.taltatro.starter.web.util.VciBaseUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

/**
 * 查询条件对象类，这个对象需要与PageHelper配合，才能起到比较好的效果<br>
 * 基本用法：<br>
 * 1.先设置限制条件：<br>
 * &nbsp;VciQueryWrapperForDO queryWrapperForDO = new VciQueryWrapperForDO(xxxDO.class);<br>
 * 2.设置查询条件：<br>
 * &nbsp;queryWrapperForDO.eq(xxxDO.XED_FIELD, "aa");<br>
 * &nbsp;…………
 */

public class VciQueryWrapperForDO implements VciSecretServiceI {
    /**
     * 是否是兼容其他用户的表<br>
     * 1.根据传递的模型类上是否指定了tableName和columnName来处理需要转换的表和字段<br>
     * 2.参照的业务类型根据映射关系转换对应的表名和字段名<br>
     * 3.兼容时版本相关字段使用BASE_MODEL_COMPATIBILITY_MAP中的名称
     */
    public static boolean USER_TABLE_COMPATIBILITY = false;
    /**
     * 存在的平台的形式
     */
    public static String DATABASE_PLATFORM = DataBaseEnum.ORACLE.getValue();
    /**
     * 如果是兼容的时候，需要维护一个业务类型<br>
     * 和实际的表名的对应关系，从而进行变换sql语句
     */
    public static Map<String, String> USER_TABLE_COMPATIBILITY_BTM_MAP = new HashMap<>();


    /**
     * 兼容的表+字段的形式，我现在维护采用的方式是<br>
     * 业务类型+USER_TABLE_COMPATIBILITY_FIELD_SEP+字段名<br>
     * 方便查询<br>
     * <p>
     * 增加这个是因为在查询中可能不仅仅是对字段名字进行replace<br>
     * 其实就相当于是带了表名称的别名
     */
    public static Map<String, String> USER_TABLE_COMPATIBILITY_FIELD_MAP = new HashMap<>();
    /**
     * 兼容表的间隔符号标志
     */
    public static final String USER_TABLE_COMPATIBILITY_FIELD_SEP = "${vcicomplibitysep}";

    /**
     * 用于查询的map
     */
    private Map<String, String> conditionMap;
    /**
     * 自定义的SQL，放在一起是为了增加复杂情况的查询
     * 这里取消使用一个map解决，而是使用key,一个map
     */
    private Map<String, String> customerSqlMap;

    /**
     * 主键的字段名，这里给了默认值为OID，但是实际可能不是，所以要注意处理
     */
    private String oidFieldName = "oid";
    /**
     * Separator placed between SQL tokens so that concatenated fragments never run together.
     */
    private static final String SPACE = " ";
    /**
     * 是否在本对象是否启用密级的标志
     */
    public static final String QUERY_FIELD_SECRET = "${vciQuerySecret}";
    /**
     * Applied in initFieldNameMap only when the class is secret-managed and the option holds no
     * value yet, so an explicit false from the caller is kept.
     */
    public static final Boolean DEFAULT_QUERY_SECRET = true;
    /**
     * 是否启用数据权限
     */
    public static final Boolean DEFAULT_QUERY_DATARIGHT = false;
    /**
     * initWhereSql skips a condition under this key, so it never becomes a column filter.
     */
    public static final String QUERY_FIELD_DATARIGHT = "${vciQueryDataRight}";

    /**
     * 查询的参数对象
     */
    private VciQueryWrapperOption queryWrapperOption;


    /**
     * 实体类型
     */
    private Class<?> doClass;

    /**
     * 分页辅助类对象
     */
    private PageHelper pageHelper;

    /**
     * 所有字段的名称，在初始化的时候，可以最后做别名的增加
     */
    private Map<String, String> allFieldNameMap;

    /**
     * 需要进行asText的XED字段
     */
    private List<String> xmlTypeFieldList = new ArrayList<>();
    /**
     * 去掉重复记录设置项，默认为false
     */
    private boolean distinct = false;


    /**
     * 版本相关字段
     */
    public static final Map<String, String> REVISION_MANAGE_FIELD_MAP = new HashMap<String, String>() {{
        // Only the keys are consulted. initFieldNameMap drops a field whose lowercased name is a
        // key here when the class has no revision management and compatibility mode is off.
        put("nameoid", "对象主键");
        put("revisionoid", "版本主键");
        put("lastr", "是否最新版本");
        put("firstr", "是否最老版本");
        put("lastv", "是否最新版次");
        put("firstv", "是否最老版次");
        put("revisionrule", "版本规则");
        put("revisionseq", "版本排序号");
        put("revisionvalue", "版本值");
        put("versionrule", "版次规则");
        put("versionseq", "版次排序号");
        put("versionvalue", "版次值");
        put("checkinby", "签入人");
        put("checkintime", "签入时间");
        put("checkoutby", "签出人");
        put("checkouttime", "签出时间");
        put("copyfromversion", "拷贝版本来源");
    }};

    /**
     * 基础字段
     */
    public static final Map<String, String> BASIC_FIELD_MAP = new HashMap<String, String>() {{
        put("oid", "主键");
        put("btmname", "业务类型的名称");
        put("id", "编号");
        put("name", "名称");
        put("description", "描述");
        put("creator", "创建人");
        put("createtime", "创建时间");
        put("lastmodifier", "最后时间人");
        put("lastmodifytime", "最后修改时间");
        put("ts", "时间戳");
        put("owner", "拥有者");
    }};

    /**
     * 兼容模式下版本相关字段对应的实际字段名称
     */
    public static final Map<String, String> BASE_MODEL_COMPATIBILITY_MAP = new HashMap<String, String>() {{
        // In compatibility mode, initFieldNameMap renames these columns (for example lastr becomes
        // islastr), and initWhereSql reads the lastr and lastv entries for the latest-version
        // filter.
        put("lastr", "islastr");
        put("firstr", "isfirstr");
        put("lastv", "islastv");
        put("firstv", "isfirstv");
    }};
    /**
     * 主键字段，标准化命名
     */
    public static final String OID_FIELD = "oid";
    public static final String ID_FIELD = "id";
    /**
     * 生命周期状态字段
     */
    public static final String LC_STATUS_FIELD = "lcstatus";
    /**
     * 为了界面使用增多的一个text字段，在进行显示的时候，会获取对应的名字
     */
    public static final String LC_STATUS_FIELD_TEXT = "lcStatus_text";
    /**
     * 生命周期
     */
    public static final Map<String, String> LIFECYCLE_MANAGE_FIELD_MAP = new HashMap<String, String>() {{
        // A field named lcstatus in any case is dropped when the class has no lifecycle other than
        // defaultLC and compatibility mode is off.
        put("lcstatus", "生命周期值");
    }};
    /**
     * secretgrade is dropped whenever the class is not secretAble, and unlike the revision and
     * lifecycle fields this happens in compatibility mode too.
     */
    public static final Map<String, String> SECRET_MANAGE_FIELD_MAP = new HashMap<String, String>() {{
        put("secretgrade", "密级值");
    }};

    /**
     * 链接类型字段
     */
    public static final Map<String, String> LINK_TYPE_FIELD_MAP = new HashMap<String, String>() {{
        put("oid", "主键");
        put("creator", "创建人");
        put("createtime", "创建时间");
        put("lastmodifier", "最后时间人");
        put("lastmodifytime", "最后修改时间");
        put("f_oid", "from端主键");
        put("f_revisionoid", "from端版本主键");
        put("f_nameoid", "from端对象主键");
        put("f_btmname", "from端业务类型");
        put("t_oid", "to端主键");
        put("t_revisionoid", "to端版本主键");
        put("t_nameoid", "to端对象主键");
        put("t_btmname", "to端业务类型");
        put("ts", "时间戳");
    }};

    /**
     * 所有字段的类型
     */
    private Map<String, VciFieldTypeEnum> allFieldTypeMap;
    /**
     * 使用引索的字段
     */
    private List<VciReferFieldInfo> referFieldInfoList;
    /**
     * 使用引用的字段
     */
    private Map<String, String> useReferMap;
    /**
     * 使用枚举的字段
     */
    private Map<String, String> enumFieldMap;
    /**
     * 如果存在外表的情况，需要对字段进行特殊处理
     */
    private String linkTableSql;

    /**
     * 查询结果字段里面的SQL拼接的部分
     */
    private String selectFieldSql;

    /**
     * 分页sql中select拼接的部分
     */
    private String selectPrefixForPage = "";

    /**
     * 调整回whereSql，用于查询
     */
    private String whereSql;

    /**
     * 排序的SQL
     */
    private String orderSql;

    /**
     * 拼接的WHERE部分的后缀表达
     */
    private String whereSubfixForPage = "";

    /**
     * 传递的参数
     */
    private Map<String, String> valuesMap;

    /**
     * 类名简写，缓存下来
     */
    private String tableNick;
    /**
     * 需要做扩展结果的内容
     */
    private Map<String, String> extendFieldMap = new HashMap<>();
    /**
     * 默认时间的格式化至秒
     */
    private static final String DATETIME_FORMAT = "yyyy-mm-dd hh24:mi:ss";

    /**
     * Date的格式化
     */
    private static final String DATE_FORMAT = "yyyy-mm-dd";

    /**
     * in条件中的一个值，单引号括起来的（其中的单引号写为两个）或者到逗号为止的
     */
    private static final Pattern IN_VALUE_PATTERN = Pattern.compile("'((?:[^']|'')*)'|([^,'\\s][^,]*)");


    /**
     * Starts with no conditions and a PageHelper with a limit of -1 (no paging), then wraps the
     * SQL at once.
     */
    public VciQueryWrapperForDO(Class<?> doClass) throws VciBaseException {
        this(null, doClass, new PageHelper(-1), true);
    }

    /**
     * conditionMap is only turned into SQL when initWhereSql runs, and the chained wrapperSql call
     * does that here.
     */
    public VciQueryWrapperForDO(Map<String, String> conditionMap, Class<?> doClass) throws VciBaseException {
        this(conditionMap, doClass, new PageHelper(-1), true);
    }

    /**
     * Builds the paging prefix and suffix from the given helper during the automatic wrap.
     */
    public VciQueryWrapperForDO(Map<String, String> conditionMap, Class<?> doClass, PageHelper pageHelper)
            throws VciBaseException {
        this(conditionMap, doClass, pageHelper, true);
    }

    /**
     * With autoWrapper false, the select, where and paging fields stay unset until wrapperSql is
     * called. A fresh option object is supplied.
     */
    public VciQueryWrapperForDO(Map<String, String> conditionMap, Class<?> doClass, PageHelper pageHelper,
                                boolean autoWrapper) throws VciBaseException {
        this(conditionMap, doClass, pageHelper, autoWrapper, new VciQueryWrapperOption());
    }

    /**
     * All four values are stored before wrapperSql because every init step reads them. The
     * condition map is kept by reference, so later eq or in calls write into the caller's map.
     */
    public VciQueryWrapperForDO(Map<String, String> conditionMap, Class<?> doClass, PageHelper pageHelper,
                                boolean autoWrapper, VciQueryWrapperOption queryWrapperOption) throws VciBaseException {
        this.conditionMap = conditionMap;
        this.doClass = doClass;
        this.pageHelper = pageHelper;
        this.queryWrapperOption = queryWrapperOption;
        if (autoWrapper) {
            this.wrapperSql();
        }
    }

    /**
     * 根据查询条件对象来初始化查询器的条件
     */
    public void initConditionByQueryObject(Object obj) {
        // Created lazily so that a wrapper built without conditions can still accept them.
        if (this.conditionMap == null) {
            this.conditionMap = new HashMap<>();
        }
        // Entries from the converted object replace any existing condition with the same key.
        Map<String, String> queryValueObject = VciBaseUtil.objectToMapString(obj);
        if (!CollectionUtils.isEmpty(queryValueObject)) {
            this.conditionMap.putAll(queryValueObject);
        }
        // Rebuilding here reads allFieldNameMap and queryWrapperOption, so the SQL must already
        // have been wrapped by the constructor or by wrapperSql.
        this.initWhereSql();
    }

    /**
     * 清除分页参数
     */
    public void clearPage() {
        // With no helper, getSelectFieldSql and getWhereSql leave out the paging prefix and
        // suffix, while orderSql is kept.
        this.pageHelper = null;
        this.selectPrefixForPage = "";
        this.whereSubfixForPage = "";
    }

    /**
     * 分页设置
     *
     * @param limit
     * @param page
     */
    public void setPageLimit(int limit, int page) {
        // After clearPage there is no helper, so a new one is built. initPageSql then recomputes
        // the paging text and, for Oracle, splits selectFieldSql, so the select SQL must already
        // exist.
        if (this.pageHelper == null) {
            this.pageHelper = new PageHelper(limit);
            this.pageHelper.setPage(page);
        } else {
            this.pageHelper.setLimit(limit);
            this.pageHelper.setPage(page);
        }
        this.initPageSql();
    }

    /**
     * 设置分页辅助类
     */
    public void setPageHelper(PageHelper pageHelper) {
        // A null helper makes initPageSql a no-op, and the getters then skip the paging parts.
        this.pageHelper = pageHelper;
        this.initPageSql();
    }

    /**
     * Stores "\\IN" plus the raw list. For example, in("id", "a,b") stores "\\INa,b", which
     * getConditionSql turns into "nick.id in ('a','b')" for a string column.
     */
    public VciQueryWrapperForDO in(String key, String value) throws VciBaseException {
        this.addQueryMap(key, value, "\\IN");
        return this;
    }

    /**
     * Same list parsing as in, but the clause becomes "not in (...)".
     */
    public VciQueryWrapperForDO notIn(String key, String value) throws VciBaseException {
        this.addQueryMap(key, value, "\\NOTIN");
        return this;
    }

    /**
     * Has no operator prefix. A value containing "*" becomes a like clause with % wildcards, and
     * any other value becomes an equality with a typed literal.
     */
    public VciQueryWrapperForDO eq(String key, String value) throws VciBaseException {
        this.addQueryMap(key, value);
        return this;
    }

    /**
     * The "!=" prefix is stripped in getConditionSql and the rest is rendered as a typed literal.
     */
    public VciQueryWrapperForDO neq(String key, String value) throws VciBaseException {
        this.addQueryMap(key, value, "!=");
        return this;
    }

    /**
     * Stores a strict "<" comparison.
     */
    public VciQueryWrapperForDO less(String key, String value) throws VciBaseException {
        this.addQueryMap(key, value, "<");
        return this;
    }

    /**
     * Stores "<=", which is less than or equal.
     */
    public VciQueryWrapperForDO lessThan(String key, String value) throws VciBaseException {
        this.addQueryMap(key, value, "<=");
        return this;
    }

    /**
     * Stores a strict ">" comparison.
     */
    public VciQueryWrapperForDO more(String key, String value) throws VciBaseException {
        this.addQueryMap(key, value, ">");
        return this;
    }

    /**
     * Stores ">=", which is greater than or equal.
     */
    public VciQueryWrapperForDO moreThan(String key, String value) throws VciBaseException {
        this.addQueryMap(key, value, ">=");
        return this;
    }

    /**
     * The dummy value "_n" only gets past the blank-value check in addQueryMap. getConditionSql
     * matches the "=null" prefix and ignores the rest, producing "col is null".
     */
    public VciQueryWrapperForDO isNull(String key) throws VciBaseException {
        this.addQueryMap(key, "_n", "=null");
        return this;
    }

    /**
     * The stored "!=null_n" is matched by the "!=null" test, which getConditionSql checks before
     * the plain "!=" test, so it becomes "is not null".
     */
    public VciQueryWrapperForDO isNotNull(String key) throws VciBaseException {
        this.addQueryMap(key, "_n", "!=null");
        return this;
    }

    /**
     * 加上密级
     */
    public VciQueryWrapperForDO secret() throws VciBaseException {
        // The SQL text from the implemented VciSecretServiceI method is stored under secretGrade
        // with a "<=" prefix. initWhereSql uses it only if secretgrade is among the wrapper's
        // columns.
        String secretSql = this.getLessThanUserSecretSql();
        this.addQueryMap("secretGrade", secretSql, "<=");
        return this;
    }

    /**
     * Equality condition with no operator prefix.
     */
    public void addQueryMap(String key, String value) {
        this.addQueryMap(key, value, null);
    }

    /**
     * The key is required, and a blank value is silently ignored, so passing an empty value
     * neither removes nor changes an existing condition. Each key holds one condition, so a second
     * call with the same key replaces the first.
     */
    public void addQueryMap(String key, String value, String operation) {
        VciBaseUtil.alertNotNull(key, "查询条件的名称");
        if (StringUtils.isNotBlank(value)) {
            if (this.conditionMap == null) {
                this.conditionMap = new HashMap<>();
            }
            if (operation == null) {
                operation = "";
            }
            this.conditionMap.put(key, operation + value);
        }
    }


    /**
     * 添加自定义的SQL，后面会解析，拼接到最后的WHERE子句
     *
     * @param key 自定义定义的key,会放到map里面，这样可以避免前端传递的重复以及重复拼接等特殊场景
     * @param sql 自定义的SQL语句，必须是标准的，格式正确的情况，会拼接到WHERE子句中
     */
    public void addCustomSql(String key, String sql) {
        // The "\\OR" and "${no_or_and}" prefixes of the text decide where initWhereSql places it.
        // Reusing a key replaces the earlier fragment, so a repeated registration is added only
        // once.
        VciBaseUtil.alertNotNull(key, "自定义SQL的KEY", sql, "自定义的SQL语句");
        if (StringUtils.isNotBlank(sql)) {
            if (this.customerSqlMap == null) {
                this.customerSqlMap = new HashMap<>();
            }
            this.customerSqlMap.put(key, sql);
        }
    }

    /**
     * 默认名称为原来的名称
     *
     * @param fieldName
     */
    public void addExtendField(String fieldName) {
        // The alias is the same as the expression text.
        this.addExtendField(fieldName, fieldName);
    }

    /**
     * 添加需要做特殊结果的字段，这里写法要注意，属性名称和昵称需要同时输入
     *
     * @param fieldName 原始字段名
     * @param nickName  结果的昵称
     */
    public void addExtendField(String fieldName, String nickName) {
        // The key is written raw into the select list as "key as nickName". Fields must be added
        // before wrapperSql builds the select list to appear in it. The lowercased aliases are
        // also exempted from nick-prefixing when sorting.
        this.extendFieldMap.put(fieldName, nickName);
    }


    /**
     * Returns the live map, so changes take effect at the next WHERE rebuild.
     */
    public Map<String, String> getConditionMap() {
        return this.conditionMap;
    }

    public void setConditionMap(Map<String, String> conditionMap) {
        // Replaces the conditions. The WHERE text stays unchanged until initWhereSql or
        // getSelectFieldSql runs.
        this.conditionMap = conditionMap;
    }

    /**
     * 根据key值删除删除条件
     */
    public void removeQueryMap(String key) {
        // The key is removed from both the condition map and the custom SQL map, so a custom
        // fragment registered under the same name is dropped too, and then the WHERE text is
        // rebuilt.
        VciBaseUtil.alertNotNull(key, "查询条件的名称");
        if (this.conditionMap == null) {
            this.conditionMap = new HashMap<>();
        }
        if (this.conditionMap.containsKey(key)) {
            this.conditionMap.remove(key);
        }

        if (this.customerSqlMap == null) {
            this.customerSqlMap = new HashMap<>();
        }
        if (this.customerSqlMap.containsKey(key)) {
            this.customerSqlMap.remove(key);
        }
        this.initWhereSql();
    }

    /**
     * 拼接SQL查询字符串，这里分为两个部分<br>
     * 1.查询字段
     * <p>
     * 2.条件
     */
    public void wrapperSql() throws VciBaseException {
        // The order matters. The field maps must exist before the select list and the nick. The
        // nick must exist before conditions reference it. The select list must exist before the
        // Oracle paging branch splits it.
        VciBaseUtil.alertNotNull(this.doClass, "数据对象类");

        //初始化查询的字段昵称
        this.initFieldNameMap();
        //初始化查询字段的部分
        this.initSelectSql();
        //初始化条件的SQL
        this.initWhereSql();
        //初始化分页的sql
        this.initPageSql();
    }

    /**
     * 根据数据库平台初始化分页sql<br>
     * sqlite使用limit offset，mysql使用limit，sqlserver使用top和ROW_NUMBER，默认使用oracle的rownum
     */
    private void initPageSql() {
        // Without a helper, no paging or ordering text is produced.
        if (this.pageHelper != null) {
            // The nick lets the helper qualify the sort columns with the table alias.
            this.pageHelper.setNick(this.getTableNick());
            // When a sort is given, the lowercased extend-field aliases are registered as columns
            // without the nick so that sorting by them is not prefixed. orderSql is only replaced
            // when a sort is set.
            if (StringUtils.isNotBlank(this.pageHelper.getSort())) {
                this.pageHelper.getUnNickField().addAll(this.extendFieldMap.values().stream().map((s) -> s.toLowerCase(Locale.ROOT)).collect(Collectors.toList()));
                //如果有自定的排序条件
                this.orderSql = this.pageHelper.getOrdersql();
            }
            // With a limit of zero or less, the prefix and suffix keep their previous values,
            // which start out empty.
            if (this.pageHelper.getLimit() > 0) {
                //需要分页
                DataBaseEnum db = DataBaseEnum.forValue(DATABASE_PLATFORM);
                switch (db) {
                    // For a limit of 10 and page 3 this yields " limit 10 offset 20", which is
                    // appended after the WHERE and ORDER text.
                    case SQLITE:
                        //SQLite配置上最后；
                        this.whereSubfixForPage = " limit " + this.pageHelper.getLimit() + " offset " +
                                this.pageHelper.getLimit() * (this.pageHelper.getPage() - 1);
                        break;
                    // Offset comes first and count second. A limit of 10 on page 3 gives " limit
                    // 20,10".
                    case MYSQL:
                        this.whereSubfixForPage = " limit " + (this.pageHelper.getLimit() * (this.pageHelper.getPage() - 1)) +
                                "," + this.pageHelper.getLimit();
                        break;
                    // Rows are numbered by orderSql, or by oid when no sort is given. With a limit
                    // of 10 on page 3, RowId > 20 and top (10) return rows 21 to 30.
                    case SQL_SERVER:
                        this.selectPrefixForPage = "select top (" + this.pageHelper.getLimit() + ") * from (select " +
                                "A.*,ROW_NUMBER() OVER(" + (StringUtils.isNotBlank(this.orderSql) ? this.orderSql : " order by oid")
                                + ") AS RowId from (";
                        //ROW_NUMBER从1开始，跳过前面页的记录
                        this.whereSubfixForPage = " ) as A ) as B where B.RowId > " + (this.pageHelper.getLimit() *
                                (this.pageHelper.getPage() - 1));
                        break;
                    // For a limit of 10 on page 3, the inner filter keeps rownum < 31 and the
                    // outer one keeps RN >= 21, giving rows 21 to 30. In compatibility mode the
                    // outer select lists the aliases taken from the "x as y" items instead of *,
                    // so the RN column is not returned.
                    default:
                        //默认的情况下，采用的就是oracle的方式
                        List<String> compatibilityPageSqlList = new ArrayList<>();
                        // Splitting on commas gives one select item per entry. Only items carrying
                        // " as " contribute their alias to the compatibility select list.
                        String selectFields[] = this.selectFieldSql.split(",");
                        if (selectFields != null && selectFields.length > 0) {
                            for (int i = 0; i < selectFields.length; i++) {
                                String record = selectFields[i];
                                if (record.contains(" as ")) {
                                    compatibilityPageSqlList.add(record.split(" as ")[1]);
                                }
                            }
                        }
                        this.selectPrefixForPage = (USER_TABLE_COMPATIBILITY ? "select " +
                                compatibilityPageSqlList.stream().collect(Collectors.joining(",")) : " select *") +
                                " from (select " + "A.*,rownum RN from (";

                        this.whereSubfixForPage = " ) A where rownum < " +
                                (this.pageHelper.getLimit() * this.pageHelper.getPage() + 1) +
                                ") where RN >= " + (this.pageHelper.getLimit() * (this.pageHelper.getPage() - 1) + 1);
                        break;
                }

            }
        }
    }

    /**
     * 拼接条件，包括查询条件、自定义SQL、密级、版本和发布状态的条件<br>
     * 参照字段的条件形如 ul.cn_name = 'bacd'
     */
    public void initWhereSql() {
        // Conditions and custom fragments are sorted into an and group, an or group and an
        // unjoined tail, and then assembled.
        List<String> andSql = new ArrayList<>();//普通的SQL拼接
        List<String> orSql = new ArrayList<>();
        if (!CollectionUtils.isEmpty(this.conditionMap)) {
            Map<String, String> orConditionMap = new HashMap<>();
            Map<String, String> andCondtionMap = new HashMap<>();

            //第一遍根据字段名，分开不同的类型
            this.conditionMap.forEach((k, v) -> {
                if (QUERY_FIELD_SECRET.equalsIgnoreCase(k)) {
                    // Any value other than "true" (ignoring case) turns the secret filter off for
                    // this wrapper. A "true" value leaves the option as it was.
                    if (!(Boolean.valueOf(v))) {
                        this.queryWrapperOption.setThisObjectQuerySecret(false);
                    }
                } else if (QUERY_FIELD_DATARIGHT.equalsIgnoreCase(k)) {
                    //数据权限的标志不作为查询条件
                } else if (StringUtils.isNotBlank(v)) {
                    //参照的字段（比如USER.NAME）、范围条件和本对象的字段才作为条件，名称只能由字母、数字、下划线和点组成
                    if ((k.contains(".") || k.endsWith("_begin") || k.endsWith("_end") || this.allFieldNameMap.containsKey(k.toLowerCase().trim()))
                            && k.trim().matches("\\w+(\\.\\w+)*")) {
                        // An "\\OR" value joins the or group. The prefix is stripped before the
                        // condition is built.
                        if (v.startsWith("\\OR")) {
                            //带OR的字符串，相当于是追加
                            orConditionMap.put(k, v);
                        } else {
                            andCondtionMap.put(k, v);
                        }
                    }
                }
            });

            // Keys are lowercased before building. HashMap iteration means the order of the
            // clauses is not fixed.
            andCondtionMap.forEach((k, v) -> andSql.add(this.getConditionSql(k.toLowerCase(), v)));
            orConditionMap.forEach((k, v) -> {
                // For example, "\\OR>=5" is built as the condition ">=5".
                orSql.add(this.getConditionSql(k.toLowerCase(), v.substring("\\OR".length())));
            });
        }

        //用于追加到WHERE语句后面的字符串数组
        List<String> appendWhereSqlList = new ArrayList<>();
        //因为自定义SQL不进行处理，只是进行数组的合并
        if (!CollectionUtils.isEmpty(this.customerSqlMap)) {
            // Custom fragments are used verbatim. Only their prefix decides whether they join the
            // or group, the tail, or the and group.
            this.customerSqlMap.forEach((k, v) -> {
                if (v.startsWith("\\OR")) {
                    //带OR的字符串，相当于是追加
                    orSql.add(v.substring("\\OR".length()));
                } else if (v.startsWith("${no_or_and}")) {
                    //不带and和or，直接追加到最后
                    appendWhereSqlList.add(v.substring("${no_or_and}".length()));
                } else {
                    andSql.add(v);
                }
            });
        }
        //拼接出所有的and条件
        StringBuilder andSb = new StringBuilder();
        // Every fragment gets " and " appended. After trimming, the final "and" is cut off, so two
        // fragments give "a = 1  and b = 2".
        andSql.stream().forEach(s -> andSb.append(s).append(SPACE).append("and").append(SPACE));
        String andString = andSb.toString().trim();
        String endWithSql = "and";
        if (andString.endsWith(endWithSql)) {
            andString = andString.substring(0, andString.length() - endWithSql.length());
        }

        // When an or group exists, the result is " ( ands ) and ( ors ) ", or just " ( ors ) "
        // when there are no and conditions. With neither group the result is " 1 = 1 ".
        String orString = orSql.stream().collect(Collectors.joining(" or "));
        if (StringUtils.isNotBlank(orString)) {
            this.whereSql = SPACE + (StringUtils.isBlank(andString) ? "( " + orString + " )" : "( " + andString + SPACE + ") and (" + SPACE
                    + orString + SPACE + ")") + SPACE;
        } else {
            this.whereSql = (StringUtils.isBlank(andString) ? " 1 = 1" : andString) + SPACE;
        }
        //追加密级
        if (this.queryWrapperOption.getThisObjectQuerySecret()) {
            this.whereSql = this.whereSql + " and ( " + this.getTableNick() + ".secretGrade <= " +
                    VciBaseUtil.getCurrentUserSecret() + ") ";
        }
        //追加版本的处理
        if (this.queryWrapperOption.getThisObjectQueryRevision() && this.queryWrapperOption.getThisObjectQueryLastRevision()) {
            if (USER_TABLE_COMPATIBILITY) {
                this.whereSql = this.whereSql + " and ( " + this.getTableNick() + "." +
                        BASE_MODEL_COMPATIBILITY_MAP.getOrDefault("lastr", "lastr") + " = '1' and " +
                        this.getTableNick() + "." + BASE_MODEL_COMPATIBILITY_MAP.getOrDefault("lastv", "lastv") + "= '1' ) ";
            } else {
                this.whereSql = this.whereSql + " and ( " + this.getTableNick() + ".LastR = '1' and " +
                        this.getTableNick() + ".LastV = '1' ) ";
            }
        }
        //追加发布状态的关联
        if (this.queryWrapperOption.getThisObjectQueryRevision() && this.queryWrapperOption.getThisObjectQueryRelease()) {
            this.whereSql = this.whereSql + " and releaseobj.oid is not null ";
        }

        //最后拼接必须是前面肯定不为空的情况
        if (!CollectionUtils.isEmpty(appendWhereSqlList)) {
            if (StringUtils.isBlank(this.whereSql)) {
                this.whereSql = " 1 = 1 ";
            }
            appendWhereSqlList.stream().forEach((sql) -> {
                this.whereSql = this.whereSql + sql + SPACE;
            });
        }
    }

    /**
     * 根据情况拼接出符合的条件sql
     *
     * @param key
     * @param value
     * @return 形如 oid like "12112%"
     */
    private String getConditionSql(String key, String value) {
        // First works out how the column is written, then picks the operator from the value's
        // prefix.
        boolean isReferField = false;
        boolean hasNick = false;
        //已带表昵称的字段不再处理，带点号的是参照的字段
        if (StringUtils.isNotBlank(this.getTableNick()) && key.startsWith(this.getTableNick() + ".")) {
            hasNick = true;
        } else if (key.contains(".")) {
            isReferField = true;
        }
        String selectKey = key;
        //默认是采用表的昵称的
        if (!hasNick) {
            if (isReferField) {
                // The first part is mapped from a column name to its lowercased property name,
                // which matches the join alias made in initSelectSql. For example, "user_oid.name"
                // with property userOid becomes "useroid.name". Only the first two dotted parts
                // are used.
                String[] referKeyInfos = key.split("\\.");
                String referKeyLower = referKeyInfos[0].toLowerCase().trim();
                //第一部分是放到主的_table里面的，得到主表中对应的字段名
                if (this.allFieldNameMap.containsKey(referKeyLower)) {
                    String thisObjectKey = this.allFieldNameMap.get(referKeyLower);
                    selectKey = thisObjectKey.toLowerCase() + "." + referKeyInfos[1];
                } else {
                    selectKey = key;
                }
            } else {
                //不存在字段的关联的情况
                //很多时候，需要对日期做出一个时间开始和结束的附加情况
                if (selectKey.endsWith("_begin") && this.allFieldNameMap.containsKey(selectKey.substring(0,
                        selectKey.length() - "_begin".length()).toLowerCase().trim())) {
                    String field = selectKey.substring(0, selectKey.length() - "_begin".length()).toLowerCase().trim();
                    return this.getTableNick() + "." + field + SPACE + ">=" + SPACE +
                            this.getStringValueInWhere(value, field) + SPACE;
                } else if (selectKey.endsWith("_end") && this.allFieldNameMap.containsKey(selectKey.substring(0,
                        selectKey.length() - "_end".length()).toLowerCase().trim())) {
                    String field = selectKey.substring(0, selectKey.length() - "_end".length()).toLowerCase().trim();
                    return this.getTableNick() + "." + field + SPACE + "<=" + SPACE +
                            this.getStringValueInWhere(value, field) + SPACE;
                } else {
                    //这里如果字段不存在名称的map里面，需要判断是否存在值中
                    if (!(this.allFieldNameMap.containsKey(key.toLowerCase().trim())) &&
                            this.allFieldNameMap.containsValue(key.toLowerCase().trim())) {
                        selectKey = this.allFieldNameMap.entrySet().stream().
                                filter(entry -> key.equalsIgnoreCase(entry.getValue())).
                                map(Map.Entry::getKey).collect(Collectors.joining());
                    }

                    // Plain columns get the table nick so that they cannot clash with the joined
                    // reference tables.
                    if (StringUtils.isNotBlank(this.getTableNick())) {
                        selectKey = this.getTableNick() + "." + selectKey;
                    }
                }
            }
        }

        StringBuilder sql = new StringBuilder();
        // The order of the prefix tests matters. "!=null" must come before "!=", ">=" before ">",
        // and "<=" before "<", otherwise ">=5" would be read as ">" with the value "=5".
        if (value.startsWith("\\IN")) {
            //包含
            sql.append(selectKey).append(SPACE).append("in").append(SPACE).append("(")
                    .append(getInValuesInWhere(value.substring("\\IN".length()), key, isReferField)).append(")");
        } else if (value.startsWith("\\NOTIN")) {
            //不包含
            sql.append(selectKey).append(SPACE).append("not in").append(SPACE).append("(")
                    .append(getInValuesInWhere(value.substring("\\NOTIN".length()), key, isReferField)).append(")");
        } else if (value.startsWith("!=null")) {
            sql.append(selectKey).append(SPACE).append(" is not null");
        } else if (value.startsWith("!=")) {
            // Removes the operator. A referenced column always gets a quoted string, while a local
            // column gets the typed literal found through its lowercased key.
            value = value.replace("!=", "");
            if (isReferField) {
                value = "'" + escapeSqlValue(value) + "'";
            } else {
                value = getStringValueInWhere(value, key);
            }
            sql.append(selectKey).append(SPACE).append("!=").append(SPACE).append(value);
        } else if (value.startsWith(">=")) {
            value = value.replace(">=", "");
            if (isReferField) {
                value = "'" + escapeSqlValue(value) + "'";
            } else {
                value = getStringValueInWhere(value, key);
            }
            sql.append(selectKey).append(SPACE).append(">=").append(SPACE).append(value);
        } else if (value.startsWith(">")) {
            value = value.replace(">", "");
            if (isReferField) {
                value = "'" + escapeSqlValue(value) + "'";
            } else {
                value = getStringValueInWhere(value, key);
            }
            sql.append(selectKey).append(SPACE).append(">").append(SPACE).append(value);
        } else if (value.startsWith("<=")) {
            value = value.replace("<=", "");
            if (isReferField) {
                value = "'" + escapeSqlValue(value) + "'";
            } else {
                value = getStringValueInWhere(value, key);
            }
            sql.append(selectKey).append(SPACE).append("<=").append(SPACE).append(value);
        } else if (value.startsWith("<")) {
            value = value.replace("<", "");
            if (isReferField) {
                value = "'" + escapeSqlValue(value) + "'";
            } else {
                value = getStringValueInWhere(value, key);
            }
            sql.append(selectKey).append(SPACE).append("<").append(SPACE).append(value);
        } else if (value.startsWith("=null")) {
            sql.append(selectKey).append(SPACE).append(" is null");
        } else if (value.contains("*")) {
            sql.append(selectKey).append(SPACE).append("like").append(SPACE).append("'")
                    .append(escapeSqlValue(value).replace("*", "%")).append("'").append(SPACE);
        } else {
            // Equality without a prefix. For a numeric column, "12" is emitted bare.
            if (isReferField) {
                value = "'" + escapeSqlValue(value) + "'";
            } else {
                value = getStringValueInWhere(value, key);
            }
            sql.append(selectKey).append(SPACE).append("=").append(SPACE).append(value);
        }
        sql.append(SPACE);
        return sql.toString();
    }

    /**
     * 根据字段的类型，把值转换为SQL中的表达式<br>
     * 时间戳和日期使用转换函数，数字直接使用，其他的加上单引号
     *
     * @param value
     * @param field
     * @return
     */
    private String getStringValueInWhere(String value, String field) {
        // Columns not in the type map get a null type and fall through to a quoted string.
        VciFieldTypeEnum fieldTypeEnum = this.allFieldTypeMap.get(field.toLowerCase());
        //如果是时间戳，这里特殊处理
        if ("ts".equals(field.toLowerCase())) {
            return "to_timestamp('" + escapeSqlValue(value) + "', '" + DATETIME_FORMAT + ".ff')";
        }

        // The converter parses the text and re-emits it in a fixed pattern that matches the Oracle
        // format string passed alongside it.
        DateConverter dateConverter = new DateConverter();
        //日期类型的处理
        if (VciFieldTypeEnum.VTDateTime.equals(fieldTypeEnum)) {
            dateConverter.setAsText(value);
            return "to_date('" + dateConverter.getAsText("yyyy-MM-dd HH:mm:ss") + "','" + DATETIME_FORMAT + "')";
        } else if (VciFieldTypeEnum.VTDate.equals(fieldTypeEnum)) {
            dateConverter.setAsText(value);
            return "to_date('" + dateConverter.getAsText("yyyy-MM-dd") + "','" + DATE_FORMAT + "')";
        } else if (VciFieldTypeEnum.VTDouble.equals(fieldTypeEnum) || VciFieldTypeEnum.VTLong.equals(fieldTypeEnum) ||
                VciFieldTypeEnum.VTInteger.equals(fieldTypeEnum)) {
            // Numbers are emitted bare only when NumberUtils.isCreatable accepts them. For
            // example, "12.5" stays 12.5 and "abc" becomes 'abc'.
            if (org.apache.commons.lang3.math.NumberUtils.isCreatable(value.trim())) {
                return value;
            }
            return "'" + escapeSqlValue(value) + "'";
        } else {
            return "'" + escapeSqlValue(value) + "'";
        }
    }

    /**
     * 把逗号分隔的多个值转换为in中的值，每个值和普通的值一样处理，可以用单引号括起来
     *
     * @param values       形如 a,b 或 'a','b'
     * @param field        字段
     * @param isReferField 是否参照的字段
     * @return 形如 'a','b'
     */
    private String getInValuesInWhere(String values, String field, boolean isReferField) {
        // Each match is either a quoted item with its doubled quotes restored or an unquoted run
        // up to the next comma, trimmed. For example, "a, 'b,c', 'it''s'" becomes
        // 'a','b,c','it''s' for a string column.
        List<String> valueSqlList = new ArrayList<>();
        Matcher matcher = IN_VALUE_PATTERN.matcher(values);
        while (matcher.find()) {
            String value = matcher.group(1) != null ? matcher.group(1).replace("''", "'") : matcher.group(2).trim();
            valueSqlList.add(isReferField ? "'" + escapeSqlValue(value) + "'" : getStringValueInWhere(value, field));
        }
        return String.join(",", valueSqlList);
    }

    /**
     * 把值中的单引号转义，用于放在SQL的字符串常量中
     *
     * @param value 值
     * @return 转义后的值
     */
    private static String escapeSqlValue(String value) {
        // Null passes through unchanged. Only single quotes are doubled, so O'Neil becomes
        // O''Neil.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 因为需要做引用和枚举处理，所以把初始化路线放在了这一步<br>
     */
    private void initSelectSql() throws VciBaseException {
        //第一步匹配查询字段名
        if (!CollectionUtils.isEmpty(this.allFieldNameMap)) {
            // Nothing happens when no columns were found, which leaves selectFieldSql and
            // linkTableSql as they were.
            String tableName = this.getTableName();

            //表昵称取表名中第一个下划线后面的部分，再加上0
            if (StringUtils.isBlank(this.getTableNick())) {
                if (tableName.contains("_")) {
                    this.setTableNick(tableName.substring(tableName.indexOf("_") + 1));
                } else {
                    this.setTableNick(tableName);
                }
                this.setTableNick(this.getTableNick() + "0");
            }
            StringBuilder sb = new StringBuilder();
            sb.append("select").append(SPACE);
            //必须放在select后面
            if (this.isDistinct()) {
                sb.append("DISTINCT").append(SPACE);
            }
            // Each column is written as NICK.COLUMN in upper case, with XmlType columns calling
            // getclobval(). Compatibility mode adds " as col" aliases, which the Oracle paging
            // branch reads back.
            this.allFieldNameMap.forEach((k, v) -> {
                sb.append(this.getTableNick()).append(".").append(k.toUpperCase()).
                        append(xmlTypeFieldList.contains(k.toLowerCase(Locale.ROOT)) ? ".getclobval()" : "").
                        append(USER_TABLE_COMPATIBILITY ? " as " + k : SPACE).
                        append(",").append(SPACE);
            });

            // Extend expressions are inserted verbatim with their alias.
            if (!CollectionUtils.isEmpty(this.extendFieldMap)) {
                this.extendFieldMap.forEach((k, v) -> {
                    sb.append(SPACE).append(k).append(SPACE).append("as").append(SPACE).append(v).append(SPACE).append(",").append(SPACE);
                });
            }

            //处理参照的字段，拼接查询的字段和关联的表
            StringBuilder joinSqlSb = new StringBuilder();
            // Holds the join aliases already emitted, so several display fields that refer through
            // the same property share one left join.
            Set<String> joinedFieldSet = new HashSet<>();
            if (!CollectionUtils.isEmpty(this.referFieldInfoList)) {
                this.referFieldInfoList.stream().forEach((s) -> {
                    // referColumn must look like "property.column", and a blank value or one
                    // without a dot throws.
                    String exp = s.getReferBtmTypeExp();
                    if (StringUtils.isBlank(exp)) {
                        throw new VciBaseException("{0}中属性{1}的注解中referColumn为空",
                                new Object[]{this.doClass.getName(), s.getShowReferFieldName()});
                    } else if (!exp.contains(".")) {
                        throw new VciBaseException("{0}中属性{1}的注解中referColumn的格式不正确，必须为xxx.yy方" +
                                "式，xxx是当前对象中使用参照的属性名称，yy是参照的业务类型中的字段名称",
                                new Object[]{this.doClass.getName(), s.getShowReferFieldName()});
                    } else {
                        // The text is split at the first dot. For example, "creator.name" gives
                        // the property creator and the referenced column name.
                        String thisFieldName = exp.substring(0, exp.indexOf("."));
                        String thisFieldNameLow = thisFieldName.toLowerCase().trim();
                        String referBtmTypeFieldName = exp.substring(exp.indexOf(".") + 1);

                        //这里首先要判断当前字段是否在那个引用字段的map里面，如果不在，表明不存在
                        //主要判断是否配置了指定的内容呢
                        if (this.useReferMap.containsKey(thisFieldNameLow)) {
                            //拿到引用的业务类型，和需要关联的表
                            s.setReferBtmType(this.useReferMap.get(thisFieldNameLow));
                            String primaryKey = OID_FIELD;
                            // In compatibility mode the table, the referenced column and the
                            // primary key are translated through the "btm${vcicomplibitysep}field"
                            // keys. A business type with no mapping falls back to the normal table
                            // name.
                            if (USER_TABLE_COMPATIBILITY) {
                                //根据业务类型的名字查询对应的表名的名称
                                String referBtmTypeLower = s.getReferBtmType().toLowerCase().trim();
                                if (USER_TABLE_COMPATIBILITY_BTM_MAP.containsKey(referBtmTypeLower)) {
                                    s.setReferTableName(USER_TABLE_COMPATIBILITY_BTM_MAP.get(referBtmTypeLower));
                                    String fieldKey = referBtmTypeLower + USER_TABLE_COMPATIBILITY_FIELD_SEP +
                                            referBtmTypeFieldName.trim().toLowerCase();

                                    if ((USER_TABLE_COMPATIBILITY_FIELD_MAP.containsKey(fieldKey))) {
                                        referBtmTypeFieldName = USER_TABLE_COMPATIBILITY_FIELD_MAP.get(fieldKey);
                                    }

                                    String primaryKeyCompa = referBtmTypeLower + USER_TABLE_COMPATIBILITY_FIELD_SEP +
                                            primaryKey;
                                    if ((USER_TABLE_COMPATIBILITY_FIELD_MAP.containsKey(primaryKeyCompa))) {
                                        primaryKey = USER_TABLE_COMPATIBILITY_FIELD_MAP.get(primaryKeyCompa);
                                    }

                                    // The join column is replaced by the mapped primary key only
                                    // when valueField is oid, ignoring case.
                                    if (OID_FIELD.equalsIgnoreCase(s.getReferBtmTypeField())) {
                                        //如果是主键，会根据映射关系转换名称
                                        s.setReferBtmTypeField(primaryKey);
                                    }

                                } else {
                                    //如果不存在映射的表名，则还是进行获取表名操作
                                    s.setReferTableName(VciBaseUtil.getTableName(s.getReferBtmType()));
                                }

                            } else {
                                s.setReferTableName(VciBaseUtil.getTableName(s.getReferBtmType()));
                            }
                            s.setUseReferFieldName(thisFieldName);
                            // The left side of the join is the column whose property equals the
                            // referring property ignoring case. If there is none, the lowercased
                            // property name is used.
                            s.setUseReferDbFieldName(this.allFieldNameMap.entrySet().stream().filter(entry -> thisFieldName.equalsIgnoreCase(entry.getValue())).map(Map.Entry::getKey).findFirst().orElse(thisFieldNameLow));
                            //类型的注解格式匹配正确
                            sb.append(thisFieldNameLow).append(".").append(referBtmTypeFieldName).append(SPACE).append("as")
                                    .append(SPACE).append(s.getShowReferFieldName()).append(",").append(SPACE);
                            //同一个参照字段只关联一次
                            if (!joinedFieldSet.contains(thisFieldNameLow)) {
                                // Produces " left join <referTable> creator on nick.<column> =
                                // creator.<valueField or primary key> ". A blank valueField falls
                                // back to the primary key.
                                joinSqlSb.append(" left join ").append(s.getReferTableName()).append(SPACE).
                                        append(thisFieldNameLow).append(SPACE).append("on").
                                        append(SPACE).append(this.getTableNick()).append(".").
                                        append(s.getUseReferDbFieldName()).append(SPACE).append("=").
                                        append(SPACE).append(thisFieldNameLow).append(".")
                                        .append(StringUtils.isBlank(s.getReferBtmTypeField()) ? primaryKey :
                                                s.getReferBtmTypeField()).
                                        append(SPACE);
                                joinedFieldSet.add(thisFieldNameLow);
                            }
                        } else {
                            // Here no join is created, so the alias needs a join supplied another
                            // way, such as through addLinkTableSql.
                            if (USER_TABLE_COMPATIBILITY) {
                                //如果是属于兼容的模式，这里不判断是否存在相应的对应关系了
                                sb.append(thisFieldNameLow).append(".").append(referBtmTypeFieldName).append(SPACE).append("as")
                                        .append(SPACE).append(s.getShowReferFieldName()).append(",").append(SPACE);
                            } else {
                                // Outside compatibility mode, a reference through an unannotated
                                // property is a configuration error.
                                throw new VciBaseException("{0}中属性{1}的注解中referColumn的内容不正确，使用参照的属性{2}不存在",
                                        new Object[]{this.doClass.getName(), s.getShowReferFieldName(), thisFieldName});
                            }
                        }
                    }
                });
            }

            // Joins on nameoid so that the WHERE filter on releaseobj.oid can keep only released
            // objects.
            if (this.queryWrapperOption.getThisObjectQueryRevision() && this.queryWrapperOption.getThisObjectQueryRelease()) {
                joinSqlSb.append(" left join ").append("vcibt_releasedobj").append(SPACE).
                        append("releaseobj").append(SPACE).append("on").
                        append(SPACE).append(this.getTableNick()).append(".").
                        append("nameoid").append(SPACE).append("=").
                        append(SPACE).append("releaseobj").append(".")
                        .append("nameoid").
                        append(SPACE);
            }

            // Every item ends in ", ", so after trimming the final comma is cut and a single space
            // is kept.
            this.selectFieldSql = sb.toString().trim();
            if (this.selectFieldSql.endsWith(",")) {
                this.selectFieldSql = this.selectFieldSql.substring(0, (this.selectFieldSql.length() - 1)) + SPACE;
            }


            // Replaces any earlier join text, including joins added through addLinkTableSql.
            this.linkTableSql = joinSqlSb.toString();
        }
    }

    public String getTableName() {
        // VciLinkType takes priority over VciBtmType, and a blank tableName falls back to the
        // derived name. Without either annotation, a trailing "DO" is cut from the simple name, so
        // PartDO gives the table for Part.
        if (this.doClass.isAnnotationPresent(VciLinkType.class)) {
            VciLinkType linkType = this.doClass.getDeclaredAnnotation(VciLinkType.class);
            String tableName = linkType.tableName();
            if (StringUtils.isBlank(tableName)) {
                return VciBaseUtil.getLinkTableName(linkType.name());
            } else {
                return tableName;
            }
        } else if (this.doClass.isAnnotationPresent(VciBtmType.class)) {
            VciBtmType btmType = this.doClass.getDeclaredAnnotation(VciBtmType.class);
            String tableName = btmType.tableName();
            if (StringUtils.isBlank(tableName)) {
                return VciBaseUtil.getTableName(btmType.name());
            } else {
                return tableName;
            }
        } else {
            String name = this.doClass.getSimpleName();
            //业务类型名字
            if (name.endsWith("DO")) {
                name = name.substring(0, name.length() - 2);
            }
            return VciBaseUtil.getTableName(name);
        }
    }

    /**
     * 初始化Map，防止出现null的情况
     */
    private void initMap() {
        // Each initFieldNameMap run starts from empty maps, so repeated wrapping rebuilds
        // everything from the class.
        if (this.allFieldNameMap == null) {
            this.allFieldNameMap = new HashMap<>();
        } else {
            this.allFieldNameMap.clear();
        }

        if (this.allFieldTypeMap == null) {
            this.allFieldTypeMap = new HashMap<>();
        } else {
            this.allFieldTypeMap.clear();
        }

        if (this.referFieldInfoList == null) {
            this.referFieldInfoList = new ArrayList<>();
        } else {
            this.referFieldInfoList.clear();
        }
        if (this.useReferMap == null) {
            this.useReferMap = new HashMap<>();
        } else {
            this.useReferMap.clear();
        }

        if (this.enumFieldMap == null) {
            this.enumFieldMap = new HashMap<>();
        } else {
            this.enumFieldMap.clear();
        }
    }


    /**
     * The class-level flags are read before the field walk because they decide which version,
     * lifecycle and secret columns are kept.
     */
    public void initFieldNameMap() {
        //初始化Map，防止出现null的情况
        this.initMap();
        //根据实体类型，取到所有的字段
        List<Field> allField = VciBaseUtil.getAllFieldForObj(this.doClass);
        //这里使用版本，生命周期和密级序列化的方式来对字段进行忽略
        boolean hasRevisionManage = this.getRevisionManage();
        // The option is only switched on here and never reset to false.
        if (hasRevisionManage) {
            this.queryWrapperOption.setThisObjectQueryRevision(true);
        }

        boolean hasLifeCycleManage = this.getLifeCycleManage();
        if (hasLifeCycleManage) {
            this.queryWrapperOption.setThisObjectQueryLifeCycle(true);
        }

        boolean hasSecretManage = this.getSecretManage();
        // Secret filtering is forced off for classes that are not secretAble. Otherwise the
        // default is applied only when the option is still unset.
        if (!hasSecretManage) {
            //密级强制为不启用
            this.queryWrapperOption.setThisObjectQuerySecret(false);
        } else {
            if (this.queryWrapperOption.getThisObjectQuerySecret() == null) {
                //一般情况下，采用默认
                this.queryWrapperOption.setThisObjectQuerySecret(DEFAULT_QUERY_SECRET);
            }
        }


        if (allField != null && allField.size() > 0) {
            // The label lets the filter below skip straight to the next field.
            field:
            for (Field field : allField) {
                field.setAccessible(true);
                // The @Id property name becomes the key used by the tree queries' connect-by and
                // oid subqueries.
                if (field.isAnnotationPresent(Id.class)) {
                    this.oidFieldName = field.getName();
                }

                // serialVersionUID is skipped, and only fields of basic types become columns.
                if (!field.getName().equals("serialVersionUID")) {
                    Class fieldTypeClass = field.getType();
                    if (VciBaseUtil.isBasicType(fieldTypeClass)) {
                        String fieldName = field.getName();
                        //未启用版本、生命周期或密级管理时忽略对应的字段，兼容模式下不忽略版本和生命周期的字段
                        if ((!hasRevisionManage && REVISION_MANAGE_FIELD_MAP.containsKey(fieldName.toLowerCase())
                                && !USER_TABLE_COMPATIBILITY) ||
                                (!hasLifeCycleManage && LIFECYCLE_MANAGE_FIELD_MAP.containsKey(fieldName.toLowerCase())
                                        && !USER_TABLE_COMPATIBILITY) ||
                                (!hasSecretManage && SECRET_MANAGE_FIELD_MAP.containsKey(fieldName.toLowerCase()))) {
                            continue field;
                        }
                        // In compatibility mode the column name is then translated, for example
                        // lastr to islastr.
                        String clientBoAttrName = VciBaseUtil.getCboAttrNameFromField(field, this.doClass);
                        //兼容模式下转换为实际的字段名称，比如lastr对应islastr
                        if (USER_TABLE_COMPATIBILITY) {
                            clientBoAttrName = BASE_MODEL_COMPATIBILITY_MAP.getOrDefault(clientBoAttrName, clientBoAttrName);
                        }
                        // A Transient field is never selected as a column. It is only recorded as
                        // reference info when its referColumn contains a dot.
                        if (field.isAnnotationPresent(Transient.class)) {
                            Transient trans = field.getAnnotation(Transient.class);
                            //配置了参照列的字段，记录为参照的字段
                            if (StringUtils.isNotBlank(trans.referColumn()) && trans.referColumn().contains(".")) {

                                VciReferFieldInfo vciReferFieldInfo = new VciReferFieldInfo();
                                vciReferFieldInfo.setShowReferFieldName(fieldName);
                                vciReferFieldInfo.setShowReferDbFieldName(clientBoAttrName);
                                vciReferFieldInfo.setReferBtmTypeExp(trans.referColumn());
                                vciReferFieldInfo.setReferBtmTypeField(trans.valueField());

                                this.referFieldInfoList.add(vciReferFieldInfo);
                            }
                            //为了兼容性
                            if (USER_TABLE_COMPATIBILITY && "lctid".equalsIgnoreCase(fieldName)) {
                                this.allFieldTypeMap.put("lctid", VciFieldTypeEnum.VTString);
                            }

                            //瞬态的字段不作为查询的字段
                            continue;
                        }

                        //现在不做驼峰命名字段的处理
                        this.allFieldNameMap.put(clientBoAttrName.toLowerCase().trim(), field.getName());
                        //如果是xml字段
                        if (field.isAnnotationPresent(XmlType.class)) {
                            this.xmlTypeFieldList.add(clientBoAttrName.toLowerCase(Locale.ROOT).trim());
                        }

                        // An explicit VciFieldType wins. Otherwise the Java type decides, and Date
                        // maps to VTDateTime, so VTDate only arises through the annotation.
                        VciFieldTypeEnum fieldTypeEnum = null;
                        //如果存在自定义类型，则直接采用自定义的即可
                        if (field.isAnnotationPresent(VciFieldType.class)) {
                            VciFieldType vciFieldType = field.getAnnotation(VciFieldType.class);
                            //这个地方后面需要注意，如果更改了，需要同步配置
                            fieldTypeEnum = VciFieldTypeEnum.forValue(vciFieldType.value().name());
                        } else {
                            if (VciBaseUtil.inArray(new Object[]{Double.class, double.class}, fieldTypeClass)) {
                                fieldTypeEnum = VciFieldTypeEnum.VTDouble;
                            } else if (VciBaseUtil.inArray(new Object[]{Integer.class, int.class}, fieldTypeClass)) {
                                fieldTypeEnum = VciFieldTypeEnum.VTInteger;
                            } else if (VciBaseUtil.inArray(new Object[]{Long.class, long.class}, fieldTypeClass)) {
                                fieldTypeEnum = VciFieldTypeEnum.VTLong;
                            } else if (Date.class.equals(fieldTypeClass)) {
                                fieldTypeEnum = VciFieldTypeEnum.VTDateTime;
                            } else {//默认采用字符串的格式
                                fieldTypeEnum = VciFieldTypeEnum.VTString;
                            }
                        }
                        this.allFieldTypeMap.put(clientBoAttrName.toLowerCase().trim(), fieldTypeEnum);


                        //枚举字段
                        if (field.isAnnotationPresent(VciUseEnum.class)) {
                            VciUseEnum useEnum = field.getAnnotation(VciUseEnum.class);
                            // Keyed by the display field that shows the enum text.
                            this.enumFieldMap.put(useEnum.showTextField(), useEnum.value());
                        }

                        //参照字段
                        if (field.isAnnotationPresent(VciUseRefer.class)) {
                            VciUseRefer useRefer = field.getAnnotation(VciUseRefer.class);
                            // Keyed by the lowercased property name, which initSelectSql matches
                            // against the first part of each referColumn.
                            this.useReferMap.put(fieldName.toLowerCase().trim(), useRefer.value());
                        }
                    }
                }
            }
        }
    }

    /**
     * 定义从父到子的查询，支持指定上级属性和链接类型两种方式<br>
     * 查询所有层级时使用start with ... connect by prior<br>
     * <p>
     * 默认情况下，只会查询最新版本
     *
     * @param treeQueryObject   树形查询的对象
     * @param parentQueryOption 上级查询的配置
     */
    public void parentQueryChild(TreeQueryObject treeQueryObject,
                                 VciParentQueryOption parentQueryOption) {
        // A null query object is treated as a query for the roots with default flags.
        if (treeQueryObject == null) {
            treeQueryObject = new TreeQueryObject();
        }


        // The new option replaces the current one. Querying all revisions turns off both the
        // latest-version and the release filters.
        VciQueryWrapperOption queryWrapperOption = new VciQueryWrapperOption();
        //查询所有版本时不限制最新版本和发布状态
        if (treeQueryObject.isQueryAllRev()) {
            queryWrapperOption.setThisObjectQueryLastRevision(false);
            queryWrapperOption.setThisObjectQueryRelease(false);
        }

        // Conditions are taken from the tree query object's map in place of the current ones.
        this.conditionMap = treeQueryObject.getConditionMap();
        //这里是不做分页的，所以提前先设定一下不分页的页数
        this.pageHelper = new PageHelper(-1);
        this.queryWrapperOption = queryWrapperOption;

        // There are two modes: a parent property on the same table, or a link table holding from
        // and to oids.
        if (parentQueryOption != null && !parentQueryOption.isLinkTypeFlag() &&
                StringUtils.isNotBlank(parentQueryOption.getParentFieldName())) {
            //采用的是父子的一属性关联的特性
            if (StringUtils.isNotBlank(treeQueryObject.getParentOid())) {
                //存在父主键
                if (treeQueryObject.isQueryAllLevel()) {
                    // For all levels under a parent, this adds "start with nick.parent = 'p'
                    // connect by prior nick.<oid> = nick.parent" after the WHERE text. The nick
                    // must already exist from an earlier wrap.
                    this.addCustomSql("startwithparent" + parentQueryOption.getParentFieldName(), "${no_or_and} " +
                            "start with " + this.getTableNick() + "." + parentQueryOption.getParentFieldName() + " = '" +
                            escapeSqlValue(treeQueryObject.getParentOid().trim()) + "' connect by prior " +
                            this.getTableNick() + "." + this.getOidFieldName() + " = " +
                            this.getTableNick() + "." + parentQueryOption.getParentFieldName());
                } else {
                    // For one level, the children are the rows whose parent property equals the
                    // given oid.
                    this.eq(parentQueryOption.getParentFieldName(), treeQueryObject.getParentOid());
                }
            } else {
                //取出根节点的数据
                if (treeQueryObject.isQueryAllLevel()) {
                    // Without a parent oid, the hierarchy starts at the rows whose parent property
                    // is null.
                    this.addCustomSql("startwithparent" + parentQueryOption.getParentFieldName(), "${no_or_and}" +
                            "start with " + this.getTableNick() + "." + parentQueryOption.getParentFieldName() + " is null " +
                            "connect by prior " + this.getTableNick() + "." + this.getOidFieldName() + " = " +
                            this.getTableNick() + "." + parentQueryOption.getParentFieldName());
                } else {
                    // One level of roots is simply the rows with a null parent.
                    this.isNull(parentQueryOption.getParentFieldName());
                }
            }
        } else if (parentQueryOption != null && parentQueryOption.isLinkTypeFlag() &&
                StringUtils.isNotBlank(parentQueryOption.getLinkTypeName())) {
            //是链接类型的关联方式
            //子查询是SQL，不是in的值，所以作为自定义SQL
            if (treeQueryObject.isQueryAllLevel()) {
                // With the from-to flag, it selects f_oid starting from rows whose t_oid equals
                // the parent and connects prior f_oid to t_oid. Without the flag, the ends are
                // swapped. The key is the oid field name, so it replaces an earlier fragment under
                // that key.
                this.addCustomSql(this.getOidFieldName(), this.getTableNick() + "." + this.getOidFieldName() + " in ( select " +
                        (parentQueryOption.isQueryFromToFlag() ? " f_oid " : " t_oid ") + " from " +
                        VciBaseUtil.getLinkTableName(parentQueryOption.getLinkTypeName()) + " start with " +
                        (parentQueryOption.isQueryFromToFlag() ? " t_oid " : " f_oid ") + (StringUtils.isNotBlank(treeQueryObject.getParentOid()) ?
                        " = '" + escapeSqlValue(treeQueryObject.getParentOid().trim()) + "'" : " is null ") + " connect by prior " +
                        (parentQueryOption.isQueryFromToFlag() ? " f_oid = t_oid " : "t_oid = f_oid ") + ") ");
            } else {
                // For one level it is a plain subquery. With the from-to flag, f_oid is taken
                // where t_oid equals the parent, or where it is null when no parent is given.
                this.addCustomSql(this.getOidFieldName(), this.getTableNick() + "." + this.getOidFieldName() + " in ( select " +
                        (parentQueryOption.isQueryFromToFlag() ? " f_oid " : " t_oid ") + " from " +
                        VciBaseUtil.getLinkTableName(parentQueryOption.getLinkTypeName()) + " where " +
                        (parentQueryOption.isQueryFromToFlag() ? " t_oid " : " f_oid ") + (StringUtils.isNotBlank(treeQueryObject.getParentOid()) ?
                        " = '" + escapeSqlValue(treeQueryObject.getParentOid().trim()) + "'" : " is null ") + ") ");
            }
        }//如果属于其他状态，则直接忽略，没有上级查询的特征
        //生成对应的SQL语句
        this.wrapperSql();
    }

    /**
     * 子查父，同样的值兼容两种参数，分别是指定属性的上级和指定链接类型
     *
     * @param parentQueryOption
     */
    public void childQueryParent(VciParentQueryOption parentQueryOption) {
        VciBaseUtil.alertNotNull(parentQueryOption, "上级查询配置");
        // Gives either " = 'oid'" for a given from oid or " is null" when it is blank.
        String valueSql = StringUtils.isNotBlank(parentQueryOption.getfOid()) ? " = '" + escapeSqlValue(parentQueryOption.getfOid()) +
                "'" : " is null";

        // Walks upward from the row itself when hasSelf is set, otherwise from its parent found by
        // a subquery. It always uses the fixed oid column. The WHERE text is only rebuilt at the
        // next initWhereSql or getSelectFieldSql.
        if (!parentQueryOption.isLinkTypeFlag() && StringUtils.isNotBlank(parentQueryOption.getParentFieldName())) {
            //子查父
            this.addCustomSql("startwithchild" + parentQueryOption.getParentFieldName(), "${no_or_and}" +
                    "start with " + this.getTableNick() + "." + (parentQueryOption.isHasSelf() ?
                    OID_FIELD + valueSql :
                    OID_FIELD + " = (select " + parentQueryOption.getParentFieldName() + " from " + this.getTableName() +
                            " where oid " + valueSql + ") ") + " " +
                    "connect by prior " + this.getTableNick() + "." + parentQueryOption.getParentFieldName() + " = " +
                    this.getTableNick() + "." + OID_FIELD + " ");
        } else {
            // With the from-to flag, it selects t_oid starting at f_oid equal to the value and
            // connects prior t_oid to f_oid. Without the flag, the ends are swapped.
            if (parentQueryOption.isLinkTypeFlag()) {
                this.addCustomSql(this.getOidFieldName(), this.getTableNick() + "." + this.getOidFieldName() + " in ( select " +
                        (parentQueryOption.isQueryFromToFlag() ? "t_oid " : "f_oid") + " from " +
                        VciBaseUtil.getLinkTableName(parentQueryOption.getLinkTypeName()) + " start with " +
                        (parentQueryOption.isQueryFromToFlag() ? " f_oid " : " t_oid") + valueSql +
                        " connect by prior " + (parentQueryOption.isQueryFromToFlag() ? " t_oid = f_oid " :
                        "f_oid = t_oid ") + ") ");
            } else {
                //传递的参数错误
                throw new VciBaseException("parentQueryOption参数错误，要么是指定上级的属性，要么是链接类型的方式");
            }
        }

    }

    /**
     * Only a VciBtmType with secretAble set enables secret grading.
     */
    private boolean getSecretManage() {
        if (this.doClass.isAnnotationPresent(VciBtmType.class)) {
            VciBtmType vciBtmType = this.doClass.getDeclaredAnnotation(VciBtmType.class);
            return vciBtmType.secretAble();
        } else {
            return false;
        }
    }

    /**
     * A lifecycle counts only when it is non-blank and is not "defaultLC", ignoring case.
     */
    private boolean getLifeCycleManage() {
        if (this.doClass.isAnnotationPresent(VciBtmType.class)) {
            VciBtmType vciBtmType = this.doClass.getDeclaredAnnotation(VciBtmType.class);
            if (StringUtils.isNotBlank(vciBtmType.lifeCycle()) && !"defaultLC".equalsIgnoreCase(vciBtmType.lifeCycle())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Either a revision rule name or the revisionRuleInput flag turns on revision management.
     */
    private boolean getRevisionManage() {
        if (this.doClass.isAnnotationPresent(VciBtmType.class)) {
            VciBtmType vciBtmType = this.doClass.getDeclaredAnnotation(VciBtmType.class);
            if (StringUtils.isNotBlank(vciBtmType.revisionRule()) || vciBtmType.revisionRuleInput()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 转换conditionMap的键值对名称，保留原有的条件，<br>
     * 并把以属性名为key的条件按照对应的字段名再放一份
     *
     * @return
     */
    public Map<String, String> switchConditionMap() {
        // All conditions are copied, and each condition keyed by a property name is also added
        // under its column. For example, {"userName":"a"} with the column user_name also gains
        // "user_name":"a".
        Map<String, String> queryMap = new HashMap<>();
        if (!CollectionUtils.isEmpty(this.conditionMap)) {

            this.conditionMap.forEach((key, value) -> {
                queryMap.put(key, value);
            });
            this.allFieldNameMap.forEach((dbField, field) -> {
                if (this.conditionMap.containsKey(field)) {
                    queryMap.put(dbField, this.conditionMap.get(field));
                }
            });
        }
        return queryMap;
    }

    public String getLinkTableSql() {
        return this.linkTableSql;
    }

    public void setLinkTableSql(String linkTableSql) {
        this.linkTableSql = linkTableSql;
    }

    public void addLinkTableSql(String linkTableSql) {
        // Each call appends the fragment with spaces around it, so joins accumulate after the
        // generated ones.
        this.linkTableSql = this.linkTableSql + " " + linkTableSql + " ";
    }

    /**
     * 因为条件的拼接会有因为前后关系的影响，无法在第一次wrapper是完成<br>
     * 所以这里的初始化条件需要放在这里，这样在取查询语句的最后一部分的时候<br>
     * 才能拼接起来
     */
    public String getSelectFieldSql() {
        //初始化条件的SQL
        this.initWhereSql();
        // The paging prefix ends with an open "from (", which the suffix added by getWhereSql
        // closes.
        if (this.pageHelper != null && this.pageHelper.getLimit() > 0) {
            //如果是分页的情况，则拼接上前缀
            return this.selectPrefixForPage + this.selectFieldSql;
        }
        return this.selectFieldSql;
    }

    public void setSelectFieldSql(String selectFieldSql) {
        this.selectFieldSql = selectFieldSql;
    }

    /**
     * 由于关联的情况比较复杂，直接提供给予外部的方法，用于注入查询语句
     *
     * @param sql
     */
    public void appendSelectField(String sql) {
        // Appends one more select item after a comma. The paging prefix is added in front of the
        // result later by getSelectFieldSql.
        this.selectFieldSql = this.selectFieldSql + "," + sql;
    }

    /**
     * 由于关联的情况比较复杂，直接提供给予外部的方法，用于注入查询语句
     *
     * @param sql
     */
    public void appendSelectPagePrefix(String sql) {
        this.selectPrefixForPage = selectPrefixForPage + "," + sql;
    }


    /**
     * WHERE的部分是会在最后调用的时候，还需要对排序的sql和分页信息做拼接<br>
     * 所以写到了这个get方法里
     *
     * @return
     */
    public String getWhereSql() {
        // A blank WHERE becomes " 1 = 1 " so that the text after "where" is always a valid
        // condition.
        if (StringUtils.isBlank(this.whereSql)) {
            this.whereSql = " 1 = 1 ";
        }
        if (this.pageHelper != null && this.pageHelper.getLimit() > 0) {
            // ORDER BY goes inside the paged subquery, before the suffix. In Oracle that gives
            // "... cond order by x ) A where rownum < 31) where RN >= 21".
            return this.whereSql + (this.orderSql == null ? "" : this.orderSql) + (this.whereSubfixForPage == null ? "" : this.whereSubfixForPage);
        }
        //注意空格一定要注意
        return (StringUtils.isNotBlank(this.whereSql) ? this.whereSql : " 1= 1 ") + (this.orderSql == null ? "" : this.orderSql);
    }

    /**
     * Replaces any condition on the key with "( nick.key = 'a' or nick.key = 'b' )". An empty
     * collection leaves everything as it was.
     */
    public void wrapperForCollection(String key, Collection<String> list) {
        if (!CollectionUtils.isEmpty(list)) {
            //首先需要将外部的条件给去掉
            this.removeQueryMap(key);
            StringBuffer sb = new StringBuffer();
            sb.append("(");
            list.stream().forEach((s) -> sb.append(SPACE).append(this.getTableNick()).append(".").append(key).append(" = '")
                    .append(escapeSqlValue(s)).append("' or"));
            // Cutting the last two characters removes the trailing "or" before the closing
            // parenthesis.
            this.addCustomSql(key, sb.substring(0, sb.length() - 2) + " )");
        }
    }

    public void setWhereSql(String whereSql) {
        this.whereSql = whereSql;
    }

    public Map<String, String> getValuesMap() {
        return valuesMap;
    }

    public void setValuesMap(Map<String, String> valuesMap) {
        this.valuesMap = valuesMap;
    }

    /**
     * Set during the select step. Before the first wrap it is null, and the condition and tree
     * fragments that use it would contain "null.".
     */
    public String getTableNick() {
        return tableNick;
    }

    public void setTableNick(String tableNick) {
        this.tableNick = tableNick;
    }

    public String getOrderSql() {
        return orderSql;
    }

    public void setOrderSql(String orderSql) {
        this.orderSql = orderSql;
    }

    public String getOidFieldName() {
        return oidFieldName;
    }

    public void setOidFieldName(String oidFieldName) {
        this.oidFieldName = oidFieldName;
    }

    public VciQueryWrapperOption getQueryWrapperOption() {
        return queryWrapperOption;
    }

    public void setQueryWrapperOption(VciQueryWrapperOption queryWrapperOption) {
        this.queryWrapperOption = queryWrapperOption;
    }

    public boolean isDistinct() {
        return distinct;
    }

    public void setDistinct(boolean distinct) {
        this.distinct = distinct;
    }

    public Map<String, String> getCustomerSqlMap() {
        return customerSqlMap;
    }

    public void setCustomerSqlMap(Map<String, String> customerSqlMap) {
        this.customerSqlMap = customerSqlMap;
    }

    /**
     * Shows the generated SQL fragments next to their inputs, so one string shows both what was
     * asked for and what was built.
     */
    @Override
    public String toString() {
        return "VciQueryWrapperForDO{" +
                "conditionMap=" + conditionMap +
                ", customerSqlMap=" + customerSqlMap +
                ", oidFieldName='" + oidFieldName + '\'' +
                ", queryWrapperOption=" + queryWrapperOption +
                ", doClass=" + doClass +
                ", pageHelper=" + pageHelper +
                ", allFieldNameMap=" + allFieldNameMap +
                ", xmlTypeFieldList=" + xmlTypeFieldList +
                ", distinct=" + distinct +
                ", allFieldTypeMap=" + allFieldTypeMap +
                ", referFieldInfoList=" + referFieldInfoList +
                ", useReferMap=" + useReferMap +
                ", enumFieldMap=" + enumFieldMap +
                ", linkTableSql='" + linkTableSql + '\'' +
                ", selectFieldSql='" + selectFieldSql + '\'' +
                ", selectPrefixForPage='" + selectPrefixForPage + '\'' +
                ", whereSql='" + whereSql + '\'' +
                ", orderSql='" + orderSql + '\'' +
                ", whereSubfixForPage='" + whereSubfixForPage + '\'' +
                ", valuesMap=" + valuesMap +
                ", tableNick='" + tableNick + '\'' +
                '}';
    }
}
