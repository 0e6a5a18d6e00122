/*
 * Holds one of two shapes in four untyped fields, chosen by kind. Kind 0 manages one reusable
 * compiled SQL statement for an OpenHelperDelegate and hands it out through acquire and release.
 * Kind 1 stores an owner, a connection and a bound value, which matter only to toString.
 * Subclasses supply the SQL through createQuery and the text for toString through createFlow.
 */
package app.database

import bindings.BoundValue
import display.DisplayValue
import lazies.LazyFactory
import lazies.SyncLazy
import owners.StatementOwner
import sqlite.CompiledStatement
import support.ConnectionHandle
import java.util.concurrent.atomic.AtomicBoolean

abstract class SharedStatement {

    /**
     * In kind 0, inUse is an AtomicBoolean guarding the shared statement, and statement is a
     * SyncLazy. In kind 1 the same fields hold the connection and the bound value.
     */
    val kind: Int
    val database: Any
    val inUse: Any
    val statement: Any

    constructor(database: StatementOwner, connection: ConnectionHandle, v: BoundValue) {
        this.kind = 1
        this.database = database
        this.inUse = connection
        this.statement = v
    }

    constructor(database: OpenHelperDelegate) {
        this.kind = 0
        this.database = database
        this.inUse = AtomicBoolean(false)
        // The lazy uses TaskFunction kind 0, which compiles createQuery() on the writable
        // database, so no SQL is compiled until the first acquire succeeds.
        this.statement = LazyFactory.synchronizedLazy(TaskFunction(this, 0))
    }

    abstract fun createQuery(): String

    abstract fun createFlow(): DisplayValue

    /**
     * This method only works on objects built with the OpenHelperDelegate constructor, because the
     * casts below fail on the kind 1 shape.
     */
    fun acquire(): CompiledStatement {
        val database: OpenHelperDelegate = (this.database as OpenHelperDelegate)
        database.assertNotMainThread()
        // Only the caller that flips inUse from false to true gets the shared statement. If two
        // threads acquire at once, one gets the cached statement and the other gets a freshly
        // compiled one.
        return if ((this.inUse as AtomicBoolean).compareAndSet(false, true)) {
            (this.statement as SyncLazy<*>).value as CompiledStatement
        } else {
            val sql = createQuery()
            database.assertNotMainThread()
            database.assertNotSuspendingTransaction()
            database.openHelper.writableDatabase.compileStatement(sql)
        }
    }

    fun release(statement: CompiledStatement) {
        // The comparison is by identity, so only returning the shared instance clears the flag,
        // and statements compiled on the fallback path are ignored.
        if (statement === (this.statement as SyncLazy<*>).value) {
            (this.inUse as AtomicBoolean).set(false)
        }
    }

    override fun toString(): String {
        return when (kind) {
            1 -> "${this::class.java.simpleName}: ${createFlow()}"

            else -> super.toString()
        }
    }

}
