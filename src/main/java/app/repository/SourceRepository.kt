package app.repository

import androidx.room.CoroutinesRoom
import app.dao.SourceDao
import app.dao.SourceDaoImpl
import app.dao.SourceInsertAllTask
import app.dao.SourceInsertTask
import news.model.Source

/**
 * Repository of the local sources (source_table); [p] is its DAO.
 */
class SourceRepository(@JvmField val p: SourceDao) {

    suspend fun insertAll(sources: List<Source>) {
        CoroutinesRoom.execute((p as SourceDaoImpl).database, true, SourceInsertAllTask(p, sources))
    }

    suspend fun insert(source: Source) {
        CoroutinesRoom.execute((p as SourceDaoImpl).database, true, SourceInsertTask(p, source))
    }

    fun update(source: Source) = p.updateSourceInfo(source.id, source.name, source.link, source.hasFeeds)

    fun delete(id: String) = p.deleteById(id)

    fun deleteFeatured(id: String) = p.updateFeatured(id, false)
}
