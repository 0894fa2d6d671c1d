/*
 * Prepares business data objects and link objects before they are persisted. It fills audit
 * fields, enforces the required, unique and secret-level rules declared through Column and
 * VciBtmType annotations, and assigns revision, version and lifecycle values. Single add, batch
 * add, edit and the up-revision and up-version entry points all pass through setBaseFieldValue,
 * the field filters and checkUniqueValues with checkFieldNotUnique. Revision-managed types also go
 * through wrapperFristRevision, wrapperRevisionModel or wrapperVersionModel, which read and reset
 * earlier rows through the optional revision service. Annotation lookups are cached in static maps
 * shared by every instance, and the class also builds tree query wrappers and turns flat object
 * lists into Tree nodes.
 */
package com.taltatro.starter.revision.service;

import com.taltatro.starter.revision.bo.TreeWrapperOptions;
import com.taltatro.starter.revision.model.ReleasedObjDO;
import com.taltatro.starter.revision.model.RevisionInfo;
import com.taltatro.starter.revision.provider.CommonAnnotationProvider;
import com.taltatro.starter.revision.provider.CommonLifeCycleProvider;
import com.taltatro.starter.revision.provider.CommonRevisionRuleProvider;
import com.taltatro.starter.web.annotation.Column;
import com.taltatro.starter.web.annotation.VciBtmType;
import com.taltatro.starter.web.annotation.VciColumnDefinition;
import com.taltatro.starter.web.enumpck.DataSecretEnum;
import com.taltatro.starter.web.enumpck.UserSecretEnum;
import com.taltatro.starter.web.exception.VciBaseException;
import com.taltatro.starter.web.model.BaseLinkModel;
import com.taltatro.starter.web.model.BaseModel;
import com.taltatro.starter.web.pagemodel.BaseResult;
import com.taltatro.starter.web.pagemodel.PageHelper;
import com.taltatro.starter.web.pagemodel.Tree;
import com.taltatro.starter.web.pagemodel.TreeQueryObject;
import com.taltatro.starter.web.service.VciSecretServiceI;
import com.taltatro.starter.web.util.BeanUtilForVCI;
import com.taltatro.starter.web.util.VciBaseUtil;
import com.taltatro.starter.web.util.VciDateUtil;
import com.taltatro.starter.web.wrapper.VciQueryWrapperForDO;
import com.taltatro.starter.web.wrapper.VciQueryWrapperOption;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * A Spring singleton, so the static caches and the injected collaborators are shared by every
 * caller. checkUserSecret, which checkDataSecret relies on, is not declared here and comes from
 * VciSecretServiceI.
 */
@Component
public class RevisionModelUtil implements VciSecretServiceI {

    /**
     * 日志记录器，方便后续使用
     */
    private Logger logger = LoggerFactory.getLogger(this.getClass());



    /**
     * DO实体对象中,表字段对应的注解信息,KEY为类名,值为属性名和中文名称的对应
     */
    public static volatile Map<String, Map<String,String>> modelColumnAnnotationMap = new ConcurrentHashMap<>();
    /**
     * DO实体对象中,VciBtmType对应的注解信息
     */
    public static volatile Map<String, VciBtmType> modelAnnotationMap = new ConcurrentHashMap<>();


    /**
     * 是否检查幂等
     */
    public static boolean CHECK_IDEMPOTENCE = false;

    /**
     * Optional because of required=false, so this reference is null when no such bean is
     * registered. wrapperRevisionModel, wrapperVersionModel, saveOldModel and saveOldModelVersion
     * test for that and throw a VciBaseException.
     */
    @Autowired(required = false)
    private VciRevisionServiceI revisionMapper;

    /**
     * Consulted only by wrapperRevisionValue, and only for rules other than the two built-in
     * letter and number rules; when it is null that method throws.
     */
    @Autowired(required = false)
    private CommonRevisionRuleProvider revisionRuleProvider;

    /**
     * Consulted only by wrapperLifeCycle, when the annotation names a lifecycle but gives no start
     * status; when it is null that method throws.
     */
    @Autowired(required = false)
    private CommonLifeCycleProvider lifeCycleProvider;

    @Autowired(required = false)
    private CommonAnnotationProvider annotationProvider;

    /**
     * 封装数据对象在保存到数据库之前的操作，此函数只适用于新增的情况，
     * 如果启用了版本管理将自动产生修订与版本数据，和设置初始生命周期
     * 警告,此函数不支持批量并且区分事务,批量或者其他模式请自行处理
     * @param baseModel 要持久化的数据对象
     * @throws VciBaseException 参数异常,规则异常
     */
    public void wrapperForAdd(BaseModel baseModel){
        // Both flags are false, so the required and unique checks run in create mode. A versioned
        // type gets a first revision unless copyFromVersion is already set, in which case the
        // next-revision path is taken instead.
        wrapperForAddOrUpVersion(baseModel,false,false);
    }

    /**
     * 批量新增
     * 自动填充基础字段,生命周期
     * 自动处理版本信息,
     * 自动处理加密等级
     * 非空,唯一性校验
     * 只有第一个对象会作为版本和生命周期的模板,所以不同类型的数据必须分批次处理
     *
     * @param baseModelCollection 需要批量插入数据库的数据对象,可为列表或者集合
     */
    public void wrapperForBatchAdd(Collection<? extends BaseModel> baseModelCollection){
        //集合中的每个对象的类型必须要一致
        VciBaseUtil.alertCollectionNotNull("要新增的数据对象",baseModelCollection);
        //取集合中的第一个对象,作为唯一性检查与一致性检查的模板
        BaseModel fristModel = baseModelCollection.iterator().next();

        //首先获取当前对象类型对应的制定注解,如果没有注解无法批量处理
        VciBtmType vciBtmType = getBtmTypeAnnotation(fristModel);
        // Everything below reads the annotation's name and flags, so a class without it cannot be
        // batch processed.
        if(vciBtmType==null){
            throw new VciBaseException("实体对象上没有添加VciBtmType注解");
        }

        //获取所有有Column注解的字段
        List<Field> hasColumnAnnoFields = filterHasColumnAnnoFields(VciBaseUtil.getAllFieldForObj(fristModel.getClass()));

        //获取非空校验的字段
        List<Field> checkNullFields = filterCheckNullFields(hasColumnAnnoFields);

        //获取唯一性校验的字段
        Map<Field,Boolean> checkUniqueFieldsMap = filterCheckUniqueFieldsHasUnCase(fristModel.getClass());

        //初始化存放唯一性校验的值列表
        Map<String, Set<Object>> unqiueFieldValueMap = new HashMap<>();

        // 获取当前人
        String creator = VciBaseUtil.getCurrentUserId();
        //当前时间
        Date currentDate = new Date();
        //获取名称
        String btmName = vciBtmType.name();

        //封装第一个对象的版本相关信息
        wrapperFristRevision(fristModel);

        //封装第一个对象的生命周期相关信息
        wrapperLifeCycle(fristModel);

        //是否做版本管理
        boolean manageRevision = isManageRevision(vciBtmType);

        //是否做生命周期管理
        boolean manageLifeCycle = isManageLifeCycle(vciBtmType);

        //是否校验密级
        boolean checkSecret = isCheckSecret(vciBtmType);

        //首先处理基本的属性,创建人/日期,修改人/日期
        //执行检查
        //处理版本信息
        //处理生命周期
        //处理密级信息
        baseModelCollection.stream().forEach(model -> {
            //检查模型是否为空
            VciBaseUtil.alertNotNull(model, "要添加的数据对象");
            //为基本属性赋值
            setBaseFieldValue(model,creator, currentDate, btmName);

            //非空字段的校验
            checkFieldsRequired(checkNullFields, model);
            // The value map is shared across the whole loop, so two models in the same batch with
            // the same unique value fail here before either reaches the database. edit=false means
            // no row is excluded from the database count.
            if (!CollectionUtils.isEmpty(checkUniqueFieldsMap)) {
                checkUniqueFieldsMap.forEach((field, unCase) -> {
                    //同时校验本批次内和数据库中的重复值
                    checkUniqueValues(field, unCase, model, unqiueFieldValueMap,false);
                });
            }
            //处理基础版本信息的赋值,但是不执行二次定版本信息
            if(manageRevision){
                // Each model keeps or receives its own object and revision keys. Only rules,
                // values and sequence numbers are copied from the first model, whose keys were
                // filled by wrapperFristRevision above.
                if (StringUtils.isBlank(model.getNameOid())) {
                    model.setNameOid(VciBaseUtil.getPk());
                }
                if (StringUtils.isBlank(model.getRevisionOid())) {
                    model.setRevisionOid(VciBaseUtil.getPk());
                }

                // Every model gets the first model's revision value, so a batch of three new
                // objects all start at the same revision, for example A or 1 under the built-in
                // letter or number rules.
                model.setRevisionRule(fristModel.getRevisionRule());
                model.setRevisionValue(fristModel.getRevisionValue());
                model.setRevisionSeq(1);
                model.setFirstR("1");
                model.setLastR("1");

                // Version fields are copied straight from the first model, even when its version
                // value stayed blank because its version rule was blank and wrapperFristRevision
                // skipped wrapperFristVersion.
                model.setVersionRule(fristModel.getVersionRule());
                model.setVersionValue(fristModel.getVersionValue());
                model.setVersionSeq(1);
                model.setLastV("1");
                model.setFirstV("1");
            }
            //处理生命周期状态的赋值
            if(manageLifeCycle){
                 // A model that already carries a status keeps it. The rest inherit the start
                 // status that wrapperLifeCycle resolved once for the first model, so the
                 // lifecycle service is called at most once per batch.
                 if(StringUtils.isBlank(model.getLcStatus())) {
                     model.setLcStatus(fristModel.getLcStatus());
                 }
            }

            //处理密级信息
            if(checkSecret){
                // checkDataSecret repeats the annotation test itself; the outer flag only skips
                // the call for types without secret control.
                checkDataSecret(model);
            }
        });
    }

    /**
     * 对实体对象的属性进行合规性检查,包括唯一性,非空,密级
     * @param baseModel 要持久化的模型对象
     */
    public void wrapperForEdit(BaseModel baseModel) {

        // Both the object and its primary key are required, because the unique checks below
        // exclude the row with this oid from the database count.
        VciBaseUtil.alertNotNull(baseModel,"要修改的数据对象",baseModel.getOid(),"数据的主键");
       //首先修改其ts/lastModifier/lastModifyTime
        Date currentDate = new Date();
        // ts, lastModifier and lastModifyTime are always overwritten, while creator and createTime
        // are left as the caller supplied them.
        baseModel.setTs(currentDate);
        baseModel.setLastModifier(VciBaseUtil.getCurrentUserId());
        baseModel.setLastModifyTime(currentDate);

        //获取当前对象类型对应的制定注解
        VciBtmType vciBtmType = getBtmTypeAnnotation(baseModel);
        //如果btmName属性为空,添加上
        if(StringUtils.isBlank(baseModel.getBtmname()) && vciBtmType!=null){
            // The type name is filled only when it is blank and the class is annotated; an
            // existing btmname is kept.
            baseModel.setBtmname(vciBtmType.name());
        }

        //获取所有注解对象中有Column注解的对象
        List<Field> hasColumnAnnoFields = filterHasColumnAnnoFields(baseModel);
        //校验非空字段,执行校验
        checkFieldsRequired(filterCheckNullFields(hasColumnAnnoFields),baseModel);
        //校验唯一字段
        Map<Field, Boolean> checkUniqueFields = filterCheckUniqueFieldsHasUnCase(hasColumnAnnoFields);
        // edit=true makes checkFieldNotUnique exclude this object's own oid, so saving an
        // unchanged unique value is not a duplicate. A new empty map per field means only the
        // database is consulted.
        if (!CollectionUtils.isEmpty(checkUniqueFields)) {
            checkUniqueFields.forEach((field, unCase) -> {
                checkUniqueValues(field, unCase, baseModel, new HashMap<>(),true);
            });
        }

        //校验密级信息
        checkDataSecret(baseModel);
    }


