/*
 * Room data access for headlines_table: it writes Headline rows through a prepared INSERT OR
 * IGNORE, changes or deletes rows through four reusable shared statements, and reads rows back as
 * observable lists. The constructor builds the insertion adapter and all four shared statements
 * once, over the same RoomDatabase. Each write method keeps the same order: assert that no
 * suspending transaction is running, acquire the statement, bind any arguments, run it inside a
 * transaction, then end the transaction and release the statement. Each read method binds any
 * arguments once and hands a Callable to the invalidation tracker. The resulting LiveData re-runs
 * that query whenever headlines_table changes and maps every cursor row to a Headline. Batch
 * inserts go through InsertHeadlinesTask, which uses the db and insertionAdapter fields directly.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import news.model.Headline;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All fields are public and final; InsertHeadlinesTask in the same package relies on that to open
 * its own transaction on db and feed insertionAdapter without going through a DAO method.
 */
public final class HeadlineDaoImpl extends HeadlineDao {
    /**
     * Database that every statement here is created from; the same instance also owns the
     * transactions the write methods open and the invalidation tracker behind every LiveData
     * query.
     */
    public final RoomDatabase db;
    /**
     * Binds one Headline into the 15-placeholder INSERT; InsertHeadlinesTask drives it and
     * supplies the enclosing transaction, so the adapter itself opens none.
     */
    public final EntityInsertionAdapter<Headline> insertionAdapter;
    /**
     * Two placeholders, the 0/1 flag first and the headlineId second; setBookmarked binds both on
     * every use because the compiled statement is shared between calls.
     */
    public final SharedSQLiteStatement bookmarkUpdateStatement;
    /**
     * Parameterless delete of the whole table, used only by clearAll.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    /**
     * Used by reset; WHERE NOT isBookmarked keeps rows whose flag is nonzero and also rows whose
     * flag is NULL, because NOT NULL evaluates to NULL rather than true.
     */
    public final SharedSQLiteStatement deleteNotBookmarkedStatement;
    /**
     * One placeholder, the cutoff localDate, bound afresh in each deleteOlderThan call.
     */
    public final SharedSQLiteStatement deleteOlderThanStatement;

