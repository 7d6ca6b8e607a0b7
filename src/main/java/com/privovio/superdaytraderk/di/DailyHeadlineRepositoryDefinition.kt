/*
 * Registers DailyHeadlineRepository as a scoped Koin binding when used as a scope block, so each
 * scope instance keeps a single copy.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.dailyheadline.DailyHeadlineRepository
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal class DailyHeadlineRepositoryDefinition(private val qualifier: Qualifier?, private val definition: Definition<DailyHeadlineRepository>) : Function1<org.koin.dsl.ScopeDSL, kotlin.Unit> {

    override fun invoke(scope:ScopeDSL) {
        scope.run {
            // The qualifier given here must match the one used at lookup, or resolution fails.
            scoped<DailyHeadlineRepository>(qualifier,definition)
        }
    }
}