    /**
     * 批量修改
     * 自动填充修改人,修改时间
     * 自动处理加密等级
     * 非空,唯一性校验
     * 只有第一个对象的类型会用来获取校验规则,所以不同类型的数据必须分批次处理
     *
     * @param baseModelCollection 需要批量修改数据库的数据对象
     */
    public void wrapperForBatchEdit(List<? extends  BaseModel> baseModelCollection){
        //集合中的每个对象的类型必须要一致
        VciBaseUtil.alertCollectionNotNull("要修改的数据对象",baseModelCollection);
        //取集合中的第一个对象,作为唯一性检查与一致性检查的模板
        BaseModel fristModel = baseModelCollection.iterator().next();

        //首先获取当前对象类型对应的制定注解,如果没有注解无法批量处理
        VciBtmType vciBtmType = getBtmTypeAnnotation(fristModel);
        // Same template rule as batch add: the first model's class decides which fields are
        // checked for every model in the list.
        if(vciBtmType==null){
            throw new VciBaseException("实体对象上没有添加VciBtmType注解");
        }

        //获取所有有Column注解的字段
        List<Field> hasColumnAnnoFields = filterHasColumnAnnoFields(VciBaseUtil.getAllFieldForObj(fristModel.getClass()));

        //获取非空校验的字段
        List<Field> checkNullFields = filterCheckNullFields(hasColumnAnnoFields);

        //获取唯一性校验的字段
        Map<Field,Boolean> checkUniqueFieldsMap = filterCheckUniqueFieldsHasUnCase(fristModel.getClass());

        //初始化存放唯一性校验的值列表
        Map<String, Set<Object>> unqiueFieldValueMap = new HashMap<>();

        // 获取当前人
        String creator = VciBaseUtil.getCurrentUserId();
        //当前时间
        Date currentDate = new Date();
        //获取名称
        String btmName = vciBtmType.name();

        //是否校验密级
        boolean checkSecret = isCheckSecret(vciBtmType);

        //首先处理基本的属性,修改人/日期
        //执行检查
        //处理密级信息
        baseModelCollection.stream().forEach(model -> {
            //检查模型是否为空
            VciBaseUtil.alertNotNull(model, "要添加的数据对象");
            //为基本属性赋值
            setBaseFieldValueEdit(model,creator, currentDate);

            //非空字段的校验
            checkFieldsRequired(checkNullFields, model);
            // The shared value map catches duplicates within the batch, and edit=true excludes
            // each model's own row from the database count. A model that keeps its stored unique
            // value therefore passes, unless another model in the batch carries the same value.
            if (!CollectionUtils.isEmpty(checkUniqueFieldsMap)) {
                checkUniqueFieldsMap.forEach((field, unCase) -> {
                    //同时校验本批次内和数据库中的重复值
                    checkUniqueValues(field, unCase, model, unqiueFieldValueMap,true);
                });
            }
            //处理密级信息
            if(checkSecret){
                checkDataSecret(model);
            }
        });
    }

    /**
     * 封装数据对象在升级修订版本保存到数据库之前的操作，
     * 如果启用了版本管理将自动产生新的修订数据，和设置初始生命周期
     * 警告,此函数不支持批量并且区分事务,批量或者其他模式请自行处理
     * @param baseModel 要持久化的数据对象
     * @throws VciBaseException 参数异常,规则异常
     */
    public void wrapperForUpRevision(BaseModel baseModel){
        // upRevsion=true with upVersion=false sends a revision-managed object to
        // wrapperRevisionModel, which requires copyFromVersion to hold the oid of the previous
        // revision.
        wrapperForAddOrUpVersion(baseModel,true,false);
    }

    /**
     * 封装数据对象在升级版次保存到数据库之前的操作，
     * 如果启用了版次管理将自动产生新的版次数据，和设置初始生命周期
     * 警告,此函数不支持批量并且区分事务
     * @param baseModel
     * @throws VciBaseException
     */
    public void wrapperForUpVersion(BaseModel baseModel){
        // upVersion=true sends a revision-managed object to wrapperVersionModel whatever the other
        // flag says; the old version is located through copyFromVersion.
        wrapperForAddOrUpVersion(baseModel,true,true);
    }

    /**
     * 从接口传入的对象中复制数据到数据库模型中,
     * 会保留基础属性,如oid/nameOid/revisionOid/ts/creator/createTime/lastModifier/lastModifytime
     * @param dto
     * @param baseModel
     */
    public void copyFromDTO(Object dto,BaseModel baseModel){
        VciBaseUtil.alertNotNull(dto,"数据传输对象",baseModel,"数据库中的数据对象");
        // The snapshot is a plain BaseModel, so it holds only base-class properties. Only those
        // are restored after the DTO overwrites the target, and the business properties taken from
        // the DTO survive.
        BaseModel tempModel = new BaseModel();
        //库原有的对象基本属性对象复制
        BeanUtilForVCI.convert(baseModel, tempModel);
        //把传输层对象的属性复制到数据库中的对象
        BeanUtilForVCI.convert(dto, baseModel);
        //库原有属性复制还原
        BeanUtilForVCI.copyPropertiesIgnoreCase(tempModel, baseModel);

        // Restoring the snapshot also brought back the old id, name and description, so these
        // three are read from the DTO again. This keeps them editable while the other base fields
        // stay as stored.
        baseModel.setId(VciBaseUtil.getStringValueFromObject(VciBaseUtil.getValueFromField("id", dto)));
        baseModel.setName(VciBaseUtil.getStringValueFromObject(VciBaseUtil.getValueFromField("name", dto)));
        baseModel.setDescription(VciBaseUtil.getStringValueFromObject(VciBaseUtil.getValueFromField("description", dto)));
        tempModel = null;
    }

    /**
     * 从接口传入的对象中复制数据到数据库模型中,
     * 会保留父类属性,会和原数据库中的对象属性合并起来,一般为合并时使用
     * @param dto
     * @param baseModel
     */
    public void copyFromDTOIgnore(Object dto,BaseModel baseModel){
        // Same snapshot, overwrite and restore sequence as copyFromDTO, but all three copies use
        // copyPropertiesIgnoreCase, where copyFromDTO uses convert for the first two.
        VciBaseUtil.alertNotNull(dto,"数据传输对象",baseModel,"数据库中的数据对象");
        BaseModel tempModel = new BaseModel();
        //库原有的对象基本属性对象复制
        BeanUtilForVCI.copyPropertiesIgnoreCase(baseModel,tempModel);
        //把传输层对象的属性复制到数据库中的对象,忽略大小写
        BeanUtilForVCI.copyPropertiesIgnoreCase(dto,baseModel);
        //库原有属性复制还原
        BeanUtilForVCI.copyPropertiesIgnoreCase(tempModel,baseModel);

        baseModel.setId(VciBaseUtil.getStringValueFromObject(VciBaseUtil.getValueFromField("id", dto)));
        baseModel.setName(VciBaseUtil.getStringValueFromObject(VciBaseUtil.getValueFromField("name", dto)));
        baseModel.setDescription(VciBaseUtil.getStringValueFromObject(VciBaseUtil.getValueFromField("description", dto)));
        tempModel = null;
    }



    /**
     * 封装链接数据对象在保存到数据库之前的操作，此函数只适用于新增的情况，
     * 警告,此函数不支持批量并且区分事务
     * @param linkModel
     */
    public void wrapperForAddLink(BaseLinkModel linkModel) {
        VciBaseUtil.alertNotNull(linkModel,"要新增的链接类型数据对象");
        // The oid is generated only when blank. Creator, createTime, ts and the last-modified
        // fields are always overwritten with the current user and one shared timestamp.
        if(StringUtils.isBlank(linkModel.getOid())){
            linkModel.setOid(VciBaseUtil.getPk());
        }

        linkModel.setCreator(VciBaseUtil.getCurrentUserId());
        Date currentDate = new Date();
        linkModel.setCreateTime(currentDate);
        linkModel.setTs(currentDate);
        // lastModifier mirrors the creator just set, so a new link starts with creator and last
        // modifier equal and all three times identical.
        linkModel.setLastModifier(linkModel.getCreator());
        linkModel.setLastModifytime(currentDate);
    }

    /**
     * 封装链接数据对象在保存到数据库之前的操作，此函数只适用于新增的情况，
     * 警告,此函数不支持批量并且区分事务
     * @param linkModel
     */
    public void wrapperForAddLink(BaseLinkModel linkModel,BaseModel fromModel,BaseModel toModel) {
        // Audit fields are filled first and both ends are checked afterwards, so a null end fails
        // after the link has already been stamped.
        wrapperForAddLink(linkModel);
        VciBaseUtil.alertNotNull(fromModel, "链接类型from端",toModel,"链接类型to端");
        // The from end records its oid, type name and object key. The to end records the same
        // three plus its revision key, which the from end does not.
        linkModel.setFoid(fromModel.getOid());
        linkModel.setFbtmname(fromModel.getBtmname());
        linkModel.setFnameoid(fromModel.getNameOid());

        linkModel.setToid(toModel.getOid());
        linkModel.setTbtmname(toModel.getBtmname());
        linkModel.setTnameoid(toModel.getNameOid());
        linkModel.setTrevisionoid(toModel.getRevisionOid());
    }

    /**
     * 封装链接数据对象在保存到数据库之前的操作，此函数只适用于编辑的情况，
     * 警告,此函数不支持批量并且区分事务
     * @param linkModel
     */
    public void wrapperForEditLink(BaseLinkModel linkModel) {
        // Only ts, lastModifier and lastModifytime change; the link's ends and creator stay as
        // they are.
        VciBaseUtil.alertNotNull(linkModel, "要修改的链接类型数据对象");
        Date currentDate = new Date();
        linkModel.setTs(currentDate);
        linkModel.setLastModifier(VciBaseUtil.getCurrentUserId());
        linkModel.setLastModifytime(currentDate);
    }


