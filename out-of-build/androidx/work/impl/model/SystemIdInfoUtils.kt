/*
 * Extensions that unpack a WorkGenerationalId into workSpecId and generation for the DAO's
 * two-argument remove and get calls.
 */
@file:JvmName("SystemIdInfoDaoDefaults")

package androidx.work.impl.model

public fun SystemIdInfoDao.removeSystemIdInfo(id: WorkGenerationalId) {
    removeSystemIdInfo(id.workSpecId, id.generation)
}

public fun SystemIdInfoDao.getSystemIdInfo(id: WorkGenerationalId): SystemIdInfo? {
    return getSystemIdInfo(id.workSpecId, id.generation)
}
