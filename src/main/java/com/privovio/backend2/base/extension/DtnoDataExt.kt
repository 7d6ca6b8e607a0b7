/*
 * Maps DTNO table rows onto Kotlin classes by reflection. getMappingColumnList works out, once per
 * table, which row position feeds each primary-constructor parameter. getMappingInstance then uses
 * that mapping to build one object per row.
 */
package com.privovio.backend2.base.extension

import com.privovio.backend2.base.model.response.dtno.DtnoData
import com.google.gson.annotations.SerializedName
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KParameter
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure

/**
 * 欄位名稱 -> 欄位在資料列中的位置。
 */
fun DtnoData.getTitleIndexMapping(): Map<String, Int> {
    // A null title gives an empty map. With duplicate names the last position wins, so
    // ["Id","Name"] gives {Id=0, Name=1}.
    return title.orEmpty().withIndex().associate { (index, name) -> name to index }
}

/**
 * 同 [getTitleIndexMapping]。
 */
val DtnoData.titleIndexMapping: Map<String, Int>
    @JvmName("titleIndexMapping") get() = getTitleIndexMapping()

/**
 * 一個建構子參數所對應的欄位。
 *
 * @property index 欄位位置，找不到欄位時為 -1
 * @property classType 參數的型別
 */
class DtnoMappingColumn(
    val parameter: KParameter,
    val index: Int,
    val classType: Class<*>
)

/**
 * 依 [T] 主要建構子參數排列的欄位對應。
 */
class DtnoMappingColumnList<T : Any>(
    val constructor: KFunction<T>,
    val columns: List<DtnoMappingColumn>
)

/**
 * 以欄位上的 @SerializedName（先 value 再 alternate）找出 [T] 每個建構子參數對應的 DTNO 欄位。
 */
fun <T : Any> KClass<T>.getMappingColumnList(dtnoData: DtnoData): DtnoMappingColumnList<T> {
    val titleIndexMapping = dtnoData.titleIndexMapping
    val constructor = requireNotNull(primaryConstructor) { "$simpleName has no primary constructor." }
    // Setting isAccessible lets call invoke a non-public constructor.
    constructor.isAccessible = true
    // The @SerializedName is read from the backing field of the property that has the parameter's
    // name; a parameter with no such property or annotation gets -1.
    val propertiesByName = memberProperties.associateBy { it.name }
    val columns = constructor.parameters.map { parameter ->
        val field = propertiesByName[parameter.name]?.javaField
        val serializedName = field?.getAnnotation(SerializedName::class.java)
        val index = serializedName?.let { name ->
            titleIndexMapping[name.value]
                ?: name.alternate.firstNotNullOfOrNull { titleIndexMapping[it] }
        } ?: -1
        // javaObjectType turns Int into java.lang.Integer and leaves String equal to
        // String::class.java, which getMappingInstance compares against.
        DtnoMappingColumn(parameter, index, parameter.type.jvmErasure.javaObjectType)
    }
    return DtnoMappingColumnList(constructor, columns)
}

/**
 * 以一列資料建立 [T]。字串欄位直接放入（缺欄或空值為 ""），其他型別交給 [parse] 轉換欄位文字。
 */
fun <T : Any> DtnoMappingColumnList<T>.getMappingInstance(
    row: List<String?>?,
    parse: DtnoMappingColumn.(String?) -> Any?
): T {
    val args = columns.map { column ->
        val value = row?.getOrNull(column.index)
        if (column.classType == String::class.java) value ?: "" else column.parse(value)
    }.toTypedArray()
    // Arguments are passed in parameter order; if a parse result does not match its parameter
    // type, reflection throws IllegalArgumentException.
    return constructor.call(*args)
}