    /**
     * 传入两个日期，判断两个日期是否一致
     * 需要精确到毫秒进行判断
     * 函数抛出异常为时间戳不一致,其他返回false
     *
     * @param dtoTs      传入的时间戳
     * @param doTs 数据库中的时间戳
     * @return true 相等，抛出异常不相等
     */
    public boolean checkTs(Date dtoTs, Date doTs) {
        // A missing timestamp gives false rather than an exception, so false means the dates could
        // not be compared, while a real mismatch throws.
        if (dtoTs == null || doTs == null) {
            return false;
        }
        // Equal epoch milliseconds return at once. Only otherwise are both dates formatted to
        // millisecond text and compared as strings.
        if (dtoTs.getTime() == doTs.getTime()) {
            return true;
        }
        String dtoTsString = VciDateUtil.date2Str(dtoTs, "yyyy-MM-dd HH:mm:ss.SSS");
        String doTsString = VciDateUtil.date2Str(doTs, "yyyy-MM-dd HH:mm:ss.SSS");
        // A mismatch throws with the message key tsNotEqual, so this method never returns false
        // for two non-null dates.
        if (dtoTsString.equalsIgnoreCase(doTsString)) {
            return true;
        } else {
            throw new VciBaseException("tsNotEqual");
        }
    }

    /**
     * 比较密级判断默认使用当前登录人的密级和数据密级进行比较，用户密级小于数据密级直接抛出异常，如果大于、等于允许修改
     *
     * @return 校验成功返回true
     * @throws VciBaseException 密级校验失败时信息
     */
    public boolean checkDataSecret(BaseModel baseModel) throws VciBaseException {
        VciBaseUtil.alertNotNull(baseModel,"要校验密级的数据对象");
        // The whole check applies only to types whose annotation has secretAble set; other types
        // pass without their secret grade being read.
        if(isCheckSecret(baseModel)) {
            //取当前用户的密级
            if(VciBaseUtil.getCurrentUserSecret().intValue() > 0) {
                // Reached only when the current user's secret level is above zero; a user at zero
                // or below skips the check. A missing data grade is set to DataSecretEnum.NONE on
                // the object itself, so the caller sees that change.
                if (baseModel.getSecretGrade() == null) {
                    baseModel.setSecretGrade(DataSecretEnum.NONE.getValue());
                }
                //获取当前用户的密级
                Integer userSecret = VciBaseUtil.getCurrentUserSecret();
                //判断数据密级是否满足当前用户密级的阅读要求
                if (!checkUserSecret(baseModel.getSecretGrade())) {
                    //当前用户的密级 {0}低于数据的密级{1}
                    throw new VciBaseException("当前用户的密级低于数据的密级，用户密级为"+ UserSecretEnum.getSecretText(userSecret.intValue()) + ",数据密级为"+DataSecretEnum.getSecretText(baseModel.getSecretGrade().intValue()));
                }
            }
        }
        // Always returns true; a failed check is reported only by the exception above.
        return true;
    }

    /**
     * 把实体对象存储在Release区
     * @param baseModel
     */
    public void saveRelease(BaseModel baseModel){
        VciBaseUtil.alertNotNull(baseModel,"数据对象");
        VciBtmType btmType = getBtmTypeAnnotation(baseModel);

        // Only revision-managed types are written to the release area. For any other type,
        // including a class without the annotation, the call does nothing.
        if(isManageRevision(btmType)) {
            VciBaseUtil.alertNotNull(baseModel.getOid(),"数据对象的主键",baseModel.getNameOid(),"对象的主键",baseModel.getRevisionOid(),"版本的主键");
            ReleasedObjDO releasedObjDO = new ReleasedObjDO();
            BeanUtilForVCI.convert(baseModel,releasedObjDO);
            // The type name comes from the annotation only when the record copied from the object
            // has none.
            if(StringUtils.isBlank(releasedObjDO.getBtmName())){
                releasedObjDO.setBtmName(btmType.name());
            }
            // The write goes through the revision service with no further checks here, so the
            // record is stored as converted from the object.
            revisionMapper.saveReleased(releasedObjDO);
        }
    }

    /**
     * 封装对象数据在保存到数据库之前的操作，适用于新增、升级修订版本和升级版次的情况，
     * 如果启用了版本管理将自动产生修订与版本数据，和设置初始生命周期
     * 警告,此函数不支持批量并且区分事务
     * @param baseModel 要持久化的数据对象
     * @throws VciBaseException 参数异常,规则异常
     */
    private void wrapperForAddOrUpVersion(BaseModel baseModel,boolean upRevsion,boolean upVersion) {
        // Order matters: base fields come first so that oid and btmname exist, then the required
        // and unique checks, the secret check and the lifecycle. Revision or version data come
        // last, because they may query and reset older rows.
        VciBaseUtil.alertNotNull(baseModel,"数据对象");
        //首先设置其oid/creator/createTime/ts/lastModifier/lastModifyTime/owner/btmname
        setBaseFieldValue(baseModel);
        //获取所有注解对象中有Column注解的对象
        List<Field> fields = VciBaseUtil.getAllFieldForObj(baseModel.getClass());
        if (!CollectionUtils.isEmpty(fields)) {
            // Same filter as filterHasColumnAnnoFields, written inline. A class without any Column
            // field skips both the required and the unique checks.
            List<Field> hasColumnAnnoFields = fields.stream().filter(field -> {
                return field.isAnnotationPresent(Column.class);
            }).distinct().collect(Collectors.toList());

            if (!CollectionUtils.isEmpty(hasColumnAnnoFields)) {
                //校验非空字段,执行校验
                List<Field> notNullFields = filterCheckNullFields(hasColumnAnnoFields);
                checkFieldsRequired(notNullFields, baseModel);

                //校验唯一字段
                Map<Field, Boolean> checkUniqueFields = filterCheckUniqueFieldsHasUnCase(hasColumnAnnoFields);
                if (!CollectionUtils.isEmpty(checkUniqueFields)) {
                    checkUniqueFields.forEach((field, unCase) -> {
                        // A fresh map per field and edit=false: duplicates are looked for only in
                        // the database and no row is excluded, so adding a value that is already
                        // stored fails.
                        checkUniqueValues(field, unCase, baseModel, new HashMap<>(), false);
                    });
                }
            }
        }

        //校验密级信息
        checkDataSecret(baseModel);

        //填充初始的生命周期
        wrapperLifeCycle(baseModel);

        // When upVersion is true a new version of the same revision is built. Otherwise a blank
        // copyFromVersion with upRevsion false gives a first revision, and anything else gives the
        // next revision of the object named by copyFromVersion. For example, wrapperForAdd with
        // copyFromVersion set still takes the next-revision branch.
        if(isManageRevision(baseModel)) {
            //不升级版次时,没有引用老版本并且不升级修订版本则创建首版本,否则升级修订版本
            if (!upVersion) {
                if (StringUtils.isBlank(baseModel.getCopyFromVersion()) && upRevsion != true) {
                    //创建首版本,无需新版本的数据过来
                    wrapperFristRevision(baseModel);
                } else {
                    //需要新版本的数据过来
                    //新的版本号在保存方法内处理，可以确保事务的正确性
                    wrapperRevisionModel(baseModel);
                }
            } else {
                //升级版本
                wrapperVersionModel(baseModel);
            }
        }
    }

    /**
     * 判断是否设置通用的值,例如当前用户,当前时间,当前主键等
     *
     * @param baseModel
     */
    public void setBaseFieldValue(BaseModel baseModel){
        VciBaseUtil.alertNotNull(baseModel,"数据对象");
        // Passing nulls makes the four-argument overload resolve the user, a new date and the type
        // name by itself.
        setBaseFieldValue(baseModel,null,null,null);
    }

    /**
     * 判断是否设置通用的值,例如当前用户,当前时间,当前主键等
     * 批量处理用
     * 传入的参数如果非空则使用指定的参数,如果为空则新建
     * @param baseModel
     * @param currentUserId
     * @param currentDate
     * @param btmName
     */
    public void setBaseFieldValue(BaseModel baseModel,String currentUserId,Date currentDate,String btmName) {
        // Batch callers pass one user and one date for the whole batch, so every model gets
        // identical audit values. A blank or null argument falls back to a fresh lookup on each
        // call.
        if(StringUtils.isBlank(currentUserId)){
            currentUserId = VciBaseUtil.getCurrentUserId();
        }
        if(currentDate == null){
            currentDate = new Date();
        }
        if(StringUtils.isBlank(btmName)){
            // The fallback derives the name from the class through VciBaseUtil, not from the
            // VciBtmType annotation that the batch callers pass in.
            btmName = VciBaseUtil.getBtmTypeNameFromDO(baseModel.getClass());
        }
        //oid /creator/createTime
        if (StringUtils.isBlank(baseModel.getOid())) {
            baseModel.setOid(VciBaseUtil.getPk());
        }

        // Creator, lastModifier and owner are kept when already set, but createTime, ts and
        // lastModifyTime are always overwritten. An up-revision copy therefore gets fresh times
        // while keeping its user fields.
        if (StringUtils.isBlank(baseModel.getCreator())) {
            baseModel.setCreator(currentUserId);
        }
        baseModel.setCreateTime(currentDate);
        baseModel.setTs(currentDate);

        if (StringUtils.isBlank(baseModel.getLastModifier())) {
            baseModel.setLastModifier(currentUserId);
        }
        baseModel.setLastModifyTime(currentDate);
        // Owner falls back to the creator, which by this point has been filled unless the user
        // lookup itself returned blank.
        if (StringUtils.isBlank(baseModel.getOwner())) {
            baseModel.setOwner(baseModel.getCreator());
        }
        // btmname is always overwritten, unlike the user fields above.
        baseModel.setBtmname(btmName);
    }


    /**
     * 判断是否设置通用的值,例如当前用户,当前时间等
     * 批量处理用
     * 传入的参数如果非空则使用指定的参数,如果为空则新建
     * @param baseModel
     * @param currentUserId
     * @param currentDate
     */
    public void setBaseFieldValueEdit(BaseModel baseModel,String currentUserId,Date currentDate) {
        // Unlike setBaseFieldValue, lastModifier is overwritten here even when it is already set.
        if(StringUtils.isBlank(currentUserId)){
            currentUserId = VciBaseUtil.getCurrentUserId();
        }
        if(currentDate == null){
            currentDate = new Date();
        }
        baseModel.setTs(currentDate);
        baseModel.setLastModifier(currentUserId);
        baseModel.setLastModifyTime(currentDate);
    }


