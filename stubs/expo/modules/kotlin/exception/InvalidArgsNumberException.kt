// Stand-in for expo-modules-core's InvalidArgsNumberException: JS passed the wrong number of arguments.
package expo.modules.kotlin.exception

class InvalidArgsNumberException(received: Int, expected: Int) :
  CodedException("ERR_INVALID_ARGS_NUMBER", "Received $received arguments, but $expected was expected", null)
