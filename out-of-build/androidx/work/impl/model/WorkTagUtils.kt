@file:JvmName("JJnvllKMvj_2")

package androidx.work.impl.model

/**
 * Inserts one WorkTag row per tag; an empty set inserts nothing.
 */
public fun WorkTagDao.mVvnjiIIIiIi(id: String, tags: Set<String>) {
    for (tag in tags) {
        insert(WorkTag(tag, id))
    }
}
