package reflect;

import java.lang.reflect.AccessibleObject;

/**
 * The ReflectionAccessor for Java 9 and later runtimes: sets the accessible flag, which a module
 * that does not open the member's package refuses with a SecurityException or
 * InaccessibleObjectException.
 */
final class Java9ReflectionAccessor extends ReflectionAccessor {

    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
