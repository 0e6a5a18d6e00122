/*
 * Single-method contract for running a Function1 in a transaction keyed by a String, in
 * continuation-passing form.
 */
package app.database;

import kotlin.jvm.functions.Function1;

public abstract interface TransactionRunner
{
    public abstract Object withTransaction(String str, Function1 function1, m7.c_2 continuationImpl);
}
