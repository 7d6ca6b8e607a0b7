package com.privovio.publicfeature.cache

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * `List<element>`, for reading a cached list back with its element type.
 */
class ListOf(private val element: Type) : ParameterizedType {
    override fun getActualTypeArguments(): Array<Type> = arrayOf(element)
    override fun getRawType(): Type = List::class.java
    override fun getOwnerType(): Type? = null
}

/**
 * `raw<arguments>`, e.g. `Map<Long, Boolean>`; a primitive argument (Kotlin's `Long::class.java`) stands for its
 * boxed class, as a type argument must.
 */
class GenericOf(private val raw: Class<*>, private vararg val arguments: Type) : ParameterizedType {
    override fun getActualTypeArguments(): Array<Type> = Array(arguments.size) { (arguments[it] as? Class<*>)?.kotlin?.javaObjectType ?: arguments[it] }
    override fun getRawType(): Type = raw
    override fun getOwnerType(): Type? = null
}
