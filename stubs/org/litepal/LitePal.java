// Stands in for LitePal: LitePalSupport models as tables of the SQLite database named in assets/litepal.xml.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

public class LitePal {
    private static Context context;
    private static String name;
    private static int version;
    private static final List<String> mapped = new ArrayList<>();
    private static final Set<Class<?>> ready = new HashSet<>();
    private static SQLiteDatabase db;

    /** Reads the config only; the database opens on first use. */
    public static synchronized void initialize(Context ctx) {
        context = ctx;
        name = "litepal";
        version = 1;
        mapped.clear();
        ready.clear();
        if (db != null) db.close();
        db = null;
        try (InputStream in = ctx.getAssets().open("litepal.xml")) {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(in, null);
            for (int e; (e = p.next()) != XmlPullParser.END_DOCUMENT; ) {
                if (e != XmlPullParser.START_TAG) continue;
                String v = p.getAttributeValue(null, "value");
                if (p.getName().equals("dbname")) name = v;
                else if (p.getName().equals("version")) version = Integer.parseInt(v);
                else if (p.getName().equals("mapping")) mapped.add(p.getAttributeValue(null, "class"));
            }
        } catch (Exception e) {
            throw new IllegalStateException("assets/litepal.xml", e);
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (db == null) {
            File f = context.getDatabasePath(name.endsWith(".db") ? name : name + ".db");
            f.getParentFile().mkdirs();
            db = SQLiteDatabase.openOrCreateDatabase(f, null);
            // A higher version is only recorded here, and tables are widened whenever they are
            // first used and never lose columns, whereas LitePal runs an upgrade when the version
            // rises that also drops the columns of removed fields.
            if (db.getVersion() < version) db.setVersion(version);
            try {
                for (String c : mapped) table(Class.forName(c));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return db;
    }

    /** Table of a model class, created or widened to its fields when first used. */
    public static synchronized String table(Class<?> c) {
        String t = c.getSimpleName().toLowerCase(Locale.ROOT);
        SQLiteDatabase d = getDatabase();
        if (ready.add(c)) {
            d.execSQL("create table if not exists " + t + " (id integer primary key autoincrement)");
            Set<String> have = new HashSet<>();
            try (Cursor k = d.rawQuery("pragma table_info(" + t + ")", null)) {
                while (k.moveToNext()) have.add(k.getString(1).toLowerCase(Locale.ROOT));
            }
            for (Field f : fields(c)) {
                if (!have.contains(f.getName().toLowerCase(Locale.ROOT)))
                    d.execSQL("alter table " + t + " add column " + f.getName() + " " + sqlType(f.getType()));
            }
        }
        return t;
    }

    /**
     * Only strings, the float and integer types and booleans are mapped here, and fields of other
     * types are not stored, whereas LitePal also stores Date, byte, short, char and byte[] fields.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) return "text";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "real";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) return "integer";
        return null;
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> out = new ArrayList<>();
        for (; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || sqlType(f.getType()) == null || f.getName().equalsIgnoreCase("id")) continue;
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    /** The model's own long id field, or null when it declares none. */
    private static Field idField(Class<?> c) {
        for (; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equalsIgnoreCase("id") && f.getType() == long.class) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    public static long getId(Object o) {
        Field f = idField(o.getClass());
        try {
            return f == null ? 0 : f.getLong(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setId(Object o, long id) {
        Field f = idField(o.getClass());
        try {
            if (f != null) f.setLong(o, id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ContentValues values(Object o) {
        ContentValues v = new ContentValues();
        try {
            for (Field f : fields(o.getClass())) {
                Object x = f.get(o);
                if (x == null) v.putNull(f.getName());
                else if (x instanceof Boolean) v.put(f.getName(), (Boolean) x ? 1 : 0);
                else v.put(f.getName(), x.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return v;
    }

    static <T> List<T> read(Cursor k, Class<T> c) {
        List<T> out = new ArrayList<>();
        try (Cursor cur = k) {
            List<Field> fs = fields(c);
            while (cur.moveToNext()) {
                T o = c.getDeclaredConstructor().newInstance();
                setId(o, cur.getLong(cur.getColumnIndexOrThrow("id")));
                for (Field f : fs) {
                    int i = cur.getColumnIndex(f.getName());
                    if (i < 0 || cur.isNull(i)) continue;
                    Class<?> t = f.getType();
                    Object x;
                    if (t == String.class) x = cur.getString(i);
                    else if (t == int.class || t == Integer.class) x = cur.getInt(i);
                    else if (t == long.class || t == Long.class) x = cur.getLong(i);
                    else if (t == boolean.class || t == Boolean.class) x = cur.getInt(i) != 0;
                    else if (t == float.class || t == Float.class) x = cur.getFloat(i);
                    else x = cur.getDouble(i);
                    f.set(o, x);
                }
                out.add(o);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    public static <T> List<T> findAll(Class<T> c) {
        return new FluentQuery().find(c);
    }

    public static int count(Class<?> c) {
        return (int) DatabaseUtils.queryNumEntries(getDatabase(), table(c));
    }

    public static int update(Class<?> c, ContentValues values, long id) {
        return getDatabase().update(table(c), values, "id=?", new String[]{String.valueOf(id)});
    }

    public static FluentQuery where(String conditions, String... args) {
        return new FluentQuery().where(conditions, args);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static FluentQuery limit(int n) {
        return new FluentQuery().limit(n);
    }
}
