/*
 * Maps DownloadInfo objects to rows of DOWNLOAD_INFO for greenDAO. Properties gives each field an
 * ordinal and a column name. createTable lays the columns out in that order, both bindValues
 * methods write each field to statement slot ordinal+1, and both readEntity methods read cursor
 * column offset+ordinal. A null id is left unbound so SQLite assigns the key, and
 * updateKeyAfterInsert writes it back. Adding a field means changing Properties, createTable, both
 * bindValues methods and both readEntity methods together.
 */
package com.bramelin.fwoman.bean.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOWNLOAD_INFO", in the form greenDAO generates for {@link DownloadInfo}.
 */
public class DownloadInfoDao extends AbstractDao<DownloadInfo, Long> {

    public static final String TABLENAME = "DOWNLOAD_INFO";

    /**
     * Properties of entity DownloadInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * The ordinal is the position used in every bind and read below; for example, Title at 4
         * binds slot 5 and reads column offset+4. Id uses _id, the column name Android cursor
         * adapters expect.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Chapter_id = new Property(1, int.class, "chapter_id", false, "CHAPTER_ID");
        public final static Property DownloadUri = new Property(2, String.class, "downloadUri", false, "DOWNLOAD_URI");
        public final static Property Duration = new Property(3, int.class, "duration", false, "DURATION");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property Length = new Property(6, long.class, "length", false, "LENGTH");
        public final static Property ParentId = new Property(7, int.class, "parentId", false, "PARENT_ID");
        public final static Property Parent_title = new Property(8, String.class, "parent_title", false, "PARENT_TITLE");
        public final static Property Cover = new Property(9, String.class, "cover", false, "COVER");
        public final static Property Create_time = new Property(10, long.class, "create_time", false, "CREATE_TIME");
    }


    public DownloadInfoDao(DaoConfig config) {
        super(config);
    }

    public DownloadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
        // on a database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields get NOT NULL columns and object fields get nullable ones, which matches
        // the reads below that check isNull.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CHAPTER_ID\" INTEGER NOT NULL ," + // 1: chapter_id
                "\"DOWNLOAD_URI\" TEXT," + // 2: downloadUri
                "\"DURATION\" INTEGER NOT NULL ," + // 3: duration
                "\"TITLE\" TEXT," + // 4: title
                "\"TYPE\" TEXT," + // 5: type
                "\"LENGTH\" INTEGER NOT NULL ," + // 6: length
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 7: parentId
                "\"PARENT_TITLE\" TEXT," + // 8: parent_title
                "\"COVER\" TEXT," + // 9: cover
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 10: create_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadInfo entity) {
        // Clearing first means a null field leaves its slot NULL rather than any value bound
        // earlier to the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so on insert SQLite picks the next AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are always bound, so an int or long that was never set is stored as 0.
        stmt.bindLong(2, entity.getChapter_id());

        String downloadUri = entity.getDownloadUri();
        if (downloadUri != null) {
            stmt.bindString(3, downloadUri);
        }
        stmt.bindLong(4, entity.getDuration());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
        stmt.bindLong(7, entity.getLength());
        stmt.bindLong(8, entity.getParentId());

        String parent_title = entity.getParent_title();
        if (parent_title != null) {
            stmt.bindString(9, parent_title);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(10, cover);
        }
        stmt.bindLong(11, entity.getCreate_time());
    }

    /**
     * This uses the same slot mapping for a raw SQLiteStatement; it must stay identical to the
     * DatabaseStatement version above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getChapter_id());

        String downloadUri = entity.getDownloadUri();
        if (downloadUri != null) {
            stmt.bindString(3, downloadUri);
        }
        stmt.bindLong(4, entity.getDuration());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
        stmt.bindLong(7, entity.getLength());
        stmt.bindLong(8, entity.getParentId());

        String parent_title = entity.getParent_title();
        if (parent_title != null) {
            stmt.bindString(9, parent_title);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(10, cover);
        }
        stmt.bindLong(11, entity.getCreate_time());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0; a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, normally 0; with offset 0,
        // title comes from column 4 and create_time from column 10.
        DownloadInfo entity = new DownloadInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // chapter_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // downloadUri
            cursor.getInt(offset + 3), // duration
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.getLong(offset + 6), // length
            cursor.getInt(offset + 7), // parentId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // parent_title
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cover
            cursor.getLong(offset + 10) // create_time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadInfo entity, int offset) {
        // Overwrites every field of an existing object, id included, from the same column
        // positions as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChapter_id(cursor.getInt(offset + 1));
        entity.setDownloadUri(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDuration(cursor.getInt(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLength(cursor.getLong(offset + 6));
        entity.setParentId(cursor.getInt(offset + 7));
        entity.setParent_title(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCover(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreate_time(cursor.getLong(offset + 10));
     }

    @Override
    protected final Long updateKeyAfterInsert(DownloadInfo entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity and returns it as the key, so a
        // just-inserted object can then be updated or deleted by id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadInfo entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadInfo entity) {
        // An entity counts as keyed only when its id is non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO write new keys back into entity objects.
        return true;
    }

}
