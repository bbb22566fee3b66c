// Stand-in for expo-modules-core's argument conversion: turns JS values (numbers, strings,
// booleans, arrays, objects) into the Kotlin types a function or prop declares.
package expo.modules.kotlin.types

import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.reflect.KType
import kotlin.reflect.javaType

object TypeConverter {
  @OptIn(ExperimentalStdlibApi::class)
  fun convert(value: Any?, type: KType): Any? {
    if (value == null) {
      if (!type.isMarkedNullable) throw CodedException("ERR_NULL_ARGUMENT", "Cannot assign null to $type", null)
      return null
    }
    return convert(value, type.javaType)
  }

  fun convert(value: Any?, type: Type): Any? {
    if (value == null) return null
    val target = if (type is WildcardType) type.upperBounds[0] else type
    val raw = rawClass(target)
    val arguments = (target as? ParameterizedType)?.actualTypeArguments
    try {
      return when {
        raw == Double::class.javaObjectType || raw == Double::class.javaPrimitiveType -> (value as Number).toDouble()
        raw == Float::class.javaObjectType || raw == Float::class.javaPrimitiveType -> (value as Number).toFloat()
        raw == Int::class.javaObjectType || raw == Int::class.javaPrimitiveType -> (value as Number).toInt()
        raw == Long::class.javaObjectType || raw == Long::class.javaPrimitiveType -> (value as Number).toLong()
        raw == Boolean::class.javaObjectType || raw == Boolean::class.javaPrimitiveType -> value as Boolean
        raw == String::class.java -> value as String
        // Only the constant's name is matched here; expo-modules-core compares the JS value with
        // the enum's single constructor property when it has one, and uses the name otherwise.
        raw.isEnum -> raw.enumConstants.first { (it as Enum<*>).name == value }
        raw == Either::class.java -> Either<Any, Any>(firstConversion(value, arguments!!))
        Record::class.java.isAssignableFrom(raw) -> toRecord(value as Map<*, *>, raw)
        List::class.java.isAssignableFrom(raw) || raw == Collection::class.java || raw == Iterable::class.java ->
          (value as Iterable<*>).map { convert(it, arguments?.get(0) ?: Any::class.java) }
        Map::class.java.isAssignableFrom(raw) ->
          (value as Map<*, *>).entries.associate { it.key.toString() to convert(it.value, arguments?.get(1) ?: Any::class.java) }
        // Types without a branch above, android.net.Uri among them, pass only as instances, so a
        // Uri field given a string ends in ERR_ARGUMENT_CAST; expo-modules-core converts strings
        // to Uri.
        raw.isInstance(value) -> value
        else -> throw ClassCastException("${value.javaClass.name} is not ${raw.name}")
      }
    } catch (cause: CodedException) {
      throw cause
    } catch (cause: RuntimeException) {
      throw CodedException("ERR_ARGUMENT_CAST", "Cannot convert '$value' to ${target.typeName}", cause)
    }
  }

  private fun firstConversion(value: Any, types: Array<Type>): Any {
    for (type in types.dropLast(1)) {
      try {
        return convert(value, type)!!
      } catch (cause: CodedException) {
      }
    }
    return convert(value, types.last())!!
  }

  private fun rawClass(type: Type): Class<*> = when (type) {
    is Class<*> -> type
    is ParameterizedType -> type.rawType as Class<*>
    is WildcardType -> rawClass(type.upperBounds[0])
    else -> Any::class.java
  }

  private fun toRecord(values: Map<*, *>, recordClass: Class<*>): Any {
    val constructor = recordClass.getDeclaredConstructor()
    constructor.isAccessible = true
    val record = constructor.newInstance()
    var current: Class<*>? = recordClass
    while (current != null && current != Any::class.java) {
      for (field in current.declaredFields) {
        if (Modifier.isStatic(field.modifiers)) continue
        val annotation = field.getAnnotation(Field::class.java) ?: continue
        val key = annotation.key.ifEmpty { field.name }
        if (!values.containsKey(key)) continue
        field.isAccessible = true
        field.set(record, convert(values[key], field.genericType))
      }
      current = current.superclass
    }
    return record
  }
}
