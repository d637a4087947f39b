@file:JvmName("mVvnjiIIIiIi_2")

package androidx.work.impl.model

/**
 * Both helpers key on the id's workSpecId together with its generation.
 */
public fun SystemIdInfoDao.ViIIIiIiMiIIIiIivvVVjji(id: WorkGenerationalId) {
    removeSystemIdInfo(id.workSpecId, id.generation)
}

public fun SystemIdInfoDao.mVvnjiIIIiIi(id: WorkGenerationalId): SystemIdInfo? {
    return getSystemIdInfo(id.workSpecId, id.generation)
}
