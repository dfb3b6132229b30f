/*
 * Maps User objects to the USER table for greenDAO: create and drop the table, bind name, email
 * and password by position, read rows back into new or existing User objects and write the
 * generated id after insert. Values are stored exactly as the entity holds them, so any
 * lower-casing of the email happens in User before binding.
 */
package br.com.melvonex.fitnezz.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "USER", in the form greenDAO's generator writes. */
public class UserDao extends AbstractDao<User, Long> {
    public static final String TABLENAME = "USER";

    public static class Properties {
        /**
         * Property ordinal n matches table column n, bind parameter n+1 and cursor column
         * offset+n.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property Email = new Property(2, String.class, "email", false, "EMAIL");
        public static final Property Password = new Property(3, String.class, "password", false, "PASSWORD");
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No UNIQUE constraint is declared, so the table itself accepts several rows with the same
        // email.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"NAME\" TEXT,\"EMAIL\" TEXT,\"PASSWORD\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is absent makes execSQL fail.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing is needed because null fields are skipped; their parameters must be NULL, not
        // left over from the previous user.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound so AUTOINCREMENT assigns the key on insert.
        if (id != null) stmt.bindLong(1, id);
        String name = entity.getName();
        if (name != null) stmt.bindString(2, name);
        String email = entity.getEmail();
        if (email != null) stmt.bindString(3, email);
        String password = entity.getPassword();
        // Parameter 4 is PASSWORD; the value is written as the entity holds it.
        if (password != null) stmt.bindString(4, password);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        String name = entity.getName();
        if (name != null) stmt.bindString(2, name);
        String email = entity.getEmail();
        if (email != null) stmt.bindString(3, email);
        String password = entity.getPassword();
        if (password != null) stmt.bindString(4, password);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Passes the stored email to the four-argument constructor, which keeps its case.
        return new User(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites every field of an existing user with the row's values, for refresh.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // rowId is the id SQLite generated, which equals _id for this INTEGER PRIMARY KEY column.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(User entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
