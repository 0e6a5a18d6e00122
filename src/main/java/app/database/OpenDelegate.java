/*
 * Abstract callback whose single onOpen method receives a K0.b_2 handle.
 */
package app.database;

public abstract class OpenDelegate
{
    public abstract void onOpen(K0.b_2 db);
}
