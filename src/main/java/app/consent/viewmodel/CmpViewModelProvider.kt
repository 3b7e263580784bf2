package app.consent.viewmodel

import app.consent.data.ConsentRepository
import app.consent.factory.CmpViewModelFactory
import javax.inject.Provider

/**
 * Provider of the consent screen's objects: id 0 a new [CmpViewModel] over a repository, id 1
 * the [CmpViewModelFactory] over a provider of the view-model map, id 2 that map.
 */
class CmpViewModelProvider private constructor(
    private val dependency: Any,
    private val id: Int,
) : Provider<Any> {
    constructor(repository: ConsentRepository, id: Int) : this(repository as Any, id)

    constructor(mapProvider: CmpViewModelProvider, id: Int) : this(mapProvider as Any, id)

    constructor(providers: Map<Class<*>, CmpViewModelProvider>) : this(providers as Any, 2)

    @Suppress("UNCHECKED_CAST")
    override fun get(): Any = when (id) {
        0 -> CmpViewModel(dependency as ConsentRepository)
        1 -> CmpViewModelFactory((dependency as CmpViewModelProvider).get() as Map<Class<*>, Provider<*>>)
        else -> dependency
    }
}
