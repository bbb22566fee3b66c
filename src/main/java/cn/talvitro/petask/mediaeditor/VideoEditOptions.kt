package cn.talvitro.petask.mediaeditor

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

/**
 * One video edit: the source, the time range in ms, a rotation in degrees, the crop as fractions
 * of the rotated frame, brightness and contrast, and whether the audio is kept.
 */
class VideoEditOptions : Record {
  @Field var jobId: String = ""
  @Field var uri: String = ""
  @Field var startMs: Double = 0.0
  @Field var endMs: Double = 0.0
  @Field var rotation: Int = 0
  @Field var cropX: Double = 0.0
  @Field var cropY: Double = 0.0
  @Field var cropWidth: Double = 1.0
  @Field var cropHeight: Double = 1.0
  @Field var brightness: Double = 0.0
  @Field var contrast: Double = 1.0
  @Field var keepAudio: Boolean = true
}
