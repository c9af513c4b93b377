package reflect;

import java.lang.reflect.AccessibleObject;

/**
 * The ReflectionAccessor for runtimes before Java 9: sets the accessible flag directly.
 */
final class PreJava9ReflectionAccessor extends ReflectionAccessor {

    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
