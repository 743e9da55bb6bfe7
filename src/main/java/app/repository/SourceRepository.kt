/*
 * Forwards source_table writes to its DAO. Inserts suspend and run in a Room transaction on the
 * database of SourceDaoImpl, so dao must be that class or the cast throws. Update and the deletes
 * call the DAO directly.
 */
package app.repository

import androidx.room.CoroutinesRoom
import app.dao.SourceDao
import app.dao.SourceDaoImpl
import app.dao.SourceInsertAllTask
import app.dao.SourceInsertTask
import news.model.Source

/**
 * Repository of the local sources (source_table); [dao] is its DAO.
 */
class SourceRepository(@JvmField val dao: SourceDao) {

    suspend fun insertAll(sources: List<Source>) {
        CoroutinesRoom.execute((dao as SourceDaoImpl).database, true, SourceInsertAllTask(dao, sources))
    }

    suspend fun insert(source: Source) {
        CoroutinesRoom.execute((dao as SourceDaoImpl).database, true, SourceInsertTask(dao, source))
    }

    fun update(source: Source) = dao.updateSourceInfo(source.id, source.name, source.link, source.hasFeeds)

    fun delete(id: String) = dao.deleteById(id)

    /**
     * Clears the featured flag only; the row stays.
     */
    fun deleteFeatured(id: String) = dao.updateFeatured(id, false)
}