    /**
     * 校验属性是否唯一,与已经校验过的值和数据库中的数据比较,重复时抛出异常,同时向Map中增加值
     * @param field
     * @param baseModel
     * @param unqiueFieldValueMap
     * @param edit
     */
    private void checkUniqueValues(Field field, Boolean unCase, BaseModel baseModel, Map<String, Set<Object>> unqiueFieldValueMap,boolean edit) {
        // The field may be private, so access is opened before it is read reflectively.
        field.setAccessible(true);
        String fieldName = field.getName();
        Set<Object> fieldValueList;
        // Values already seen are kept in a set per field name, which lives in the caller's map
        // across calls for the same batch.
        if (unqiueFieldValueMap.containsKey(fieldName)) {
            fieldValueList = unqiueFieldValueMap.get(fieldName);
        } else {
            fieldValueList = new HashSet<>();
        }
        Object fieldValue = null;
        try {
            // A read failure is only logged at debug level and leaves the value null, which then
            // skips the check.
            fieldValue = field.get(baseModel);
        } catch (IllegalAccessException e) {
            if (logger.isDebugEnabled()) {
                logger.debug("获取属性的值出现了错误，{}", fieldName);
            }
        }
        // Null values never take part in uniqueness, so any number of objects may leave a unique
        // field empty.
        if (null == fieldValue) {
            //如果为空,不参与比较
        } else {
            // For case-insensitive fields the value is lowercased before the batch comparison, so
            // ABC and abc collide within a batch. Non-string values are turned into their string
            // form here.
            if (unCase != null && unCase) {
                fieldValue = fieldValue.toString().toLowerCase();
            }
            // The database query runs only when the value is not already in the batch set, because
            // the condition short-circuits. unCase always comes from a map built by
            // filterCheckUniqueFieldsHasUnCase, whose values are only true or false.
            if ((fieldValueList.contains(fieldValue))
                    || (unCase ? checkFieldNotUniqueUnCase(field, baseModel, edit) : checkFieldNotUnique(field, baseModel, edit))) {
                // dataRepeat is a message key; it is given the column's display text and the
                // offending value as arguments.
                throw new VciBaseException("dataRepeat", new String[]{getColumnChineseText(field), fieldValue.toString()});
            } else {
                // The value is recorded only after it has passed, so later models in the same
                // batch are compared against it.
                fieldValueList.add(fieldValue);
            }
        }
        // Writes the set back so that the caller's map holds it, also when the field was new or
        // its value was null.
        unqiueFieldValueMap.put(fieldName, fieldValueList);
    }

    /**
     * 封装新的修订版本数据
     *
     * @param newModel
     * @throws VciBaseException
     */
    public void wrapperRevisionModel(BaseModel newModel) throws VciBaseException {
        // The type name is filled first, because the old row is read from the table derived from
        // btmname.
        setBtmName(newModel);
        VciBaseUtil.alertNotNull(newModel.getCopyFromVersion(),"引用老版本的主键");
        if (revisionMapper != null) {
            // copyFromVersion is the oid of the row being revised. The row is converted into a
            // plain BaseModel so that the two-argument overload can read its keys and rules.
            RevisionInfo oldRevision = revisionMapper.selectByOid(newModel.getCopyFromVersion(),VciBaseUtil.getTableName(newModel.getBtmname()));
            // A missing row, or one without an oid, is treated as not found.
            if (oldRevision != null && !StringUtils.isBlank(oldRevision.getOid())) {
                BaseModel oldModel = new BaseModel();
                BeanUtilForVCI.convert(oldRevision, oldModel);
                wrapperRevisionModel(oldModel, newModel);
            } else {
                throw new VciBaseException("老版本在数据库中不存在");
            }
        } else {
            throw new VciBaseException("没有初始化版本规则的数据操作层,请开发人员检查Maven是否引用");
        }
    }

    /**
     * 封装新的版次相关数据
     *
     * @param newModel
     * @throws VciBaseException
     */
    public void wrapperVersionModel(BaseModel newModel) throws VciBaseException {
        // Unlike wrapperRevisionModel this does not fill btmname first. The table name comes from
        // btmname as the object carries it, which wrapperForAddOrUpVersion has already set through
        // setBaseFieldValue.
        VciBaseUtil.alertNotNull(newModel,"新版次的数据对象", newModel.getCopyFromVersion(), "引用老版次的主键");
        if (revisionMapper != null) {
            RevisionInfo oldRevision = revisionMapper.selectByOid(newModel.getCopyFromVersion(),VciBaseUtil.getTableName(newModel.getBtmname()));
            if (oldRevision != null && !StringUtils.isBlank(oldRevision.getOid())) {
                BaseModel oldModel = new BaseModel();
                BeanUtilForVCI.convert(oldRevision, oldModel);
                // Same lookup-then-convert step as the revision case, but it hands off to the
                // version overload.
                wrapperVersionModel(oldModel, newModel);
            } else {
                throw new VciBaseException("老版次数据在数据库中不存在");
            }
        } else {
            throw new VciBaseException("没有初始化版本规则的数据操作层,请开发人员检查Maven是否引用");
        }
    }




    /**
     * 输入对象,过滤出来该对象中所有带有Column注解的字段对象
     * 此方法会检测基类中的所有字段
     * @param baseModel
     * @return
     */
    public List<Field> filterHasColumnAnnoFields(BaseModel baseModel){
        List<Field> fields = VciBaseUtil.getAllFieldForObj(baseModel.getClass());
        // Reads the field list from the object's class and applies the same Column filter as the
        // list overload below.
        return filterHasColumnAnnoFields(fields);
    }

    /**
     * 输入字段列表,过滤出来该列表中所有带有Column注解的字段对象
     *
     * @param fields
     * @return
     */
    public List<Field> filterHasColumnAnnoFields(List<Field> fields){
        // Returns null, not an empty list, for null or empty input; the filters in this class
        // accept null through CollectionUtils.isEmpty. distinct drops a Field object that appears
        // twice in the input.
        if(!CollectionUtils.isEmpty(fields)) {
            return fields.stream().filter(field -> {
                return field.isAnnotationPresent(Column.class);
            }).distinct().collect(Collectors.toList());
        }
        return null;
    }

    /**
     * 输入对象列表,过滤出来该列表中需要进行空校验的字段对象
     * 没有Column注解，或者nullable＝false或者unique=true 的字段都需要进行空校验
     *
     * @param fields
     * @return
     */
    public List<Field> filterCheckNullFields(List<Field> fields) {
        if(!CollectionUtils.isEmpty(fields)) {
            return fields.stream().filter(field -> {
                Column column = getColumnAnnotation(field);
                // When the input comes from filterHasColumnAnnoFields, column is never null. A
                // field is required when nullable is false or unique is true, so every unique
                // field must also be filled.
                if (column == null || !column.nullable() || column.unique()) {
                    return true;
                }
                return false;
            }).collect(Collectors.toList());
        }
        return null;
    }

    /**
     * 获取一个class对象中需要校验是否唯一的字段的字段Map和是否大小写不敏感对应Map,Map<字段对象,是否大小写不敏感>
     * @param doClass
     * @return
     */
    public Map<Field, Boolean> filterCheckUniqueFieldsHasUnCase(Class<?> doClass) {
        // Works from a class rather than an instance, so the batch methods compute the rule set
        // once from the first model's class.
        List<Field> hasColumnAnnoFields = filterHasColumnAnnoFields(VciBaseUtil.getAllFieldForObj(doClass));
        return filterCheckUniqueFieldsHasUnCase(hasColumnAnnoFields);
    }

    /**
     * 获取一个集合中需要校验是否唯一的字段的字段Map和是否大小写不敏感对应Map,Map<字段对象,是否大小写不敏感>
     * @param hasColumnAnnoFields
     * @return
     */
    public Map<Field, Boolean> filterCheckUniqueFieldsHasUnCase(List<Field> hasColumnAnnoFields) {
        // Plain unique fields are put in with false, and case-insensitive fields then overwrite
        // their entry with true, so a field with both unique and unUniqueCase ends up true. The
        // HashMap fixes no order, so which duplicate is reported first can vary.
        Map<Field, Boolean> checkUniqueFieldsMap = new HashMap<Field, Boolean>();
        List<Field> checkUniqueFields = filterCheckUniqueFields(hasColumnAnnoFields);
        if (!CollectionUtils.isEmpty(checkUniqueFields)) {
            checkUniqueFields.stream().forEach(field -> checkUniqueFieldsMap.put(field, false));
        }
        List<Field> checkUniqueUnCaseFields = filterCheckUniqueUnCaseFields(hasColumnAnnoFields);
        if (!CollectionUtils.isEmpty(checkUniqueUnCaseFields)) {
            checkUniqueUnCaseFields.stream().forEach(field -> checkUniqueFieldsMap.put(field, true));
        }
        return checkUniqueFieldsMap;
    }

    /**
     * 输入对象列表,过滤出来该列表中需要进行唯一性校验的字段列表,
     * 字段对象上具有Column注解，并且unique=true 的字段都需要进行唯一性校验
     * @param fields
     * @return
     */
    public List<Field> filterCheckUniqueFields(List<Field> fields){
        if(!CollectionUtils.isEmpty(fields)) {
            return fields.stream().filter(field -> {
                Column column = getColumnAnnotation(field);
                // unique alone decides here; the unUniqueCase flag is ignored and handled by
                // filterCheckUniqueUnCaseFields.
                if (column !=null && column.unique()) {
                    return true;
                }
               return false;
            }).collect(Collectors.toList());
        }
        return null;
    }

    /**
     * 输入对象列表,过滤出来该列表中需要进行大小写不敏感唯一性校验的字段列表
     *
     * @param fields
     * @return
     */
    public List<Field> filterCheckUniqueUnCaseFields(List<Field> fields){
        if(!CollectionUtils.isEmpty(fields)) {
            return fields.stream().filter(field -> {
                Column column = getColumnAnnotation(field);
                // Every field returned here is also returned by filterCheckUniqueFields, since
                // both require unique to be set.
                if (column !=null && column.unique() && column.unUniqueCase()) {
                    return true;
                }
                return false;
            }).collect(Collectors.toList());
        }
        return null;
    }

    /**
     * 校验传入的对象中的字段值在数据库中是否有重复，此过程会执行数据库查询,应尽量避免采取
     * @param uniqueFields 需要进行唯一性判断的字段
     * @param baseModel
     * @throws VciBaseException
     */
    public void checkFieldsUnique(List<Field> uniqueFields, BaseModel baseModel,boolean editFlag){
        // All given fields are queried before anything is reported, so one exception lists every
        // duplicate field by display name, not just the first.
        if (!CollectionUtils.isEmpty(uniqueFields)) {
            //此属性在数据库表中是否存在
            List<Field> notUniqueFields = uniqueFields.stream().filter(field -> checkFieldNotUnique(field, baseModel,editFlag)).collect(Collectors.toList());
            if(!CollectionUtils.isEmpty(notUniqueFields)){
                //属性{0}对应的数据在系统中已经存在
                List<String> notUniqueFieldChineseNames=new ArrayList<>();
                notUniqueFields.stream().forEach(field->{
                    notUniqueFieldChineseNames.add(getColumnChineseText(field));
                });
                throw new VciBaseException("属性[" + notUniqueFieldChineseNames.stream().collect(Collectors.joining(",")) + "]对应的数据在系统中已经存在", notUniqueFieldChineseNames.toArray());
            }
        }
    }

