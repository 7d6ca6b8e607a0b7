/*
 * Inflates each generated view binding, found on the class path, through its static inflate
 * method, then asserts that every bound view field is non-null. The companion lists *Binding
 * classes from the build's class directories in three packages, and each class name becomes one
 * parameterised test. Inflation uses the app theme, so themed attributes in the layouts resolve.
 * Merge layouts need a parent and are inflated into a FrameLayout, which must become the binding's
 * root.
 */
package com.privovio.superdaytraderk.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.privovio.superdaytraderk.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.Modifier

/**
 * Inflates every layout through its view binding's inflate, so each binding finds the root type and
 * every view type and id it casts and looks up.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
class ViewBindingLayoutsTest(private val bindingName: String) {

    @Test
    fun inflatesWithEveryBoundView() {
        // Wrapping the application in AppTheme gives the layouts the themed attributes they refer
        // to.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val type = Class.forName(bindingName)
        // Matches only a two-argument inflate taking a LayoutInflater and a ViewGroup. If no such
        // method exists, the three-argument form below is used.
        val withParent = type.methods.firstOrNull {
            it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java))
        }
        val binding = if (withParent != null) {
            // A <merge> layout: its views go straight into the parent, which becomes the root.
            val parent = FrameLayout(context)
            (withParent.invoke(null, inflater, parent) as ViewBinding).also { assertSame(parent, it.root) }
        } else {
            // Inflates with no parent and attach set to false, so the root view stands alone.
            type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, null, false) as ViewBinding
        }
        // Each public instance field is a bound view and must be non-null. A field that stayed
        // null fails with the binding and field name.
        type.fields.filter { !Modifier.isStatic(it.modifiers) }.forEach { field ->
            assertNotNull("$bindingName.${field.name}", field.get(binding))
        }
    }

    companion object {
        /**
         * Paths within the class path, written with slashes so they can be passed to getResources.
         */
        private val packages = listOf(
            "com/privovio/integration/databinding",
            "com/privovio/superdaytraderk/databinding",
            "com/privovio/loginlibrary/databinding",
        )

        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun bindings(): List<Array<Any>> {
            val loader = ViewBindingLayoutsTest::class.java.classLoader!!
            // getResources lists every class-path entry for the package. Only plain directories
            // are read, which skips classes inside jars, and the test output is skipped too.
            val names = packages.flatMap { path ->
                loader.getResources(path).toList()
                    .filter { it.protocol == "file" && !it.path.contains("test-classes") }
                    .flatMap { url -> File(url.toURI()).listFiles().orEmpty().toList() }
                    .map { it.name }
                    .filter { it.endsWith("Binding.class") }
                    .map { path.replace('/', '.') + "." + it.removeSuffix(".class") }
            }.distinct().sorted()
            // Fails the whole run if discovery finds 200 bindings or fewer, so a broken search
            // cannot pass with almost nothing tested.
            check(names.size > 200) { "only ${names.size} binding classes found" }
            // Each one-element array is one test's constructor argument, the binding class name.
            return names.map { arrayOf<Any>(it) }
        }
    }
}
