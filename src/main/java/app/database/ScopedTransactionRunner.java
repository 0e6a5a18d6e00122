/*
 * Adds two entry points to TransactionRunner: running a Function2 within an A0.Y scope, and
 * inTransaction, which takes only a continuation.
 */
package app.database;

import kotlin.jvm.functions.Function2;

public abstract interface ScopedTransactionRunner extends TransactionRunner {
    Object runInScope(A0.Y transactionScope, Function2 function2, m7.j_2 continuation);

    Object inTransaction(m7.j_2 continuation);
}
