/*
 * Declares lookups and updates for the revision and version bookkeeping of objects of a business
 * type. Every method takes the objectType first. Lookups return RevisionInfo, while the save,
 * reset and count operations return an int.
 */
package com.taltatro.starter.revision.service;

import com.taltatro.starter.revision.model.ReleasedObjDO;
import com.taltatro.starter.revision.model.RevisionInfo;

public interface VciRevisionServiceI {

    /**
     * 获取最大版本号
     *
     * @param objectType   业务类型的OId
     * @param revisionFrom revision的来源OId
     * @return
     */
    RevisionInfo selectLastRevision(String objectType, String revisionFrom);

    RevisionInfo selectLastVersion(String objectType, String oid, String revision);

    RevisionInfo selectRelease(String objectType, String oid, String lifeCycleStatus);
    
    int saveReleased(ReleasedObjDO releasedObj);

    int resetLastRevision(String objectType,String oid);

    int resetOldRevision(String objectType,String previousOid);

    RevisionInfo selectByOid(String objectType, String oid);

    int resetLastVersion(String objectType,String oid, String version);

    int resetOldVersion(String objectType,String preVersionOid);

    /**
     * The value is typed as Object, so how it is compared with the named field is left to the
     * implementation.
     */
    int countByProperties(String objectType, Object value, String filedName);

    /**
     * Takes the same arguments as countByProperties, plus an oid.
     */
    int countByPropertiesNotIncludeSelf(String objectType, Object value, String filedName,String oid);
}
