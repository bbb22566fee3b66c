package cn.talvitro.petask.albumthumbnail

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

/**
 * Filters for getDeviceMediaAssetCount: the media types counted ("image", "video", "audio"), the
 * album (bucket) id and exclusive bounds on the date taken, in milliseconds.
 */
class DeviceMediaAssetCountOptions : Record {
  @Field
  var mediaTypes: List<String> = listOf("image", "video")

  @Field
  var albumId: String? = null

  @Field
  var createdAfterMs: Double? = null

  @Field
  var createdBeforeMs: Double? = null
}
