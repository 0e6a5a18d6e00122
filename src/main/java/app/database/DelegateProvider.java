/*
 * Lets an object hand out its K0.d_2 delegate through a single getter.
 */
package app.database;

public abstract interface DelegateProvider
{
    public abstract K0.d_2 getDelegate();
}
