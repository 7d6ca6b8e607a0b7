package com.privovio.superdaytraderk.di

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.privovio.superdaytraderk.DayTradeKApplication
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.error.NoBeanDefFoundException
import org.koin.core.error.NoParameterFoundException
import org.koin.core.parameter.ParametersHolder
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/**
 * Every definition of the modules the Application loads resolves against those modules: those of
 * the root through Koin, those of the domain scope through [domainScope]. A definition is left out
 * only when it needs a parameter its caller passes at run time.
 */
@RunWith(RobolectricTestRunner::class)
class CoreKoinModulesTest {

    private val server = StubServer()

    @After
    fun stop() = server.shutdown()

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionOfTheApplicationsModulesResolves() {
        (RuntimeEnvironment.getApplication() as DayTradeKApplication).useServer(server.start())
        val koin = GlobalContext.get()
        val root = koin.scopeRegistry.rootScope
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        assertTrue("${definitions.size} definitions", definitions.size > 400)

        val failures = definitions.mapNotNull { d ->
            val scope = when (d.scopeQualifier) {
                root.scopeQualifier -> root
                domainScope.scopeQualifier -> domainScope
                else -> return@mapNotNull "${d.primaryType.simpleName}: in the scope ${d.scopeQualifier}, which nothing opens"
            }
            runCatching { scope.get<Any>(d.primaryType, d.qualifier) }.exceptionOrNull()
                ?.takeUnless { it.needsRuntimeParameter() }
                ?.let { "${d.primaryType.simpleName} ${d.qualifier ?: ""}: " + generateSequence(it) { e -> e.cause }.last() }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    /**
     * Whether resolving failed for want of what a caller passes (`parametersOf`): a missing
     * parameter, or a value (text, number, flag, enum, parcelable, saved state) that no module provides.
     */
    private fun Throwable.needsRuntimeParameter(): Boolean = generateSequence(this) { it.cause }.any { e ->
        e is NoParameterFoundException ||
            e is IndexOutOfBoundsException && e.stackTrace.any { it.className == ParametersHolder::class.java.name } ||
            e is NoBeanDefFoundException && Regex("class:'([^']+)'").find(e.message.orEmpty())?.groupValues?.get(1)
                ?.let { it in PRIMITIVES || runCatching { Class.forName(it) }.getOrNull()?.isValue() == true } == true
    }

    private fun Class<*>.isValue() = isEnum || name.startsWith("java.lang.") ||
        Parcelable::class.java.isAssignableFrom(this) || this == SavedStateHandle::class.java

    private companion object {
        val PRIMITIVES = setOf("int", "long", "boolean", "float", "double", "short", "byte", "char")
    }
}