    /**
     * 校验传入的对象中的字段值在数据库中是否有重复，此过程会执行数据库查询,应尽量避免采取
     * 此方法为大小写不敏感的字段
     * @param uniqueFields 需要进行唯一性判断的字段
     * @param baseModel
     * @throws VciBaseException
     */
    public void checkFieldsUnUniqueCase(List<Field> uniqueFields, BaseModel baseModel,boolean editFlag){
        // Same as checkFieldsUnique, but for string fields the query compares lowercased values.
        if (!CollectionUtils.isEmpty(uniqueFields)) {
            //此属性在数据库表中是否存在
            List<Field> notUniqueFields = uniqueFields.stream().filter(field -> checkFieldNotUniqueUnCase(field, baseModel,editFlag)).collect(Collectors.toList());
            if(!CollectionUtils.isEmpty(notUniqueFields)){
                //属性{0}对应的数据在系统中已经存在
                List<String> notUniqueFieldChineseNames=new ArrayList<>();
                notUniqueFields.stream().forEach(field->{
                    notUniqueFieldChineseNames.add(getColumnChineseText(field));
                });
                throw new VciBaseException("属性[" + notUniqueFieldChineseNames.stream().collect(Collectors.joining(",")) + "]对应的数据在系统中已经存在", notUniqueFieldChineseNames.toArray());
            }
        }
    }

    /**
     * 判断单个字段的值在数据库中是否已经存在
     * @param field
     * @param baseModel
     * @return
     */
    public boolean checkFieldNotUnique(Field field,BaseModel baseModel,boolean editFlag){
        return checkFieldNotUnique(field, baseModel,editFlag, false);
    }

    /**
     * 判断单个字段的值在数据库中是否已经存在
     * 此方法为不区分大小写的字段
     * @param field
     * @param baseModel
     * @return
     */
    public boolean checkFieldNotUniqueUnCase(Field field,BaseModel baseModel,boolean editFlag){
        // Both public variants delegate to one private method; only the unCase flag differs.
        return checkFieldNotUnique(field, baseModel,editFlag, true);
    }

    /**
     * 判断单个字段的值在数据库中是否已经存在
     * @param field
     * @param baseModel
     * @param editFlag
     * @param unCase
     * @return
     */
    private boolean checkFieldNotUnique(Field field, BaseModel baseModel, boolean editFlag, boolean unCase) {

        // The table comes from the type name of the object's class and the column from
        // VciBaseUtil's mapping of the field, so the query runs against the table of the object
        // being saved.
        String btmType = VciBaseUtil.getBtmTypeNameFromDO(baseModel.getClass());
        String className = baseModel.getClass().getName();
        String columnName = VciBaseUtil.getCboAttrNameFromField(field,baseModel.getClass());
        String tableName = VciBaseUtil.getTableName(btmType);
        Object columnValue = null;

        // The empty oid is used only in create mode, where it is never passed to the query.
        String oid = "";
        if(editFlag){
            oid=baseModel.getOid();
        }

        // Unlike checkUniqueValues, a read failure here is logged at error level and rethrown with
        // the class and field names.
        field.setAccessible(true);
        try {
            columnValue = field.get(baseModel);
        } catch (IllegalAccessException e) {
            String msg = "判断某个对象的属性是否重复时出现了错误";
            if (logger.isErrorEnabled()) {
                logger.error(msg + ",{}.{}", className, field.getName(), e);
            }
            //判断某个对象的属性{0}是否重复时出现了错误
            throw new VciBaseException(msg+"{0},{1}",new String[]{className,field.getName()},e);
        }
        // For case-insensitive string fields both sides are lowered: the column is wrapped in SQL
        // lower() and the value is lowercased, so a stored ABC matches abc. Non-string values are
        // compared as they are.
        if(unCase && columnValue instanceof String){
            columnName="lower("+columnName+")";
            columnValue=columnValue.toString().toLowerCase();
        }
        //编辑时排除自身数据
        int count;
        // In edit mode the row with this object's oid is excluded, so an object does not collide
        // with its own stored value.
        if(editFlag){
            count = revisionMapper.countByPropertiesNotIncludeSelf(columnName, columnValue,tableName,oid);
        }else{
            count =  revisionMapper.countByProperties(columnName, columnValue,tableName);
        }

        // Any count above zero means the value is already stored; zero means it is free.
        if (count > 0) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 校验传入的对象中的字段对象是否为空，保证必要的属性一定要填充足够
     *
     * @param notNullFields 需要进行非空判断的字段
     * @param baseModel
     * @throws VciBaseException
     */
    public void checkFieldsRequired(List<Field> notNullFields, BaseModel baseModel){
        // All required fields are tested before throwing, so one exception names every empty
        // field, joined with commas, by its display text.
        if (!CollectionUtils.isEmpty(notNullFields)) {
            //判断为空的字段
            List<Field> nullValueFields = notNullFields.stream().filter(field -> checkFieldValueNull(field, baseModel)).collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(nullValueFields)) {
                //属性{0}不能为空
                List<String> nullFieldChineseNames=new ArrayList<>();
                nullValueFields.stream().forEach(field->{
                    nullFieldChineseNames.add(getColumnChineseText(field));
                });
                throw new VciBaseException("属性[" + nullFieldChineseNames.stream().collect(Collectors.joining(",")) + "]不能为空", nullFieldChineseNames.toArray());
            }
        }
    }

    /**
     * 判断某个字段在实体对象上是否为空
     *
     * @param field     字段对象
     * @param baseModel
     * @return 字段为空返回true,不为空返回false
     * @throws VciBaseException
     */
    public boolean checkFieldValueNull(Field field,BaseModel baseModel){
        String className = baseModel.getClass().getName();
        field.setAccessible(true);
        try {
            Object value = field.get(baseModel);

            // null counts as empty for every type. A String also counts as empty when blank, such
            // as a value made only of spaces. Numbers, dates and other objects are never empty
            // once set.
            if (value == null) {
                return true;
            } else if (value instanceof String) {
                if (StringUtils.isBlank((String) value)) {
                    return true;
                }
            }
            return false;

        } catch (IllegalAccessException e) {
            String msg = "判断某个对象的属性是否为空时出现了错误";
            if (logger.isErrorEnabled()) {
                logger.error(msg + "，{}.{}", className, field.getName(), e);
            }
            //判断某个对象的属性{0}是否为空时出现了错误
            throw new VciBaseException(msg+"{0},{1}",new String[]{className,field.getName()},e);
        }
    }




    /**
     * 从modelColumnMap中取出当前列对应的汉字
     * @param field
     * @return
     */
    public  String getColumnChineseText(Field field) {
        // Display text is resolved in four steps: the static map, the Column columnDefinition, the
        // VciColumnDefinition value and finally the Java field name.
        String className = field.getDeclaringClass().getName();
        // Map keys are the declaring class name and the field name, both lowercased, so a field
        // inherited from a base class is looked up under that base class. Whatever fills
        // modelColumnAnnotationMap must store lowercased keys for a match.
        if (modelColumnAnnotationMap.containsKey(className.toLowerCase()) && modelColumnAnnotationMap.get(className.toLowerCase()).containsKey(field.getName().toLowerCase())) {
            return modelColumnAnnotationMap.get(className.toLowerCase()).get(field.getName().toLowerCase());
        }
        Column column = getColumnAnnotation(field);
        if (column != null && StringUtils.isNotBlank(column.columnDefinition())) {
            return column.columnDefinition();
        }

        if (field.isAnnotationPresent(VciColumnDefinition.class)) {
            // getDeclaredAnnotation is tried first, and getAnnotation only if that returned null.
            VciColumnDefinition columnDefinition = field.getDeclaredAnnotation(VciColumnDefinition.class);
            if (columnDefinition == null) {
                columnDefinition = field.getAnnotation(VciColumnDefinition.class);
            }
            if (columnDefinition != null) {
                return columnDefinition.value();
            }
        }
        return field.getName();
    }

    public Column getColumnAnnotation(Field field){
        // Returns null when the field has no Column annotation, which filterCheckNullFields treats
        // as required.
        if (field.isAnnotationPresent(Column.class)) {
            Column column = field.getDeclaredAnnotation(Column.class);
            if (column == null) {
                column = field.getAnnotation(Column.class);
            }
            return column;
        }
        return null;
    }



    /**
     * 判断某个类的内容是否需要校验密级
     *
     * @param doObject
     * @return
     */
    public boolean isCheckSecret(BaseModel doObject) {
        // A class without VciBtmType, or one whose secretAble is false, is never secret-checked.
        VciBtmType btmType = getBtmTypeAnnotation(doObject);
        return isCheckSecret(btmType);
    }

