/*
 * Builds the reflective type List<X>, so a JSON parser can read lists whose element class is
 * chosen at runtime.
 */
package com.privovio.superdaytraderk.service.fundidzip

import java.lang.reflect.ParameterizedType

class ListOfSomething<X>(private val wrapped: Class<X>) : ParameterizedType {
    override fun getActualTypeArguments(): Array<Class<X>> = arrayOf(wrapped)
    override fun getOwnerType(): Nothing? = null
    override fun getRawType(): Class<List<*>> = List::class.java
}
