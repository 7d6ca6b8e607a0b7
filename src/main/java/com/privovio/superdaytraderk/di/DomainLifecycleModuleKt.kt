/*
 * Sets up a Koin scope for domain repositories and use cases, with a root-level bridge so ordinary
 * injection reaches it. `domainScope` looks up the one scope with a fixed id in the global Koin
 * context and creates it on first access. That access requires Koin to be started and this module
 * loaded. `domainScoped` pairs a scoped definition inside that scope with a root factory that
 * forwards to it.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.forum.singlearticle.SingleArticleUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bigpositivek.BigPositiveKRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bigpositivek.BigPositiveKRepositoryImpl
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bollingerstrong.BollingerStrongRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bollingerstrong.BollingerStrongRepositoryImpl
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossupma.CrossUpMARepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossupma.CrossUpMARepositoryImpl
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.limituponclose.LimitUpOnCloseRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.limituponclose.LimitUpOnCloseRepositoryImpl
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.monthma.MonthMARepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.monthma.MonthMARepositoryImpl
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.volumebang.VolumeBangRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.volumebang.VolumeBangRepositoryImpl
import org.koin.core.context.GlobalContext
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Used both as the scope type for scoped definitions and when creating the scope, so the two must
 * stay identical.
 */
val domainScopeQualifier: Qualifier = named("DomainLifecycleScope")

/**
 * Scope holding the domain-level repositories and use cases.
 */
val domainScope: Scope
	get() = GlobalContext.get().getOrCreateScope("DomainLifecycleScope", domainScopeQualifier)

/**
 * Registers [T] as scoped inside the domain scope and exposes it to the root scope
 * through a factory that resolves it from [domainScope].
 */
inline fun <reified T> Module.domainScoped(
	qualifier: Qualifier? = null,
	noinline definition: Definition<T>
) {
	// Each root injection runs this factory, but it returns the scope's single cached instance. If
	// the scope is closed, the next access creates a fresh scope and fresh instances.
	factory(qualifier) { domainScope.get<T>(qualifier) }
	// Passing the same qualifier here and to the factory keeps named variants matched one to one.
	scope(domainScopeQualifier) { scoped(qualifier, definition) }
}

/**
 * Each inner get() resolves the implementation's one constructor argument by type, the first time
 * the scope builds it.
 */
val domainLifecycleModule = module {
	domainScoped<SingleArticleUseCase> { SingleArticleUseCase(get()) }
	domainScoped<BigPositiveKRepository> { BigPositiveKRepositoryImpl(get()) }
	domainScoped<VolumeBangRepository> { VolumeBangRepositoryImpl(get()) }
	domainScoped<BollingerStrongRepository> { BollingerStrongRepositoryImpl(get()) }
	domainScoped<MonthMARepository> { MonthMARepositoryImpl(get()) }
	domainScoped<CrossUpMARepository> { CrossUpMARepositoryImpl(get()) }
	domainScoped<LimitUpOnCloseRepository> { LimitUpOnCloseRepositoryImpl(get()) }
}
