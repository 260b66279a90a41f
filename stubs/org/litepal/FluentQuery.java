// Stands in for LitePal's chained query (where, order, limit, offset) over SQLite.
package org.litepal;

import java.util.List;

/**
 * Unlike LitePal, which restores the earlier limit after findFirst, this stub leaves the query
 * limited to one row.
 */
public class FluentQuery {
    private String where, order;
    private String[] args;
    private int limit = Integer.MAX_VALUE, offset;

    public FluentQuery where(String conditions, String... args) {
        where = conditions;
        this.args = args;
        return this;
    }

    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    public FluentQuery limit(int n) {
        limit = n;
        return this;
    }

    public FluentQuery offset(int n) {
        offset = n;
        return this;
    }

    public <T> List<T> find(Class<T> c) {
        String t = LitePal.table(c);
        return LitePal.read(LitePal.getDatabase().query(t, null, where, args, null, null, order,
                offset + "," + limit), c);
    }

    public <T> T findFirst(Class<T> c) {
        limit = 1;
        List<T> l = find(c);
        return l.isEmpty() ? null : l.get(0);
    }
}
