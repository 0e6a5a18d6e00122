/*
 * An immutable pair of a name and a boolean enabled flag, both fixed at construction.
 */
package app.database;

public final class NamedToggle
{
    public final boolean enabled;
    public final String name;
    
    public NamedToggle(boolean z, String str)
    {
        this.enabled = z;
        this.name = str;
    }
}