    /**
     * Nothing is compiled here: each adapter and shared statement only holds its SQL text, and the
     * statement is created from createQuery on its first acquire, so construction does not touch
     * the database.
     */
    public HeadlineDaoImpl(RoomDatabase database) {
        this.db = database;
        // Final local captured by the five anonymous subclasses below, so all of them share this
        // one database.
        final RoomDatabase database2 = database;
        this.insertionAdapter = new EntityInsertionAdapter<Headline>(database2) {
            @Override
            public void bind(SupportSQLiteStatement statement, Headline entity) {
                // Placeholders 1 to 13 are the nullable String columns in exactly the order of the
                // column list in createQuery; a null becomes SQL NULL through bindNull because
                // bindString on Android does not accept null.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                if (entity.getContent() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getContent());
                }
                // sourceId at 4 is the column that the IN list of getByContentTypeAndSources and
                // getByCountryContentTypeAndSources, and the LIKE of
                // getByCountrySourceAndCategories, match against.
                if (entity.getSourceId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSourceId());
                }
                if (entity.getSourceName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getSourceName());
                }
                // countryId at 6 is matched with LIKE by both country queries, so its stored text
                // must agree in spelling with the arguments passed there, ignoring ASCII case.
                if (entity.getCountryId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCountryId());
                }
                // categoryId at 7 is what getByCategory matches with LIKE and
                // getByCountrySourceAndCategories matches with IN.
                if (entity.getCategoryId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getCategoryId());
                }
                if (entity.getCategoryName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCategoryName());
                }
                // contentType at 9 is matched with LIKE by both content-type queries.
                if (entity.getContentType() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getContentType());
                }
                if (entity.getLink() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getLink());
                }
                if (entity.getImage() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getImage());
                }
                if (entity.getAuthor() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getAuthor());
                }
                // tag at 13 is the last text column; adding a column means renumbering every
                // placeholder after it here and extending the column list and the question marks
                // in createQuery to match.
                if (entity.getTag() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getTag());
                }
                // localDate is a primitive long, so it is always bound as a number; the reads sort
                // on it in descending order and deleteOlderThan compares it against the cutoff.
                statement.bindLong(14, entity.getLocalDate());
                // isBookmarked is stored as a nullable integer (1/0)
                Integer _tmp;
                // Boolean.TRUE becomes 1 and FALSE becomes 0; a null Boolean stays null through
                // _tmp, so column 15 gets SQL NULL, which reset does not delete and getBookmarked
                // does not return.
                if (entity.isBookmarked() == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.isBookmarked().booleanValue() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, (long) _tmp.intValue());
                }
            }

            @Override
            public String createQuery() {
                // If the table rejects a row through one of its constraints, OR IGNORE skips that
                // row without an error and leaves any existing row, its isBookmarked included,
                // untouched, so re-inserting a stored headline cannot reset its bookmark.
                return "INSERT OR IGNORE INTO `headlines_table` (`headlineId`,`title`,`content`,`sourceId`,`sourceName`,`countryId`,`categoryId`,`categoryName`,`contentType`,`link`,`image`,`author`,`tag`,`localDate`,`isBookmarked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.bookmarkUpdateStatement = new SharedSQLiteStatement(database2) {
            @Override
            public String createQuery() {
                // Placeholder order is the flag first and the id second; setBookmarked binds in
                // that order.
                return "UPDATE headlines_table SET isBookmarked=? WHERE headlineId=?";
            }
        };
        this.deleteNotBookmarkedStatement = new SharedSQLiteStatement(database2) {
            @Override
            public String createQuery() {
                // With 0 stored for unbookmarked rows, NOT isBookmarked is true only for 0; any
                // other stored integer, 1 or 2 alike, counts as bookmarked and survives.
                return "DELETE FROM headlines_table WHERE NOT isBookmarked";
            }
        };
        this.deleteOlderThanStatement = new SharedSQLiteStatement(database2) {
            @Override
            public String createQuery() {
                // The comparison is numeric on the stored long, so the cutoff must use the same
                // unit as the localDate values the insertion adapter writes.
                return "DELETE FROM headlines_table WHERE localDate < ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database2) {
            @Override
            public String createQuery() {
                // No WHERE clause, so bookmarked rows go as well, unlike the statement behind
                // reset.
                return "DELETE FROM headlines_table";
            }
        };
    }

    /**
     * Deletes every row, bookmarked or not. If executeUpdateDelete throws,
     * setTransactionSuccessful is skipped, endTransaction rolls the delete back, and the finally
     * block still returns the statement for the next caller.
     */
    @Override
    public void clearAll() {
        // Room check that fails at once when the current thread is inside a suspending (coroutine)
        // transaction; this blocking method must run outside one.
        this.db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, or a new one if another thread holds it
        // right now; release below gives it back.
        SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            // Without this call, endTransaction would roll the delete back.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // Released after endTransaction and inside finally, so the shared statement is freed
            // even when the delete fails.
            this.deleteAllStatement.release(stmt);
        }
    }

    /**
     * Deletes only rows whose isBookmarked is 0 and keeps bookmarked rows and rows with a NULL
     * flag; it uses the same acquire, transaction and release order as clearAll.
     */
    @Override
    public void reset() {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.deleteNotBookmarkedStatement.acquire();
        this.db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of removed rows, which is not used here.
            stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteNotBookmarkedStatement.release(stmt);
        }
    }

    /**
     * Deletes every row with localDate strictly less than the given one. For
     * example, a localDate of 1000 removes a row at 999 and keeps one at 1000.
     */
    @Override
    public void deleteOlderThan(long localDate) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.deleteOlderThanStatement.acquire();
        // Each call rebinds placeholder 1 before executing, so a cutoff from an earlier call never
        // carries over into this one.
        stmt.bindLong(1, localDate);
        this.db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            // Marks the transaction for commit; if the delete throws first, endTransaction rolls
            // it back and no rows are removed.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteOlderThanStatement.release(stmt);
        }
    }

    /**
     * Observable list of bookmarked headlines, newest localDate first. WHERE isBookmarked is true
     * for any nonzero flag, so rows with 0 or NULL are left out; unlike the other reads there is
     * no GROUP BY, so two bookmarked rows with the same title both appear.
     */
    @Override
    public LiveData<List<Headline>> getBookmarked() {
        // Zero arguments; the query object comes from Room's pool and stays with this LiveData
        // until finalize releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM headlines_table WHERE isBookmarked ORDER BY localDate DESC", 0);
        // Watches headlines_table only, so any insert, update or delete there makes the LiveData
        // run call() again while it is observed; false means each run is not wrapped in a
        // transaction.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"headlines_table"}, false, new Callable<List<Headline>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<Headline> call() throws Exception {
                // Runs the stored statement; false tells DBUtil not to copy the cursor into
                // memory, and null means no cancellation signal.
                Cursor _cursor = DBUtil.query(HeadlineDaoImpl.this.db, _statement, false, null);
                try {
                    // Column indices are looked up by name once per run, before the row loop;
                    // getColumnIndexOrThrow throws if SELECT * no longer yields one of these
                    // fifteen columns, for example after a rename.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "headlineId");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
                    int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
                    int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
                    int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
                    int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
                    int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                    int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "localDate");
                    int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
                    // Presized to the row count so the list does not grow while it fills.
                    List<Headline> _result = new ArrayList<Headline>(_cursor.getCount());
                    // Each pass reads one row; an empty result skips the loop and returns an empty
                    // list, never null.
                    while (_cursor.moveToNext()) {
                        String _tmpId;
                        String _tmpTitle;
                        String _tmpContent;
                        String _tmpSourceId;
                        String _tmpSourceName;
                        String _tmpCountryId;
                        String _tmpCategoryId;
                        String _tmpCategoryName;
                        String _tmpContentType;
                        String _tmpLink;
                        String _tmpImage;
                        String _tmpAuthor;
                        String _tmpTag;
                        Integer _tmp = null;
                        // Every text column is checked with isNull first, so a NULL cell becomes a
                        // null field in the Headline rather than being read through getString.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        if (_cursor.isNull(_cursorIndexOfSourceId)) {
                            _tmpSourceId = null;
                        } else {
                            _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
                        }
                        if (_cursor.isNull(_cursorIndexOfSourceName)) {
                            _tmpSourceName = null;
                        } else {
                            _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryId)) {
                            _tmpCountryId = null;
                        } else {
                            _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
                        }
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        }
                        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                            _tmpCategoryName = null;
                        } else {
                            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        }
                        if (_cursor.isNull(_cursorIndexOfContentType)) {
                            _tmpContentType = null;
                        } else {
                            _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                        }
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            _tmpLink = null;
                        } else {
                            _tmpLink = _cursor.getString(_cursorIndexOfLink);
                        }
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        if (_cursor.isNull(_cursorIndexOfAuthor)) {
                            _tmpAuthor = null;
                        } else {
                            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                        }
                        if (_cursor.isNull(_cursorIndexOfTag)) {
                            _tmpTag = null;
                        } else {
                            _tmpTag = _cursor.getString(_cursorIndexOfTag);
                        }
                        // localDate is read without an isNull check because the Headline field is
                        // a primitive long.
                        long _tmpLocalDate = _cursor.getLong(_cursorIndexOfLocalDate);
                        if (_cursor.isNull(_cursorIndexOfIsBookmarked)) {
                            _tmp = null;
                        } else {
                            _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfIsBookmarked));
                        }
                        // Decoding mirrors the insert binding: NULL stays null, 0 gives false and
                        // any other integer gives true, so a stored 2 reads back as bookmarked.
                        Boolean _tmpIsBookmarked = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                        // Arguments follow the Headline constructor order, which is also the
                        // column order the insert adapter binds.
                        _result.add(new Headline(_tmpId, _tmpTitle, _tmpContent, _tmpSourceId, _tmpSourceName, _tmpCountryId, _tmpCategoryId, _tmpCategoryName, _tmpContentType, _tmpLink, _tmpImage, _tmpAuthor, _tmpTag, _tmpLocalDate, _tmpIsBookmarked));
                    }
                    return _result;
                } finally {
                    // Closed in finally so the cursor is freed even when a column lookup throws.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Observable list of headlines whose categoryId matches the argument with LIKE, which ignores
     * ASCII case and treats % and _ in the argument as wildcards, so "%" matches every non-NULL
     * categoryId.
     */
    @Override
    public LiveData<List<Headline>> getByCategory(String categoryId) {
        // GROUP BY title merges rows with equal titles into one result row, so two sources
        // carrying the same title yield a single Headline; the merged rows are then ordered by
        // localDate, newest first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM headlines_table WHERE categoryId LIKE ? GROUP BY title ORDER BY localDate DESC", 1);
        // A null categoryId binds NULL, and categoryId LIKE NULL is never true, so the list comes
        // back empty.
        if (categoryId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, categoryId);
        }
        // The argument is bound once above; every re-run triggered by a table change reuses that
        // binding, so observing another category needs a new call.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"headlines_table"}, false, new Callable<List<Headline>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<Headline> call() throws Exception {
                // Same read as getBookmarked, over the single-argument grouped query bound above.
                Cursor _cursor = DBUtil.query(HeadlineDaoImpl.this.db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "headlineId");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
                    int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
                    int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
                    int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
                    int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
                    int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                    int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "localDate");
                    int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
                    // Sized from the grouped result, so it holds one entry per distinct title.
                    List<Headline> _result = new ArrayList<Headline>(_cursor.getCount());
                    // A category with no rows skips the loop and yields an empty list.
                    while (_cursor.moveToNext()) {
                        String _tmpId;
                        String _tmpTitle;
                        String _tmpContent;
                        String _tmpSourceId;
                        String _tmpSourceName;
                        String _tmpCountryId;
                        String _tmpCategoryId;
                        String _tmpCategoryName;
                        String _tmpContentType;
                        String _tmpLink;
                        String _tmpImage;
                        String _tmpAuthor;
                        String _tmpTag;
                        Integer _tmp = null;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        if (_cursor.isNull(_cursorIndexOfSourceId)) {
                            _tmpSourceId = null;
                        } else {
                            _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
                        }
                        if (_cursor.isNull(_cursorIndexOfSourceName)) {
                            _tmpSourceName = null;
                        } else {
                            _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryId)) {
                            _tmpCountryId = null;
                        } else {
                            _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
                        }
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        }
                        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                            _tmpCategoryName = null;
                        } else {
                            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        }
                        if (_cursor.isNull(_cursorIndexOfContentType)) {
                            _tmpContentType = null;
                        } else {
                            _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                        }
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            _tmpLink = null;
                        } else {
                            _tmpLink = _cursor.getString(_cursorIndexOfLink);
                        }
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        if (_cursor.isNull(_cursorIndexOfAuthor)) {
                            _tmpAuthor = null;
                        } else {
                            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                        }
                        if (_cursor.isNull(_cursorIndexOfTag)) {
                            _tmpTag = null;
                        } else {
                            _tmpTag = _cursor.getString(_cursorIndexOfTag);
                        }
                        // Primitive read with no null check, matching the long field of Headline.
                        long _tmpLocalDate = _cursor.getLong(_cursorIndexOfLocalDate);
                        if (_cursor.isNull(_cursorIndexOfIsBookmarked)) {
                            _tmp = null;
                        } else {
                            _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfIsBookmarked));
                        }
                        // The bookmark flag is decoded inline: NULL gives null, 0 gives false, any
                        // other integer true.
                        _result.add(new Headline(_tmpId, _tmpTitle, _tmpContent, _tmpSourceId, _tmpSourceName, _tmpCountryId, _tmpCategoryId, _tmpCategoryName, _tmpContentType, _tmpLink, _tmpImage, _tmpAuthor, _tmpTag, _tmpLocalDate, _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0)));
                    }
                    return _result;
                } finally {
                    // Closing in finally also covers a throw from getColumnIndexOrThrow.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Builds the SQL on each call because the IN list needs one placeholder per source id. For
     * example, three sources give "... contentType LIKE ? AND sourceId IN (?,?,?) GROUP BY title
     * ORDER BY localDate DESC" with 4 arguments: contentType at 1 and the sources at 2, 3 and 4.
     */
    @Override
    public LiveData<List<Headline>> getByContentTypeAndSources(String contentType, List<String> sourceIds) {
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM headlines_table WHERE contentType LIKE ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND sourceId IN (");
        // sourceIds must not be null, since size() is called on it with no check; an empty list
        // gives IN (), which SQLite accepts and which matches no row, so the list is empty.
        int _inputSize = sourceIds.size();
        // Writes n comma-separated question marks, for example ?,? for 2 and nothing for 0.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") GROUP BY title ORDER BY localDate DESC");
        // Argument count is the list size plus one for the fixed contentType.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 1);
        // list arguments follow the single fixed argument
        int _argIndex = 2;
        // contentType has no null check, so a null here fails at binding.
        _statement.bindString(1, contentType);
        // Iteration order fixes the placeholder order; a null id binds NULL, which IN never
        // matches, so it adds no rows.
        for (String _item : sourceIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Tracks only headlines_table; the content type and id list bound above stay fixed for the
        // life of this LiveData.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"headlines_table"}, false, new Callable<List<Headline>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<Headline> call() throws Exception {
                // Every re-run executes the same statement with the same bindings, so only table
                // changes alter the result.
                Cursor _cursor = DBUtil.query(HeadlineDaoImpl.this.db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "headlineId");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
                    int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
                    int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
                    int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
                    int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
                    int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                    int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "localDate");
                    int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
                    // Holds one Headline per distinct title among the matching sources.
                    List<Headline> _result = new ArrayList<Headline>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpId;
                        String _tmpTitle;
                        String _tmpContent;
                        String _tmpSourceId;
                        String _tmpSourceName;
                        String _tmpCountryId;
                        String _tmpCategoryId;
                        String _tmpCategoryName;
                        String _tmpContentType;
                        String _tmpLink;
                        String _tmpImage;
                        String _tmpAuthor;
                        String _tmpTag;
                        Integer _tmp = null;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        if (_cursor.isNull(_cursorIndexOfSourceId)) {
                            _tmpSourceId = null;
                        } else {
                            _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
                        }
                        if (_cursor.isNull(_cursorIndexOfSourceName)) {
                            _tmpSourceName = null;
                        } else {
                            _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryId)) {
                            _tmpCountryId = null;
                        } else {
                            _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
                        }
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        }
                        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                            _tmpCategoryName = null;
                        } else {
                            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        }
                        if (_cursor.isNull(_cursorIndexOfContentType)) {
                            _tmpContentType = null;
                        } else {
                            _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                        }
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            _tmpLink = null;
                        } else {
                            _tmpLink = _cursor.getString(_cursorIndexOfLink);
                        }
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        if (_cursor.isNull(_cursorIndexOfAuthor)) {
                            _tmpAuthor = null;
                        } else {
                            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                        }
                        if (_cursor.isNull(_cursorIndexOfTag)) {
                            _tmpTag = null;
                        } else {
                            _tmpTag = _cursor.getString(_cursorIndexOfTag);
                        }
                        // localDate is read as a primitive, with no null case.
                        long _tmpLocalDate = _cursor.getLong(_cursorIndexOfLocalDate);
                        if (_cursor.isNull(_cursorIndexOfIsBookmarked)) {
                            _tmp = null;
                        } else {
                            _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfIsBookmarked));
                        }
                        // Maps the flag NULL, 0 or nonzero to null, false or true while building
                        // the Headline.
                        _result.add(new Headline(_tmpId, _tmpTitle, _tmpContent, _tmpSourceId, _tmpSourceName, _tmpCountryId, _tmpCategoryId, _tmpCategoryName, _tmpContentType, _tmpLink, _tmpImage, _tmpAuthor, _tmpTag, _tmpLocalDate, _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0)));
                    }
                    return _result;
                } finally {
                    // Released in finally whether the mapping completed or threw.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Like getByContentTypeAndSources, with an extra countryId LIKE filter between the content
     * type and the IN list. For example, two sources give 4 arguments: contentType at 1, countryId
     * at 2 and the sources at 3 and 4.
     */
    @Override
    public LiveData<List<Headline>> getByCountryContentTypeAndSources(String countryId, String contentType, List<String> sourceIds) {
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM headlines_table WHERE contentType LIKE ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND countryId LIKE ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND sourceId IN (");
        // A null sourceIds throws here; an empty one yields IN () and so an empty result.
        int _inputSize = sourceIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") GROUP BY title ORDER BY localDate DESC");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 2);
        // list arguments follow the two fixed arguments
        int _argIndex = 3;
        // A null contentType binds NULL, so contentType LIKE NULL never holds and the list is
        // empty.
        if (contentType == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, contentType);
        }
        // countryId is bound without a null check.
        _statement.bindString(2, countryId);
        // Sources are bound in list order, starting at 3; a null item binds NULL and matches
        // nothing.
        for (String _item : sourceIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Only headlines_table is observed; changing the country, type or sources needs a new
        // call.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"headlines_table"}, false, new Callable<List<Headline>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<Headline> call() throws Exception {
                // Runs the three-filter statement bound above on each invalidation.
                Cursor _cursor = DBUtil.query(HeadlineDaoImpl.this.db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "headlineId");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
                    int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
                    int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
                    int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
                    int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
                    int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                    int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "localDate");
                    int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
                    // One entry per distinct title after grouping.
                    List<Headline> _result = new ArrayList<Headline>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpId;
                        String _tmpTitle;
                        String _tmpContent;
                        String _tmpSourceId;
                        String _tmpSourceName;
                        String _tmpCountryId;
                        String _tmpCategoryId;
                        String _tmpCategoryName;
                        String _tmpContentType;
                        String _tmpLink;
                        String _tmpImage;
                        String _tmpAuthor;
                        String _tmpTag;
                        Integer _tmp = null;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        if (_cursor.isNull(_cursorIndexOfSourceId)) {
                            _tmpSourceId = null;
                        } else {
                            _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
                        }
                        if (_cursor.isNull(_cursorIndexOfSourceName)) {
                            _tmpSourceName = null;
                        } else {
                            _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryId)) {
                            _tmpCountryId = null;
                        } else {
                            _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
                        }
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        }
                        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                            _tmpCategoryName = null;
                        } else {
                            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        }
                        if (_cursor.isNull(_cursorIndexOfContentType)) {
                            _tmpContentType = null;
                        } else {
                            _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                        }
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            _tmpLink = null;
                        } else {
                            _tmpLink = _cursor.getString(_cursorIndexOfLink);
                        }
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        if (_cursor.isNull(_cursorIndexOfAuthor)) {
                            _tmpAuthor = null;
                        } else {
                            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                        }
                        if (_cursor.isNull(_cursorIndexOfTag)) {
                            _tmpTag = null;
                        } else {
                            _tmpTag = _cursor.getString(_cursorIndexOfTag);
                        }
                        // Primitive read; Headline keeps localDate as a long.
                        long _tmpLocalDate = _cursor.getLong(_cursorIndexOfLocalDate);
                        if (_cursor.isNull(_cursorIndexOfIsBookmarked)) {
                            _tmp = null;
                        } else {
                            _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfIsBookmarked));
                        }
                        // The flag decodes to null, false or true in the same way as the other
                        // reads.
                        _result.add(new Headline(_tmpId, _tmpTitle, _tmpContent, _tmpSourceId, _tmpSourceName, _tmpCountryId, _tmpCategoryId, _tmpCategoryName, _tmpContentType, _tmpLink, _tmpImage, _tmpAuthor, _tmpTag, _tmpLocalDate, _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0)));
                    }
                    return _result;
                } finally {
                    // Freed in finally even if a column is missing.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Filters by countryId and sourceId with LIKE and by a list of categoryIds with IN, then
     * merges equal titles. For example, two categories give 4 arguments: countryId at 1, sourceId
     * at 2 and the categories at 3 and 4.
     */
    @Override
    public LiveData<List<Headline>> getByCountrySourceAndCategories(String countryId, String sourceId, List<String> categoryIds) {
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM headlines_table WHERE countryId LIKE ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND sourceId LIKE ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND categoryId IN (");
        // categoryIds must not be null; an empty list yields IN () and thus no rows.
        int _inputSize = categoryIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") GROUP BY title ORDER BY localDate DESC");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 2);
        // list arguments follow the two fixed arguments
        int _argIndex = 3;
        // A null countryId or sourceId binds NULL, and LIKE NULL never holds, so either one being
        // null empties the list.
        if (countryId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, countryId);
        }
        if (sourceId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, sourceId);
        }
        // Categories are bound in list order from 3; a null item binds NULL and matches nothing.
        for (String _item : categoryIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Watches headlines_table only, reusing the four or more bindings made above on each
        // re-run.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"headlines_table"}, false, new Callable<List<Headline>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<Headline> call() throws Exception {
                // Same cursor mapping as the other reads, over the country, source and category
                // query.
                Cursor _cursor = DBUtil.query(HeadlineDaoImpl.this.db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "headlineId");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
                    int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
                    int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
                    int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
                    int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
                    int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                    int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "localDate");
                    int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
                    // Holds one Headline per distinct title among the matching categories.
                    List<Headline> _result = new ArrayList<Headline>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpId;
                        String _tmpTitle;
                        String _tmpContent;
                        String _tmpSourceId;
                        String _tmpSourceName;
                        String _tmpCountryId;
                        String _tmpCategoryId;
                        String _tmpCategoryName;
                        String _tmpContentType;
                        String _tmpLink;
                        String _tmpImage;
                        String _tmpAuthor;
                        String _tmpTag;
                        Integer _tmp = null;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        if (_cursor.isNull(_cursorIndexOfSourceId)) {
                            _tmpSourceId = null;
                        } else {
                            _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
                        }
                        if (_cursor.isNull(_cursorIndexOfSourceName)) {
                            _tmpSourceName = null;
                        } else {
                            _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryId)) {
                            _tmpCountryId = null;
                        } else {
                            _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
                        }
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        }
                        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                            _tmpCategoryName = null;
                        } else {
                            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        }
                        if (_cursor.isNull(_cursorIndexOfContentType)) {
                            _tmpContentType = null;
                        } else {
                            _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                        }
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            _tmpLink = null;
                        } else {
                            _tmpLink = _cursor.getString(_cursorIndexOfLink);
                        }
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        if (_cursor.isNull(_cursorIndexOfAuthor)) {
                            _tmpAuthor = null;
                        } else {
                            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                        }
                        if (_cursor.isNull(_cursorIndexOfTag)) {
                            _tmpTag = null;
                        } else {
                            _tmpTag = _cursor.getString(_cursorIndexOfTag);
                        }
                        // localDate is read without a null check into a primitive.
                        long _tmpLocalDate = _cursor.getLong(_cursorIndexOfLocalDate);
                        if (_cursor.isNull(_cursorIndexOfIsBookmarked)) {
                            _tmp = null;
                        } else {
                            _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfIsBookmarked));
                        }
                        // Flag decoding gives NULL to null, 0 to false and any other integer to
                        // true.
                        _result.add(new Headline(_tmpId, _tmpTitle, _tmpContent, _tmpSourceId, _tmpSourceName, _tmpCountryId, _tmpCategoryId, _tmpCategoryName, _tmpContentType, _tmpLink, _tmpImage, _tmpAuthor, _tmpTag, _tmpLocalDate, _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0)));
                    }
                    return _result;
                } finally {
                    // Closed in finally whatever happens while mapping.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Sets the flag of the row with this headlineId to 1 or 0; an id with no row updates nothing
     * and raises no error. After a committed change, every LiveData list here re-runs its query,
     * since all of them watch headlines_table.
     */
    @Override
    public void setBookmarked(String headlineId, boolean isBookmarked) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.bookmarkUpdateStatement.acquire();
        // Writes 1 for true and 0 for false, never NULL, matching how the insert adapter encodes a
        // non-null Boolean.
        stmt.bindLong(1, (long) (isBookmarked ? 1 : 0));
        // A null headlineId binds NULL, and headlineId = NULL is never true, so no row is updated.
        if (headlineId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, headlineId);
        }
        this.db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            // If executeUpdateDelete throws, this line is skipped, endTransaction rolls back and
            // the flag keeps its old value.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // Released last, after the transaction ends, so the next setBookmarked call can reuse
            // the compiled UPDATE.
            this.bookmarkUpdateStatement.release(stmt);
        }
    }
}
