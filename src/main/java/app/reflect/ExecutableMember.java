package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

/**
 * A member that can be invoked reflectively.
 */
public interface ExecutableMember {

    /** Returns the return type of this member */
    Type getReturnType();

    /**
     * Invokes this member with the given arguments.
     *
     * @param args the call arguments
     * @return the result of the invocation
     */
    Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException;

    /**
     * Raw List, so element types are unchecked at compile time.
     */
    List getParameters();

    /** Returns the underlying reflective member */
    Member getMember();
}
