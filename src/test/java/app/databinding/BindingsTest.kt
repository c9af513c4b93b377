/*
 * Sets up Koin before each test with just what the app's views ask for, and stops it after each
 * test. It then finds binding classes by listing the class directories on the classpath and
 * inflates each one through reflection. Each failure is collected with its binding's name instead
 * of stopping the run, and one assertion at the end reports them all together.
 */
package app.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.flow.ErrorReporter
import app.flow.SharedPreferencesStore
import app.prefs.SettingsReader
import featureconfig.FeatureToggles
import featureconfig.RemoteConfig
import java.io.File
import java.lang.reflect.Modifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.annotation.Config
import se.velvivio.R
import session.monitor.LifecycleMonitor

/**
 * Inflates the layout of every binding class in the build (app.databinding and databinding) in the app's theme (through
 * its inflate with a parent and attach flag, else with a parent to merge into, else with the inflater alone) and
 * checks that each view the binding names was found. Data bindings go through DataBindingUtil; every layout the app's
 * DataBinderMapperImpl knows is also inflated by DataBindingUtil.inflate, as the screens without an inflate method do.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsTest {

    /** What the buttons and text fields ask Koin for: the feature toggles (remote values all "false") and the session monitor. */
    @Before
    fun startKoinForViews() {
        val app = RuntimeEnvironment.getApplication()
        val remote = object : RemoteConfig {
            override fun setDefaults(cacheExpiration: Long, defaults: Map<String, Any>) = Unit
            override fun getString(key: String) = "false"
        }
        val errors = object : ErrorReporter {
            // Rethrowing turns anything FeatureToggles reports into an exception inside the
            // inflate, where the loop records it as a failure.
            override fun report(exception: Throwable) = throw exception
        }
        val monitor = object : LifecycleMonitor {
            override fun onActivityPaused() = Unit
            override fun onUserInput() = Unit
        }
        startKoin { modules(module {
            // The toggles read their settings from the app's preferences file on the Robolectric
            // application, with a fixed version string.
            single { FeatureToggles(remote, SettingsReader(SharedPreferencesStore("velvivio_prefs", app)), "1.0.0", errors) }
            single<LifecycleMonitor> { monitor }
        }) }
    }

    /**
     * startKoin refuses to start while a Koin context is already running, so each test must stop
     * the one it started.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * getResources returns every classpath root holding the package directory, and only file URLs
     * (directories, not jars) can be listed. Names containing '$' are nested or anonymous classes
     * and are skipped. distinct drops a name that appears under two roots, and sorted keeps the
     * run order stable. list() does not descend into subdirectories.
     */
    private fun bindingClasses(): List<Class<*>> = listOf("app/databinding", "databinding").flatMap { dir ->
        javaClass.classLoader!!.getResources(dir).toList().filter { it.protocol == "file" }
            .flatMap { File(it.toURI()).list()!!.filter { n -> n.endsWith(".class") && '$' !in n } }
            .distinct().sorted().map { Class.forName(dir.replace('/', '.') + "." + it.removeSuffix(".class")) }
    }

    @Test
    fun everyBindingInflatesItsLayoutAndFindsItsViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val failures = mutableListOf<String>()
        var inflated = 0
        // copyOf(n) cuts the parameter types to their first n, so the tries are (LayoutInflater,
        // ViewGroup, boolean), then (LayoutInflater, ViewGroup), then LayoutInflater alone. A
        // class with none of these is dropped.
        val byClass = bindingClasses().mapNotNull { type ->
            val inflate = listOf(3, 2, 1).firstNotNullOfOrNull { n ->
                runCatching { type.getMethod("inflate", *arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType).copyOf(n)) }.getOrNull()
            } ?: return@mapNotNull null
            // Only a static inflate whose return type is the class itself or a subtype counts;
            // other methods named inflate are ignored.
            if (!Modifier.isStatic(inflate.modifiers) || !type.isAssignableFrom(inflate.returnType)) return@mapNotNull null
            // The arguments are cut the same way, so a two-parameter inflate gets (inflater,
            // FrameLayout). Wrapping the call in a lambda defers it into the loop's try, where a
            // throw becomes a failure.
            type.simpleName to { inflate.invoke(null, *arrayOf(inflater, FrameLayout(context), false).copyOf(inflate.parameterCount)) }
        }
        val appMapper = se.velvivio.DataBinderMapperImpl()
        // Each R.layout field is static, so getInt(null) gives its resource id. A layout counts
        // only when the mapper returns a nonzero id for its "layout/<name>_0" tag.
        val byLayout = R.layout::class.java.fields.filter { appMapper.getLayoutId("layout/${it.name}_0") != 0 }
            .map { f -> f.name to { DataBindingUtil.inflate<ViewDataBinding>(inflater, f.getInt(null), FrameLayout(context), false) } }
        // A layout can be inflated twice, once through its binding class and once by its name.
        for ((name, inflate) in byClass + byLayout) {
            try {
                // DataBindingUtil.inflate returns null for a layout it cannot bind, which is
                // recorded as a failure.
                val binding = inflate() ?: throw IllegalStateException("no binding")
                // Binding classes share no common type here, so getRoot is called by reflection. A
                // class without getRoot yields Unit and is not reported; only a null root is.
                val root = runCatching { binding.javaClass.getMethod("getRoot").invoke(binding) }.getOrDefault(Unit)
                // The walk stops at the first superclass outside "app." and "databinding.", so
                // ViewDataBinding's own fields are not checked. Only public View fields without a
                // Nullable annotation that are still null after inflating count as missing.
                val missing = generateSequence<Class<*>>(binding.javaClass) { it.superclass }.takeWhile { it.name.startsWith("app.") || it.name.startsWith("databinding.") }
                    .flatMap { it.declaredFields.asSequence() }
                    .filter { Modifier.isPublic(it.modifiers) && View::class.java.isAssignableFrom(it.type) }
                    .filter { f -> f.annotations.none { it.annotationClass.simpleName == "Nullable" } && f.get(binding) == null }
                    .map { it.name }.toList()
                if (missing.isNotEmpty()) failures += "$name: views not found $missing"
                if (root == null) failures += "$name: no root"
                inflated++
            } catch (e: Throwable) {
                // Reflection wraps the real error in InvocationTargetException, so the innermost
                // cause is the one reported.
                val cause = generateSequence(e) { it.cause }.last()
                // Only the first failure's stack trace is printed, which keeps the output readable
                // when many bindings fail.
                if (failures.isEmpty()) cause.printStackTrace()
                failures += "$name: ${cause.javaClass.simpleName}: ${cause.message?.lineSequence()?.first()}"
            }
        }
        println("Bindings inflated: $inflated")
        // The assertion message lists every failure, one per line, so a single run names all
        // broken bindings.
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
