package reflect;

import java.lang.reflect.AccessibleObject;

import com.google.gson.internal.JavaVersion;

public abstract class ReflectionAccessor {

    /**
     * Creates an accessor for setting the accessible flag of {@link AccessibleObject}s.
     */
    public ReflectionAccessor() { }

    /**
     * @return the ReflectionAccessor instance that is compatible with the version of JVM
     */
    public static ReflectionAccessor getInstance() {
        return INSTANCE;
    }

    /**
     * Changes the {@code accessible} flag in the provided {@code accessibleObject}.
     *
     * @param accessibleObject the instance to make accessible.
     */
    public abstract void makeAccessible(AccessibleObject accessibleObject);

    /**
     * Chosen once when the class loads: runtimes with a major version below 9 get PreJava9ReflectionAccessor, all
     * others get Java9ReflectionAccessor.
     */
    private static final ReflectionAccessor INSTANCE = JavaVersion.getMajorJavaVersion() < 9
            ? new PreJava9ReflectionAccessor()
            : new Java9ReflectionAccessor();

}
