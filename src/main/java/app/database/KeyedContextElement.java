/*
 * Base for coroutine context elements; its static KEY is one I5.f_2 instance shared by every
 * subclass.
 */
package app.database;

import kotlin.coroutines.CoroutineContext;

public abstract class KeyedContextElement 
        implements CoroutineContext.Element
{
    public static final I5.f_2 KEY = new I5.f_2(1);
}
