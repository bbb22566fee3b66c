package cn.talvitro.petask.chatemoji

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

// A selection JavaScript asks for once; a new id makes the view apply it again.
class EmojiSelectionCommand : Record {
  @Field var id: String = ""

  @Field var start: Int = 0

  @Field var end: Int = 0
}
