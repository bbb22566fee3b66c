// Stand-in for expo-clipboard's getStringAsync options and the string formats it reads.
package expo.modules.clipboard

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

enum class StringFormat { PLAIN, HTML }

class GetStringOptions : Record {
  @Field
  var preferredFormat: StringFormat = StringFormat.PLAIN
}
