/*
 * Implements SqlDatabase while holding a settable Database.QueryListener in delegate.
 */
package app.shim;

import sqldb.SqlDatabase;

public final class DelegateHolder implements SqlDatabase {
    public Database.QueryListener delegate;
}
