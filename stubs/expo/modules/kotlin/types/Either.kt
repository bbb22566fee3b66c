// Stand-in for expo-modules-core's Either: an argument JS may give as one of two types.
package expo.modules.kotlin.types

class Either<FirstType : Any, SecondType : Any>(val value: Any)
