/*
 * Inserts one WorkTag per tag for the id; an empty set inserts nothing.
 */
@file:JvmName("WorkTagDaoDefaults")

package androidx.work.impl.model

public fun WorkTagDao.insertTags(id: String, tags: Set<String>) {
    for (tag in tags) {
        insert(WorkTag(tag, id))
    }
}