    public boolean isCheckSecret(VciBtmType btmType){
        if (btmType != null && btmType.secretAble()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 封装新的修订版本数据
     *
     * @param oldModel
     * @param newModel
     * @throws VciBaseException
     */
    public void wrapperRevisionModel(BaseModel oldModel, BaseModel newModel) throws VciBaseException {
        VciBaseUtil.alertNotNull(oldModel,"老版本的数据对象",newModel,"新版本的数据对象");
        VciBtmType btmType = getBtmTypeAnnotation(newModel);
        // Unlike the first-revision path, where a missing annotation just does nothing, a missing
        // annotation is an error here.
        if (btmType == null) {
            throw new VciBaseException("没有VciBtmType注解，无法判断是否控制版本");
        }
        if (isManageRevision(btmType)) {
            // Reusing the old oid would collide with the old row, so a new oid is generated when
            // the caller left it blank or copied it from the old revision.
            if (StringUtils.isBlank(newModel.getOid()) || newModel.getOid().equalsIgnoreCase(oldModel.getOid())) {
                //如果新版本的id和老版本id一样，或者id为空
                newModel.setOid(VciBaseUtil.getPk());
            }
            //对象主键沿用老版本
            newModel.setNameOid(oldModel.getNameOid());
            //新的修订版本主键
            newModel.setRevisionOid(VciBaseUtil.getPk());

            // The newest revision of the object is read from its table. Without a revision
            // service, the old model's own values are used as the last revision.
            RevisionInfo lastRevision = null;
            if (revisionMapper != null) {
                lastRevision = revisionMapper.selectLastRevision(newModel.getNameOid(),VciBaseUtil.getTableName(btmType.name()));
            } else {
                lastRevision = new RevisionInfo();
                BeanUtilForVCI.convert(oldModel, lastRevision);
            }
            // The rule is copied from the stored last revision, not read from the annotation, so
            // an object keeps the rule its revisions were stored with.
            newModel.setRevisionRule(lastRevision.getRevisionRule());
            //没有修订号时,除手输且没有规则的情况外,都去生成修订号
            if (StringUtils.isBlank(newModel.getRevisionValue()) && (isInputRevision(newModel) && StringUtils.isBlank(lastRevision.getRevisionRule()))) {
                //手输且没有规则时不生成
            } else {
                // The next value is computed from the last revision's value, and a caller-supplied
                // value is kept untouched.
                if(StringUtils.isBlank(newModel.getRevisionValue())) {
                    //如果新版本没有输入则去获取
                    //如果新版本输入有值则不处理
                    wrapperRevisionValue(newModel, btmType, lastRevision);
                }
            }
            //头修订没有firstR,有lastR,修订号从1开始
            //处理版本
            newModel.setVersionRule(lastRevision.getVersionRule());
            // A new revision restarts its version chain. With version control, the value and
            // sequence go back to the start, for example 0, 1 or A, and both version flags become
            // 1.
            if(isManageVersion(btmType)){
                wrapperFristVersion(newModel);
            }else{
                newModel.setFirstV("1");
                newModel.setLastV("1");
            }
            // For example, if the last stored revision has sequence 3, the new one gets 4,
            // whichever revision copyFromVersion named.
            newModel.setRevisionSeq(lastRevision.getRevisionSeq() + 1);
            newModel.setLastR("1");
            // firstR 0 with lastR 1 marks the new row as the latest but not the first revision;
            // wrapperFristRevision sets both flags to 1.
            newModel.setFirstR("0");

            //变更原老版本的信息
            saveOldModel(oldModel);
        }
    }

    /**
     * 新版次数据
     *
     * @param oldModel
     * @param newModel
     */
    public void wrapperVersionModel(BaseModel oldModel, BaseModel newModel) throws VciBaseException {
        VciBaseUtil.alertNotNull(oldModel,"老版次的数据对象",newModel,"新版次的数据对象");
        VciBtmType btmType = getBtmTypeAnnotation(newModel);
        if (btmType == null) {
            throw new VciBaseException("没有VciBtmType注解，无法判断是否控制版次");
        }
        // Only types with a version rule other than NONE get version data; otherwise newModel is
        // left as wrapped so far.
        if (isManageVersion(btmType)) {
            if (StringUtils.isBlank(newModel.getOid()) || newModel.getOid().equalsIgnoreCase(oldModel.getOid())) {
                //如果新版次的id和老版次id一样，或者id为空
                newModel.setOid(VciBaseUtil.getPk());
            }
            // The new version always belongs to the old version's object and revision, so blank or
            // differing keys are replaced with the old ones.
            if (StringUtils.isBlank(newModel.getNameOid()) || !newModel.getNameOid().equalsIgnoreCase(oldModel.getNameOid())) {
                //老版次的对象主键
                newModel.setNameOid(oldModel.getNameOid());
            }
            if (StringUtils.isBlank(newModel.getRevisionOid()) || !newModel.getRevisionOid().equalsIgnoreCase(oldModel.getRevisionOid())) {
                //老版次的修订版本主键
                newModel.setRevisionOid(oldModel.getRevisionOid());
            }

            RevisionInfo lastRevision = null;
            if (revisionMapper != null) {
                // The latest version within this revision supplies only the sequence; the new
                // value itself is computed from oldModel below.
                lastRevision = revisionMapper.selectLastVersion(newModel.getNameOid(), newModel.getRevisionOid(),VciBaseUtil.getTableName(btmType.name()));
            } else {
                lastRevision = new RevisionInfo();
                BeanUtilForVCI.convert(oldModel, lastRevision);
            }
            //处理版次
            if (oldModel.getVersionValue().matches("^[A-Za-z]+$")) {
                // An alphabetic version steps its last letter and carries, so A gives B, Z gives AA
                // and AZ gives BA. Any other value must parse as an int, so 3 gives 4; a
                // non-numeric value throws NumberFormatException.
                String oldValue = oldModel.getVersionValue();
                // i stops at the rightmost letter that is not Z; every letter to its right is Z
                // and becomes A.
                int i = oldValue.length() - 1;
                while (i >= 0 && Character.toUpperCase(oldValue.charAt(i)) == 'Z') { i--; }
                // If every letter is Z, i ends at -1 and the result is A followed by one A per
                // letter, so ZZ gives AAA. Lowercase z counts as Z while carried letters are
                // always uppercase A, so az gives bA.
                newModel.setVersionValue((i < 0 ? "A" : oldValue.substring(0, i) + (char) (oldValue.charAt(i) + 1)) + StringUtils.repeat('A', oldValue.length() - i - 1));
            } else {
                // For example, a stored version 9 gives 10.
                newModel.setVersionValue(String.valueOf(Integer.valueOf(oldModel.getVersionValue()) + 1));
            }
            // For example, a last stored version sequence of 2 gives 3.
            newModel.setVersionSeq(lastRevision.getVersionSeq() + 1);
            //处理版次规则
            newModel.setVersionRule(oldModel.getVersionRule());
            //处理lastV和firstV字段
            newModel.setLastV("1");
            // firstV 0 with lastV 1 marks the new row as the latest but not the first version of
            // its revision.
            newModel.setFirstV("0");
            //修改老版次信息
            saveOldModelVersion(oldModel);
        }
    }

    /**
     * 如果对象内没有btmName的值,则设置一个
     *
     * @param baseModel
     */
    private void setBtmName(BaseModel baseModel) {
        VciBaseUtil.alertNotNull(baseModel,"数据对象");
        // An existing name is kept. Only a blank name is filled from the annotation, and a blank
        // name on an unannotated class is an error.
        if (StringUtils.isBlank(baseModel.getBtmname())) {
            VciBtmType btmType = getBtmTypeAnnotation(baseModel);
            if (btmType == null) {
                throw new VciBaseException("没有VciBtmType注解，无法判断业务类型");
            }
            baseModel.setBtmname(btmType.name());
        }
    }

    /**
     * 修改老版本对象内的信息
     *
     * @param oldModel
     */
    public void saveOldModel(BaseModel oldModel) {
        setBtmName(oldModel);
        if (revisionMapper != null) {
            // Both updates run on the table of the old row's type, the first keyed by the object
            // key nameOid and the second by the old row's own oid.
            revisionMapper.resetLastRevision(oldModel.getNameOid(), VciBaseUtil.getTableName(oldModel.getBtmname()));
            revisionMapper.resetOldRevision(oldModel.getOid(), VciBaseUtil.getTableName(oldModel.getBtmname()));
        } else {
            throw new VciBaseException("没有初始化版本规则的数据操作层，请开发人员检查maven是否引用");
        }
    }

    /**
     * 修改老版次对象内的信息
     *
     * @param oldModel
     */
    public void saveOldModelVersion(BaseModel oldModel) {
        setBtmName(oldModel);
        if (revisionMapper != null) {
            // Same pair of updates for versions, with the first call scoped to both the object key
            // and the revision key.
            revisionMapper.resetLastVersion(oldModel.getNameOid(), oldModel.getRevisionOid(), VciBaseUtil.getTableName(oldModel.getBtmname()));
            revisionMapper.resetOldVersion(oldModel.getOid(), VciBaseUtil.getTableName(oldModel.getBtmname()));
        } else {
            throw new VciBaseException("没有初始化版本规则的数据操作层，请开发人员检查maven是否引用");
        }
    }


    /**
     * 根据版本规则,计算下一个修订号
     *
     * @param newModel      新版本的数据
     * @param btmType       oldModel类型的注解
     * @param lastRevision  老版本的信息
     */
    public void wrapperRevisionValue(BaseModel newModel, VciBtmType btmType, RevisionInfo lastRevision) {
        // Rule names are matched ignoring case. The two built-in rules take prefix and suffix from
        // the annotation, or empty strings when no annotation is passed.
        if ("characterversionrule".equalsIgnoreCase(newModel.getRevisionRule())) {
            newRevisionForLetter(newModel, lastRevision, btmType != null ? btmType.revisionRulePrefix() : "", btmType != null ? btmType.revisionRuleSubfix() : "");
        } else if ("numberversionrule".equalsIgnoreCase(newModel.getRevisionRule())) {
            newRevisionForNumber(newModel, lastRevision, btmType != null ? btmType.revisionRulePrefix() : "", btmType != null ? btmType.revisionRuleSubfix() : "");
        } else {
            if (revisionRuleProvider != null) {
                BaseResult nextRevisionResult = null;
                try {
                    // The rule service is given the last revision value, or an empty string for a
                    // first revision.
                    nextRevisionResult = revisionRuleProvider.getNextRevisionValue(newModel.getRevisionRule(),lastRevision==null?"":lastRevision.getRevisionValue());
                    if (nextRevisionResult.isSuccess()) {
                        newModel.setRevisionValue((String) nextRevisionResult.getObj());
                    } else {
                        // This exception is thrown inside the try, so the catch below wraps it
                        // again. The caller sees the generic message with the rule name, and the
                        // service's message only as the cause.
                        throw new VciBaseException(nextRevisionResult.getMsg(), nextRevisionResult.getMsgObjs());
                    }
                } catch (Throwable throwable) {
                    //获取下一个版本号出现了错误{0}
                    throw new VciBaseException("获取下一个版本号出现了错误，{0}", new String[]{newModel.getRevisionRule()}, throwable);

                }
            } else {
                throw new VciBaseException("没有初始化版本规则的调用器,请开发人员检查feign");
            }
        }
    }


    /**
     * 根据数字递增
     * 自动判断最后一个出现的数字,如果有数字则递增
     * 如果没有数字则添加上去,包括前缀和后缀
     * 如果prefix为null则去掉prefix,如果subfix为null则去掉subfix
     *
     * @param baseModel  数据对象
     * @param lastRevision
     * @param prefix 前缀
     * @param subfix 后缀
     */
    private void newRevisionForNumber(BaseModel baseModel, RevisionInfo lastRevision, String prefix, String subfix) {
        // A null prefix or suffix becomes empty, so the concatenations below never insert the text
        // null.
        if(prefix==null){
            prefix="";
        }
        if(subfix==null){
            subfix="";
        }
        if (lastRevision == null) {
            // With no last revision the first value is 1 wrapped in prefix and suffix, so prefix V
            // gives V1.
            baseModel.setRevisionValue(prefix+"1"+subfix);
        } else {
            // The last value loses its prefix and suffix first, so V3 with prefix V becomes 3, is
            // stepped to 4 and is wrapped again as V4.
            String ruleValue = replacePrefixAndSubfix(lastRevision, prefix, subfix);

            if (ruleValue.matches("^[0-9]*$")) {
                // Digits only: 9 gives 10, and 007 gives 8 because Integer.valueOf drops leading
                // zeros.
                ruleValue = String.valueOf(Integer.valueOf(ruleValue)+1);
                baseModel.setRevisionValue(prefix+ruleValue+subfix);
            } else if (ruleValue.matches(".*[0-9]{1,}.*")) {
                // getNumbers returns the rightmost run of digits, such as 9 from a2b9c.
                String onlyNumber =  getNumbers(ruleValue);
                String nextNumber = String.valueOf(Integer.valueOf(onlyNumber)+1);
                // The last run of digits is incremented wherever it sits. For example, 2a gives
                // 3a, V3 gives V4, 1.1 gives 1.2 and a2b9c gives a2b10c.
                if(ruleValue.lastIndexOf(onlyNumber) == 0){
                    // Taken when the last occurrence of that run is at index 0, meaning the value
                    // begins with it, as in 2a giving 3a.
                    ruleValue = ruleValue.substring(onlyNumber.length());
                    baseModel.setRevisionValue(prefix+ nextNumber+ruleValue + subfix);
                }else if(ruleValue.endsWith(onlyNumber)){
                    ruleValue = ruleValue.substring(0,(ruleValue.length()-onlyNumber.length()));
                    baseModel.setRevisionValue(prefix+ruleValue+nextNumber + subfix);
                }else{
                    // Digits in the middle: the text before and after the last occurrence of the
                    // run is kept, so R5-x gives R6-x.
                    baseModel.setRevisionValue(prefix+ruleValue.substring(0,ruleValue.lastIndexOf(onlyNumber))+ nextNumber+ruleValue.substring(ruleValue.lastIndexOf(onlyNumber)+onlyNumber.length())+ subfix);
                }

            } else {
                // No digit at all: 1 is appended, so a stored VA with prefix V is stripped to A
                // and gives VA1.
                baseModel.setRevisionValue(prefix+ ruleValue + "1" + subfix);
            }
        }
    }

    private String getNumbers(String content) {

        // Every match is scanned and only the last is kept. The result is empty when there is no
        // digit, which the only caller rules out by testing for a digit first.
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        String lastNumber = "";
        while (matcher.find()) {
            //取得最后一组的匹配内容
            lastNumber = matcher.group();
        }
        return lastNumber;
    }

    private String replacePrefixAndSubfix(RevisionInfo lastRevision, String prefix, String subfix) {
        String ruleValue  = lastRevision.getRevisionValue();
        if(prefix==null){
            prefix="";
        }
        if(subfix==null){
            subfix="";
        }
        // Prefix and suffix are removed only when found at the matching end; otherwise the value
        // is returned unchanged, so prefix V leaves A3 as A3.
        if(StringUtils.isNotBlank(prefix)){
            if(ruleValue.startsWith(prefix)){
                ruleValue = ruleValue.substring(prefix.length());
            }
        }
        if(StringUtils.isNotBlank(subfix)){
            if(ruleValue.endsWith(subfix)){
                ruleValue=ruleValue.substring(0,ruleValue.length()-subfix.length());
            }
        }
        return ruleValue;
    }

    /**
     * 根据字母递增
     * 自动判断最后一个字母,如果是字母则递增
     * 如果最后不是字母则添加上去,包括前缀和后缀
     * 输入RC000C,输出RC000D
     * 如果有前缀和后缀
     * prefix phD subf 升版本结果应该是 prefix phE subf
     * 如果prefix为null则去掉prefix,如果subfix为null则去掉subfix
     *
     * @param baseModel  数据
     * @param prefix 前缀
     * @param subfix 后缀
     */
    private void newRevisionForLetter(BaseModel baseModel, RevisionInfo lastRevision, String prefix, String subfix) {
        // Same null handling as the number rule, so the concatenations below never insert the text
        // null.
        if(prefix==null){
            prefix="";
        }
        if(subfix==null){
            subfix="";
        }
        if (lastRevision == null) {
            // With no last revision the first value is A wrapped in prefix and suffix.
            baseModel.setRevisionValue(prefix+ "A" + subfix);
        } else {
            String ruleValue = replacePrefixAndSubfix(lastRevision,prefix,subfix);
            // Purely letters: only the last letter is stepped unless it is Z, so AB gives AC.
            if (ruleValue.matches("^[A-Za-z]+$")) {
                String lastLetter = ruleValue.substring(ruleValue.length() - 1);
                if (lastLetter.equalsIgnoreCase("Z")) {
                    // Z carries like a counter: Z gives AA, AZ gives BA and ZZ gives AAA.
                    int i = ruleValue.length() - 1;
                    while (i >= 0 && Character.toUpperCase(ruleValue.charAt(i)) == 'Z') { i--; }
                    // Same carry as for versions: AZ gives BA and ZZ gives AAA.
                    baseModel.setRevisionValue(prefix + (i < 0 ? "A" : ruleValue.substring(0, i) + (char) (ruleValue.charAt(i) + 1)) + StringUtils.repeat('A', ruleValue.length() - i - 1) + subfix);
                } else {
                    // Stepping is by character code, so a lowercase letter stays lowercase: b
                    // gives c.
                    lastLetter = String.valueOf((char) (lastLetter.toCharArray()[0] + 1));
                    baseModel.setRevisionValue(prefix+ ruleValue.substring(0, ruleValue.length() - 1) + lastLetter+subfix);
                }
            } else {
               // Not purely letters. The trailing letters step and carry like a counter, so RC000C
               // gives RC000D, RC000Z gives RC000AA and R1AZ gives R1BA; otherwise A is appended,
               // so R12 gives R12A.
               String lastLetter = ruleValue.substring(ruleValue.length() - 1);
                if (lastLetter.matches("^[A-Za-z]+$")) {
                    // The value holds at least one non-letter, so the backward scan over Z letters
                    // always stops inside the string and needs no lower-bound test.
                    int i = ruleValue.length() - 1;
                    while (Character.toUpperCase(ruleValue.charAt(i)) == 'Z') { i--; }
                    // If the scan stopped on a letter, that letter is stepped. If it stopped on a
                    // non-letter such as a digit, that character is kept and A is appended to it,
                    // so R1Z gives R1AA.
                    lastLetter = ruleValue.substring(i, i + 1).matches("^[A-Za-z]+$") ? String.valueOf((char) (ruleValue.charAt(i) + 1)) : ruleValue.charAt(i) + "A";
                    // The letters after position i were all Z and each becomes A, which keeps the
                    // length of the letter run unless a new A is added.
                    baseModel.setRevisionValue(prefix+ ruleValue.substring(0, i) + lastLetter + StringUtils.repeat('A', ruleValue.length() - i - 1) + subfix);
                } else {
                baseModel.setRevisionValue(prefix+ ruleValue + "A" + subfix);}
            }
        }
    }

    /**
     * 输入一个对象,构造出初始的版次规则,初始化版次,初始化首版本,初始化版次顺序
     *
     * @param baseModel
     */
    public void wrapperFristVersion(BaseModel baseModel) {
        VciBaseUtil.alertNotNull(baseModel,"数据对象");
        VciBtmType btmType = getBtmTypeAnnotation(baseModel);

        // Without version control only the sequence and both flags are reset; versionRule and
        // versionValue stay as they were.
        if (isManageVersion(btmType)) {
            //版次规则为空时使用注解中的规则
            if (StringUtils.isBlank(baseModel.getVersionRule())) {
                 // An existing rule on the model is kept, but the start value below always follows
                 // the annotation's rule.
                 baseModel.setVersionRule(btmType.versionRule().getValue());
            }
            // INTSTART0 starts at 0, INTSTART1 at 1 and every other rule at A.
            if (btmType.versionRule().equals(VciBtmType.VciBtmTypeVersionRule.INTSTART0)) {
                baseModel.setVersionValue("0");
            } else if (btmType.versionRule().equals(VciBtmType.VciBtmTypeVersionRule.INTSTART1)) {
                baseModel.setVersionValue("1");
            }else {
                baseModel.setVersionValue("A");
            }
        }
        // Sequence 1 with both flags 1 marks the single version, which is both first and last.
        baseModel.setVersionSeq(1);
        baseModel.setFirstV("1");
        baseModel.setLastV("1");
    }

    /**
     * 输入一个对象,构造出初始的版本规则,初始化版本,初始化首版次值,初始化版本顺序,
     *
     * @param baseModel
     */
    public void wrapperFristRevision(BaseModel baseModel) {
        VciBaseUtil.alertNotNull(baseModel,"数据对象");
        VciBtmType btmType = getBtmTypeAnnotation(baseModel);

        if (isManageRevision(btmType)) {
            // Keys are filled only when blank, so a caller may supply its own oid, nameOid or
            // revisionOid.
            if (StringUtils.isBlank(baseModel.getOid())) {
                baseModel.setOid(VciBaseUtil.getPk());
            }
            if (StringUtils.isBlank(baseModel.getNameOid())) {
                baseModel.setNameOid(VciBaseUtil.getPk());
            }
            if (StringUtils.isBlank(baseModel.getRevisionOid())) {
                baseModel.setRevisionOid(VciBaseUtil.getPk());
            }
            if (btmType != null) {
                // The revision and version rules are always taken from the annotation here,
                // replacing any rules already on the model.
                baseModel.setRevisionRule(btmType.revisionRule());
                baseModel.setVersionRule(btmType.versionRule().getValue());
            } else {
                throw new VciBaseException("没有VciBtmType注解，{0}");
            }
            //没有修订号时,除手输且没有规则的情况外,都按规则生成修订号
            if (StringUtils.isBlank(baseModel.getRevisionValue()) && (isInputRevision(baseModel) && StringUtils.isBlank(baseModel.getRevisionRule()))) {
                //手输且没有规则时不生成
            } else {
                // A supplied revision value is kept. Otherwise the first value comes from the rule
                // with no last revision, for example A for the letter rule or 1 for the number
                // rule.
                if(StringUtils.isBlank(baseModel.getRevisionValue())) {
                    //如果对象中没有修订号，如果对象中有，不能赋值
                    wrapperRevisionValue(baseModel, btmType, null);
                }
            }
            //处理版本
            if (StringUtils.isNotBlank(baseModel.getVersionRule()) && StringUtils.isBlank(baseModel.getVersionValue())) {
                // Only a model with a version rule and no version value gets the start version;
                // otherwise its version value is left alone and only the flags are set.
                wrapperFristVersion(baseModel);
            }else{
                baseModel.setFirstV("1");
                baseModel.setLastV("1");
            }
            // Sequence 1 with both flags 1 marks the first and only revision of a new object.
            baseModel.setRevisionSeq(1);
            baseModel.setFirstR("1");
            baseModel.setLastR("1");
        }
    }

    /**
     * 根据业务类型进行生命周期的初始化
     * 如果已经有生命周期,不去赋值生命周期的初始状态
     *
     * @param baseModel
     */
    public void wrapperLifeCycle(BaseModel baseModel) {
        VciBaseUtil.alertNotNull(baseModel,"数据对象");
        VciBtmType btmType = getBtmTypeAnnotation(baseModel);

        // An existing status is always kept, and unmanaged types, including those with defaultLC,
        // get no status at all.
        if (StringUtils.isBlank(baseModel.getLcStatus())) {
            if (isManageLifeCycle(btmType)) {
                //初始赋值生命周期
                if (StringUtils.isNotBlank(btmType.startStatus())) {
                    baseModel.setLcStatus(btmType.startStatus());
                } else {
                    // When the annotation gives no start status, the lifecycle service is asked
                    // for the start status of the named lifecycle.
                    if (lifeCycleProvider != null) {
                        BaseResult lifeCycleResult = null;
                        try {
                            lifeCycleResult = lifeCycleProvider.getStartStatus(btmType.lifeCycle());
                            if (lifeCycleResult.isSuccess()) {
                                baseModel.setLcStatus((String) lifeCycleResult.getObj());
                            } else {
                                // Thrown inside the try, so the catch wraps it again with the
                                // lifecycle name; the service's own message survives only as the
                                // cause.
                                throw new VciBaseException(lifeCycleResult.getMsg(), lifeCycleResult.getMsgObjs());
                            }
                        } catch (Throwable throwable) {
                            //调用【生命周期】服务获取初始状态时出错,{0}
                            throw new VciBaseException("调用【生命周期】服务获取初始状态时出错,{0}", new String[]{btmType.lifeCycle()}, throwable);
                        }
                    } else {
                        throw new VciBaseException("没有初始化生命周期的调用器,请开发人员检查feign");
                    }
                }
            }
        }
    }

    public boolean isManageLifeCycle(BaseModel baseModel) {
        VciBtmType btmType = getBtmTypeAnnotation(baseModel);
        return isManageLifeCycle(btmType);
    }

    /**
     * A blank lifecycle and defaultLC, in any letter case, both mean no lifecycle control.
     */
    public boolean isManageLifeCycle(VciBtmType btmType){
        //生命周期不为空,也不等于默认的生命周期
        if (btmType != null
                && StringUtils.isNotBlank(btmType.lifeCycle())
                && !"defaultLC".equalsIgnoreCase(btmType.lifeCycle())) {
            return true;
        }
        return false;
    }

    /**
     * 输入一个类型,输出其注解信息是否需要进行版本的控制
     *
     * @param baseModel
     * @return
     */
    public boolean isManageRevision(BaseModel baseModel) {
        VciBtmType btmType = getBtmTypeAnnotation(baseModel);
        return isManageRevision(btmType);
    }

    /**
     * Either the manual revision input flag or a non-blank revision rule turns revision control
     * on; a null annotation turns it off.
     */
    public boolean isManageRevision(VciBtmType btmType) {
        if (btmType != null && (btmType.revisionRuleInput() || (StringUtils.isNotBlank(btmType.revisionRule())))) {
            return true;
        }
        return false;
    }

    /**
     * 通过注解判断,当前的类型是否需要管理版次
     * 只有修订规则是管理的时候版次才可以管理
     *
     * @param baseModel
     * @return
     */
    public boolean isManageVersion(BaseModel baseModel) {
        VciBtmType btmType = getBtmTypeAnnotation(baseModel);
        return isManageVersion(btmType);
    }

    public boolean isManageVersion(VciBtmType btmType){
        // The revision test runs first, so a null annotation returns false before versionRule is
        // read.
        if (isManageRevision(btmType) && !btmType.versionRule().equals(VciBtmType.VciBtmTypeVersionRule.NONE)) {
            return true;
        }
        return false;
    }

    /**
     * 输入一个类型,输出其注解信息是否需要进行手工输入版本号
     * @param baseModel
     * @return
     */
    public boolean isInputRevision(BaseModel baseModel) {
        VciBtmType btmType = getBtmTypeAnnotation(baseModel);
        return isInputRevision(btmType);
    }

    public boolean isInputRevision(VciBtmType btmType){
        if (btmType != null && btmType.revisionRuleInput()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取当前类型对象的{@link com.taltatro.starter.web.annotation.VciBtmType}注解信息,
     *
     * @param baseModel
     * @return
     */
    public VciBtmType getBtmTypeAnnotation(BaseModel baseModel) {
        VciBaseUtil.alertNotNull(baseModel,"数据对象");
        return getBtmTypeAnnotation(baseModel.getClass());
    }

    public VciBtmType getBtmTypeAnnotation(Class<?> doClass){
        VciBaseUtil.alertNotNull(doClass,"要校验业务类型的类");
        // Results are cached by class name in the static map. Classes without the annotation are
        // not cached and are inspected again on every call.
        if (modelAnnotationMap.containsKey(doClass.getName())) {
            return modelAnnotationMap.get(doClass.getName());
        } else {
            if (doClass.isAnnotationPresent(VciBtmType.class)) {
                VciBtmType btmType = doClass.getAnnotation(VciBtmType.class);
                // getAnnotation is tried first, and getDeclaredAnnotation only if that returned
                // null.
                if (btmType == null) {
                    btmType = doClass.getDeclaredAnnotation(VciBtmType.class);
                }
                // Only non-null annotations reach the cache, as a ConcurrentHashMap rejects null
                // values.
                modelAnnotationMap.put(doClass.getName(), btmType);
                return btmType;
            }
        }
        return null;
    }




    /**
     * 使用特定的参数,返回树形的数据库查询包装对象
     * 如果不用父子关系则不建议调用此方法,因为明显其可读性太差
     *
     * @param treeQueryObject 分页对象
     * @param doClass               数据对象的类
     * @param parentFieldName 父对象或者父OID对应的字段名称
     * @return
     */
    @Deprecated
    public VciQueryWrapperForDO wrapperForTree(TreeQueryObject treeQueryObject, Class<?> doClass, String parentFieldName) {
        if(doClass ==null){
           throw new VciBaseException("数据对象所属的类不能为空，不能封装树形查询器");
        }
        // A null query object is replaced by a default one so the flags below can be read.
        if(treeQueryObject == null){
            treeQueryObject = new TreeQueryObject();
        }
        VciQueryWrapperOption queryWrapperOption=new VciQueryWrapperOption();
        // Querying all revisions turns off both the latest-revision option and the release option
        // of the wrapper.
        if(treeQueryObject.isQueryAllRev()){
            queryWrapperOption.setThisObjectQueryLastRevision(false);
            queryWrapperOption.setThisObjectQueryRelease(false);
        }

        VciQueryWrapperForDO queryWrapper = new VciQueryWrapperForDO(treeQueryObject.getConditionMap(), doClass,new PageHelper(-1), true,queryWrapperOption);
        // Without a parent field name no parent condition is added and the wrapper is returned as
        // built.
        if (StringUtils.isBlank(parentFieldName)) {
            return queryWrapper;
        } else {
            // There are four cases. A given parent with all levels adds a START WITH and CONNECT
            // BY PRIOR subquery over its whole subtree, and a given parent with one level matches
            // direct children only. A blank parent selects rows whose parent is null, either alone
            // or with their whole subtrees.
            if (StringUtils.isNotBlank(treeQueryObject.getParentOid())) {
                //如果当前父oid对象不为空
                if(treeQueryObject.isQueryAllLevel()) {
                    //父oid中的单引号需要转义,防止拼接的语句被篡改
                    queryWrapper.addCustomSql(queryWrapper.getOidFieldName(), queryWrapper.getTableNick() + "." + queryWrapper.getOidFieldName() + " in (select "+queryWrapper.getOidFieldName()+" from " + queryWrapper.getTableName() + " start with " + parentFieldName + " = '" + treeQueryObject.getParentOid().trim().replace("'", "''") + "'"
                            + " connect by prior " + queryWrapper.getOidFieldName() + " = " + parentFieldName + ") "
                    );
                }else{
                    // One level only: rows whose parent field equals the given oid.
                    queryWrapper.eq(parentFieldName, treeQueryObject.getParentOid());
                }
            } else {
                //如果当前父oid为空
                if(treeQueryObject.isQueryAllLevel()) {
                    // All levels from the roots: every row reachable from a row whose parent field
                    // is null.
                    queryWrapper.addCustomSql(queryWrapper.getOidFieldName(), queryWrapper.getTableNick() + "." + queryWrapper.getOidFieldName() + " in (select "+queryWrapper.getOidFieldName()+"  from " + queryWrapper.getTableName() + " start with " + parentFieldName + " is null"
                            + " connect by prior " + queryWrapper.getOidFieldName() + " = " + parentFieldName + ") "
                    );
                }else {
                    queryWrapper.isNull(parentFieldName);
                }
            }
        }
        return queryWrapper;
    }


    /**
     * 把获取到的通用列表数据转换为树的列表数据
     * @param doList 数据对象列表
     * @param wrapperOptions 树形展示包装器,只对整体树形展示的信息负责
     * @param textFunction 数据对象显示文本的方法,T是数据对象,R是返回类型,传入一个对象,输出显示的文本
     * @param <T> doList数据对象的类型
     * @param <R> 返回值的类型
     * @return
     */
    public <T, R> List<Tree> doList2Trees(List<T> doList,TreeWrapperOptions wrapperOptions,Function<T,R> textFunction) {
        // Null or empty input returns a new empty list before wrapperOptions is read.
        if (CollectionUtils.isEmpty(doList)) {
            return new ArrayList<>();
        }
        List<Tree> allTree = new ArrayList<>();
        List<Tree> children = new ArrayList<>();
        for (T doObject : doList) {
            Tree tree = new Tree();
            // The oid option may name several fields, and their values are joined with
            // getOidValueSep, so a key made of two fields still becomes one tree oid.
            List<String> oidFieldNames = VciBaseUtil.str2List(wrapperOptions.getOidFieldName());
            List<String> oidValues = new LinkedList<>();
            oidFieldNames.stream().forEach(oidFieldName->{
                oidValues.add(VciBaseUtil.getStringValueFromObject(VciBaseUtil.getValueFromField(oidFieldName, doObject)));
            });
            tree.setOid(oidValues.stream().collect(Collectors.joining(wrapperOptions.getOidValueSep())));
            // A text function takes precedence over the text field names, and its result is cast
            // to String.
            if(textFunction!=null){
                tree.setText((String) (textFunction.apply(doObject)));
            }else {
                List<String> textFieldNames = VciBaseUtil.str2List(wrapperOptions.getTextFieldName());
                List<String> textValues = new LinkedList<>();
                textFieldNames.stream().forEach(textFieldName -> {
                    textValues.add(VciBaseUtil.getStringValueFromObject(VciBaseUtil.getValueFromField(textFieldName, doObject)));
                });
                tree.setText(textValues.stream().collect(Collectors.joining(wrapperOptions.getTextValueSep())));
            }
            // parentId is set only when a parent field name is configured; without one every node
            // becomes a root.
            if(StringUtils.isNotBlank(wrapperOptions.getParentFieldName())) {
                tree.setParentId(VciBaseUtil.getStringValueFromObject(VciBaseUtil.getValueFromField(wrapperOptions.getParentFieldName(), doObject)));
            }
            // A failing conversion to the attribute map is only logged, and the node is kept
            // without attributes.
            if(wrapperOptions.isAllAttributes()) {
                try {
                    tree.setAttributes(VciBaseUtil.objectToMapString(doObject));
                } catch (Exception e) {
                    if (logger.isErrorEnabled()) {
                        logger.error("把对象转换为map时出现了错误，但是不影响树的展示，对业务可能有影响");
                    }
                }
            }
            // Either multiple selection or the checkbox option turns checkboxes on for every node.
            if(wrapperOptions.isMultipleSelect() || wrapperOptions.isShowCheckBox() ){
                tree.setShowCheckbox(true);
            }
            // Writes into the caller's options object, replacing a null parent oid with an empty
            // string.
            if(wrapperOptions.getParentOid()==null){
                wrapperOptions.setParentOid("");
            }
            //有父节点且父节点不是指定的根节点时作为子节点
            if ((!StringUtils.isBlank(tree.getParentId()))&&(!StringUtils.isNotBlank(wrapperOptions.getParentOid()) || !wrapperOptions.getParentOid().equalsIgnoreCase(tree.getParentId()))) {
                // A node is a child when it has a parent id and either no root parent oid is set
                // or its parent differs from it. With parent oid P, a node whose parent is P is a
                // root and one whose parent is Q is a child; with no parent oid, every node with a
                // parent is a child.
                children.add(tree);
            } else {
                allTree.add(tree);
            }
        }
        // The collected roots and candidate children are handed to Tree.findChild together.
        new Tree().findChild(allTree, children);

        // When no node qualified as a root, all children are returned as a flat list instead.
        if(allTree.size()<= 0){
            allTree.addAll(children);
        }
        return allTree;
    }
}
